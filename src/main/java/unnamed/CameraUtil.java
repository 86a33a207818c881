/*
 * Builds paths and names for picture uploads, and checks for a camera by opening one and releasing
 * it at once. The directory path is fixed when the class loads, and each file name carries the
 * current time in milliseconds.
 */
package unnamed;

import android.hardware.Camera;

import java.util.UUID;

/**
 * Camera 相关方法封装
 */
public class CameraUtil {

    /**
     * Computed once when the class loads. If the external cache directory is null, string
     * concatenation makes this "null/uppic".
     */
    public static String uploadPicDir = BaseApplication.getInstance().getExternalCacheDir() + "/uppic";
    private static final String sessionId = UUID.randomUUID().toString();

    public static String generateImageFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 检查是否有camera
     */
    public static boolean isCameraAvailable() {
        Camera mCamera = null;
        boolean valid = true;
        try {
            // Any exception, for example the camera being busy or refused, counts as no camera.
            mCamera = Camera.open();
            valid = mCamera != null;
        } catch (Exception e) {
            valid = false;
        }
        try {
            // Release only after a successful open, so the probe never leaves the camera held.
            if (valid) {
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return valid;
    }
}
