/*
 * Injection entry point that fills the dependencies of a given MsgFlowFragment.
 */
package unnamed;

public interface MsgFlowFragmentInjection {
    void injectMembers(MsgFlowFragment msgTypeFragment);
}
