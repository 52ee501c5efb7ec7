/*
 * Shows a closing message picked from the requestcode extra and sets the result to OK as soon as
 * the screen is created, so the caller sees RESULT_OK however the user leaves.
 */
package security.fullscan.antivirus.protection.view.scan.result;

import android.os.Bundle;
import android.view.MenuItem;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.databinding.ActivityLastBinding;
import security.fullscan.antivirus.protection.service.MonitorShieldService;
import security.fullscan.antivirus.protection.view.base.BaseActivity;

/**
 * Says which job has finished, from the "requestcode" extra, and returns RESULT_OK when left.
 */
public class LastActivity extends BaseActivity<ActivityLastBinding, ScanResultViewModel> {
    public static final int CODE_REQUEST_COOLER = 3001;
    public static final int CODE_REQUEST_PHONE_BOOST = 3002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_last;
    }

    @Override
    public MonitorShieldService getMonitorShieldService() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(viewDataBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing extra gives 0, which matches neither code, so the layout's own text stays.
        int requestCode = getIntent().getIntExtra("requestcode", 0);
        if (requestCode == CODE_REQUEST_COOLER) {
            viewDataBinding.tvMessage.setText(R.string.last_cooler);
        } else if (requestCode == CODE_REQUEST_PHONE_BOOST) {
            viewDataBinding.tvMessage.setText(R.string.last_boost);
        }
        // Set in onCreate rather than on exit, so back, up or any other finish all return OK.
        setResult(RESULT_OK);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts as back and closes this screen with the result already set.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
