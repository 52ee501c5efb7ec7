/*
 * Callback given the wheel and its old and new values on change.
 */
package security.fullscan.antivirus.protection.utils.kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
