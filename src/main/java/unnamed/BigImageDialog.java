/*
 * Shows an image from a URL in a full-screen dialog, then opens an ImageShareDialog on top of it
 * for the same URL once the image has loaded. The constructor builds the views first and then
 * starts the Glide request. On failure, Glide's listener closes this dialog and shows a toast; on
 * success, it shows the share dialog. When the share dialog is dismissed, this dialog closes as
 * well only if the share dialog reports that a share happened, so backing out of sharing leaves
 * the big image visible.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenmera.cpc.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 显示大图片，加载完成后弹出分享Dialog
 */
public class BigImageDialog extends Dialog {
    private String imageUrl;
    private ImageView bigImage;
    private ImageView closeButton;
    public BigImageDialog(@NonNull Context context,String imageUrl) {
        super(context, R.style.dialog_style);
        this.imageUrl=imageUrl;
        // setupViews has to run before loadImage, since the request is bound into bigImage, which
        // is null until the layout is inflated.
        setupViews();
        loadImage();
    }
    private void setupViews(){
        Window window = getWindow();
        // Clearing the decor padding together with the MATCH_PARENT size lets the dialog content
        // fill the whole window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        setContentView(R.layout.dialog_share_big);
        bigImage=(ImageView)findViewById(R.id.img_big);
        closeButton=(ImageView)findViewById(R.id.img_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    private void loadImage(){
        Glide.with(getContext()).
                load(imageUrl).
                listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        dismiss();
                        ToastUtils.show(getContext(),getContext().getString(R.string.share_fetch_big_image_fail));
                        // Returning false lets Glide carry on with its default handling of the
                        // target after this dialog is dismissed.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromCache, boolean isFirst) {
                        final ImageShareDialog shareDialog=new ImageShareDialog(getContext(),imageUrl);
                        shareDialog.setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if (shareDialog.isShared()){
                                    dismiss();
                                }
                            }
                        });
                        shareDialog.show();
                        // Returning false lets Glide still place the loaded drawable into
                        // bigImage, so the image stays visible behind the share dialog.
                        return false;
                    }
                }).
                into(bigImage);
    }
}
