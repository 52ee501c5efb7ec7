/*
 * Wraps a PackageInfo so that wrappers compare equal and hash alike purely by package name. Sets
 * and maps therefore treat two wrappers for the same package as duplicates, whatever other fields
 * differ.
 */
package security.fullscan.antivirus.protection.utils;

import android.content.pm.PackageInfo;

public class GoodPackageResultData {
    private PackageInfo packageInfo;

    public GoodPackageResultData(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getPackageName() {
        return packageInfo.packageName;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(final PackageInfo pi) {
        packageInfo = pi;
    }

    @Override
    public int hashCode() {
        return this.getPackageName().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }

        // Assumes obj is a GoodPackageResultData and compares only package names, not versions or
        // other PackageInfo fields.
        return this.packageInfo.packageName.equals(((GoodPackageResultData)obj).packageInfo.packageName);


    }
}
