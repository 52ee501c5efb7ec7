/*
 * Maps data-binding layouts to their generated binding classes. getLayoutId turns a root view's
 * layout tag into a layout resource id, and getDataBinder uses that id to pick the matching
 * binding class and bind it to a view. convertBrIdToString turns a property id back into its name.
 * Each lookup falls back to 0 or null when nothing matches, so callers must test for those values.
 * The sixteen layouts bound by getDataBinder are the same sixteen that getLayoutId recognises, and
 * the name table holds one entry per BR constant.
 */
package android.databinding;

import android.view.View;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.databinding.ActivityCoolerBinding;
import security.fullscan.antivirus.protection.databinding.ActivityFirstBinding;
import security.fullscan.antivirus.protection.databinding.ActivityGestureUnlockBinding;
import security.fullscan.antivirus.protection.databinding.ActivityJunkFileBinding;
import security.fullscan.antivirus.protection.databinding.ActivityLastBinding;
import security.fullscan.antivirus.protection.databinding.ActivityLockMainBinding;
import security.fullscan.antivirus.protection.databinding.ActivityMainBinding;
import security.fullscan.antivirus.protection.databinding.ActivityMalwareBinding;
import security.fullscan.antivirus.protection.databinding.ActivityPhoneBoostBinding;
import security.fullscan.antivirus.protection.databinding.ActivityPolicyBinding;
import security.fullscan.antivirus.protection.databinding.ActivityRiskBinding;
import security.fullscan.antivirus.protection.databinding.ActivityScanBinding;
import security.fullscan.antivirus.protection.databinding.ActivityScanResultBinding;
import security.fullscan.antivirus.protection.databinding.FragmentAllBinding;
import security.fullscan.antivirus.protection.databinding.FragmentLockedBinding;
import security.fullscan.antivirus.protection.databinding.FragmentMainBinding;

class DataBinderMapper  {
  final static int TARGET_MIN_SDK = 19;
  public DataBinderMapper() {
  }
  /**
   * Switches on the layout resource id and calls the matching binding class's static bind with the
   * given view and component, which returns the bound object directly.
   */
  public  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
                case R.layout.activity_cooler: {
          return ActivityCoolerBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_first: {
          return ActivityFirstBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_gesture_unlock: {
          return ActivityGestureUnlockBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_junk_file: {
          return ActivityJunkFileBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_last: {
          return ActivityLastBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_lock_main: {
          return ActivityLockMainBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_main: {
          return ActivityMainBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_malware: {
          return ActivityMalwareBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_phone_boost: {
          return ActivityPhoneBoostBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_policy: {
          return ActivityPolicyBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_risk: {
          return ActivityRiskBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_scan: {
          return ActivityScanBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_scan_result: {
          return ActivityScanResultBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_all: {
          return FragmentAllBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_locked: {
          return FragmentLockedBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_main: {
          return FragmentMainBinding.bind(view, bindingComponent);
        }
    }
    // Reached only when layoutId matches none of the cases, for example the 0 that getLayoutId
    // returns for an unknown tag, so the caller gets null rather than an exception.
    return null;
  }
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    return null;
  }
  /**
   * Resolves a root view tag of the form layout/<name>_0 to its layout resource id. A null or
   * unrecognised tag returns 0, so 0 serves as the "not a binding layout" value.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Switching on the string hash narrows the choice to one case in a single step. Each case
    // still compares the full text with equals, because different strings can share a hash code
    // and a bare hash match must not be trusted.
    final int code = tag.hashCode();
    switch(code) {
      case -1769103515: {
        if(tag.equals("layout/activity_scan_result_0")) {
          return R.layout.activity_scan_result;
        }
        break;
      }
      case -1428599434: {
        if(tag.equals("layout/activity_first_0")) {
          return R.layout.activity_first;
        }
        break;
      }
      case -1333097614: {
        if(tag.equals("layout/activity_cooler_0")) {
          return R.layout.activity_cooler;
        }
        break;
      }
      case -985887980: {
        if(tag.equals("layout/fragment_main_0")) {
          return R.layout.fragment_main;
        }
        break;
      }
      case -919108967: {
        if(tag.equals("layout/activity_junk_file_0")) {
          return R.layout.activity_junk_file;
        }
        break;
      }
      case -627550811: {
        if(tag.equals("layout/fragment_locked_0")) {
          return R.layout.fragment_locked;
        }
        break;
      }
      case -458197016: {
        if(tag.equals("layout/fragment_all_0")) {
          return R.layout.fragment_all;
        }
        break;
      }
      case -438865581: {
        if(tag.equals("layout/activity_lock_main_0")) {
          return R.layout.activity_lock_main;
        }
        break;
      }
      case -251846629: {
        if(tag.equals("layout/activity_malware_0")) {
          return R.layout.activity_malware;
        }
        break;
      }
      case -240110610: {
        if(tag.equals("layout/activity_policy_0")) {
          return R.layout.activity_policy;
        }
        break;
      }
      case 358493366: {
        if(tag.equals("layout/activity_gesture_unlock_0")) {
          return R.layout.activity_gesture_unlock;
        }
        break;
      }
      case 395427602: {
        if(tag.equals("layout/activity_last_0")) {
          return R.layout.activity_last;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 574582027: {
        if(tag.equals("layout/activity_risk_0")) {
          return R.layout.activity_risk;
        }
        break;
      }
      case 597136697: {
        if(tag.equals("layout/activity_scan_0")) {
          return R.layout.activity_scan;
        }
        break;
      }
      case 873160728: {
        if(tag.equals("layout/activity_phone_boost_0")) {
          return R.layout.activity_phone_boost;
        }
        break;
      }
    }
    // Reached when no hash matched, or when a hash matched but the equals check failed and the
    // case broke out of the switch.
    return 0;
  }
  /**
   * Returns the property name at the BR id's position in the table. For example, id 0 gives "_all"
   * and id 1 gives "count", matching BR._all and BR.count. A negative id, or one at or past the
   * table length such as 2, gives null instead of throwing.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
    /**
     * Holds property names in BR id order, so each name's position must equal its BR constant.
     * Adding a property means putting its name at the matching index.
     */
    private static class InnerBrLookup {
    static String[] sKeys = new String[] {
            "_all"
            ,"count"};
  }
}
