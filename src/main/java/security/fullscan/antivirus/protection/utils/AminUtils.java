/*
 * Declares an empty utility class with all warnings suppressed.
 */
package security.fullscan.antivirus.protection.utils;

@SuppressWarnings("ALL")
public class AminUtils {
}
