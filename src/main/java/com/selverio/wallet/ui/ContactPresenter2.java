/*
 * Loads all stored contacts once through CommonInteract and hands the list, or the error's
 * message, to the view, with the subscription passed through view.bindUntilDestroy().
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.data.interact.CommonInteract;

import java.util.List;

public class ContactPresenter2 {

    private ContactView2 view;

    public ContactPresenter2(ContactView2 view) {
        this.view = view;
    }

    public void loadContacts() {
        CommonInteract.loadAllContacts()
                .as(view.bindUntilDestroy())
                .subscribe(this::handleContacts, this::handleContactsError);
    }

    private void handleContacts(List<Contact> contacts) throws Exception {
        view.showContacts(contacts);
    }

    private void handleContactsError(Throwable e) throws Exception {
        view.showError(e.getMessage());
    }
}
