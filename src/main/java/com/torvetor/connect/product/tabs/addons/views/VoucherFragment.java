/*
 * Lets the user recharge the selected subscription with a voucher code typed into a text field. A
 * confirm tap or the keyboard's done action checks the trimmed code's length, then sends a request
 * through the presenter. The result comes back to onResponse or onError, which swap the form for a
 * success or failure panel and post a history note containing the code. The code is kept in a
 * static field between the request and its callback. Cancel, done, continue and the hardware back
 * key all go through navigateBack, which uses an installed BackListener before popping the
 * fragment back stack.
 */
package com.torvetor.connect.product.tabs.addons.views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvetor.connect.R;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.tabs.addons.models.VoucherResponse;
import com.torvetor.connect.product.views.ProductTabsFragment;

import app.api.ApiResponse;
import app.api.ResponseListener;

import app.network.SessionState;

import app.theme.ThemeColors;

import app.util.NotificationHelper;
import app.util.StringUtils;

public class VoucherFragment extends ProductTabsFragment implements ResponseListener, View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Static, so it outlives this fragment instance; requestRecharge sets it just before sending,
     * and both callbacks read it for the history note, so it holds the most recently submitted
     * code rather than one tied to a particular response.
     */
    private static String lastVoucherCode = "";
    private ScrollView scrollView;
    private RelativeLayout successView;
    private RelativeLayout failedView;
    private TextView amountText;
    private TextView successMessage;
    private TextView failedMessage;
    private TextView voucherCodeHint;
    private EditText voucherCodeInput;
    /**
     * When set, replaces the default back-stack pop in navigateBack; both this public field and
     * setBackListener write it.
     */
    public BackListener backListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The theme is read only when the view is created, so a theme change shows only after the
        // view is recreated.
        View rootView = inflater.inflate(ThemeColors.isDarkTheme() ? R.layout.fragment_voucher_dark : R.layout.fragment_voucher, container, false);

        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_voucher);
        successView = (RelativeLayout) rootView.findViewById(R.id.relative_voucher_success);
        failedView = (RelativeLayout) rootView.findViewById(R.id.relative_voucher_failed);
        amountText = (TextView) rootView.findViewById(R.id.textView_layer_header_value);
        successMessage = (TextView) rootView.findViewById(R.id.textView_layer_header_message);
        failedMessage = (TextView) rootView.findViewById(R.id.textView_layer_header_message_failed);
        voucherCodeHint = (TextView) rootView.findViewById(R.id.textView_voucherCode);
        voucherCodeInput = (EditText) rootView.findViewById(R.id.editText_voucherCode);
        Button confirm = (Button) rootView.findViewById(R.id.action_voucher_confirm);
        Button cancel = (Button) rootView.findViewById(R.id.action_voucher_cancel);
        Button done = (Button) rootView.findViewById(R.id.action_voucher_done);
        Button continueBtn = (Button) rootView.findViewById(R.id.action_voucher_continue);

        voucherCodeInput.setOnEditorActionListener(this);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        done.setOnClickListener(this);
        continueBtn.setOnClickListener(this);

        // Any edit clears a length error that is showing; see VoucherWatcher.
        voucherCodeInput.addTextChangedListener(new VoucherWatcher());

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Three of the four buttons lead to the same exit; only confirm submits.
        int id = v.getId();
        if (id == R.id.action_voucher_confirm) {
            submitVoucher();
        } else if (id == R.id.action_voucher_cancel) {
            navigateBack();
        } else if (id == R.id.action_voucher_done) {
            navigateBack();
        } else if (id == R.id.action_voucher_continue) {
            navigateBack();
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // The keyboard is hidden for every editor action, but only IME_ACTION_DONE submits and is
        // reported as handled; other actions return false so the text view's default handling
        // still runs.
        commonActivity.hideKeyboardFromFocus();
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitVoucher();
            handled = true;
        }
        return handled;
    }

    /**
     * Pops the back stack only when no BackListener is installed. popBackStackImmediate throws
     * IllegalStateException once the fragment manager has saved its state; that case is reported
     * through trackException and the progress indicator is dismissed instead of crashing.
     */
    private void navigateBack() {
        commonActivity.hideKeyboardFromFocus();
        if (backListener != null) {
            backListener.onBack();
        } else {
            try {
                if (getFragmentManager() != null)
                    getFragmentManager().popBackStackImmediate();
            } catch (IllegalStateException e) {
                trackException(e);
                dismissProgress();
            }
        }
    }

    private void submitVoucher() {
        // The trimmed code must be non-empty and exactly as long as the
        // recharge_voucherCode_length integer resource; if that were 12, " 123456789012 " passes
        // after trimming, while an 11-character code shows the hint error and sends nothing.
        String voucherCode = voucherCodeInput.getText().toString().trim();
        if (StringUtils.hasValue(voucherCode) && voucherCode.length() == commonActivity.getResources().getInteger(R.integer.recharge_voucherCode_length)) {
            requestRecharge(voucherCode);
        } else {
            showHintError();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String voucherTitle = getString(R.string.analytics_action_menu_recharge_voucher);
        trackScreenLaunch(BaseActivity.screenName + voucherTitle);

        // The input is focused first, then getView() takes focus so its key listener receives the back
        // key.
        voucherCodeInput.requestFocus();
        // Without focusable-in-touch-mode the root view could not take focus from the input in
        // touch mode, so the key listener set below would never see the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, k, e) -> handleBackKey(v, k, e));
    }

    /**
     * Both the down and up events of the back key are consumed so the system does not also handle
     * back; navigation fires only on ACTION_UP, so one press leaves once. Other keys return false
     * and pass through.
     */
    private boolean handleBackKey(View v, int k, KeyEvent e) {
        if (k == KeyEvent.KEYCODE_BACK) {
            if (e.getAction() == KeyEvent.ACTION_UP) navigateBack();
            return true;
        }
        return false;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // The loading dialog from requestRecharge is dismissed before any check, so a null or
        // empty response still clears it.
        commonActivity.dismissLoadingDialog();

        if (response == null || response.getResponseModel() == null)
            return;

        Object responseModel = response.getResponseModel();
        // Only a VoucherResponse model counts as success; any other model type leaves the form as
        // it is.
        if (responseModel instanceof VoucherResponse) {
            VoucherResponse voucherRes = (VoucherResponse) responseModel;
            showSuccess(voucherRes.getMessage());

            // The success panel and notification appear even when detached, but analytics and the
            // history note are skipped then, because getString needs an attached fragment.
            if (isAdded()) {
                trackScreenEvent(screenName, getString(R.string.analytics_category_service), getString(R.string.analytics_action_api_prepaid_voucherRecharge_success));
                String voucherTitle = getString(R.string.voucher_title);
                String addHistoryUrl = String.format(getString(R.string.addHistory_historyNote_prepaidVoucherRechargeSuccess), getAddHistoryTag(), voucherTitle.toLowerCase(), lastVoucherCode);
                updateProductUrl(addHistoryUrl);
            }
        }
    }

    @Override
    public void onError(ApiResponse response) {
        commonActivity.dismissLoadingDialog();
        String body = response.getBody();
        // The failure panel is shown only when findVisibleFragmentView returns a view; otherwise
        // the only effect is the dismissed dialog.
        if (findVisibleFragmentView() != null) {
            showFailure(body);
            if (isAdded()) {
                trackScreenEvent(screenName, getString(R.string.analytics_category_service), getString(R.string.analytics_action_api_prepaid_voucherRecharge_failed));
                String voucherTitle = getString(R.string.voucher_title);
                // Same tag, lowercased title and last code as the success note, plus the message
                // getErrorMessage builds from the response and its body.
                String addHistoryUrl = String.format(getString(R.string.addHistory_historyNote_prepaidVoucherRechargeError), getAddHistoryTag(), voucherTitle.toLowerCase(), lastVoucherCode, getErrorMessage(response, body));
                updateProductUrl(addHistoryUrl);
            }
        }
    }

    private void requestRecharge(String voucherCode) {
        //Track voucher button
        trackEvent(getString(R.string.analytics_category_button), getString(R.string.analytics_action_button_voucher_confirm));
        commonActivity.hideKeyboardFromFocus();
        // A fresh submission clears any earlier length error before the request starts.
        resetVoucherHint();

        // With no selected subscription nothing is sent and no message appears; without network a
        // no-network dialog is shown and no loading dialog is opened.
        if (CommonActivity.selectedSubscription != null) {
            if (SessionState.isNetworkAvailable()) {
                commonActivity.showLoadingDialog();
                String customerId = String.valueOf(CommonActivity.selectedSubscription.getId());
                String mobileNumber = String.valueOf(CommonActivity.selectedSubscription.getPhoneNumber());
                // The URL template is filled in order with the subscription id, its phone number
                // and the voucher code, each as a string.
                String requestUrl = String.format(commonActivity.getString(R.string.restfulService_request_recharge_voucher), customerId, mobileNumber, voucherCode);
                // Stored only once the request is about to be sent, so a tap that fails validation
                // or has no network leaves the previous code in place.
                lastVoucherCode = voucherCode;
                presenter.requestAddonsDetails(requestUrl, false);
            } else {
                commonActivity.showNoNetworkDialog();
            }
        }
    }

    /**
     * Hides the input form, shows the success panel with the server message, and also posts a
     * system notification with the same message under the recharge title.
     */
    private void showSuccess(String message) {
        amountText.setText("$00.00");
        successMessage.setText(message);
        scrollView.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
        String title = commonActivity.getString(R.string.pushNotification_title_recharge);
        NotificationHelper.showNotification(commonActivity, title, message);
    }

    /**
     * Same swap as showSuccess but to the failure panel, with no notification.
     */
    private void showFailure(String message) {
        failedMessage.setText(message);
        scrollView.setVisibility(View.GONE);
        failedView.setVisibility(View.VISIBLE);
    }

    private void resetVoucherHint() {
        voucherCodeInput.setHint(getString(R.string.voucher_hint_voucherCode));
        voucherCodeHint.setVisibility(View.GONE);
    }

    /**
     * The error state clears the input's placeholder and shows the separate hint view;
     * resetVoucherHint restores both.
     */
    private void showHintError() {
        voucherCodeInput.setHint("");
        voucherCodeHint.setVisibility(View.VISIBLE);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public interface BackListener {
        void onBack();
    }

    /**
     * Only afterTextChanged does work: each edit, including text set from code, restores the
     * normal placeholder and hides the error hint.
     */
    private class VoucherWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            resetVoucherHint();
        }
    }

}
