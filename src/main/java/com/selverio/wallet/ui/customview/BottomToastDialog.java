/*
 * Shows a short text in a small borderless dialog window; SideBar uses it to show the letter being
 * touched. The constructor builds and styles the window once, showMessage then only swaps the
 * text, and dismiss hides it, so one instance is reused across many touches.
 */
package com.selverio.wallet.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selverio.wallet.R;

public class BottomToastDialog {

	// 拼音提示框
	private Dialog dialog;
	private RelativeLayout container;
	private TextView messageView;

	public BottomToastDialog(Context context, int width, int height, int textColor, float textSize, Drawable background) {
		dialog = new Dialog(context, R.style.SideBarToastDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_side_bar_toast, null);
		container = view.findViewById(R.id.rl_container);
		messageView = view.findViewById(R.id.tv_content);
		container.setBackground(background);
		messageView.setTextColor(textColor);
		messageView.setTextSize(textSize);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		Window window = dialog.getWindow();
		// A transparent window background and zero decor padding make the window exactly width by
		// height, with only the container background visible.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = width;
		lp.height = height;
		// Window.setGravity above writes into these same attributes, so this CENTER value is the
		// gravity the window ends with.
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);
		dialog.setContentView(view);
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void showMessage(String message) {
		if (messageView != null) {
			messageView.setText(message);
		}
		// Showing only when hidden lets repeated calls during a drag change the text without
		// showing the dialog again.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}
}
