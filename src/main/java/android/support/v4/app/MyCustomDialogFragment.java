package android.support.v4.app;

/**
 * A DialogFragment whose show() tolerates a host whose state is already saved: it commits with
 * state loss instead of throwing. It lives in the support package to set the flags show() sets.
 */
public class MyCustomDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
