/*
 * RecyclerView holder that only wraps its item view, for rows that need no cached child views.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
