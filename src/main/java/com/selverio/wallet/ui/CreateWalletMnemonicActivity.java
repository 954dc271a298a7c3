/*
 * Screen where the user picks the language for a new wallet's mnemonic before going on to the
 * wallet ID step. The label and its arrow both open a LanguageSelectPopup seeded with the current
 * index, and the popup reports the chosen position back through updateLanguage. The next button
 * passes the stored index, mapped to a Language constant, to CreateWalletIdActivity with the
 * CREATE action and no wallet.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.ui.customview.LanguageSelectPopup;

public class CreateWalletMnemonicActivity extends BaseActivity {

    @BindView(R.id.tv_mnemonic_language_select)
    TextView tvMnemonicLanguageSelect;
    @BindArray(R.array.mnemonic_languages)
    String[] languages;
    private int selectedLanguageIndex = 0;

    /**
     * Picking the language that is already selected returns early and leaves the label alone. Any
     * other position becomes the new selectedLanguageIndex and sets the label text from the
     * mnemonic_languages array, so the position must be a valid index into that array.
     */
    private void updateLanguage(View v, int position) {
        if (position == selectedLanguageIndex) {
            return;
        }
        selectedLanguageIndex = position;
        tvMnemonicLanguageSelect.setText(languages[position]);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CreateWalletMnemonicActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_wallet_mnemonic;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.create_mnemonic);
    }

    @OnClick({R.id.tv_mnemonic_language_select, R.id.iv_language_arrow, R.id.tv_mnemonic_next})
    void onClick(View v) {
        switch (v.getId()) {
            // Both views open the language picker
            case R.id.iv_language_arrow:
            case R.id.tv_mnemonic_language_select:
                // Drag is turned off on the popup, so it closes only through its own controls or
                // the usual dismiss paths.
                new XPopup.Builder(this)
                        .enableDrag(false)
                        .asCustom(new LanguageSelectPopup(this, selectedLanguageIndex, (view, position)
                                -> updateLanguage(view, position)))
                        .show();

                break;
            case R.id.tv_mnemonic_next:
                // Index 0 maps to ENGLISH and every other index maps to CHINESE. For example, a
                // selected index of 1 sends CHINESE, and so would any further entries added to the
                // array.
                CreateWalletIdActivity.start(this, AppConstants.WalletAction.CREATE, null,
                        selectedLanguageIndex == 0 ? AppConstants.Language.ENGLISH :
                                AppConstants.Language.CHINESE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }
}
