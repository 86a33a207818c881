package unnamed;

public interface LoadingListener {

    /**
     * Called when the page is shown (true) or hidden (false).
     */
    void onVisibilityChanged(boolean visible);
}
