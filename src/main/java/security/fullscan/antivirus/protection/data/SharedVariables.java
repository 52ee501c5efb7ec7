/*
 * Wraps the private SharedPreferences file antivirus_cfg, which holds settings and app-lock state:
 * the selected package list, the lock switch, a first-open flag, an integer under key_malware, two
 * independent password-entry states (lastUser… keys and lastApp… keys), and a secret question
 * index with its answer. Getters return a default when a key was never written, so a fresh install
 * reads as first open, lock off, last entry correct and zero errors. The simple flag setters save
 * with apply. The lock-state and secret-answer setters save with commit and return its result.
 */
package security.fullscan.antivirus.protection.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import security.fullscan.antivirus.protection.di.scope.ApplicationScope;
import security.fullscan.antivirus.protection.lockapp.view.SecretConfig;

@Singleton
public class SharedVariables {

    public static final String PREF_KEY_CONFIG = "antivirus_cfg";
    public static final String PREF_KEY_FIRST_OPEN = "PREF_KEY_FIRST_OPEN";
    public static final String PREF_KEY_MALWARE = "key_malware";
    public static String PRE_KEY_LIST_APP_ACTIVE = "PRE_KEY_LIST_APP_ACTIVE";
    public static String PRE_KEY_ENABLE_LOCK = "PRE_KEY_ENABLE_LOCK";

    private Context context;
    private final SharedPreferences sharedPreferences;

