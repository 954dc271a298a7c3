/*
 * Declares the two getters that supply an in animation and an out animation.
 */
package com.selverio.wallet.ui.customview.statelayout;

import android.view.animation.Animation;

public interface StateAnimationProvider {

    Animation getInAnimation();

    Animation getOutAnimation();
}
