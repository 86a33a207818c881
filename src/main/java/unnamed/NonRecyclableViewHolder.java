/*
 * A ViewHolder that turns off recycling, so RecyclerView does not reuse its view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class NonRecyclableViewHolder extends RecyclerView.ViewHolder {
    public NonRecyclableViewHolder(final View itemView) {
        super(itemView);
        setIsRecyclable(false);
    }
}
