package security.fullscan.antivirus.protection.model;

import android.content.Context;

import security.fullscan.antivirus.protection.data.DataConfig;

/**
 * The problems the user chose to trust or ignore, saved in userwhitelist.json; scans skip them.
 */
public class UserWhiteList extends ProblemsJSONSet {
    public UserWhiteList(Context context) {
        super(context, DataConfig.USER_WHITE_LIST_JSON);
    }
}
