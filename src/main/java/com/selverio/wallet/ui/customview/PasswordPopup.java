/*
 * Asks for a password in a bottom sheet and calls back only when it matches a stored value. On
 * confirm, the trimmed input is checked for being empty, then checked with isValidPassword, then
 * encrypted with PasswordCipher and compared with expectedPassword. Each failure shows a message
 * in errorView and keeps the sheet open. A match notifies the listener and closes the sheet, and
 * the dismiss override then drops the listener.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.selverio.wallet.R;
import com.selverio.wallet.util.ClipboardUtils;
import com.selverio.wallet.util.PasswordCipher;

public class PasswordPopup extends BottomPopupView {

    /**
     * Must already be in the form PasswordCipher.encrypt produces, because the comparison is
     * between encrypted strings and never uses the plain input.
     */
    private String expectedPassword;
    private PasswordVerifiedListener listener;

    EditText passwordInput;

    CheckBox showPasswordCheck;

    TextView errorView;

    public PasswordPopup(@NonNull Context context, String expectedPassword,
                         PasswordVerifiedListener listener) {
        super(context);
        this.expectedPassword = expectedPassword;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custompopup_password_input;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        passwordInput = (EditText) findViewById(R.id.input_password);
        showPasswordCheck = (CheckBox) findViewById(R.id.show_password);
        errorView = (TextView) findViewById(R.id.wrong_error);
        findViewById(R.id.confirm).setOnClickListener(this::onConfirmClick);

    }

    private void onConfirmClick(View view) {
        // Leading and trailing spaces are removed, so " abc " and "abc" are verified as the same
        // password.
        String input = passwordInput.getText().toString().trim();
        if (ClipboardUtils.isEmpty(input)) {
            // This branch sets the required-password text. The other failures set the
            // wrong-password text.
            errorView.setText(R.string.password_is_required);
            errorView.setVisibility(View.VISIBLE);
            return;
        } else {
            // Hiding errorView here clears a required-password message from an earlier attempt
            // before the next checks run.
            errorView.setVisibility(View.GONE);
        }
        if (ClipboardUtils.isValidPassword(input)) {
            errorView.setVisibility(View.GONE);
            String encodedPassword = PasswordCipher.encrypt(input);
            // equals is called on the encrypted input, so a null expectedPassword never matches.
            if (encodedPassword.equals(expectedPassword)) {
                if (listener != null) {
                    // listener runs before dismiss(), which clears it. Swapping the two would lose the
                    // notification.
                    listener.onPasswordVerified();
                }
                dismiss();
            } else {
                errorView.setText(R.string.password_wrong);
                errorView.setVisibility(View.VISIBLE);
            }
        } else {
            errorView.setText(R.string.password_wrong);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        // The listener is cleared after super.dismiss(), so a stale listener is not called again from
        // this popup.
        super.dismiss();
        if (listener != null) {
            listener = null;
        }
    }

    public interface PasswordVerifiedListener {
        void onPasswordVerified();
    }
}
