package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with header views above the data rows and a load-more footer below them.
 * Subclasses give the data rows' types, holders and binding; positions handed to
 * onBindItemHolder and getItem are adapter positions, getItemType gets the index in the list.
 */
public abstract class DealAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    protected List<T> list = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private LoadMoreView loadMoreView;
    private boolean scrolling;

    public void setData(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    /** The data row at an adapter position. */
    public T getItem(int position) {
        return list.get(position - getHeaderCount());
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void addHeader(View header, boolean notify) {
        headers.add(header);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void removeHeader(View header) {
        headers.remove(header);
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setLoadState(LoadMoreView.LoadState state) {
        if (loadMoreView != null) {
            loadMoreView.setLoadState(state);
        }
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    /** Shows the list again from its data, the footer back in its loading state. */
    public void refresh() {
        setLoadState(LoadMoreView.LoadState.LOADING);
        notifyDataSetChanged();
    }

    public void reset() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    public int getDataItemCount() {
        return list == null ? 0 : list.size();
    }

    /** The row type of the data item at a list index. */
    public int getItemType(int index) {
        return 0;
    }

    public abstract VH onCreateItemHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemHolder(VH holder, int position);

    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataItemCount() + (loadMoreView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER + position;
        }
        int index = position - getHeaderCount();
        if (index >= getDataItemCount()) {
            return TYPE_FOOTER;
        }
        return getItemType(index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FixedViewHolder(detach(loadMoreView));
        }
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + getHeaderCount()) {
            return new FixedViewHolder(detach(headers.get(viewType - TYPE_HEADER)));
        }
        return onCreateItemHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FixedViewHolder)) {
            onBindItemHolder((VH) holder, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (holder instanceof FixedViewHolder && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /** Holder of a header or the footer: the view itself, never recycled into a data row. */
    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
        }
    }
}
