package unnamed;

public interface RangeListener {

    /**
     * Reports the list's scroll offset rangeY after a scroll by dy.
     */
    void onRangeChanged(int rangeY, int dy);

    void onRefresh();
}
