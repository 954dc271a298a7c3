/*
 * Screen contract for the contact list: it receives the contacts or an error message, with
 * lifecycle binding from LifecycleProvider.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.Contact;

import java.util.List;

public interface ContactView2 extends LifecycleProvider {

    void showContacts(List<Contact> transactionList);
    void showError(String errMsg);
}
