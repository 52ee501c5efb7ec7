/*
 * Hosts the main screen and ties it to the background monitor service. On every resume it launches
 * FirstActivity for a result while the first-open flag is set. Otherwise it computes the cache
 * size on a new thread, starts MonitorShieldService if it is not running and binds to it; once
 * connected, a file-system scan runs off the main thread. onStop unbinds, so each visible period
 * makes a fresh binding and a fresh scan. Fragments are shown through a TopBarFragmentHelper whose
 * stack backs the push and pop methods.
 */
package security.fullscan.antivirus.protection.view.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;

import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.Drawer;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.data.SharedVariables;
import security.fullscan.antivirus.protection.databinding.ActivityMainBinding;
import security.fullscan.antivirus.protection.service.MonitorShieldService;
import security.fullscan.antivirus.protection.utils.Utils;
import security.fullscan.antivirus.protection.view.base.BaseActivity;
import security.fullscan.antivirus.protection.view.base.TopBarFragment;
import security.fullscan.antivirus.protection.view.base.TopBarFragmentHelper;
import security.fullscan.antivirus.protection.view.first.FirstActivity;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> implements MainViewModel.MainView {

    /**
     * Static reference to the activity, replaced on every onCreate and cleared when it is destroyed.
     */
    public static Context mContext;
    /**
     * Used only to recognise FirstActivity's result in onActivityResult.
     */
    private static final int REQUEST_CODE_FIRST_ACTIVITY = 1995;

    /**
     * Marked for injection, yet onCreate also assigns a fresh instance, so onResume reads
     * whichever was set last.
     */
    @Inject
    SharedVariables mSharedVariables;

    private Drawer result = null;
    private AccountHeader headerResult = null;
    private boolean bound = false;
    private TopBarFragmentHelper fragmentHelper;

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; getMonitorShieldService
     * hands it out as is, so callers can receive null.
     */
    private MonitorShieldService monitorShieldService;
    /**
     * bound says that onResume holds a binding, connected or not, which onStop releases; the
     * callbacks keep monitorShieldService in step with the connection.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            bound = true;
            MonitorShieldService.MonitorShieldLocalBinder localBinder = (MonitorShieldService.MonitorShieldLocalBinder) iBinder;
            monitorShieldService = localBinder.getServiceInstance();
            // Connection callbacks arrive on the main thread, so the scan is moved to a new thread
            // and this callback returns at once; the callable returns an empty string because
            // RxJava 2 does not allow a null emission.
            Observable.fromCallable(() -> {
                startRealScan();
                return "";
            }).subscribeOn(Schedulers.newThread()).subscribe();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            monitorShieldService = null;
        }
    };

    /**
     * The field is checked on the scan thread itself, because onServiceDisconnected may have
     * cleared it after the scan was scheduled.
     */
    private void startRealScan() {
        if (monitorShieldService != null) {
            monitorShieldService.scanFileSystem();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation methods below check this helper for null before using it.
        fragmentHelper = new TopBarFragmentHelper(this, 0);
        mContext = this;
        mSharedVariables = new SharedVariables(this);
    }

    @Override
    protected void onDestroy() {
        if (fragmentHelper != null) {
            fragmentHelper.remove();
        }
        // The static reference is cleared only while it still points to this instance, so a newer
        // MainActivity created before this one is destroyed keeps its own reference.
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // open first activity
        if (mSharedVariables.isFirstOpenApp()) {
            // Because this check runs on every resume, the welcome screen comes back each time
            // until it returns OK and clears the flag; meanwhile the service is neither started
            // nor bound.
            startActivityForResult(new Intent(this, FirstActivity.class), REQUEST_CODE_FIRST_ACTIVITY);
        } else {
            // The 1 ms timer combined with observeOn(newThread) moves the cache-size computation
            // off the main thread; its return value is not used here.
            Observable.timer(1, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.newThread())
                    .subscribe(aLong -> Utils.getCacheSize(MainActivity.this));
            // start real scan
            Intent i = new Intent(MainActivity.this, MonitorShieldService.class);
            // startService keeps the service running independently of this binding; it is skipped
            // when the service is already running so that onStartCommand is not delivered again.
            if (!Utils.isServiceRunning(this, MonitorShieldService.class)) {
                startService(i);
            }
            // The return value of bindService is stored so that onStop unbinds only when a binding
            // was actually requested; BIND_AUTO_CREATE creates the service if needed.
            bound = this.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the welcome screen is handled here; anything other than RESULT_OK
        // closes this activity too, while RESULT_OK simply lets the following onResume continue.
        if (requestCode == REQUEST_CODE_FIRST_ACTIVITY) {
            if (resultCode != RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unbinding only when bound; unbinding a connection that was never made throws
        // IllegalArgumentException.
        if (bound) {
            // Since onResume binds again on every resume, unbinding here keeps exactly one binding
            // per visible period.
            MainActivity.this.unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    public void onBackPressed() {
        if (fragmentHelper != null) {
            // Back is handed to the fragment on top of the helper's stack as a left top-bar click;
            // super.onBackPressed is not called here.
            fragmentHelper.peek().onLeftTopBarClicked();
        }
    }

    @Override
    public void onLeftTopBarClicked() {

    }

    @Override
    public void onRightTopBarClicked() {

    }

    @Override
    public TopBarFragment[] initFragment() {
        // Only one root fragment is created, and it is given the application context, which
        // newInstance uses to create the shared interstitial ad.
        MainFragment mainFragment = MainFragment.newInstance(getApplicationContext());
        mainFragment.setShouldSave(false);
        return new TopBarFragment[]{mainFragment};
    }

    @Override
    public int getFragmentLayoutId() {
        return R.id.fl_content;
    }

    @Override
    public FragmentManager setFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void onChangedFragment(TopBarFragment fragment) {

    }

    /**
     * Returns null until the service connects and again after it disconnects.
     */
    @Override
    public MonitorShieldService getMonitorShieldService() {
        return this.monitorShieldService;
    }

    public void pushFragment(TopBarFragment fragment) {
        if (fragmentHelper != null) {
            fragmentHelper.pushFragment(fragment);
        }
    }

    public void pop() {
        if (fragmentHelper != null) {
            fragmentHelper.popFragment();
        }
    }

    public void pop(int level) {
        if (fragmentHelper != null) {
            fragmentHelper.popFragment(level);
        }
    }

    public void popToRoot() {
        if (fragmentHelper != null) {
            fragmentHelper.popFragmentToRoot();
        }
    }

    public void back() {
        // Pops one fragment and falls back to the platform's back behaviour when popFragment
        // reports that nothing was popped.
        if (!fragmentHelper.popFragment()) {
            super.onBackPressed();
        }
    }


}
