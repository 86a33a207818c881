/*
 * Two-button dialog built on the delete layout. Either button closes the dialog and then notifies
 * an optional Listener: cancel calls onCancel and confirm calls onConfirm. Views and click
 * handlers are wired inside the constructor, so a listener can be attached afterwards with the
 * chained setListener, and it is read only at click time. show is guarded so a visible dialog is
 * not shown a second time.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenmera.cpc.R;

public class ConfirmDialog extends Dialog {
    private Context context;
    private Listener listener;

    private View cancelButton;
    private View confirmButton;

    public ConfirmDialog(Context context) {
        super(context, R.style.dialog_style);

        // Content view and button handlers are set here during construction, so both buttons are
        // already wired before show is ever called.
        attachContext(context);
    }

    private void attachContext(Context context) {
        this.context = context;
        initViews();
    }

    public ConfirmDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    private void initViews() {
        setContentView(R.layout.dialog_delete);

        cancelButton = findViewById(R.id.wish_dialog_cancel_btn);
        confirmButton = findViewById(R.id.wish_dialog_confirm_btn);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Only a showing dialog reacts, so a second tap arriving after dismissal does not
                // call the listener again.
                if (isShowing()) {
                    dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (isShowing()) {
                    dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void show() {
        // Skips super.show when the dialog is already visible, so repeated calls leave a single
        // dialog on screen.
        if (!isShowing()) {
            super.show();
        }
    }

    public interface Listener {
        void onCancel();

        void onConfirm();
    }
}
