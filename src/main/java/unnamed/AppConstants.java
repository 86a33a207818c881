/*
 * Mutable global flags and two tag strings, shared as static fields.
 */
package unnamed;

public class AppConstants {

    public static boolean debugMode = false;

    public static String homeTag = "khome";
    public static String utagTag = "kjutag";
}
