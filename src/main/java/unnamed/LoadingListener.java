package unnamed;

public interface LoadingListener {

    /**
     * Called when the load-more state changes.
     */
    void onLoadingChanged(boolean loadingMore);
}
