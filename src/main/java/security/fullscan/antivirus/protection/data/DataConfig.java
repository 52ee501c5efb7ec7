/*
 * Shared name constants: two Android package-change broadcast actions and the JSON file names for
 * stored data sets. As annotation members they are implicitly public static final.
 */
package security.fullscan.antivirus.protection.data;

public @interface DataConfig {

    String PACKAGE_ADDED = "android.intent.action.PACKAGE_ADDED";
    String PACKAGE_REMOVED = "android.intent.action.PACKAGE_REMOVED";

    //json name
    String APPS_LOCKED_JSON = "apps_locked.json";
    String VIRUS_JSON = "virus.json";
    String BLACK_LIST_ACTIVITY_JSON = "blackListActivities.json";
    String BLACK_LIST_PACKAGES_JSON = "blackListPackages.json";
    String WHITE_LIST_JSON = "whiteList.json";
    String USER_WHITE_LIST_JSON = "userwhitelist.json";
    String PERMISSIONS_JSON = "permissions.json";
    String MENACES_CACHE_JSON = "menacescache.json";

}
