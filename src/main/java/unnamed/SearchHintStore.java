package unnamed;

/**
 * The search box hint, stored as "search_word" in the form "content:hit_content".
 */
public class SearchHintStore {

    /** The content part of the stored search word, or "" when none is stored. */
    public static String getSearchHint(PreferencesManager sp) {
        String stored = sp.getString("search_word");
        if (stored == null) {
            return "";
        }
        int colon = stored.indexOf(':');
        return colon < 0 ? stored : stored.substring(0, colon);
    }
}
