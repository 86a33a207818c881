package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and splits the answer into granted and denied lists for the
 * callback.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onPermissionsGranted(List<String> perms);

        void onPermissionsDenied(List<String> perms);
    }

    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            callback.onPermissionsGranted(granted);
        }
        if (!denied.isEmpty()) {
            callback.onPermissionsDenied(denied);
        }
    }
}
