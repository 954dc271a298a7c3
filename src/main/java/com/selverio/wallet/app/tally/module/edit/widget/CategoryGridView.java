/*
 * Grid of categories that always measures its full content height, so every row is laid out at
 * once rather than clipped to the parent's height.
 */
package com.selverio.wallet.app.tally.module.edit.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CategoryGridView extends GridView {

	public CategoryGridView(Context context) {
		super(context);
	}

	public CategoryGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The three-argument super constructor exists on all API levels, so this constructor may be
	 * called on older devices.
	 */
	public CategoryGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(21)
	public CategoryGridView(Context context, AttributeSet attrs, int defStyleAttr,
							int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * When the height spec is AT_MOST, GridView sums its rows' heights up to the limit; shifting
	 * MAX_VALUE right by two keeps the size inside the 30 bits a MeasureSpec leaves below its mode
	 * bits.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//设置measureSpec的模式为AT_MOST，Integer.MAX_VALUE >>2是一个很大的值
		int newMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The parent's height spec is discarded, so any fixed or bounded height from the layout
		// has no effect.
		super.onMeasure(widthMeasureSpec, newMeasureSpec);
	}
}
