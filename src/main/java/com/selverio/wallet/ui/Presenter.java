package com.selverio.wallet.ui;

/**
 * Declares no methods. BasePresenterImpl uses it only as a type.
 */
public interface Presenter {
}
