package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

/**
 * One DApp icon of the floating cluster: the icon in a circle of size px, kept upright however the
 * view is turned (counterRotation is the turn to undo). Unless it is the only icon, a ring of its colour runs
 * round it, open over angle degrees where it meets its neighbour.
 */
public class FloatView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size = 50;
    private boolean isOnly;
    private int angle;
    private int counterRotation;
    private Bitmap bitmap;

    public FloatView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3);
        ringPaint.setColor(Color.WHITE);
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    public void setIsOnly(boolean isOnly) {
        this.isOnly = isOnly;
        invalidate();
    }

    public void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    public void setCounterRotation(int counterRotation) {
        this.counterRotation = counterRotation;
        invalidate();
    }

    public void setColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getWidth() / 2f;
        if (bitmap != null) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setScale(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            matrix.postRotate(-counterRotation, radius, radius);
            shader.setLocalMatrix(matrix);
            iconPaint.setShader(shader);
            canvas.drawCircle(radius, radius, radius - 2, iconPaint);
        }
        if (!isOnly) {
            RectF ring = new RectF(2, 2, getWidth() - 2, getHeight() - 2);
            canvas.drawArc(ring, angle / 2f, 360 - angle, false, ringPaint);
        }
    }
}
