// Stand-in for ShapeRipple (not served by any registry): a view that draws its ripple count of
// still, fading rings of its shape around the centre; no animation, no colour changes.
package com.rodolfonavalon.shaperipplelibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rodolfonavalon.shaperipplelibrary.model.Circle;

public class ShapeRipple extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Circle rippleShape = new Circle();
    private int rippleCount = 3;
    private float rippleMaximumRadius = Float.MAX_VALUE;

    public ShapeRipple(Context context) {
        super(context);
    }

    public ShapeRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRippleShape(Circle rippleShape) {
        this.rippleShape = rippleShape;
        invalidate();
    }

    /**
     * This setter and the three below are empty, so their arguments are ignored; the library's
     * ShapeRipple uses them to change ripple colours, positions and timing while it animates, and
     * this view never animates.
     */
    public void setEnableColorTransition(boolean enable) {
    }

    public void setEnableRandomPosition(boolean enable) {
    }

    public void setEnableRandomColor(boolean enable) {
    }

    public void setRippleDuration(int millis) {
    }

    public void setRippleCount(int rippleCount) {
        this.rippleCount = rippleCount;
        invalidate();
    }

    public void setRippleMaximumRadius(float radius) {
        rippleMaximumRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float max = Math.min(rippleMaximumRadius, Math.min(getWidth(), getHeight()) / 2f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        for (int i = 1; i <= rippleCount; i++) {
            paint.setColor(0xFFFFFFFF);
            paint.setAlpha(255 - 200 * i / (rippleCount + 1));
            rippleShape.draw(canvas, getWidth() / 2f, getHeight() / 2f, max * i / rippleCount, paint);
        }
    }
}
