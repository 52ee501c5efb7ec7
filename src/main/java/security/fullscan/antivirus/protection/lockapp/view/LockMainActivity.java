package security.fullscan.antivirus.protection.lockapp.view;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.data.SharedVariables;
import security.fullscan.antivirus.protection.databinding.ActivityLockMainBinding;
import security.fullscan.antivirus.protection.service.MonitorShieldService;
import security.fullscan.antivirus.protection.view.base.BaseActivity;
import security.fullscan.antivirus.protection.view.base.ViewModel;

/**
 * The lock manager: a switch for the lock and two tabs, all apps and locked apps. Each tab is
 * built again when it is selected, so it reads the list the other tab saved.
 */
public class LockMainActivity extends BaseActivity<ActivityLockMainBinding, ViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_main;
    }

    @Override
    public MonitorShieldService getMonitorShieldService() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedVariables sharedVariables = new SharedVariables(this);
        setSupportActionBar(viewDataBinding.toolbar);
        viewDataBinding.switchLock.setChecked(sharedVariables.isEnableLock());
        viewDataBinding.switchLock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sharedVariables.putIsEnableLock(isChecked);
            if (isChecked) {
                askUsageAccess();
            }
        });
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new FragmentAllApp() : new FragmentLockedApp();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.lock_tab_all : R.string.lock_tab_locked);
            }

            @Override
            public int getItemPosition(Object object) {
                return PagerAdapter.POSITION_NONE;
            }
        };
        viewDataBinding.viewPager.setAdapter(adapter);
        viewDataBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.notifyDataSetChanged();
            }
        });
        viewDataBinding.tabLayout.setupWithViewPager(viewDataBinding.viewPager);
    }

    /**
     * Apps coming to the front are seen only with usage access, which the user grants in Settings.
     */
    private void askUsageAccess() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        if (appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        }
    }
}
