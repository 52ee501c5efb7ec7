/*
 * Runs one scan of external storage when the screen is created, sorting each reported file into
 * one of five groups and recording its size as it arrives. When the scan returns, the main thread
 * keeps the groups that got files, shows their total and list, and reveals the clean button.
 * Cleaning deletes every listed file off the main thread, adds up what each deletion freed, and
 * switches to the after view with that figure. groups is written on the main thread before the
 * button appears and only read by the clean worker after that.
 */
package security.fullscan.antivirus.protection.view.scan.junk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.databinding.ActivityJunkFileBinding;
import security.fullscan.antivirus.protection.service.MonitorShieldService;
import security.fullscan.antivirus.protection.utils.SdcardScanner;
import security.fullscan.antivirus.protection.view.base.BaseActivity;
import security.fullscan.antivirus.protection.view.scan.result.ScanResultViewModel;

/**
 * Scans the external storage with SdcardScanner, lists the junk it reports by group, and deletes
 * it all when the button is tapped; the freed total is then shown and RESULT_OK is set.
 */
public class JunkFileActivity extends BaseActivity<ActivityJunkFileBinding, ScanResultViewModel> {

    /**
     * Holds only non-empty groups, in the fixed order cache, temp, log, apk, big; filled once by
     * scan and shared with JunkAdapter.
     */
    private final List<JunkGroup> groups = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_junk_file;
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
        // Hidden until a scan finds something, so clean cannot run on an empty or unfinished list.
        viewDataBinding.fabBoost.setVisibility(View.GONE);
        viewDataBinding.fabBoost.setOnClickListener(view -> clean());
        scan();
    }

    private void scan() {
        JunkGroup cache = new JunkGroup(getString(R.string.junk_cache));
        JunkGroup temp = new JunkGroup(getString(R.string.junk_temp));
        JunkGroup log = new JunkGroup(getString(R.string.junk_log));
        JunkGroup apk = new JunkGroup(getString(R.string.junk_apk));
        JunkGroup big = new JunkGroup(getString(R.string.junk_big));
        // The scanner callbacks run on this worker thread and fill the local groups; subscribe
        // reads them only after the callable has returned.
        Observable.fromCallable(() -> {
            SdcardScanner.getInstance().scan(new SdcardScanner.OnSdcardScan() {
                @Override
                public void onScan(File f) {
                }

                @Override
                public void tempFile(File f) {
                    temp.add(f);
                }

                @Override
                public void cacheFile(File f) {
                    cache.add(f);
                }

                @Override
                public void logFile(File f) {
                    log.add(f);
                }

                @Override
                public void bigFile(File f) {
                    big.add(f);
                }

                @Override
                public void unusedAPKFile(File f) {
                    apk.add(f);
                }
            });
            // RxJava 2 does not allow a null emission, so a placeholder string signals that the
            // scan is done.
            return "";
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(__ -> {
                    long total = 0;
                    // This array sets the display order, which differs from the order the groups
                    // were built in.
                    for (JunkGroup group : new JunkGroup[]{cache, temp, log, apk, big}) {
                        if (!group.files.isEmpty()) {
                            groups.add(group);
                            total += group.size;
                        }
                    }
                    showFound(total);
                });
    }

    private void showFound(long total) {
        viewDataBinding.tvJunkFilesTotal.setText(toMb(total));
        viewDataBinding.tvTotalFound.setText(toMb(total));
        // An empty result still gets an adapter, which simply shows no rows.
        viewDataBinding.resultView.setAdapter(new JunkAdapter(this, groups));
        if (groups.isEmpty()) {
            viewDataBinding.tvSuggested.setText(R.string.junk_nothing);
        } else {
            viewDataBinding.fabBoost.setVisibility(View.VISIBLE);
        }
    }

    private void clean() {
        // Hidden first so a second tap cannot start another delete run.
        viewDataBinding.fabBoost.setVisibility(View.GONE);
        Observable.fromCallable(() -> {
            // The freed size is what the scan found less what could not be deleted.
            long freed = 0;
            for (JunkGroup group : groups) {
                // files and sizes share indexes, so i picks each file's size as recorded at scan
                // time.
                for (int i = 0; i < group.files.size(); i++) {
                    SdcardScanner.getInstance().delete(group.files.get(i));
                    freed += group.sizes.get(i) - SdcardScanner.getSizeOf(group.files.get(i));
                }
            }
            return freed;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(freed -> {
                    viewDataBinding.lnBefore.setVisibility(View.GONE);
                    viewDataBinding.lnAfter.setVisibility(View.VISIBLE);
                    viewDataBinding.tvTotalFinal.setText(getString(R.string.junk_freed, toMb(freed)));
                    // Set only after cleaning; leaving before this keeps the default
                    // RESULT_CANCELED.
                    setResult(RESULT_OK);
                });
    }

    /**
     * Divides by 1048576 and keeps two decimals; Locale.US keeps the point as the decimal mark, so
     * 1572864 bytes gives "1.50".
     */
    static String toMb(long bytes) {
        return String.format(Locale.US, "%.2f", bytes / (1024f * 1024f));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    static class JunkGroup {
        final String name;
        final List<File> files = new ArrayList<>();
        /**
         * Parallel to files: sizes.get(i) belongs to files.get(i).
         */
        final List<Long> sizes = new ArrayList<>();
        /**
         * Sum of the sizes, as measured when each file was added.
         */
        long size;

        JunkGroup(String name) {
            this.name = name;
        }

        void add(File file) {
            // Measured once at scan time; later changes to the file do not reach the list or the
            // total.
            long fileSize = SdcardScanner.getSizeOf(file);
            files.add(file);
            sizes.add(fileSize);
            size += fileSize;
        }
    }

    static class JunkAdapter extends BaseExpandableListAdapter {
        private final LayoutInflater inflater;
        private final List<JunkGroup> groups;
        private final String mb;

        JunkAdapter(Context context, List<JunkGroup> groups) {
            this.inflater = LayoutInflater.from(context);
            this.mb = context.getString(R.string.mb);
            this.groups = groups;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).files.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).files.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions serve as ids, which is why hasStableIds reports false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A given convertView is reused, so each shown field is set again below.
            View view = convertView != null ? convertView : inflater.inflate(R.layout.item_junk_group, parent, false);
            JunkGroup group = groups.get(groupPosition);
            ((TextView) view.findViewById(R.id.tv_group_name)).setText(group.name);
            ((TextView) view.findViewById(R.id.tv_group_size)).setText(toMb(group.size) + " " + mb);
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.item_junk_child, parent, false);
            JunkGroup group = groups.get(groupPosition);
            ((TextView) view.findViewById(R.id.tv_file_name)).setText(group.files.get(childPosition).getPath());
            ((TextView) view.findViewById(R.id.tv_file_size)).setText(toMb(group.sizes.get(childPosition)) + " " + mb);
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are for reading only; tapping a file does nothing.
            return false;
        }
    }
}
