package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * Holds scrapped views per view type, keyed by their last adapter position. setViewTypeCount must
 * run before any other call.
 */
public class ViewRecycler {
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    /**
     * Unsorted views that can be used by the adapter as a convert view.
     */
    private SparseArray<View>[] scrapViewsByType;
    private int viewTypeCount;
    private SparseArray<View> defaultScrapViews;

    /**
     * Prefers the view last shown at this position, and otherwise hands out the one with the
     * highest key. The chosen view is removed so it is not handed out twice. An empty pile gives
     * null.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position.
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }
            // SparseArray keeps its keys sorted, so the last index holds the highest position.
            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        } else {
            return null;
        }
    }

    /**
     * Sets the type count to the recycler. If the type count is 2 or more, one set of scrap views
     * will be maintained for each type.
     *
     * @param viewTypeCount The new type count, which is greater than or equal to 1.
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        // Pile 0 doubles as the only pile when there is one type.
        defaultScrapViews = scrapViews[0];
        scrapViewsByType = scrapViews;
    }

    /**
     * Negative types are never recycled. Subclasses may narrow this further.
     */
    protected boolean shouldRecycleViewType(int viewType) {
        return viewType >= 0;
    }

    /**
     * @param position The position in the adapter.
     * @return The scrap view, if available, null otherwise.
     */
    View getScrapView(int position, int viewType) {
        if (viewTypeCount == 1) {
            return retrieveFromScrap(defaultScrapViews, position);
        } else if (viewType >= 0 && viewType < scrapViewsByType.length) {
            return retrieveFromScrap(scrapViewsByType[viewType], position);
        }
        return null;
    }

    /**
     * Put a view into the ScrapViews list.
     *
     * @param scrap,    the view to be added
     * @param position, the position of the view to be added
     * @param viewType, the view type of the view to be added
     */
    @SuppressLint("NewApi")
    void addScrapView(View scrap, int position, int viewType) {
        if (viewTypeCount == 1) {
            // A view already stored at this position is replaced.
            defaultScrapViews.put(position, scrap);
        } else {
            scrapViewsByType[viewType].put(position, scrap);
        }

        // setAccessibilityDelegate exists from API 14. Clearing it stops a reused view from
        // keeping its old delegate.
        if (Build.VERSION.SDK_INT >= 14) {
            scrap.setAccessibilityDelegate(null);
        }
    }

    /**
     * Move all views remaining in activeViews to the scrap views.
     */
    @SuppressLint("NewApi")
    void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean multipleScraps = viewTypeCount > 1;

        SparseArray<View> scrapViews = defaultScrapViews;

        // Each slot is emptied before the type check, so views of ignored types are dropped rather
        // than kept.
        for (int i = activeViews.length - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (!shouldRecycleViewType(whichScrap)) {
                    // Do not move views that should be ignored
                    continue;
                }

                // With one type, the default pile set above takes every view.
                if (multipleScraps) {
                    scrapViews = scrapViewsByType[whichScrap];
                }

                scrapViews.put(i, victim);

                if (Build.VERSION.SDK_INT >= 14) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        pruneScrapViews();
    }

    /**
     * Makes sure that the size of each scrap pile does not exceed the size of activeViews.
     */
    private void pruneScrapViews() {
        // Caps each pile at activeViews.length and removes the highest keys first. A pile of 5
        // with a cap of 3 loses indices 4 and 3. With no active views, every pile is emptied.
        final int maxViews = activeViews.length;
        final int viewTypeCount = this.viewTypeCount;
        final SparseArray<View>[] scrapViewsByType = this.scrapViewsByType;
        for (int i = 0; i < viewTypeCount; ++i) {
            final SparseArray<View> scrapPile = scrapViewsByType[i];
            int size = scrapPile.size();
            final int extras = size - maxViews;
            size--;
            for (int j = 0; j < extras; j++) {
                scrapPile.remove(scrapPile.keyAt(size--));
            }
        }

    }

}
