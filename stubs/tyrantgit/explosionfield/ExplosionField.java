// Stand-in for ExplosionField (not served by any registry): no particles; explode shrinks and fades
// the view, then leaves it INVISIBLE.
package tyrantgit.explosionfield;

import android.app.Activity;
import android.view.View;

public class ExplosionField {

    private ExplosionField() {
    }

    public static ExplosionField attach2Window(Activity activity) {
        return new ExplosionField();
    }

    public void explode(final View view) {
        view.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(150)
                .withEndAction(() -> view.setVisibility(View.INVISIBLE));
    }
}
