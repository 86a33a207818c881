/*
 * Shows a modal notice saying the image selection limit was reached, with the given maximum number
 * placed in its title. Tapping outside does not close it; only the submit text view dismisses it.
 */
package unnamed;

import com.fenmera.cpc.R;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ExceedMaxImagesDialog extends Dialog {
    public ExceedMaxImagesDialog(Context context, int maxNum) {
        super(context, R.style.dialog_style);
        initView(maxNum);
    }

    private void initView(int maxNum) {
        setContentView(R.layout.layer_exceed_max_num_dialog);
        setCanceledOnTouchOutside(false);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
        // The count is placed into the message as is, so maxNum 9 produces a title that names 9
        // images.
        tvTitle.setText("你最多只能选择" + maxNum + "张图片");
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
