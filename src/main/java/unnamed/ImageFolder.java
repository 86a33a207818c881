/*
 * Describes an image folder by name, directory path, cover image and contained images. Two folders
 * count as equal when their paths are equal.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public class ImageFolder {
    public String name;
    public String path;
    public ImageItem cover;
    public List<ImageItem> images;

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        // An object that is not an ImageFolder fails the cast. The error is reported, and the call
        // then falls back to identity equality.
        try {
            ImageFolder other = (ImageFolder) o;
            return TextUtils.equals(other.path, path);
        } catch (ClassCastException e) {
            ErrorReporter.report(e);
        }
        return super.equals(o);
    }
}
