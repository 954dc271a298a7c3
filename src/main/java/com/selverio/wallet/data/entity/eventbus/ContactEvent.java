package com.selverio.wallet.data.entity.eventbus;

import com.selverio.wallet.data.entity.Contact;

/**
 * Posted when a contact was saved or deleted: status 0 for a new contact, 2 for a deleted one and
 * the edit screen's status for an update.
 */
public class ContactEvent {

    private final Contact contact;
    private final int status;

    public ContactEvent(Contact contact, int status) {
        this.contact = contact;
        this.status = status;
    }

    public Contact getContact() {
        return contact;
    }

    public int getStatus() {
        return status;
    }
}
