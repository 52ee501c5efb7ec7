/*
 * Contract for objects that load state from a JSONObject, build one (which may throw
 * JSONException), and write to a file given by name.
 */
package security.fullscan.antivirus.protection.utils.callback;

import org.json.JSONException;
import org.json.JSONObject;

public interface IJSONSerializer
{
	public void loadFromJSON(JSONObject jobject);

	public JSONObject buildJSONObject() throws JSONException;

	public void writeToJSON(String fileName);
}
