/*
 * Backs an image-picker grid, with an optional camera cell at position 0 ahead of the images.
 * Adapter positions shift by one while the camera cell is shown, and getImage, getCount and
 * notifyImageClick all apply that shift. Selection is kept as a list of ImageItems. Each cell's
 * checkmark and dim mask come from that list, and each change triggers a redraw.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.fenmera.cpc.R;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    public List<ImageItem> images = new ArrayList<>();
    public List<ImageItem> selectedImages = new ArrayList<>();

    final int imageSize;
    private Context context;
    private LayoutInflater inflater;
    private boolean showCamera = true;
    private boolean showCheckmark = true;

    private OnImageClickListener listener;

    public ImageGridAdapter(Context context, boolean showCamera, int colNum) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width;
        // API 13 and later read the width through getSize; older versions use the older getWidth
        // call.
        if (Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            width = size.x;
        } else {
            width = wm.getDefaultDisplay().getWidth();
        }
        // The screen width is split evenly into columns, for example 1080 / 3 = 360 pixels. A
        // colNum of 0 throws ArithmeticException.
        imageSize = width / colNum;
    }

    public void setShowCheckmark(boolean showCheckmark) {
        this.showCheckmark = showCheckmark;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean b) {
        if (showCamera == b) return;

        showCamera = b;
        notifyDataSetChanged();
    }

    /**
     * Tapping an image flips its membership in the selection, relying on ImageItem.equals through
     * contains and remove.
     */
    public void toggleSelection(ImageItem image) {
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else {
            selectedImages.add(image);
        }
        notifyDataSetChanged();
    }

    /**
     * Each path is matched case-insensitively against the loaded images. Paths with no loaded
     * image are skipped, and images already selected are not added twice. Because of this, the
     * paths must be applied after setImages, which clears the selection.
     */
    public void setSelectedPaths(ArrayList<String> paths) {
        for (String path : paths) {
            ImageItem image = findImageByPath(path);
            if (image != null && !selectedImages.contains(image)) {
                selectedImages.add(image);
            }
        }
        if (selectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    private ImageItem findImageByPath(String path) {
        ImageItem image;
        if (images != null && images.size() > 0) {
            for (ImageItem img : images) {
                // The first match wins if two images differ only in case.
                if (img.path.equalsIgnoreCase(path)) {
                    image = img;
                    return image;
                }
            }
        }
        return null;
    }

    public void setImages(List<ImageItem> images) {
        // The old selection is dropped whenever the image set changes, because it may refer to
        // images that are gone.
        selectedImages.clear();

        if (images != null && images.size() > 0) {
            this.images = images;
        } else {
            this.images.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // There are two view types, so a recycled camera view is never handed to an image row or
        // the other way round.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return (showCamera && position == 0) ? 0 : 1;
    }

    @Override
    public int getCount() {
        // With the camera cell shown, 10 images give 11 cells.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int i) {
        return getImage(i);
    }

    public ImageItem getImage(int i) {
        // With the camera cell shown, position 0 returns null and position 5 returns
        // images.get(4). Without it, positions map directly.
        return showCamera
                ? i == 0 ? null : images.get(i - 1)
                : images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (isShowCamera() && position == 0) {
            // The camera cell is inflated fresh each time and carries no holder.
            return inflater.inflate(R.layout.list_item_camera, parent, false);
        }

        ImageViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_image, parent, false);
            holder = new ImageViewHolder(view);
        } else {
            holder = (ImageViewHolder) view.getTag();
        }

        if (holder != null) {
            holder.bind(getImage(position), position);
        }

        return view;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public void notifyImageClick(ImageItem image) {
        if (listener != null) {
            if (showCamera) {
                // Turns a list index into an adapter position by adding one when the camera cell
                // is shown. An image not in the list has index -1, which becomes 0 in that mode.
                listener.onImageClick(image, images.indexOf(image) + 1);
            } else {
                listener.onImageClick(image, images.indexOf(image));
            }
        }
    }

    class ImageViewHolder {
        ImageView image;
        ImageView checkmark;
        View mask;

        ImageViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            checkmark = (ImageView) view.findViewById(R.id.checkmark);
            mask = view.findViewById(R.id.mask);
            view.setTag(this);
        }

        /**
         * position is the adapter position, so it already includes the camera offset when
         * checkmark taps report it.
         */
        void bind(final ImageItem image, final int position) {
            if (image != null) {
                if (showCheckmark) {
                    checkmark.setVisibility(View.VISIBLE);
                    if (selectedImages.contains(image)) {
                        checkmark.setImageResource(R.drawable.btn_selected);
                        // A selected image also shows the mask overlay; the mask is hidden again
                        // when a recycled view is bound to an unselected image.
                        mask.setVisibility(View.VISIBLE);
                    } else {
                        checkmark.setImageResource(R.drawable.btn_unselected);
                        mask.setVisibility(View.GONE);
                    }
                } else {
                    checkmark.setVisibility(View.GONE);
                }

                checkmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (listener != null) {
                            listener.onImageClick(image, position);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                File imageFile = new File(image.path);
                // A path whose file no longer exists shows default_error instead of starting a
                // load.
                if (imageFile.exists()) {
                    Glide.with(context)
                            .load(imageFile)
                            .asBitmap()
                            .centerCrop()
                            .thumbnail(0.5f)
                            .placeholder(R.drawable.ic_photo_black_48dp)
                            .error(R.drawable.ic_broken_image_black_48dp)
                            .into(this.image);
                } else {
                    this.image.setImageResource(R.drawable.default_error);
                }
            }
        }
    }

    public interface OnImageClickListener {
        void onImageClick(ImageItem item, int position);
    }
}
