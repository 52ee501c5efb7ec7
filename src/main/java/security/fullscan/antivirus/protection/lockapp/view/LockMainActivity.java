/*
 * Reads the lock switch from SharedVariables and writes every toggle back at once. The pager
 * adapter reports every page as stale, and each page selection calls notifyDataSetChanged, so the
 * selected tab's page is set up again and shows what the other tab last saved. The activity itself
 * keeps no state.
 */
package security.fullscan.antivirus.protection.lockapp.view;

import android.os.Bundle;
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
        // Each toggle is saved immediately, with no confirmation step.
        viewDataBinding.switchLock.setOnCheckedChangeListener((buttonView, isChecked) -> sharedVariables.putIsEnableLock(isChecked));
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is all apps; any other position, here only 1, is locked apps.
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
                // POSITION_NONE marks every page stale, so notifyDataSetChanged makes the pager
                // remove and set up its pages again.
                return PagerAdapter.POSITION_NONE;
            }
        };
        viewDataBinding.viewPager.setAdapter(adapter);
        viewDataBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs on every selection, including a tab tap, which refreshes the page being
                // shown.
                adapter.notifyDataSetChanged();
            }
        });
        // The tabs take their titles from getPageTitle and follow the pager's selection.
        viewDataBinding.tabLayout.setupWithViewPager(viewDataBinding.viewPager);
    }
}
