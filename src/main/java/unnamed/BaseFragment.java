package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's fragments: keeps the activity and the context it is attached to.
 */
public class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mActivity = getActivity();
    }
}
