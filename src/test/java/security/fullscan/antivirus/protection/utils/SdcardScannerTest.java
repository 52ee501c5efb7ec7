package security.fullscan.antivirus.protection.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static security.fullscan.antivirus.protection.view.scan.junk.JunkFileActivityTest.make;

@RunWith(RobolectricTestRunner.class)
public class SdcardScannerTest {

    @Test
    public void reportsMatchingEntriesWholeByFirstCategoryAndDeletesTrees() throws Exception {
        File thumbs = make("DCIM/thumbs/c.jpg", 500).getParentFile();
        // Sparse, and more than an int can sum.
        make("DCIM/thumbs/x/huge.bin", 3L << 30);
        make(".secret", 10);
        make("testdata.bin", 10);
        make("Notes/readme.txt", 10);
        Set<String> found = new HashSet<>();
        SdcardScanner.getInstance().scan(new SdcardScanner.OnSdcardScan() {
            public void onScan(File f) {
            }

            public void tempFile(File f) {
                found.add("temp " + f.getName());
            }

            public void cacheFile(File f) {
                found.add("cache " + f.getName() + " " + SdcardScanner.getSizeOf(f));
            }

            public void logFile(File f) {
                found.add("log " + f.getName());
            }

            public void bigFile(File f) {
                found.add("big " + f.getName());
            }

            public void unusedAPKFile(File f) {
                found.add("apk " + f.getName());
            }
        });
        assertEquals(new HashSet<>(Arrays.asList("cache thumbs " + ((3L << 30) + 500), "temp .secret",
                "cache testdata.bin 10")), found);

        SdcardScanner.getInstance().delete(thumbs);
        assertFalse(thumbs.exists());
        assertTrue(thumbs.getParentFile().exists());
    }
}
