package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;

/**
 * Unlike the other views here, its LifecycleProvider is typed with ProgressCallback.
 */
public interface MessageView extends LifecycleProvider<ProgressCallback> {

    void showUnreadCount(Long unreadCount);

    void hideUnreadCount();

}
