/*
 * Injection entry point that fills the dependencies of a given SearchResultActivity.
 */
package unnamed;

import com.fenmera.cpc.main.activity.SearchResultActivity;

public interface SearchResultInjection {
    void injectMembers(SearchResultActivity activity);
}
