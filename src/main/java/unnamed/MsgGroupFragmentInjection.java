/*
 * Injection entry point that fills the dependencies of a given MsgGroupFragment.
 */
package unnamed;

public interface MsgGroupFragmentInjection {
    void injectMembers(MsgGroupFragment msgListFragment);
}
