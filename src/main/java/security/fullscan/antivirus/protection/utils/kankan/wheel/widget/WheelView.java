package security.fullscan.antivirus.protection.utils.kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel view that the wheel listeners are told about.
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
