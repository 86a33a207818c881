/*
 * Callback for a login result: success with an isEmpty flag, or failure with an error code.
 */
package unnamed;

public interface LoginListener {

    void onLoginSuccess(boolean isEmpty);
    void onLoginFail(int errCode);
}
