/*
 * Path of a temp folder on external storage, computed once at class load.
 */
package unnamed;

import android.os.Environment;

public class TempDirectory {
    public static final String tempDir = Environment.getExternalStorageDirectory() + "/ShopApp/temp2/";
}
