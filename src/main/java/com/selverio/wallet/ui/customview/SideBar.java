/*
 * Vertical index strip that draws a column of letters. As a finger presses or slides over it, it
 * reports the letter under the finger and shows it in a BottomToastDialog. Letters, colours, sizes
 * and the popup's look come from XML attributes, with resource defaults. dispatchTouchEvent turns
 * the touch Y into a letter index stored in touchIndex. onDraw reads touchIndex to draw that
 * letter bold in the selected colour, and a release resets it to -1.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.selverio.wallet.R;

public class SideBar extends View {

    // 触摸事件
    private OnLetterChangedListener letterListener;
    // 字母
    private CharSequence[] letters ;

    //默认字母
    public static CharSequence[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U","V","W","X","Y", "Z", "#"};

    private int selectedTextColor;
    private int textColor;
    private float textSize;

    // 触摸选中时背景
    private Drawable pressedBackground;
    // 当前选中的字母索引
    private int touchIndex = -1;

    // 字母提示框
    private BottomToastDialog letterPopup;

    private int popupHeight;
    private int popupWidth;
    private Drawable popupBackground;
    private int popupTextColor;
    private float popupTextSize;

    private Context context;

    /**
     * Both paints are allocated once and reconfigured on every onDraw.
     */
    private Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    /**
     * Each constructor stores the context before initAttributes, which reads the styled attributes
     * through it.
     */
    public SideBar(Context context) {
        super(context);
        this.context = context;
        initAttributes(null);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    /**
     * 初始化自定义属性
     *
     * @param attrs
     */
    private void initAttributes(@Nullable AttributeSet attrs) {
        Resources resources = getResources();

        // 获取xml文件中自定义属性的默认值。
        int defaultTextColor = resources.getColor(R.color.side_bar_text);
        int defaultSelectedColor = resources.getColor(R.color.side_bar_selected);
        float defaultTextSize = resources.getDimension(R.dimen.side_bar_text_size);
        Drawable defaultBackground = resources.getDrawable(R.color.side_bar_pressed);
        // 拼音提示框默认属性值
        int defaultPopupTextColor = resources.getColor(R.color.side_bar_selected);
        float defaultPopupTextSize = resources.getDimension(R.dimen.side_bar_popup_text_size);
        Drawable defaultPopupBackground = resources.getDrawable(R.drawable.bg_side_bar_toast);
        // 根据xml文件中的属性对应到默认值
        int defaultPopupWidth = resources.getDimensionPixelSize(R.dimen.side_bar_popup_size);
        // Width and height share one default dimension, so the popup is square unless an attribute
        // overrides one of them.
        int defaultPopupHeight = resources.getDimensionPixelSize(R.dimen.side_bar_popup_size);

        // 自定义属性和xml文件中的属性关联
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SideBar);

        letters = a.getTextArray(R.styleable.SideBar_sideBarLetters);
        if(letters==null || letters.length<=0){
            letters = LETTERS;
        }
        textColor = a.getColor(R.styleable.SideBar_sideBarTextColor, defaultTextColor);
        selectedTextColor = a.getColor(R.styleable.SideBar_sideBarSelectedTextColor, defaultSelectedColor);
        textSize = a.getDimension(R.styleable.SideBar_sideBarTextSize, defaultTextSize);
        pressedBackground = a.getDrawable(R.styleable.SideBar_sideBarPressedBackground);
        if (pressedBackground == null)
            pressedBackground = defaultBackground;
        popupTextColor = a.getColor(R.styleable.SideBar_sideBarPopupTextColor, defaultPopupTextColor);
        popupTextSize = a.getDimension(R.styleable.SideBar_sideBarPopupTextSize, defaultPopupTextSize);
        popupBackground = a.getDrawable(R.styleable.SideBar_sideBarPopupBackground);
        if (popupBackground == null)
            popupBackground = defaultPopupBackground;
        popupWidth = a.getDimensionPixelSize(R.styleable.SideBar_sideBarPopupWidth,
                defaultPopupWidth);
        popupHeight = a.getDimensionPixelSize(R.styleable.SideBar_sideBarPopupHeight,
                defaultPopupHeight);
        // The TypedArray is recycled only after every attribute has been copied into a field.
        a.recycle();

        // The popup is built once here, so its size, colours and background are fixed at
        // construction.
        letterPopup = new BottomToastDialog(context, popupWidth, popupHeight,
                popupTextColor, popupTextSize,
                popupBackground);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //MotionEvent object是事件产生的javabean，两个重要的属性是X,Y（这里我们可能用到getY()）代表用户事件点
        int action = event.getAction();
        float y = event.getY();
        final int previousIndex = touchIndex;//用于对比是否已经是当前item
        final OnLetterChangedListener listener = letterListener;//获取触摸监听
        // The strip is split into letters.length equal bands. For example, height 540 with 27
        // letters and y 100 gives (int)(100 / 540 * 27) = 5, the sixth letter. A y below the view
        // gives letters.length or more, which the range check below ignores.
        int currentIndex = (int) (y / getHeight() * letters.length);//把当前y对应getHeight分成的ite个index
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel restores a transparent background, clears the highlight by
                // setting touchIndex to -1, and hides the popup. The -1 also lets the next press
                // report the same letter again.
                setBackground(new ColorDrawable(0x00000000));//透明背景
                touchIndex = -1;
                invalidate();
                if (letterPopup != null) {
                    letterPopup.dismiss();
                }
                break;
            default://按下和滑动，这里其实是有问题的，从左侧滑入当前控件，同样也会触发事件

                setBackground(pressedBackground);//更换背景

                // Callbacks fire only when the finger enters a different band, so sliding within
                // one letter reports it once.
                if (previousIndex != currentIndex && currentIndex >= 0 &&
                        currentIndex < letters.length) {
                    if (listener != null) {
                        listener.onLetterChanged(letters[currentIndex].toString());
                    }
                    if (letterPopup != null) {
                        letterPopup.showMessage(letters[currentIndex].toString());
                    }
                    this.touchIndex = currentIndex;
                    invalidate();
                }
                break;
        }
        // Returning true for every event keeps the whole gesture on this view, including moves
        // outside its bounds.
        return true;
    }

    /**
     * 重绘
     *
     * 把字母逐个画到当前VIEW上，并且水平居中
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: 540 / 27 = 20 pixels per letter. A 550-pixel view also gets 20,
        // leaving 10 unused pixels at the bottom.
        int itemH = height / letters.length;
        //设置画笔，不断修改状态
        normalPaint.setColor(textColor);
        normalPaint.setTextSize(textSize);
        normalPaint.setTypeface(Typeface.DEFAULT);

        selectedPaint.setColor(selectedTextColor);
        selectedPaint.setTextSize(textSize);
        selectedPaint.setTypeface(Typeface.DEFAULT);
        selectedPaint.setFakeBoldText(true);

        //用画笔把字母打出来
        for (int i = 0; i < letters.length; i++) {
            String text = letters[i].toString();
            if (i == touchIndex) {
                // The baseline of letter i sits at the bottom of its band, itemH * (i + 1). The x
                // position subtracts half the measured text width from the centre, so each letter
                // is centred horizontally.
                canvas.drawText(text,
                        width / 2.0f - selectedPaint.measureText(text) / 2.0f,
                        itemH * i + itemH, selectedPaint);
            } else {
                canvas.drawText(text,
                        width / 2.0f - normalPaint.measureText(text) / 2.0f,
                        itemH * i + itemH, normalPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener changedListener) {
        this.letterListener = changedListener;
    }

    //主要关注触摸监听
    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
