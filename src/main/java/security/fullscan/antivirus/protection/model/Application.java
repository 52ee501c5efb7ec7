package security.fullscan.antivirus.protection.model;

/**
 * A running application: its package, its memory in KB and whether the user chose it for boosting.
 * Two applications are equal when their packages are.
 */
public class Application {

    private String packageName;
    private long size;
    private boolean choose;

    public Application() {
    }

    public Application(String packageName, long size) {
        this.packageName = packageName;
        this.size = size;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getSize() {
        return size;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Application && packageName != null && packageName.equals(((Application) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
