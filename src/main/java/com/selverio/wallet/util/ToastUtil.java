package com.selverio.wallet.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 复用同一个Toast，连续调用时只更新文字
 */
public class ToastUtil {
    /**
     * One Toast is built with the first caller's application context; later calls only swap the text.
     */
    private static Toast toast = null;

    public static void show(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
