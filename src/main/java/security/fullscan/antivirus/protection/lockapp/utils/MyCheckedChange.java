/*
 * Callback receiving a package name and the checkbox state just set.
 */
package security.fullscan.antivirus.protection.lockapp.utils;

public interface MyCheckedChange {
    void OnChecked(String pack, boolean isCheck);
}
