/*
 * Abstract footer for list loading that shows one of three panels: loading, no more data, or error
 * with retry. A subclass supplies the layout, which must contain LinearLayouts with ids
 * ll_loading, ll_nomoredata and ll_err. Callers switch panels through setLoadState, and a tap on
 * the error panel goes to the registered retry listener.
 */
package unnamed;

import com.fenmera.cpc.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 用于设置加载更多时的状态
 * 加载中
 * 没有更多
 * 错误
 */
public abstract class LoadMoreView extends FrameLayout {

    /**
     * Found in initView. If the layout lacks one of these ids the field is null, and the show
     * methods then throw.
     */
    public LinearLayout loadingView;
    public LinearLayout noMoreDataView;
    public LinearLayout errView;

    /**
     * Optional; when it is null, taps on the error panel do nothing.
     */
    private OnErrListener errListener;

    public interface OnErrListener {
        public void onRetry();
    }

    public enum LoadState {LOADING, NO_MORE, ERR}

    /**
     * initView runs inside this constructor, so a subclass's getLoadMoreLayoutResource runs before
     * that subclass's own fields are set up. It should return a constant.
     */
    public LoadMoreView(Context context) {
        super(context);
        initView(context, null);
    }

    protected void initView(Context context, AttributeSet attrs) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LayoutInflater inflaterTwo = LayoutInflater.from(context);
        // With attachToRoot true the layout's views become children of this FrameLayout, and the
        // returned view is this view itself.
        View view = inflaterTwo.inflate(getLoadMoreLayoutResource(), this, true);

        loadingView = (LinearLayout) view.findViewById(R.id.ll_loading);
        noMoreDataView = (LinearLayout) view.findViewById(R.id.ll_nomoredata);
        errView = (LinearLayout) view.findViewById(R.id.ll_err);

    }

    private void showLoading() {
        loadingView.setVisibility(VISIBLE);
        noMoreDataView.setVisibility(GONE);
        errView.setVisibility(GONE);
    }

    private void showNoMoreData() {
        loadingView.setVisibility(GONE);
        noMoreDataView.setVisibility(VISIBLE);
        errView.setVisibility(GONE);
    }

    private void showError() {
        loadingView.setVisibility(GONE);
        noMoreDataView.setVisibility(GONE);
        errView.setVisibility(VISIBLE);
        // The click listener is set again each time the error panel shows, replacing the old one.
        // errListener is read at tap time, so a listener set later still gets the call.
        errView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace enter and exit calls bracket the handler and must stay paired.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(errListener != null) {
                    errListener.onRetry();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * A null state throws NullPointerException when switched on.
     */
    public void setLoadState(LoadState state) {
        switch (state) {
            case LOADING:
                showLoading();
                break;
            case ERR:
                showError();
                break;
            case NO_MORE:
                showNoMoreData();
                break;
        }
    }

    public abstract int getLoadMoreLayoutResource();

    public void setOnErrListener(OnErrListener listener) {
        this.errListener = listener;
    }

}
