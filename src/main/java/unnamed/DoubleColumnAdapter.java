/*
 * Base list adapter that holds a List of items while subclasses supply the views. When
 * doubleColumn is set, each row stands for two items, so the row count is half the item count,
 * rounded up.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class DoubleColumnAdapter<T> extends BaseAdapter {
    protected LayoutInflater inflater;
    protected List<T> items = new ArrayList<>();
    protected boolean doubleColumn;

    public DoubleColumnAdapter(Context mContext) {
        this.inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return computeCount();
    }


    @Override
    public Object getItem(int position) {
        return items == null ? 0 : items.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller refreshes
     * the view itself.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }


    /**
     * Null or empty gives 0 rows, a single column gives one row per item, and a double column
     * gives the ceiling of half: 5 items give 5/2 + 1 = 3 rows, 4 items give 2.
     */
    public int computeCount() {
        if (items == null || items.isEmpty())
            return 0;
        if (doubleColumn) {
            return items.size() % 2 == 0 ? items.size() / 2 : items.size() / 2 + 1;
        }
        return items.size();
    }
}
