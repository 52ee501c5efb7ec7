/*
 * Holds one process-wide instance, loaded from the file on the first getInstance and written back
 * only when serialize is called. It stores a single flag: whether the first scan is done.
 */
package security.fullscan.antivirus.protection.model;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

/**
 * App state kept across launches in appdata.json of the app's files dir.
 */
public class AppData {
    private static final String FILE_NAME = "appdata.json";
    private static AppData instance;
    private boolean firstScanDone;

    public static synchronized AppData getInstance(Context context) {
        if (instance == null) {
            instance = new AppData();
            try (InputStream in = context.openFileInput(FILE_NAME)) {
                // The \A delimiter makes next() return the whole stream as one token.
                JSONObject jobject = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                // optBoolean gives false when the key is missing.
                instance.firstScanDone = jobject.optBoolean("firstScanDone");
            } catch (FileNotFoundException e) {
                // first launch
            } catch (IOException | JSONException e) {
                // After a read error the default false is kept and the instance is still cached,
                // so the file is not read again in this process.
                Log.w("APP", "Cannot read " + FILE_NAME, e);
            }
        }
        return instance;
    }

    public void setFirstScanDone(boolean firstScanDone) {
        // Changed in memory only; the change persists only after serialize.
        this.firstScanDone = firstScanDone;
    }

    public void serialize(Context context) {
        // MODE_PRIVATE replaces the whole file on each write.
        try (OutputStream out = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE)) {
            out.write(new JSONObject().put("firstScanDone", firstScanDone).toString().getBytes("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.w("APP", "Cannot write " + FILE_NAME, e);
        }
    }
}
