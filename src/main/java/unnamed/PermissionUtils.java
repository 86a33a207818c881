/*
 * Lists the Android permission groups the app asks for and checks whether storage access has been
 * granted.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.PermissionChecker;

/**
 * 权限工具类。
 */
public class PermissionUtils {
    /**
     * Public mutable arrays, handed out as-is for permission requests.
     */
    public static String[] basePermissions = {Manifest.permission.READ_PHONE_STATE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_EXTERNAL_STORAGE
            ,Manifest.permission.CAMERA};

    public static String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Checks only READ_EXTERNAL_STORAGE. Only PERMISSION_GRANTED counts as true, so a denial or an
     * app-op denial both give false.
     */
    public static boolean hasStoragePermission(Context context) {
        try {
            int res = PermissionChecker.checkCallingOrSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            return res == PackageManager.PERMISSION_GRANTED;
        } catch (SecurityException e) {
            String warning = "SecurityException in check storage permission e=" + e;
            Logger.logWarn("PermissionUtils", warning);
            return false;
        }
    }
}
