/*
 * Callback that receives float progress updates and a final finish notice.
 */
package security.fullscan.antivirus.protection.utils.progress;

public interface OnProgressViewListener {
    void onProgressUpdate(float progress);

    void onFinish();
}
