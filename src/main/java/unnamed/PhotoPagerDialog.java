/*
 * Full-screen pager for previewing a list of picked images, starting at a given index, with a
 * checkbox to select the current image and a done button that returns the selection. Selection
 * state lives in ImagePickerActivity's static selectedImages and selectedPaths: the dialog reads
 * them to set the checkbox and the button, and reports each toggle through
 * callback.notifyImageClick. The position field tracks the page on screen and is what the checkbox
 * acts on, so the page listener must keep it in step. Committing returns selectedPaths to the
 * hosting activity and finishes it, so the context has to be an Activity.
 */
package unnamed;

import com.fenmera.cpc.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerDialog extends Dialog {

    private ViewPager viewPager;
    private List<ImageItem> images = new ArrayList<>();
    private ImagePagerAdapter adapter;
    private Button commitButton;
    private RelativeLayout checkBoxLayout;
    private CheckBox checkBox;
    private int position;
    private Context context;
    private ImageGridAdapter callback;
    private int maxCount;
    private TextView indicator;

    public PhotoPagerDialog(Context context, int position, ImageGridAdapter callback, int maxCount, List<ImageItem> list) {
        super(context, R.style.dialog_style);
        this.position = position;
        this.context = context;
        this.callback = callback;
        this.maxCount = maxCount;
        // Copying into the dialog's own list keeps later additions or removals on the caller's
        // list out of the pager.
        images.addAll(list);
        setupViews();
    }

    private void setupViews() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
        setContentView(R.layout.layer_photo_pager_dialog);
        commitButton = (Button) findViewById(R.id.commit);
        indicator = (TextView) findViewById(R.id.tv_imgs);
        checkBox = (CheckBox) findViewById(R.id.check_box);
        checkBoxLayout = (RelativeLayout) findViewById(R.id.check_box_layout);
        // The indicator is one-based, so position 0 of 5 images reads 1/5.
        indicator.setText((position + 1) + "/" + images.size());
        updateCheckBoxState();
        adapter = new ImagePagerAdapter(context, images);
        commitButton = (Button) findViewById(R.id.commit);
        updateCommitButton();
        checkBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With maxCount 9 and 9 paths already selected, tapping an unchecked image shows
                // the limit dialog and returns without toggling; a checked image can still be
                // unchecked.
                if (!checkBox.isChecked() && maxCount == ImagePickerActivity.selectedPaths.size()) {
                    new ExceedMaxImagesDialog(context, maxCount).show();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                checkBox.setChecked(!checkBox.isChecked());
                callback.notifyImageClick(images.get(position));
                // The button is refreshed after the callback so its count follows the shared
                // selection.
                updateCommitButton();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With nothing selected the tap does nothing; otherwise the paths go back under
                // the select_result key with RESULT_OK.
                if (ImagePickerActivity.selectedPaths != null && ImagePickerActivity.selectedPaths.size() > 0) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("select_result", ImagePickerActivity.selectedPaths);
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    dismiss();
                    ((Activity) context).finish();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.vp_photos);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        viewPager.setOffscreenPageLimit(maxCount);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Storing the page index here is what makes the checkbox click act on the image
                // now shown.
                PhotoPagerDialog.this.position = position;
                indicator.setText((PhotoPagerDialog.this.position + 1) + "/" + images.size());
                updateCheckBoxState();
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (isShowing()) {
                    dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Shows the done label with the selected count against maxCount, for example done(2/9), and
     * disables the button when nothing is selected.
     */
    private void updateCommitButton() {
        int count = ImagePickerActivity.selectedPaths.size();
        if (count > 0) {
            commitButton.setText(String.format("%s(%d/%d)", context.getString(R.string.action_done), count, maxCount));
            commitButton.setEnabled(true);
        } else {
            commitButton.setText(R.string.action_done);
            commitButton.setEnabled(false);
        }
    }

    /**
     * Checks whether the shown ImageItem is in the shared selectedImages collection, so revisiting
     * a page shows whether it is selected.
     */
    private void updateCheckBoxState() {
        if (ImagePickerActivity.selectedImages.contains(images.get(position))) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
