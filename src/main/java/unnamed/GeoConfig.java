package unnamed;

/**
 * The device position handed to pages (get_nativeinfo "lat"); the app sets none, so it stays empty.
 */
public class GeoConfig {
    public static String latitude = "";
}
