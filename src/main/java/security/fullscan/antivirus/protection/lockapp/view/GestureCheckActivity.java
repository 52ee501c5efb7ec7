/*
 * Keeps three pieces of state: the saved pattern hash in the config preferences, the error count,
 * time and delay in SharedVariables, and the first draw of a new pattern in a field. onCreate
 * reads the optional package extra, which then decides which set of counters every later call
 * touches, and wires the pattern view to onPatternDetected. That method sends each finished
 * pattern down one of four paths: new pattern, refusal, match or miss. Both matching paths end in
 * unlocked, which finishes the screen.
 */
package security.fullscan.antivirus.protection.lockapp.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.List;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.data.SharedVariables;
import security.fullscan.antivirus.protection.databinding.ActivityGestureUnlockBinding;
import security.fullscan.antivirus.protection.service.MonitorShieldService;
import security.fullscan.antivirus.protection.utils.Utils;
import security.fullscan.antivirus.protection.utils.lock.LockPatternView;
import security.fullscan.antivirus.protection.view.base.BaseActivity;
import security.fullscan.antivirus.protection.view.base.ViewModel;

/**
 * The pattern screen. With no pattern saved it asks for a new one twice; otherwise a right
 * pattern opens the lock manager, or, when started for a locked app (EXTRA_PACKAGE), lets the user
 * back into that app. Wrong tries are counted apart for the locker and for locked apps, and
 * MAX_ERROR_COUNT of them in a row refuse tries for DELAY_SECONDS.
 */
public class GestureCheckActivity extends BaseActivity<ActivityGestureUnlockBinding, ViewModel> implements LockPatternView.OnPatternListener {
    /**
     * When this extra is present, every counter and outcome switches to the locked-app side.
     */
    public static final String EXTRA_PACKAGE = "extra_package";
    /**
     * Holds the hash from LockPatternView.patternToHash; when it is absent, no pattern has been
     * set.
     */
    static final String PREF_KEY_PATTERN = "PREF_KEY_LOCK_PATTERN";
    static final int MAX_ERROR_COUNT = 5;
    static final int DELAY_SECONDS = 30;

