// Stand-in for RippleLayout (not served by any registry): a FrameLayout that shows itself on start
// and hides on back, telling its listener at once (no ripple animation, so the animation has always
// ended).
package com.liuguangqiang.ripplelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RippleLayout extends FrameLayout {
    private OnStateChangedListener onStateChangedListener;
    private boolean opened;

    public RippleLayout(Context context) {
        super(context);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public void start(Point point) {
        opened = true;
        setVisibility(VISIBLE);
        if (onStateChangedListener != null) {
            onStateChangedListener.onOpened();
        }
    }

    public void back() {
        opened = false;
        setVisibility(INVISIBLE);
        if (onStateChangedListener != null) {
            onStateChangedListener.onClosed();
        }
    }

    public boolean canBack() {
        return opened;
    }

    public boolean isAnimationEnd() {
        return true;
    }

    public interface OnStateChangedListener {
        void onOpened();

        void onClosed();
    }
}
