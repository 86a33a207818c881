package kotlinx.android.synthetic.main.frag_base_web;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Looks a view up in a fragment's view; null while the fragment has none, as the generated
 * synthetic properties answered.
 */
final class FragBaseWebViews {
    private FragBaseWebViews() {
    }

    static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }
}
