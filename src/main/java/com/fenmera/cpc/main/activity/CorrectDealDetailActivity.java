/*
 * Lets the user report a problem with a deal. onCreate reads the deal id and view type, fills a
 * two-column grid of reasons from a string array, and asks the presenter to load the deal. The
 * presenter calls back through the DealSubmitView methods: showItem stores the loaded deal, and
 * the loading callbacks turn the submit button off and on. onClick checks that a reason was
 * tapped, then hands the reason, contact and comment to the presenter; a successful submission
 * shows a toast and closes the screen.
 */
package com.fenmera.cpc.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmera.cpc.R;
import com.fenmera.cpc.model.ItemDeal;

import java.util.Arrays;

import unnamed.BaseActivity;
import unnamed.BaseItemAdapter;
import unnamed.CorrectTypeAdapter;
import unnamed.DealSubmitPresenter;
import unnamed.ImageLoadManager;
import unnamed.ItemClickListener;
import unnamed.SessionManager;
import unnamed.ToastUtils;

/**
 * Deal correction report: shows the deal (extra_deal_id, by /api/batch_deals/v2) and the reasons;
 * submit posts the chosen reason, the contact and the comment to /cn/hui/report_reason.
 */
public class CorrectDealDetailActivity extends BaseActivity implements DealSubmitPresenter.DealSubmitView {

    ImageView mIvPic;
    TextView mTvName;
    RecyclerView mRecyclerView;
    EditText mEtReason;
    EditText mEtContact;

    private DealSubmitPresenter presenter;
    private CorrectTypeAdapter typeAdapter;
    /**
     * -1 means no reason has been chosen yet, and onClick refuses to submit until a tap in the
     * grid sets it.
     */
    private int selectedIndex = -1;
    private int dealId;
    private int viewType;
    private ItemDeal deal;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_deal_detail);
        ButterKnife.bind(this);
        // A missing extra gives deal id 0, which is still sent to the presenter.
        dealId = getIntent().getIntExtra("extra_deal_id", 0);
        viewType = getIntent().getIntExtra("extra_view_type", 0);
        typeAdapter = new CorrectTypeAdapter(Arrays.asList(getResources().getStringArray(R.array.correct_types)));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(typeAdapter);
        mRecyclerView.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter adapter, View view, int position) {
                // The index is kept here for submission and is also passed to the adapter, which
                // marks the chosen cell.
                selectedIndex = position;
                typeAdapter.setSelectedIndex(position);
            }
        });
        presenter = new DealSubmitPresenter(this, this);
        presenter.loadBatchDeals(String.valueOf(dealId), SessionManager.getInstance().getPid());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.run();
    }

    /** A report needs a chosen reason; its id is the reason's place in the list, from 1. */
    void onClick() {
        if (selectedIndex < 0) {
            ToastUtils.showToastRes(this, R.string.correct_choose_reason);
            return;
        }
        // If the deal has not loaded yet, an empty Taobao id is sent.
        String taobaoId = deal == null ? "" : deal.getTaobao_id();
        // Grid position 0 is sent as reason 1, and position 3 as reason 4.
        presenter.submitDeal(dealId, viewType, taobaoId, selectedIndex + 1,
                mEtContact.getText().toString().trim(), mEtReason.getText().toString().trim());
    }

    @Override
    public void showLoading() {
        // The button is disabled while a request runs, which prevents a second submission;
        // hideLoading enables it again.
        findViewById(R.id.btn_submit).setEnabled(false);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.btn_submit).setEnabled(true);
    }

    @Override
    public void showSubmitSuccess() {
        ToastUtils.showToastRes(this, R.string.correct_submit_success);
        finish();
    }

    @Override
    public void showLoadFailure() {
        ToastUtils.showToastRes(this, R.string.correct_load_failure);
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showToast(this, text);
    }

    @Override
    public void showItem(ItemDeal itemDeal) {
        // The deal is stored so that a later submit can include its Taobao id.
        deal = itemDeal;
        mTvName.setText(itemDeal.getTitle());
        ImageLoadManager.getInstance().loadWithRandomColor(this, itemDeal.getDeal_image_url(), mIvPic);
    }
}
