/*
 * Loads one page of messages for an address through CommonInteract and passes them to
 * MessageView2. A reply that is not ok and a failed request both end in onMessagesError: the first
 * carries the server's message, the second the throwable's.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Message;
import com.selverio.wallet.data.interact.CommonInteract;
import com.selverio.wallet.net.response.Response;

import java.util.List;

public class MessagePresenter {
    private MessageView2 view;

    public MessagePresenter(MessageView2 view) {
        this.view = view;
    }

    public void loadMessages(String address, int page) {
        // Each call fetches a single page; combining pages is up to the caller.
        CommonInteract.loadMessages(address, page)
                .as(view.bindUntilDestroy())
                .subscribe(this::onMessagesResponse, this::onMessagesLoadError);
    }

    private void onMessagesResponse(Response<List<Message>> response) throws Exception {
        if (response.isOk()) {
            view.onMessagesLoaded(response.getData());
        } else {
            view.onMessagesError(response.getMsg());
        }
    }

    private void onMessagesLoadError(Throwable throwable)  throws Exception {
        view.onMessagesError(throwable.getMessage());
    }
}
