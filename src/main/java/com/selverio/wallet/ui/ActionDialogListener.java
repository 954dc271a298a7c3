package com.selverio.wallet.ui;

import com.selverio.wallet.config.AppConstants;

/**
 * Requests for secure input, message, confirmation and language selection dialogs.
 */
public interface ActionDialogListener {

    void showSecureInput(String title, String payto, String confirm);
    void showMessage(String title, String msg);
    void showConfirm(String title, String msg, String confirmTxt);
    void showSelectDialog(String title, String msg, AppConstants.Language language);
}
