package com.selverio.wallet.data.entity.eventbus;

/**
 * Posted when the floating DApp list changes, so the main screen redraws its float.
 */
public class FloatChangeEvent {
}
