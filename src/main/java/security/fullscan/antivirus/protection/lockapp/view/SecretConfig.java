/*
 * Lists the string resources of the secret questions in a fixed order.
 */
package security.fullscan.antivirus.protection.lockapp.view;

import security.fullscan.antivirus.protection.R;

public class SecretConfig {
    public static final int[] SECRETQUESTIONIDS = {
            R.string.lock_question_pet,
            R.string.lock_question_city,
            R.string.lock_question_school
    };
}
