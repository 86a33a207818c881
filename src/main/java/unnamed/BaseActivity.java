/*
 * Base screen that requests portrait orientation, ties Rx subscriptions to the screen's lifetime
 * and checks storage permissions on every resume. Subclasses override the empty initData,
 * initView, initListener and loadData hooks and call initAll to run them in that fixed order.
 * Permission results go through PermissionHelper back to onPermissionsGranted and
 * onPermissionsDenied. A denial that includes any storage permission closes the task's activities.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.fenmera.cpc.R;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends AppCompatActivity implements PermissionHelper.PermissionCallback {
    /**
     * Every subscription added here is cancelled together in onDestroy.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    protected BaseActivity baseActivity;
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        baseActivity = this;
        context = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    public void initData() {
    }

    /**
     * Final so the order cannot change: views can rely on fields set in initData, and loadData
     * runs only after listeners are attached.
     */
    protected final void initAll(){
        initData();
        initView();
        initListener();
        loadData();
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void loadData() {
    }

    /**
     * Starts clazz with no extras; when flag is true the current screen is finished, so Back does
     * not return to it.
     */
    public void openActivity(Class<?> clazz, boolean flag) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        if (flag) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a user who leaves and comes back is asked again for any storage
        // permission still missing; a subclass returns true from shouldSkipPermissionCheck to opt
        // out.
        if (!shouldSkipPermissionCheck()) {
            requestOptionalPermissions();
        }
        PageTracker.onPageStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPageEnd(this);
    }

    /**
     * Asks only for the base permissions still missing and shows nothing when all are granted. It
     * uses request code 0, the same as requestOptionalPermissions, so results of both arrive with
     * the same code.
     */
    @PermissionRequest(requestCode = 0)
    protected void requestRequiredPermissions() {
        List<String> missingPermissions = getMissingRequiredPermissions();
        if (!missingPermissions.isEmpty()) {
            PermissionHelper.requestPermissions(this,
                getString(R.string.permissions_tips),
                0,
                missingPermissions.toArray(new String[missingPermissions.size()]));
        }
    }

    protected void requestOptionalPermissions() {
        List<String> missingPermissions = getMissingOptionalPermissions();
        if (!missingPermissions.isEmpty()) {
            PermissionHelper.requestPermissions(this,
                getString(R.string.permissions_tips),
                0,
                missingPermissions.toArray(new String[missingPermissions.size()]));
        }
    }

    /**
     * Returns the storage permissions not yet granted, in the order PermissionUtils lists them; an
     * empty list means all are granted and no request is made.
     */
    public List<String> getMissingOptionalPermissions() {
        List<String> permissions = new ArrayList<>();
        for (String permission : PermissionUtils.storagePermissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED) {
                continue;
            } else {
                permissions.add(permission);
            }
        }
        return permissions;
    }

    public List<String> getMissingRequiredPermissions() {
        List<String> permissions = new ArrayList<>();
        for (String permission : PermissionUtils.basePermissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED) {
                continue;
            } else {
                permissions.add(permission);
            }
        }
        return permissions;
    }

    public boolean shouldSkipPermissionCheck() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults,
            this);
    }

    @Override
    public void onPermissionsGranted(List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(List<String> perms) {
        boolean hasStoragePerm = false;
        for (String perm : PermissionUtils.storagePermissions) {
            if (perms.contains(perm)) {
                hasStoragePerm = true;
            }
        }
        if(hasStoragePerm){
            // Only storage denials get here; this finishes this activity and those below it in the
            // task that share its affinity.
            ActivityCompat.finishAffinity(this);
        }
    }

    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }
}
