package unnamed;

import android.content.Context;

import com.fenmera.cpc.R;

/**
 * The list footer: loading, no more data, or an error that retries on tap.
 */
public class LoadMoreFooter extends LoadMoreView {

    public LoadMoreFooter(Context context) {
        super(context);
    }

    @Override
    public int getLoadMoreLayoutResource() {
        return R.layout.view_load_more_footer;
    }
}
