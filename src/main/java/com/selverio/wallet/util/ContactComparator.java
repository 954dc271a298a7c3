package com.selverio.wallet.util;

import com.selverio.wallet.data.entity.Contact;

import java.util.Comparator;

/**
 * Orders contacts as the side bar lists their letters: A to Z, then "#"; within a letter by name,
 * ignoring case.
 */
public class ContactComparator implements Comparator<Contact> {

    @Override
    public int compare(Contact o1, Contact o2) {
        boolean other1 = "#".equals(o1.getLetter());
        boolean other2 = "#".equals(o2.getLetter());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byLetter = o1.getLetter().compareToIgnoreCase(o2.getLetter());
        return byLetter != 0 ? byLetter : o1.getName().compareToIgnoreCase(o2.getName());
    }
}
