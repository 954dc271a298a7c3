/*
 * View that receives countdown ticks as seconds left, then a finish signal.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;

public interface MessageView extends LifecycleProvider {

    void showCountdown(Long secondsLeft);

    void onCountdownFinished();

}
