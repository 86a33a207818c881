/*
 * Makes an Android Context available to components that depend on it.
 */
package unnamed;

import android.content.Context;

public interface ContextComponent {

    Context getContext();
}
