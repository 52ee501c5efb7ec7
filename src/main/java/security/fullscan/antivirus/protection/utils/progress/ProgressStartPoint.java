/*
 * Named progress start points, each holding a fixed integer that getValue returns unchanged.
 */
package security.fullscan.antivirus.protection.utils.progress;

public enum ProgressStartPoint {
    DEFAULT(-90), LEFT(180), RIGHT(0), BOTTOM(90);

    int value;

    ProgressStartPoint(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
