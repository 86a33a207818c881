/*
 * Customises the barcode scanner screen: it sets its own layout, places the tip text just below
 * the scan area and hides the scanner's status text. It also handles the camera permission result
 * for request code 250, closing the screen with a toast when permission is refused.
 */
package com.fenmera.cpc.main.zxing;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.fenmera.cpc.R;

import unnamed.ScreenUtil;
import unnamed.ToastUtils;

/**
 * Desc: 自定义捕获二维码的Activity
 *
 */

public class CustomCaptureActivity extends CaptureActivity {

    @Override
    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_custom_capture);
        TextView tipText = (TextView)this.findViewById(R.id.scan_tip);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)tipText.getLayoutParams();
        // Places the tip 30 px below a square 80% of the screen width wide, centred vertically;
        // for a 1080x1920 screen, (864 + 1920) / 2 + 30 = 1422.
        layoutParams.topMargin = (ScreenUtil.getScreenWidth() * 8 / 10 + ScreenUtil.getScreenHeight()) / 2 + 30;
        tipText.setLayoutParams(layoutParams);
        DecoratedBarcodeView barcodeView = (DecoratedBarcodeView) this.findViewById(R.id.zxing_barcode_scanner);
        barcodeView.getStatusView().setVisibility(View.GONE);
        return barcodeView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored and not passed to super.
        if (requestCode == 250) {
            // An empty result array counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } else {
                ToastUtils.showShort(this, R.string.no_camera_permission);
                finish();
            }
        }
    }
}
