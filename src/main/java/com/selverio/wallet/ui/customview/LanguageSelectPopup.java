/*
 * Lets the user switch between two languages with a radio group in a full-width bottom sheet. The
 * constructor stores the current index, and onCreate checks the matching radio button before it
 * attaches the change handler. The handler maps the checked button back to an index, reports it
 * and closes the sheet.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.selverio.wallet.R;

public class LanguageSelectPopup extends BottomPopupView {

    private RadioGroup languageGroup;
    private LanguageSelectListener listener;
    /**
     * 0 preselects English, and any other value, not only 1, preselects Chinese.
     */
    private int selectedIndex;

    public LanguageSelectPopup(@NonNull Context context, int selectedIndex, LanguageSelectListener listener) {
        super(context);
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    @Override
    protected int getMaxWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custompopup_language_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        languageGroup = findViewById(R.id.language_group);
        // The initial choice is checked before the listener is attached, so it neither notifies
        // listener nor calls dismiss().
        languageGroup.check(selectedIndex == 0 ? R.id.language_english : R.id.language_chinese);
        languageGroup.setOnCheckedChangeListener(this::onLanguageChecked);
    }

    private void onLanguageChecked(RadioGroup group, int checkedId) {
        // dismiss() runs after every change, even when listener is null.
        if (listener != null) {
            // Mirrors the mapping in onCreate: the English button reports 0 and every other
            // checked id reports 1, so an index of 0 or 1 round-trips unchanged.
            if (checkedId == R.id.language_english) {
                listener.onLanguageSelected(group, 0);
            } else {
                listener.onLanguageSelected(group, 1);
            }
        }
        dismiss();
    }

    public interface LanguageSelectListener {
        void onLanguageSelected(View v, int position);
    }
}
