/*
 * Callbacks for MessagePresenter: a page's messages, or one error message for either kind of
 * failure.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.Message;

import java.util.List;

public interface MessageView2 extends LifecycleProvider {

    void onMessagesLoaded(List<Message> messages);

    void onMessagesError(String message);
}
