package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Small quick-adapter base: a header-less RecyclerView adapter with one item layout. Subclasses
 * fill each row in convert(holder, item); context is set when the first row is created.
 */
public abstract class BaseItemAdapter<T, H extends BaseItemHolder> extends RecyclerView.Adapter<H> {
    protected Context context;
    private final int layoutResId;
    private List<T> data;

    public BaseItemAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    @SuppressWarnings("unchecked")
    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return (H) new BaseItemHolder(view);
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    protected abstract void convert(H holder, T item);
}
