/*
 * Collects feedback text and a contact and submits them through FeedbackSubmitPresenter, acting as
 * its view. The presenter brackets the request with showLoading and hideLoading, which disable and
 * re-enable the commit button. It ends with success, which toasts and closes the screen, or
 * failure, which toasts and keeps the input for another try.
 */
package com.fenmera.cpc.main.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.fenmera.cpc.R;
import com.fenmera.cpc.view.TopBar;

import unnamed.BaseActivity;
import unnamed.FeedbackSubmitPresenter;

/**
 * Feedback form: the text (required) and a contact go to FeedbackSubmitPresenter. The "contact"
 * entry opens the history of this device's feedback.
 */
public class FeedBackNewActivity extends BaseActivity implements FeedbackSubmitPresenter.FeedbackSubmitView {
    TopBar mTopBar;
    EditText mEtFeedback;
    EditText mEtContact;

    private FeedbackSubmitPresenter presenter;
    private View commitButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_new);
        ButterKnife.bind(this);
        // Kept so the loading callbacks can toggle it.
        commitButton = findViewById(R.id.btn_commit);
        presenter = new FeedbackSubmitPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.run();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Text of only whitespace counts as empty, so it gets the empty-feedback toast and
                // no request; the contact is trimmed but may be empty and is sent anyway.
                String content = mEtFeedback.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.feedback_empty));
                    return;
                }
                presenter.submitFeedback(content, mEtContact.getText().toString().trim());
                break;
            case R.id.contact:
                openActivity(FeedBackHistoryActivity.class, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // A disabled button keeps a second tap from submitting again while the request runs.
        commitButton.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        commitButton.setEnabled(true);
    }

    @Override
    public void showSubmitSuccess() {
        showToast(getString(R.string.feedback_success));
        finish();
    }

    @Override
    public void showSubmitFailure() {
        showToast(getString(R.string.feedback_fail));
    }
}
