/*
 * Base Presenter implementation that only stores the BaseView it is given.
 */
package com.selverio.wallet.ui;

public class BasePresenterImpl implements Presenter {

    private BaseView view;

    public BasePresenterImpl(BaseView view) {
        this.view = view;
    }

}
