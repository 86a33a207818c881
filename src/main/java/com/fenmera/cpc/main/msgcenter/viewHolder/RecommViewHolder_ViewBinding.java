/*
 * Generated ButterKnife binding that fills the three TextViews of a RecommViewHolder from the row
 * view and nulls them in unbind. A missing id, or a view that is not a TextView, at any of the
 * three ids throws while binding.
 */
package com.fenmera.cpc.main.msgcenter.viewHolder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;

import butterknife.internal.Utils;

public class RecommViewHolder_ViewBinding<T extends RecommViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // tv_time and tv_title come from the imported R class and tv_message from
    // com.fenmera.cpc.R. There is no image id to bind.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, com.fenmera.cpc.R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any later unbind throw IllegalStateException.
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.tvMessage = null;
  }
}
