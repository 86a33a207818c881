/*
 * Injection entry point that fills the dependencies of a given HomeFragment instance.
 */
package unnamed;

import com.fenmera.cpc.main.fragment.HomeFragment;

public interface HomeFragmentInjection {
    void injectMembers(HomeFragment homeFragment);
}
