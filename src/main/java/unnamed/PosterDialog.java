package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.fenmera.cpc.R;

/**
 * The home page's poster popup: a picture that opens its link on tap, and a close button.
 */
public class PosterDialog extends Dialog {

    private PosterDialog(Context context) {
        super(context);
    }

    public static class Builder {

        public interface OnConfirmListener {
            void onConfirm();
        }

        private final Context context;
        private boolean cancelable = true;
        private Bitmap image;
        private DialogInterface.OnDismissListener dismissListener;
        private OnConfirmListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** The poster picture; type and position come with the popup and do not change the view. */
        public Builder setImage(Bitmap image, int type, float position) {
            this.image = image;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setOnConfirmListener(OnConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public PosterDialog build() {
            final PosterDialog dialog = new PosterDialog(context);
            dialog.setContentView(R.layout.dialog_poster);
            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(dismissListener);
            ImageView imageView = (ImageView) dialog.findViewById(R.id.poster_image);
            imageView.setImageBitmap(image);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                }
            });
            dialog.findViewById(R.id.poster_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
