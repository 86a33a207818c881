/*
 * Dialog that applies the SimpleDialog style and sets the simple layout as its content when
 * constructed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.fenmera.cpc.R;

public class SimpleDialog extends Dialog{
    public SimpleDialog(@NonNull Context context) {
        super(context, R.style.SimpleDialog);
        setContentView(R.layout.dialog_simple);
    }
}
