/*
 * Handlers for clicks on the left and right top bar buttons.
 */
package security.fullscan.antivirus.protection.view.base;

public interface ITopBarView {

    void onLeftTopBarClicked();

    void onRightTopBarClicked();
}
