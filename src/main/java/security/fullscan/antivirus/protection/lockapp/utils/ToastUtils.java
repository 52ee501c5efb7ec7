/*
 * Shows short toasts centred on screen, from plain text or a string resource; each call builds and
 * shows a new Toast.
 */
package security.fullscan.antivirus.protection.lockapp.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, CharSequence message) {
        Toast mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * The int overload looks the text up through the context's resources.
     */
    public static void showToast(Context context, @StringRes int message) {
        Toast mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

}
