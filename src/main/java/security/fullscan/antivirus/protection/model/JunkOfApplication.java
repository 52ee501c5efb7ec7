/*
 * Pairs a package name with its cache size in bytes; both values are fixed at construction and
 * cannot change.
 */
package security.fullscan.antivirus.protection.model;

/**
 * The cache of one installed application, in bytes.
 */
public class JunkOfApplication {

    private final String packageName;
    private final long cacheSize;

    public JunkOfApplication(String packageName, long cacheSize) {
        this.packageName = packageName;
        this.cacheSize = cacheSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getCacheSize() {
        return cacheSize;
    }
}
