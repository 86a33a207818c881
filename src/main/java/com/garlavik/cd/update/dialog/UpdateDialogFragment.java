/*
 * Builds the update offer when its view is created, from the stored check result and the force
 * flag, and sets the buttons to match. The update button starts UpdateDownloadService with the
 * URL, a directory and a file name. A forced dialog stays open and disables that button. Through
 * EventBus, registered from onStart to onStop, it shows download progress on the button and
 * installs the file on success. Any dismissal finishes the hosting activity.
 */
package com.garlavik.cd.update.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenmera.cpc.R;
import com.garlavik.cd.update.event.DownloadEvent;
import com.garlavik.cd.update.model.UpdateResponse;
import com.garlavik.cd.update.service.UpdateDownloadService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.DownloadEvents;
import unnamed.ErrorReporter;
import unnamed.JsonParser;
import unnamed.PreferencesManager;
import unnamed.SystemUtil;

/**
 * The update offer, from the check result CheckUpdateService stored under "update_apk_info". A
 * forced update (force_version_&lt;this version&gt;) cannot be closed and shows the download's
 * progress itself; otherwise the download goes on in a notification and the dialog closes.
 */
public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Argument key for whether the user asked for this check; when true, cbRedmine is hidden.
     */
    private static final String EXTRA_MANUAL = "extra_manual";

    TextView tvDesc;
    TextView tvOnlyTip;
    Button btnUpdate;
    Button btnLater;
    CheckBox cbRedmine;
    ImageButton ibClose;

    private Unbinder unbinder;
    /**
     * Never null after onCreateView: if nothing is stored or parsing fails, an empty Data is used.
     */
    private UpdateResponse.Data info;
    /**
     * Read for the running version; it decides cancelability, which controls are visible and
     * whether a notification is shown.
     */
    private boolean force;

    public static UpdateDialogFragment newInstance(boolean manual) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_MANUAL, manual);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Parse errors are reported and swallowed, so the dialog still opens.
        try {
            info = new JsonParser().parse(PreferencesManager.getInstance().getString("update_apk_info"), UpdateResponse.Data.class);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        if (info == null) {
            info = new UpdateResponse.Data();
        }
        boolean manual = getArguments() != null && getArguments().getBoolean(EXTRA_MANUAL);
        // The key includes the running version name, so a flag stored for another version does not
        // apply.
        force = PreferencesManager.getInstance().getBoolean("force_version_" + SystemUtil.getAppVersionName(getContext()), false);
        // When forced, neither the back key nor a tap outside closes the dialog.
        setCancelable(!force);
        tvDesc.setText(info.getDescription());
        tvOnlyTip.setVisibility(force ? View.VISIBLE : View.GONE);
        btnLater.setVisibility(force ? View.GONE : View.VISIBLE);
        ibClose.setVisibility(force ? View.GONE : View.VISIBLE);
        // The checkbox appears only for offers that are neither forced nor asked for by the user.
        cbRedmine.setVisibility(force || manual ? View.GONE : View.VISIBLE);
        btnUpdate.setOnClickListener(this);
        btnLater.setOnClickListener(this);
        ibClose.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events sent while the dialog is stopped are not
        // delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Both the later button and the close button just dismiss the dialog.
        if (v == btnUpdate) {
            startDownload();
        } else {
            dismiss();
        }
    }

    private void startDownload() {
        // With no URL the tap does nothing and the dialog stays open.
        if (TextUtils.isEmpty(info.getUrl())) {
            return;
        }
        Intent intent = new Intent(getContext(), UpdateDownloadService.class);
        intent.putExtra("extra_url", info.getUrl());
        intent.putExtra("extra_file_dir", apkDir());
        intent.putExtra("extra_file_name", apkName());
        // A notification is shown only when not forced; a forced download shows its progress on
        // the button instead.
        intent.putExtra("extra_show_notification", !force);
        getContext().startService(intent);
        if (force) {
            // Stays disabled until a success or failure event enables it again, so a second
            // download cannot be started meanwhile.
            btnUpdate.setEnabled(false);
        } else {
            dismiss();
        }
    }

    private String apkDir() {
        // getExternalFilesDir returns null when external storage is unavailable, and the internal
        // files directory is used instead.
        File dir = getContext().getExternalFilesDir(null);
        return (dir != null ? dir : getContext().getFilesDir()).getPath();
    }

    private String apkName() {
        // startDownload and the success handler both build the name here, so the install finds the
        // downloaded file; version 5 gives update_5.apk.
        return "update_" + info.getVersion() + ".apk";
    }

    /**
     * Progress and the end of a download this dialog waits for (forced updates).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        // Events that arrive after the view is gone are ignored.
        if (btnUpdate == null) {
            return;
        }
        if (event.getEvent() == DownloadEvents.DownloadStatus.DOWNLOAD_PROGRESS) {
            // Progress 42 shows the update_now text followed by "42%".
            btnUpdate.setText(getString(R.string.update_now) + event.getProgress() + "%");
        } else if (event.getEvent() == DownloadEvents.DownloadStatus.DOWNLOAD_SUCCESS) {
            btnUpdate.setText(R.string.update_start);
            btnUpdate.setEnabled(true);
            // Installs from the same directory and file name that were given to the service.
            SystemUtil.installApk(getContext(), new File(apkDir(), apkName()).getPath());
        } else {
            // Any other status re-enables the button so the user can try again.
            btnUpdate.setText(R.string.update_start);
            btnUpdate.setEnabled(true);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Closing the dialog also closes its activity; getActivity is null once the fragment is
        // detached.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
