package security.fullscan.antivirus.protection.model;

import android.content.Context;

import security.fullscan.antivirus.protection.data.DataConfig;

/**
 * The problems the last scan and the real-time watch found, saved in menacescache.json.
 */
public class MenacesCacheSet extends ProblemsJSONSet {
    public MenacesCacheSet(Context context) {
        super(context, DataConfig.MENACES_CACHE_JSON);
    }
}
