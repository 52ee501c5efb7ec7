/*
 * Callbacks fired when a wheel starts scrolling and when it stops.
 */
package security.fullscan.antivirus.protection.utils.kankan.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
