/*
 * Callback given the wheel and the index of the clicked item.
 */
package security.fullscan.antivirus.protection.utils.kankan.wheel.widget;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
