/*
 * Callbacks for ContactPresenter: one success method and one message-taking error method per
 * contact operation.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;

public interface ContactView extends LifecycleProvider {

    void showInsertSuccess(Long id);

    void showInsertError(String message);

    void showDeleteSuccess();

    void showDeleteError(String message);

    void showUpdateSuccess();

    void showUpdateError(String message);
}
