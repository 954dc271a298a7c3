package com.selverio.wallet.ui;

/**
 * Declares no methods. BaseView and BasePresenterImpl use it only as a type.
 */
public interface Presenter {
}
