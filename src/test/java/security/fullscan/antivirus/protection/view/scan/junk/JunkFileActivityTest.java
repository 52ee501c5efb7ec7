/*
 * Robolectric test of the junk-file screen. It writes files of chosen sizes under the emulated
 * external storage, lets the activity scan, and checks the group names, megabyte sums and file
 * counts in the expandable list and the two totals. It then presses clean and checks which files
 * are deleted and which are kept. make and await are shared by the other screen tests.
 */
package security.fullscan.antivirus.protection.view.scan.junk;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import security.fullscan.antivirus.protection.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JunkFileActivityTest {

    /**
     * Creates the missing parent folders, then uses setLength to give the file its exact size
     * without writing any bytes, so a 3 GB file costs only a length; it returns the file for later
     * existence checks.
     */
    public static File make(String path, long size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    /** Runs the main looper 100 ms at a time while Rx's real threads work, up to ~10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Each round moves the main looper's clock on 100 ms and sleeps 20 ms of real time, so
        // posted results land and the background threads progress.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // If the condition never holds within the rounds, the test fails here rather than going
        // on.
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void groupsSumsAndDeletesTheJunkThenReturnsOk() throws Exception {
        // A matching directory is one entry (here past what an int sums, sparse); cache wins over temp.
        File thumbs = make("DCIM/thumbs/x/huge.bin", 3L << 30).getParentFile().getParentFile();
        List<File> junk = Arrays.asList(make("Android/app.cache", 1 << 20), thumbs, make("testdata.bin", 10),
                make("Download/a.tmp", 1 << 18), make(".secret", 10), make("err.log", 1 << 19),
                make("Download/old.apk", 1 << 18), make("Movies/film.mp4", 101L << 20));
        // A name that only holds "log" or "files" is no junk, and its folder is scanned.
        File blog = make("Blog/Files/x.log", 1 << 19);
        // These files match no junk rule and must survive the clean.
        List<File> keep = Arrays.asList(make("Notes/readme.txt", 1 << 10), make("Blog/catalog.txt", 10), make("Profiles/me.jpg", 10));
        Activity activity = Robolectric.buildActivity(JunkFileActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.resultView);
        // The adapter is set only once the background scan ends.
        await(() -> list.getExpandableListAdapter() != null);

        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> groups = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            JunkFileActivity.JunkGroup group = (JunkFileActivity.JunkGroup) adapter.getGroup(i);
            // toMb gives the megabytes with two decimals, for example 1 << 18 bytes becomes
            // "0.25".
            groups.add(group.name + " " + JunkFileActivity.toMb(group.size) + " " + group.files.size());
        }
        // The cache group holds 3072 MB from the thumbs folder and 1 MB from app.cache, which is
        // 3073.00 MB; the 10-byte file adds under a hundredth.
        assertEquals(Arrays.asList("Cache files 3073.00 3", "Temporary files 0.25 2", "Log files 1.00 2",
                "Unused APK files 0.25 1", "Big files 101.00 1"), groups);
        // 3073.00 + 0.25 + 1.00 + 0.25 + 101.00 = 3175.50, the sum of all five groups.
        assertEquals("3175.50", text(activity, R.id.tv_junk_files_total));
        assertEquals("3175.50", text(activity, R.id.tv_total_found));

        activity.findViewById(R.id.fab_boost).performClick();
        // The after-clean panel appears once deletion ends, which happens off the main thread.
        await(() -> activity.findViewById(R.id.ln_after).getVisibility() == View.VISIBLE);
        for (File file : junk) assertFalse(file.getPath(), file.exists());
        assertFalse(blog.exists());
        for (File file : keep) assertTrue(file.getPath(), file.exists());
        assertEquals("3175.50 MB freed", text(activity, R.id.tv_total_final));
        activity.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
