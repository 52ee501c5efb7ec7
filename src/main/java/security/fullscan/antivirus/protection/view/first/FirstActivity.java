/*
 * Shows a one-time welcome screen: after a 10 ms timer it slides the bottom panel up on the main
 * thread, underlines the policy text and opens PolicyActivity when that text is tapped. Tapping
 * the start control stores that the app has been opened, reports RESULT_OK and closes.
 * MainActivity treats that result as permission to continue. Leaving any other way yields the
 * default canceled result.
 */
package security.fullscan.antivirus.protection.view.first;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.sliders.SlideInUpAnimator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.data.SharedVariables;
import security.fullscan.antivirus.protection.databinding.ActivityFirstBinding;
import security.fullscan.antivirus.protection.view.PolicyActivity;

public class FirstActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before the timer and listeners are set up, because the delayed
     * animation and the click handlers all read it.
     */
    ActivityFirstBinding binding;

    SharedVariables mSharedVariables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_first);
        mSharedVariables = new SharedVariables(this);
        // The 10 ms delay runs the slide-in after onCreate has returned; the timer fires on
        // RxJava's computation scheduler, so observeOn moves the YoYo call back to the main
        // thread, which view animation needs.
        Observable.timer(10, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    YoYo.with(new SlideInUpAnimator())
                            .duration(1000)
                            .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                            .interpolate(new AccelerateDecelerateInterpolator())
                            .playOn(binding.rlBottom);
                });

        // The string resource is parsed as HTML so its markup renders styled, and the underline
        // flag is OR-ed into the existing paint flags rather than replacing them.
        binding.tvPolicy.setText(Html.fromHtml(getString(R.string.privacy_policy)), TextView.BufferType.SPANNABLE);
        binding.tvPolicy.setPaintFlags(binding.tvPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvPolicy.setOnClickListener(view -> {
            startActivity(new Intent(this, PolicyActivity.class));
        });

        binding.flStart.setOnClickListener(view -> {
            // Written before finishing so that MainActivity's next onResume, which checks this
            // flag, skips the welcome screen and goes on to start the service.
            mSharedVariables.putIsFirstOpenApp(false);
            // The dialog is shown just before finish() and dismissed with it, so its window does
            // not outlive this activity.
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Just a few seconds...");
            dialog.show();
            dialog.dismiss();
            // MainActivity.onActivityResult checks for exactly this code; any other result, such
            // as the cancel from pressing back, makes MainActivity finish as well.
            setResult(RESULT_OK);
            finish();
        });

    }
}