    private SharedVariables sharedVariables;
    private SharedPreferences preferences;
    private String lockedPackage;
    /**
     * Kept in memory only, so if the activity is recreated the user starts the new pattern again.
     */
    private String firstPatternHash;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_unlock;
    }

    @Override
    public MonitorShieldService getMonitorShieldService() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedVariables = new SharedVariables(this);
        preferences = getSharedPreferences(SharedVariables.PREF_KEY_CONFIG, MODE_PRIVATE);
        lockedPackage = getIntent().getStringExtra(EXTRA_PACKAGE);
        if (lockedPackage != null) {
            viewDataBinding.ivIconAppCurrent.setImageDrawable(Utils.getIconFromPackage(lockedPackage, this));
            viewDataBinding.tvAppNameCurrent.setText(Utils.getAppNameFromPackage(this, lockedPackage));
        }
        viewDataBinding.lockPatternView.setOnPatternListener(this);
        // The header is set only for these two cases; otherwise the layout's own text stays.
        if (preferences.getString(PREF_KEY_PATTERN, null) == null) {
            viewDataBinding.tvHeaderUnlock.setText(R.string.lock_draw_new_pattern);
        } else if (refusedSeconds() > 0) {
            viewDataBinding.tvHeaderUnlock.setText(getString(R.string.lock_try_later, refusedSeconds()));
        }
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        String hash = LockPatternView.patternToHash(pattern);
        String savedHash = preferences.getString(PREF_KEY_PATTERN, null);
        if (savedHash == null) {
            createPattern(hash);
        } else if (refusedSeconds() > 0) {
            viewDataBinding.lockPatternView.clearPattern();
            viewDataBinding.tvHeaderUnlock.setText(getString(R.string.lock_try_later, refusedSeconds()));
        } else if (savedHash.equals(hash)) {
            // A match clears the count and delay and records the time.
            setState(true, 0, 0);
            unlocked();
        } else {
            // The App… counters are used when no package was given and the User… ones otherwise.
            // Example: a stored 4 becomes 5, which reaches MAX_ERROR_COUNT and starts a refusal.
            int errorCount = (lockedPackage == null ? sharedVariables.getLastAppEnterPwdErrorCount() : sharedVariables.getLastUserEnterPwdErrorCount()) + 1;
            if (errorCount >= MAX_ERROR_COUNT) {
                // The count starts again once the refusal is over.
                setState(false, 0, DELAY_SECONDS);
                // setState has just stored the current time with DELAY_SECONDS, and refusedSeconds
                // counts down from these.
                viewDataBinding.tvHeaderUnlock.setText(getString(R.string.lock_try_later, DELAY_SECONDS));
            } else {
                if (lockedPackage == null) {
                    sharedVariables.setLastAppEnterPwdErrorCount(errorCount);
                } else {
                    sharedVariables.setLastUserEnterPwdErrorCount(errorCount);
                }
                viewDataBinding.tvHeaderUnlock.setText(R.string.lock_wrong_pattern);
            }
            // Both miss outcomes show the drawing in the wrong state and leave it on screen.
            viewDataBinding.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        }
    }

    private void createPattern(String hash) {
        // The first draw is only remembered; the second draw must equal it.
        if (firstPatternHash == null) {
            firstPatternHash = hash;
            viewDataBinding.lockPatternView.clearPattern();
            viewDataBinding.tvHeaderUnlock.setText(R.string.lock_draw_pattern_again);
        } else if (firstPatternHash.equals(hash)) {
            // apply writes in the background, but the in-memory preferences already hold the hash
            // when unlocked runs.
            preferences.edit().putString(PREF_KEY_PATTERN, hash).apply();
            unlocked();
        } else {
            // After a mismatch the first draw is dropped, so two new draws are needed.
            firstPatternHash = null;
            viewDataBinding.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            viewDataBinding.tvHeaderUnlock.setText(R.string.lock_pattern_mismatch);
        }
    }

    private void unlocked() {
        if (lockedPackage == null) {
            // Without a package, the lock manager opens. With a package, the running service is
            // told which package is unlocked; if no service instance exists, nothing is recorded,
            // but the screen still closes.
            startActivity(new Intent(this, LockMainActivity.class));
        } else if (MonitorShieldService.sMonitorShieldService != null) {
            MonitorShieldService.sMonitorShieldService.setUnlockedPackage(lockedPackage);
        }
        finish();
    }

    private void setState(boolean correct, int errorCount, int delaySeconds) {
        // Wall-clock time, which refusedSeconds later subtracts from the current time.
        long now = System.currentTimeMillis();
        if (lockedPackage == null) {
            sharedVariables.setLastAppEnterPwdState(correct, now, errorCount, delaySeconds);
        } else {
            sharedVariables.setLastUserEnterPwdState(correct, now, errorCount, delaySeconds);
        }
    }

    /**
     * Seconds left of a refusal, counted from the time kept with the state when it began.
     */
    private int refusedSeconds() {
        long since = lockedPackage == null ? sharedVariables.getLastAppEnterPwdLeaverDateMiliseconds() : sharedVariables.getLastUserEnterPwdLeaverDateMiliseconds();
        int delay = lockedPackage == null ? sharedVariables.getLastAppEnterPwdDelayTime() : sharedVariables.getLastUserEnterPwdDelayTime();
        // Example: with a delay of 30 and the state stored 12400 ms ago, left is 30000 - 12400 =
        // 17600.
        long left = delay * 1000L - (System.currentTimeMillis() - since);
        // Rounds up, so 17600 ms gives 18, while 0 or a negative value gives 0 and tries are
        // accepted.
        return left > 0 ? (int) ((left + 999) / 1000) : 0;
    }

    /**
     * Back from a locked app's screen goes home rather than into the app.
     */
    @Override
    public void onBackPressed() {
        if (lockedPackage != null) {
            // A new task flag lets the home screen start from this activity's context.
            startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
