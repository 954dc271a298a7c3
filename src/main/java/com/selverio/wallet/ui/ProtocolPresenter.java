/*
 * Fetches a Protocol by its string key through CommonInteract and hands it to ProtocolView. A
 * reply that is not ok and a failed request both end in onProtocolError, carrying the server's
 * message or the throwable's.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Protocol;
import com.selverio.wallet.data.interact.CommonInteract;
import com.selverio.wallet.net.response.Response;

public class ProtocolPresenter {
    private ProtocolView view;

    public ProtocolPresenter(ProtocolView view) {
        this.view = view;
    }

    public void loadProtocol(String protocol) {
        CommonInteract.loadProtocol(protocol)
                .as(view.bindUntilDestroy())
                .subscribe(this::onProtocolResponse, this::onProtocolLoadError);
    }

    private void onProtocolResponse(Response<Protocol> response) throws Exception {
        // Only an ok reply's data reaches onProtocolLoaded.
        if (response.isOk()) {
            view.onProtocolLoaded(response.getData());
        } else {
            view.onProtocolError(response.getMsg());
        }
    }

    private void onProtocolLoadError(Throwable throwable) throws Exception {
        view.onProtocolError(throwable.getMessage());
    }
}
