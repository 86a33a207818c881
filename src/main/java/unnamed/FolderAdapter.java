/*
 * Feeds a list of image folders to a list view, with one extra synthetic "all images" row in
 * front. Adapter position 0 is that row, and position i shows folders.get(i - 1). The selected
 * position controls which row shows its indicator.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.fenmera.cpc.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {
    int coverSize;
    int selectedPosition = 0;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list so that getCount() works before any setFolders() call.
     */
    private List<ImageFolder> folders = new ArrayList<>();

    public FolderAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.coverSize = this.context.getResources().getDimensionPixelOffset(R.dimen.folder_cover_size);
    }

    /**
     * A non-empty list replaces the held reference. A null or empty list instead clears whichever
     * list is currently held, which may be a list the caller passed in earlier.
     */
    public void setFolders(List<ImageFolder> folders) {
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        } else {
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One more than the folder count because of the "all" row: three folders give four rows.
        return folders.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return getFolder(i);
    }

    public ImageFolder getFolder(int i) {
        // Position 0 is the "all" row, which has no folder, so callers get null there.
        if (i == 0) {
            return null;
        }
        return folders.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Row views are recycled: the holder is created together with a new view and read back
        // from its tag otherwise.
        FolderViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_folder, viewGroup, false);
            holder = new FolderViewHolder(view);
        } else {
            holder = (FolderViewHolder) view.getTag();
        }
        if (holder != null) {
            if (i == 0) {
                holder.name.setText(R.string.folder_all);
                // Any pending image load on a recycled view is cleared first, so an earlier
                // folder's cover cannot land on the "all" row after the default drawable is set.
                Glide.clear(holder.cover);
                holder.cover.setImageResource(R.drawable.default_error);
                if (folders.size() > 0) {
                    // The "all" row borrows the cover of the first folder in the list.
                    ImageFolder folder = folders.get(0);
                    if (folder.cover != null && !StringUtil.isNullString(folder.cover.path)) {
                        File imageFile = new File(folder.cover.path);
                        Glide.with(context)
                                .load(imageFile)
                                .asBitmap()
                                .centerCrop()
                                .thumbnail(0.5f)
                                .placeholder(R.drawable.ic_photo_black_48dp)
                                .error(R.drawable.ic_broken_image_black_48dp)
                                .into(holder.cover);
                    }
                }
            } else {
                holder.bind(getFolder(i));
            }
            // Set on every bind, because a recycled view may still show the indicator from its
            // previous position.
            if (selectedPosition == i) {
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.indicator.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Does nothing when the position is unchanged, which avoids a redundant redraw.
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    class FolderViewHolder {
        ImageView cover;
        TextView name;
        ImageView indicator;

        FolderViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.cover);
            name = (TextView) view.findViewById(R.id.name);
            indicator = (ImageView) view.findViewById(R.id.indicator);
            view.setTag(this);
        }

        void bind(ImageFolder folder) {
            if (folder != null) {
                name.setText(folder.name);
                // A folder without a cover or cover path shows the default_error drawable.
                if (folder.cover != null && !StringUtil.isNullString(folder.cover.path)) {
                    File imageFile = new File(folder.cover.path);
                    Glide.with(context)
                            .load(imageFile)
                            .asBitmap()
                            .centerCrop()
                            .thumbnail(0.5f)
                            .placeholder(R.drawable.ic_photo_black_48dp)
                            .error(R.drawable.ic_broken_image_black_48dp)
                            .into(cover);
                } else {
                    cover.setImageResource(R.drawable.default_error);
                }
            }
        }
    }
}
