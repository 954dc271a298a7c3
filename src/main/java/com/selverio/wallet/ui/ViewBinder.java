/*
 * Holds the SimpleView given at construction and defines no other behavior.
 */
package com.selverio.wallet.ui;

public class ViewBinder {

    private SimpleView view;

    public ViewBinder(SimpleView view) {
        this.view = view;
    }

}
