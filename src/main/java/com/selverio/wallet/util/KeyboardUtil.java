/*
 * Flips the soft keyboard between shown and hidden through the context's input method service; a
 * keyboard that was force-shown is not hidden.
 */
package com.selverio.wallet.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {
	public static void toggleKeyboard(Context mContext){
		InputMethodManager mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
