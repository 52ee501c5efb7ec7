/*
 * Keeps a set of problems in memory and mirrors it to one private file as a JSON array. The
 * constructor fills the set once from the file. It rebuilds each entry through ProblemFactory by
 * its "type" key and keeps it only while the problem still exists on the device. After that, the
 * set changes only in memory until writeToJSON overwrites the file with every current entry.
 */
package security.fullscan.antivirus.protection.model;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import security.fullscan.antivirus.protection.utils.ProblemFactory;
import security.fullscan.antivirus.protection.utils.callback.IDataSet;
import security.fullscan.antivirus.protection.utils.callback.IProblem;

/**
 * A set of problems saved as a JSON array in one file of the app's files dir. Each problem is
 * built back through ProblemFactory from its "type" key; those that no longer exist are dropped.
 */
public abstract class ProblemsJSONSet implements IDataSet<IProblem> {
    /**
     * Hash-based, so entries collapse by their equals and hashCode; two SystemProblem objects of
     * the same class count as one.
     */
    private final Set<IProblem> set = new HashSet<>();
    private final Context context;
    private final String fileName;

    ProblemsJSONSet(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
        try (InputStream in = context.openFileInput(fileName)) {
            // The "\A" delimiter makes the Scanner return the whole stream as one token, so the
            // file is parsed as a single JSON array.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            ProblemFactory factory = new ProblemFactory();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jobject = array.getJSONObject(i);
                // The factory returns null for a type it doesn't know, and that entry is skipped.
                IProblem problem = factory.createInstance(jobject.getString("type"));
                if (problem != null) {
                    problem.loadFromJSON(jobject);
                    // Problems that are gone since the last save are left out, so the next
                    // writeToJSON drops them from the file too.
                    if (problem.problemExists(context)) set.add(problem);
                }
            }
        } catch (FileNotFoundException e) {
            // nothing saved yet
        } catch (IOException | JSONException e) {
            // On a read or parse error, the entries added before it stay in the set.
            Log.w("APP", "Cannot read " + fileName, e);
        }
    }

    public void writeToJSON() {
        // MODE_PRIVATE replaces any earlier content, so after a successful write the file holds
        // exactly the current set.
        try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            JSONArray array = new JSONArray();
            for (IProblem problem : set) {
                array.put(problem.buildJSONObject());
            }
            out.write(array.toString().getBytes("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.w("APP", "Cannot write " + fileName, e);
        }
    }

    @Override
    public boolean addItem(IProblem item) {
        // True only when the item was not already there; callers use that to decide whether to
        // save.
        return set.add(item);
    }

    @Override
    public boolean removeItem(IProblem item) {
        return set.remove(item);
    }

    @Override
    public Set<IProblem> getSet() {
        // The live backing set, not a copy: changes made through it are what writeToJSON saves.
        return set;
    }

    @Override
    public boolean addItems(Collection<? extends IProblem> items) {
        return set.addAll(items);
    }

    @Override
    public int getItemCount() {
        return set.size();
    }
}
