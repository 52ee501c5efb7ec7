/*
 * Data-binding property ids; each value indexes DataBinderMapper's name table.
 */
package security.fullscan.antivirus.protection;

public class BR {
  public static final int _all = 0;
  public static final int count = 1;
}
