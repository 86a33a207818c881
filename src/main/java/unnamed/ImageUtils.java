/*
 * Helpers for images and storage: closing streams, writing a bitmap as a full-quality JPEG, and
 * shrinking a bitmap into a JPEG under a byte limit. decodeSampledBitmap reads a content URI's
 * orientation through readExifOrientation, decodes at reduced size and hands the bitmap to
 * rotateBitmap. Most failures go to ErrorReporter instead of being thrown.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@NBSInstrumented
public class ImageUtils {
    /**
     * Either stream may be null; if closing the input throws, the output is not reached.
     */
    public static void closeQuietly(InputStream in, OutputStream out) {
        try {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * The whole JPEG is built in memory first and then written over any existing file; a write
     * error is reported and the stream is still closed.
     */
    public static void saveBitmapAsJpeg(final Bitmap bitmap, final File target) {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(target, false);
            outputStream.write(byteArrayOutputStream.toByteArray());
            outputStream.flush();
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            ImageUtils.closeQuietly(null, outputStream);
        }
    }

    public static byte[] compressBitmap(Bitmap bitmap, int maxImageWidth, int maxImageByte) {
        return compressBitmapRecycling(bitmap, maxImageWidth, maxImageByte, true);
    }

    /**
     * The longer side is scaled to maxImageWidth and the aspect ratio is kept: a 2000x1000 bitmap
     * with 800 gives scale 0.4 and an 800x400 copy, while a smaller image is enlarged.
     */
    public static byte[] compressBitmapRecycling(Bitmap bitmap, int maxImageWidth, int maxImageByte, boolean recycle) {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        float scale;
        if (imageWidth > imageHeight) {
            scale = (float) maxImageWidth / imageWidth;
        } else {
            scale = (float) maxImageWidth / imageHeight;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight, matrix, false);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        int i = 75;
        int length = baos.size();
        // Quality drops in steps of 5 while the JPEG exceeds maxImageByte. The first pass encodes
        // at 75 again, then 70, 65 and so on down to 5. After that i is 0, and the last bytes are
        // returned even if they are still over the limit.
        while (i != 0 && length > maxImageByte) {
            if (i < 0) {
                i = 0;
            }
            baos.reset();
            newBitmap.compress(Bitmap.CompressFormat.JPEG, i, baos);
            i -= 5;
            length = baos.size();
        }
        // With recycle set, the caller's bitmap is recycled too and can't be drawn or reused
        // afterward.
        if (recycle) {
            newBitmap.recycle();
            bitmap.recycle();
        }
        return baos.toByteArray();
    }

    public static byte[] compressBitmapDefault(Bitmap bitmap, int maxImageWidth) {
        return compressBitmap(bitmap, maxImageWidth, 200 * 1024);
    }

    public static Bitmap decodeSampledBitmap(
            ContentResolver contentResolver, Uri uri, int maxDimension)
            throws FileNotFoundException {

        if (uri == null || uri.getPath().length() == 0) {
            return null;
        }

        // The orientation is read before any decoding; 0 means no rotation.
        int orientation = readExifOrientation(uri);
        InputStream in = contentResolver.openInputStream(uri);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight; the stream is closed and then
        // reopened because decoding consumed it.
        opts.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeStream(in, null, opts);
        closeQuietly(in, null);
        if (opts.outWidth >= maxDimension || opts.outHeight >= maxDimension) {

            // Each side's factor is rounded up and the larger one wins: 4000x3000 with
            // maxDimension 1024 gives 4 and 3, so inSampleSize is 4, about 1000x750.
            int factorWidth = (int) Math.ceil((double) opts.outWidth / maxDimension);

            int factorHeight = (int) Math.ceil((double) opts.outHeight / maxDimension);

            // At exactly maxDimension both factors are 1, so no sample size is set and the image
            // decodes at full size through this branch.
            if (factorWidth > 1 || factorHeight > 1) {

                if (factorWidth > factorHeight) {
                    opts.inSampleSize = factorWidth;
                } else {
                    opts.inSampleSize = factorHeight;
                }
            }
            opts.inJustDecodeBounds = false;
            Bitmap b = null;
            try {
                in = contentResolver.openInputStream(uri);
                b = NBSBitmapFactoryInstrumentation.decodeStream(in, null, opts);
                return rotateBitmap(orientation, b);
            } catch (Exception e) {
                ErrorReporter.report(e);
            } finally {
                closeQuietly(in, null);
            }
            return null;
        } else {
            InputStream input = null;
            try {
                input = contentResolver.openInputStream(uri);
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(input);
                return rotateBitmap(orientation, bitmap);
            } catch (Exception e) {
                // a failed decode leaves the result null
            } finally {
                closeQuietly(input, null);
            }
            return null;
        }

    }

    public static int readExifOrientation(Uri uri) {
        try {
            // Queries the URI's own row for all columns and reads the one named "orientation"; no
            // cursor, a null or empty value, or any exception gives 0.
            Cursor cursor = BaseApplication.getInstance().getApplicationContext().getContentResolver()
                    .query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    String or = cursor.getString(cursor
                            .getColumnIndex("orientation"));
                    if (or == null || "".equals(or)) {
                        return 0;
                    }
                    return Integer.parseInt(or);
                } finally {
                    cursor.close();
                }
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // createBitmap with the rotation recomputes the bounds, so turning a 400x300 bitmap by 90
        // degrees yields 300x400.
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        Bitmap resizedBitmap = Bitmap
                .createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isExternalStorageFull() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Both values are longs before multiplying, so the free byte count can't overflow int;
        // storage counts as full only at exactly zero free bytes.
        return availableBlocks * blockSize == 0;
    }
}
