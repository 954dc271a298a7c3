/*
 * Filters repeated taps on the same view id within an interval, keeping the last accepted click in
 * static state.
 */
package com.selverio.wallet.util;

import android.util.Log;

public class ClickGuard {
	private static int lastViewId = -1;//记录上一次点击事件触发的view的id
	private static long intervalMillis = 1000;//两次点击触发时间的间隔,ms
	private static long lastClickTime = 0;

	public static boolean isRapidClick(int currentClickID) {
		return isRapidClickWithin(currentClickID, intervalMillis);
	}

	public static boolean isRapidClickWithin(int currentClickID, long durationMillis) {
		long time = System.currentTimeMillis();
		long timeDuring = time - lastClickTime;
		if (lastViewId == currentClickID) {
			if (lastClickTime > 0 && timeDuring < durationMillis) {
				Log.v("isFastDoubleClick", "短时间内按钮多次触发");
				return true;
			}
		}
		// Only accepted clicks update the stored id and time. With 1000 ms, clicks at 0, 600 and
		// 1200 ms are accepted, rejected and accepted.
		lastClickTime = time;
		lastViewId = currentClickID;
		return false;
	}
}
