package unnamed;

public interface RangeListener {

    /**
     * Reports a changed block of itemCount rows starting at positionStart.
     */
    void onRangeChanged(int positionStart, int itemCount);

    void onRefresh();
}
