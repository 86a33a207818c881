/*
 * Fills in the version and cache size on open, and shows the logout entry only when SessionManager
 * reports a login. onClick dispatches by view id to log upload, logout, the agreement page, an
 * update check through CheckUpdateService, and clearing the cache directory. Cache clearing and
 * cache size both walk getCacheDir recursively, through deleteContents and sizeOf, and the size is
 * recomputed after each clear.
 */
package com.fenmera.cpc.main.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmera.cpc.R;
import com.fenmera.cpc.main.activity.CommonWebActivity;
import com.fenmera.cpc.main.service.UploadLogService;
import com.fenmera.cpc.view.TopBar;
import com.garlavik.cd.update.service.CheckUpdateService;

import java.io.File;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.LoginHelper;
import unnamed.SessionManager;
import unnamed.SystemUtil;
import unnamed.UrlConstants;

/**
 * Settings: version, cache size and clearing, log upload, update check, agreement and logout.
 */
public class SettingActivity extends BaseActivity {
    TextView tvVersion;
    TextView tvOfficialWeb;
    TextView tvOfficialWeixin;
    TextView tvOfficialQQ;
    TextView tvWeibo;
    TextView tvTieba;
    TopBar topBar;
    TextView tvUpload;
    TextView tvLogout;
    TextView tvShowCache;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvVersion.setText(getString(R.string.setting_version, SystemUtil.getAppVersionName(this)));
        showCacheSize();
        showLogoutState();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvUpload:
                UploadLogService.startUploadWithToast(this);
                break;
            case R.id.tv_logout:
                LoginHelper.logout();
                // Re-reads the login state so the logout entry hides right after logging out.
                showLogoutState();
                showToast(getString(R.string.setting_logged_out));
                break;
            case R.id.tvAgreement:
                CommonWebActivity.start(this, getString(R.string.setting_agreement), UrlConstants.aboutContractUrl);
                break;
            case R.id.tvUpdate:
                Intent intent = new Intent(this, CheckUpdateService.class);
                intent.putExtra("extra_manual", true);
                startService(intent);
                break;
            case R.id.ll_clear_cache:
                // Empties the cache directory but keeps the directory itself, then shows the new
                // size.
                deleteContents(getCacheDir());
                showCacheSize();
                showToast(getString(R.string.setting_cache_cleared));
                break;
            default:
                break;
        }
    }

    private void showLogoutState() {
        tvLogout.setVisibility(SessionManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }

    private void showCacheSize() {
        // Bytes become megabytes with two decimals: 3,145,728 bytes gives 3.00M. Locale.US keeps
        // the decimal point a dot on every device.
        tvShowCache.setText(String.format(Locale.US, "%.2fM", sizeOf(getCacheDir()) / 1024f / 1024f));
    }

    private static long sizeOf(File file) {
        // A missing file counts 0, a file its length, and a directory the sum of its tree; an
        // unreadable directory, whose listFiles is null, adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete can't remove a non-empty directory. A
                // failed delete is ignored and the file stays, so the next sizeOf counts it again.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
