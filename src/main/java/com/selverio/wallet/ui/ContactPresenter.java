/*
 * Runs contact insert, delete and update through CommonInteract, binds each stream to the
 * ContactView's destroy lifecycle, and reports success or the error's message to the paired view
 * method. The view passed at construction is the only state.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.data.interact.CommonInteract;

public class ContactPresenter {

    private ContactView view;

    public ContactPresenter(ContactView view) {
        this.view = view;
    }

    public void insertContact(Contact contact) {
        CommonInteract.insertContact(contact)
                .as(view.bindUntilDestroy())
                .subscribe(this::onInsertSuccess, this::onInsertError);
    }

    /**
     * The Long emitted by insertContact is forwarded as the row id to showInsertSuccess.
     */
    private void onInsertSuccess(Long rowId) throws Exception {
        this.view.showInsertSuccess(rowId);
    }

    private void onInsertError(Throwable throwable) throws Exception {
        this.view.showInsertError(throwable.getMessage());
    }

    public void deleteContact(Contact contact) {
        CommonInteract.deleteContact(contact)
                .as(view.bindUntilDestroy())
                .subscribe(this::onContactDeleted, this::onDeleteError);
    }

    /**
     * The delete and update streams emit no value, so these success handlers take no argument and
     * only signal to the view that the operation finished.
     */
    private void onContactDeleted() throws Exception {
        this.view.showDeleteSuccess();
    }

    private void onDeleteError(Throwable throwable) throws Exception {
        this.view.showDeleteError(throwable.getMessage());
    }

    public void updateContact(Contact contact) {
        CommonInteract.updateContact(contact)
                .as(view.bindUntilDestroy())
                .subscribe(this::onContactUpdated, this::onUpdateError);
    }

    private void onContactUpdated() throws Exception {
        this.view.showUpdateSuccess();
    }

    private void onUpdateError(Throwable throwable) throws Exception {
        this.view.showUpdateError(throwable.getMessage());
    }
}