    @Inject
    public SharedVariables(@ApplicationScope Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_KEY_CONFIG, Context.MODE_PRIVATE);
        this.context = context;
    }

    /**
     * Copies the packages into a HashSet before saving, so duplicates collapse into one entry and
     * the given order is lost. apply writes in the background and reports no failure.
     */
    public void putListAppActive(ArrayList<String> arrPackage) {
        Set<String> setPackage = new HashSet<>();
        setPackage.addAll(arrPackage);
        sharedPreferences.edit().putStringSet(PRE_KEY_LIST_APP_ACTIVE, setPackage).apply();
    }

    /**
     * Builds a new list on each call. If nothing was saved, the stored set is absent and an empty
     * list is returned, never null. The order follows the set's iteration, not the order passed
     * in.
     */
    public ArrayList<String> getListAppActive() {
        Set<String> setPackage = sharedPreferences.getStringSet(PRE_KEY_LIST_APP_ACTIVE, null);
        return setPackage != null ? new ArrayList<String>(setPackage) : new ArrayList<String>();
    }

    public void putIsEnableLock(boolean value) {
        sharedPreferences.edit().putBoolean(PRE_KEY_ENABLE_LOCK, value).apply();
    }

    /**
     * Defaults to false, so the lock reads as off until putIsEnableLock(true) is saved.
     */
    public boolean isEnableLock() {
        return sharedPreferences.getBoolean(PRE_KEY_ENABLE_LOCK, false);
    }

    public void putIsFirstOpenApp(boolean value) {
        sharedPreferences.edit().putBoolean(PREF_KEY_FIRST_OPEN, value).apply();
    }

    /**
     * Defaults to true, so a fresh install counts as the first open until putIsFirstOpenApp(false)
     * is saved.
     */
    public boolean isFirstOpenApp() {
        return sharedPreferences.getBoolean(PREF_KEY_FIRST_OPEN, true);
    }

    public void putMalware(int value) {
        sharedPreferences.edit().putInt(PREF_KEY_MALWARE, value).apply();
    }

    /**
     * Returns 0 when key_malware was never written.
     */
    public int getMalware() {
        return sharedPreferences.getInt(PREF_KEY_MALWARE,0);
    }

    /**
     * 存储被锁住的程序当前的状态
     *
     * @param lastUserEnterCorrentPwd             上次是否输入了正确密码
     * @param lastUserEnterPwdLeaverDateMiliseconds 离开时间（毫秒）
     * @param lastUserEnterPwdErrorCount            错误次数
     * @param lastUserEnterPwdDelayTime             剩余延迟时间
     * @return 最后一次提交是否成功
     */
    public boolean setLastUserEnterPwdState(boolean lastUserEnterCorrentPwd, long lastUserEnterPwdLeaverDateMiliseconds, int lastUserEnterPwdErrorCount, int lastUserEnterPwdDelayTime) {
        // Logs each call at error level, with the leave time shown as a GMT date string.
        Log.e("lockstate", "被锁住的app现在的状态为，解锁结果:" + lastUserEnterCorrentPwd + "离开时间为：" + new Date(lastUserEnterPwdLeaverDateMiliseconds).toGMTString() + "错误次数为：" + lastUserEnterPwdErrorCount + "剩余延迟时间为：" + lastUserEnterPwdDelayTime);
        if (sharedPreferences == null) {
            return false;
        }
        // Each field goes through its own editor and commit, so the four writes are separate. The
        // returned value reflects only the last commit, the error count; the outcome of the first
        // three is not returned.
        sharedPreferences.edit().putBoolean("lastUserEnterCorrentPwd", lastUserEnterCorrentPwd).commit();
        sharedPreferences.edit().putLong("lastUserEnterPwdLeaverDateMiliseconds", lastUserEnterPwdLeaverDateMiliseconds).commit();
        sharedPreferences.edit().putInt("lastUserEnterPwdDelayTime", lastUserEnterPwdDelayTime).commit();
        return sharedPreferences.edit().putInt("lastUserEnterPwdErrorCount", lastUserEnterPwdErrorCount).commit();
    }


    public boolean setLastUserEnterCorrentPwd(boolean lastUserEnterCorrentPwd) {
        return sharedPreferences != null ? sharedPreferences.edit().putBoolean("lastUserEnterCorrentPwd", lastUserEnterCorrentPwd).commit() : false;
    }

    /**
     * Defaults to true, so before any state is saved the last entry reads as correct.
     */
    public boolean getLastUserEnterCorrentPwd() {
        return sharedPreferences != null ? sharedPreferences.getBoolean("lastUserEnterCorrentPwd", true) : true;
    }

    public long getLastUserEnterPwdLeaverDateMiliseconds() {
        return sharedPreferences != null ? sharedPreferences.getLong("lastUserEnterPwdLeaverDateMiliseconds", 0) : 0;
    }

    public int getLastUserEnterPwdErrorCount() {
        return sharedPreferences != null ? sharedPreferences.getInt("lastUserEnterPwdErrorCount", 0) : 0;
    }

    /**
     * Writes only the error count, leaving the leave time, delay and correct flag as stored. It
     * saves synchronously and returns the commit result.
     */
    public boolean setLastUserEnterPwdErrorCount(int lastUserEnterPwdErrorCount) {
        Log.e("lockstate", "被锁住的程序错误次数为：" + lastUserEnterPwdErrorCount);
        return sharedPreferences != null ? sharedPreferences.edit().putInt("lastUserEnterPwdErrorCount", lastUserEnterPwdErrorCount).commit() : false;
    }

    public int getLastUserEnterPwdDelayTime() {
        return sharedPreferences != null ? sharedPreferences.getInt("lastUserEnterPwdDelayTime", 0) : 0;
    }


    /*******以下用来存放锁锁程序自身输入密码时的状态*****
     */
    public boolean setLastAppEnterPwdState(boolean lastAppEnterCorrentPwd, long lastAppEnterPwdLeaverDateMiliseconds, int lastAppEnterPwdErrorCount, int lastAppEnterPwdDelayTime) {
        // Keeps the second password-entry state under the lastApp… keys, independent of the
        // lastUser… keys. As in setLastUserEnterPwdState, four separate commits run and only the
        // error-count commit's result is returned.
        Log.e("lockstate", "锁锁应用现在的状态,上次正确输入密码:" + lastAppEnterCorrentPwd + "离开时间为：" + new Date(lastAppEnterPwdLeaverDateMiliseconds).toGMTString() + "错误的次数:" + lastAppEnterPwdErrorCount + "还有延迟这么多：" + lastAppEnterPwdDelayTime);
        if (sharedPreferences == null) {
            return false;
        }
        sharedPreferences.edit().putBoolean("lastAppEnterCorrentPwd", lastAppEnterCorrentPwd).commit();
        sharedPreferences.edit().putLong("lastAppEnterPwdLeaverDateMiliseconds", lastAppEnterPwdLeaverDateMiliseconds).commit();
        sharedPreferences.edit().putInt("lastAppEnterPwdDelayTime", lastAppEnterPwdDelayTime).commit();
        return sharedPreferences.edit().putInt("lastAppEnterPwdErrorCount", lastAppEnterPwdErrorCount).commit();
    }

    /**
     * Defaults to true until a lastApp state has been saved.
     */
    public boolean getLastAppEnterCorrentPwd() {
        return sharedPreferences != null ? sharedPreferences.getBoolean("lastAppEnterCorrentPwd", true) : true;
    }

    public long getLastAppEnterPwdLeaverDateMiliseconds() {
        return sharedPreferences != null ? sharedPreferences.getLong("lastAppEnterPwdLeaverDateMiliseconds", 0) : 0;
    }

    public int getLastAppEnterPwdErrorCount() {
        return sharedPreferences != null ? sharedPreferences.getInt("lastAppEnterPwdErrorCount", 0) : 0;
    }

    public boolean setLastAppEnterPwdErrorCount(int lastAppEnterPwdErrorCount) {
        Log.e("lockstate", "打开锁锁应用已经错了：" + lastAppEnterPwdErrorCount + "次");
        return sharedPreferences != null ? sharedPreferences.edit().putInt("lastAppEnterPwdErrorCount", lastAppEnterPwdErrorCount).commit() : false;
    }

    public int getLastAppEnterPwdDelayTime() {
        return sharedPreferences != null ? sharedPreferences.getInt("lastAppEnterPwdDelayTime", 0) : 0;
    }


    /********存储设置的密码答案字段*/

    public String getSecretAnswerString() {
        // Returns null when no answer was saved.
        return sharedPreferences != null ? sharedPreferences.getString("secretAnswer_1", null) : null;
    }

    public boolean setSecretAnswerString(String tmpPsw) {
        return sharedPreferences != null ? sharedPreferences.edit().putString("secretAnswer_1", tmpPsw).commit() : false;
    }

    /**
     * True when the stored answer is null or empty, so saving an empty string still counts as
     * needing a secret.
     */
    public boolean isNeedSetSecret() {
        return TextUtils.isEmpty(getSecretAnswerString());
    }

    /**
     * Reads the stored question index. Unless it is the -1 default, the index picks a string
     * resource id from SecretConfig.SECRETQUESTIONIDS. An index outside that array throws, so
     * setSecretQuestionString must receive a valid position, e.g. 0 for the first entry.
     */
    public String getSecretQuestionString() {
        int id = readQuestionId(context);
        return id == -1 ? null : context.getString(SecretConfig.SECRETQUESTIONIDS[id]);
    }

    public void setSecretQuestionString(int questionId) {
        editQuestionId(context, questionId);
    }

    public int readQuestionId(Context context) {
        return sharedPreferences.getInt("secretQuestionId_1", -1);
    }

    public void editQuestionId(Context context, int questionId) {
        // Saves synchronously with commit but discards the result.
        sharedPreferences.edit().putInt("secretQuestionId_1", questionId).commit();
    }

}
