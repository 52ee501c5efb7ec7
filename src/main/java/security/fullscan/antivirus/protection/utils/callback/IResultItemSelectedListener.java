/*
 * Callback fired with the selected problem, its ImageView and a Context.
 */
package security.fullscan.antivirus.protection.utils.callback;

import android.content.Context;
import android.widget.ImageView;

public interface IResultItemSelectedListener
{
	public void onItemSelected(IProblem problem, ImageView imageView, Context context);
}
