package com.garlavik.cd.framework.view.dialog;

import com.fenmera.cpc.R;

/**
 * Loading dialog (second style: a short message under the spinner): a spinner and an optional message.
 */
public class LoadingDialogFragmentV2 extends LoadingDialogFragment {

    public static LoadingDialogFragmentV2 newInstance(String message, boolean cancelable) {
        return init(new LoadingDialogFragmentV2(), message, cancelable);
    }

    @Override
    int layout() {
        return R.layout.dialog_loading_v2;
    }
}
