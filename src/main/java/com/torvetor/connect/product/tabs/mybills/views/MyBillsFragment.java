/*
 * Shows the latest bill and bill history for the selected subscription and drives postpaid payment
 * from them. onCreateView binds the views and calls fetchInvoices. The reply reaches onResponse,
 * where showBills sorts the invoices, fills the header from the first through showLatestInvoice
 * and gives the rest to InvoiceAdapter. Paying starts in PayBillDialog: payWithAmount leads to
 * startPostpaidPayment, and the PayBillResponse opens either a saved-card choice dialog or the web
 * payment screen stacked on fragment_container. isPaid, isPaymentInProgress and payBillDialog
 * carry state between these steps, and static ProductsActivity flags can open payment options or
 * the pay dialog once.
 */
package com.torvetor.connect.product.tabs.mybills.views;

import adapters.InvoiceAdapter;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.tabs.mybills.models.MyBillsResponse;
import com.torvetor.connect.product.tabs.mybills.models.PayBillResponse;
import com.torvetor.connect.product.views.ProductTabsFragment;
import com.torvetor.connect.product.views.ProductsActivity;

import app.alerts.AlertMessages;
import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.SessionState;
import app.resources.ColorIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.DateUtils;
import app.util.StringUtils;
import app.util.SupportFinancialUtils;

import java.util.List;

/**
 * Shows bills list for a selected subscription.
 */
public class MyBillsFragment extends ProductTabsFragment implements
        ResponseListener, View.OnClickListener, PayBillDialog.PayBillListener, PayBillSavedCardFragment.BackKeyListener, PayBillWebPayFragment.WebPayListener, PaymentOptionsFragment.PaymentOptionsFragmentListener, InvoiceAdapter.InvoiceListener {

    /**
     * The pay dialog currently on screen, kept so payment replies and errors can dismiss it; it is
     * replaced whenever a new PayBillDialog is created or handed to payWithAmount.
     */
    private PayBillDialog payBillDialog;
    private TextView accountTypeText, invoiceAmountText, invoiceDateText, dueDateText, noDataText;
    private Button paymentExtensionButton, payOptionsButton, financialAssistanceButton;
    private ImageView downloadImage, planImage;
    private LinearLayout payOptionsLayout, contentContainer;
    private RecyclerView billsRecyclerView;

    /**
     * Set true when the latest invoice's status matches payBill_paymentStatus, and no code here
     * sets it back. It chooses the prefilled amount in showPayBillDialog and the paid label on the
     * due date.
     */
    private boolean isPaid = false;
    /**
     * True only while a payBill request is outstanding, so onError can tell a payment failure
     * apart from a bills failure.
     */
    private boolean isPaymentInProgress = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int layoutId = LayoutIds.fragment_mybills;
        if (ThemeColors.isDarkTheme()) {
            layoutId = LayoutIds.fragment_mybills_dark;
        }

        View view = inflater.inflate(layoutId, container, false);

        View includeView = view.findViewById(ResourceIds.include_mybills_v2);

        accountTypeText = includeView.findViewById(ResourceIds.textView_myBills_account_type);
        invoiceAmountText = includeView.findViewById(ResourceIds.textView_myBills_invoiceAmount);
        invoiceDateText = includeView.findViewById(ResourceIds.textView_myBills_invoiceDate);
        dueDateText = includeView.findViewById(ResourceIds.textView_myBills_dueDate);
        downloadImage = includeView.findViewById(ResourceIds.imageView_Download);
        planImage = includeView.findViewById(ResourceIds.imageView_myAccount_plan);
        paymentExtensionButton = includeView.findViewById(ResourceIds.button_paymentExtension);

        if(ThemeColors.isDarkTheme()) {
            // SRC_IN with app_white keeps each icon's shape and replaces its colour in the dark
            // layout.
            downloadImage.setColorFilter(ContextCompat.getColor(commonActivity, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
            planImage.setColorFilter(ContextCompat.getColor(commonActivity, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
        }

        Button payBillButton = includeView.findViewById(ResourceIds.button_payBill);
        payBillButton.setOnClickListener(this);

        payOptionsLayout = includeView.findViewById(ResourceIds.linear_myBills_payOptions);
        payOptionsButton = includeView.findViewById(ResourceIds.button_payOptions);
        financialAssistanceButton = includeView.findViewById(ResourceIds.button_financialAssistance);
        // INVISIBLE rather than GONE keeps the button's space in the layout when the call to
        // action is hidden.
        financialAssistanceButton.setVisibility( !SupportFinancialUtils.isShowCta() ? View.INVISIBLE: View.VISIBLE);
        financialAssistanceButton.setText(SupportFinancialUtils.getSupportCtaText(getString(StringResourceIds.action_financialAssistance)));

        noDataText = view.findViewById(ResourceIds.textView_alert_noData);
        contentContainer = view.findViewById(ResourceIds.linear_view_container);
        billsRecyclerView = view.findViewById(ResourceIds.listView_myBills);
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(commonActivity);
        billsRecyclerView.setLayoutManager(recyclerViewLayoutManager);

        if (ProductsActivity.showPaymentOptionsFlag) {
            // The static flag is cleared before use, so the payment options screen opens once per
            // request and not again when this view is recreated.
            ProductsActivity.showPaymentOptionsFlag = false;
            showPaymentOptions();
        }

        // The progress shown by fetchInvoices is hidden in onResponse or onError.
        fetchInvoices();

        if (productsActivity != null) {
            productsActivity.logLoginSession("myBills");
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_action_menu_myBills));
    }

    private void fetchInvoices() {

        // Without a selected subscription nothing happens: no request, no loading dialog and no
        // no-network dialog.
        if (CommonActivity.selectedSubscription != null) {
            if (SessionState.isNetworkAvailable()) {

                commonActivity.showLoadingDialog();
                String invoiceDetailsURL = CommonActivity.selectedSubscription.getInvoiceDetailsURL();
                // As an example, if myBills_daysBetween were 90, the request would cover the 90
                // days ending today. Both dates are formatted with format_rest_api.
                String invoiceStartDate = DateUtils.formatDaysAgo(getString(StringResourceIds.format_rest_api), getResources().getInteger(IntegerIds.myBills_daysBetween));
                String invoiceEndDate = DateUtils.getDateOrNow(getString(StringResourceIds.format_rest_api));

                // API call for fetching bill usage
                presenter.requestBillUsage(invoiceDetailsURL, invoiceStartDate, invoiceEndDate);
            } else {
                commonActivity.showNoNetworkDialog();
            }
        }
    }

    /**
     * Sends a payment of the entered amount to the subscription's postpaid pay URL. If that URL is
     * empty, only the analytics event and keyboard hiding happen, and isPaymentInProgress and the
     * loading dialog stay unchanged.
     */
    private void startPostpaidPayment(String amount) {

        trackEvent(getString(StringResourceIds.analytics_category_button),
                getString(StringResourceIds.analytics_action_button_payBill_confirm));

        commonActivity.hideKeyboardFromFocus();

        if (CommonActivity.selectedSubscription != null) {
            if (SessionState.isNetworkAvailable()) {
                // Set before the request so that onError sends a failure to the payment alert
                // instead of the no-bills view.
                String paymentCentreAPI = CommonActivity.selectedSubscription.getPostpaidPayURL();
                if (StringUtils.hasValue(paymentCentreAPI)) {
                    isPaymentInProgress = true;
                    commonActivity.showLoadingDialog();

                    presenter.payBill(amount, paymentCentreAPI, false);
                }
            } else {
                commonActivity.showNoNetworkDialog();
            }
        }
    }

    /**
     * Opens the new-card web payment page by stacking PayBillWebPayFragment over
     * fragment_container with the pay URL, callback URL and total amount as arguments.
     */
    private void showWebPayFragment(PayBillResponse payBillResponse) {

        try {

            String payURL = payBillResponse.getPayURL();
            String callbackURL = payBillResponse.getCallbackURL();
            String totalAmount = payBillResponse.getTotalAmount();

            Bundle bundle = new Bundle();
            bundle.putString(getString(StringResourceIds.key_payBill_payURL), payURL);
            bundle.putString(getString(StringResourceIds.key_payBill_callbackURL), callbackURL);
            bundle.putString(getString(StringResourceIds.key_payBill_amount), totalAmount);

            PayBillWebPayFragment fragment = new PayBillWebPayFragment();
            fragment.setArguments(bundle);
            fragment.setWebPayListener(this);
            FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
            fragTransaction.add(ResourceIds.fragment_container, fragment);
            // The back stack entry lets onBack, onCancelRequested and onBackPressed remove this
            // screen with popBackStack. A commit after the host state is saved throws
            // IllegalStateException, which is logged and only clears the progress.
            fragTransaction.addToBackStack(null);
            fragTransaction.commit();
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    private void showSavedCardFragment( PayBillResponse payBillResponse) {

        try {

            // The saved card must already be a PayBillResponse.SavedCard, as onResponse makes it;
            // only IllegalStateException is caught here, so a ClassCastException from another type
            // is not.
            PayBillResponse.SavedCard savedCard = (PayBillResponse.SavedCard) payBillResponse.getSavedCard();

            String cardSchema = savedCard.getCardSchema();
            String lastDigits = getString(StringResourceIds.payBill_lbl_cardSchema) + savedCard.getLastDigits();
            String savedPayURL = savedCard.getSavedPayURL();
            String totalAmount = payBillResponse.getTotalAmount();
            // Month and year are joined only when both have values: for example, "04" and "27"
            // give "04/27". Otherwise an empty string is passed.
            String expiryMonthYear = "";

            if (StringUtils.hasValue(savedCard.getExpiryMonth()) && StringUtils.hasValue(savedCard.getExpiryYear())) {
                expiryMonthYear = savedCard.getExpiryMonth() + "/" + savedCard.getExpiryYear();
            }

            Bundle bundle = new Bundle();
            bundle.putString(getString(StringResourceIds.key_payBill_cardSchema), cardSchema);
            bundle.putString(getString(StringResourceIds.key_payBill_lastDigits), lastDigits);
            bundle.putString(getString(StringResourceIds.key_payBill_expiryMonthYear), expiryMonthYear);
            bundle.putString(getString(StringResourceIds.key_payBill_savedPayURL), savedPayURL);
            bundle.putString(getString(StringResourceIds.key_payBill_amount), totalAmount);

            PayBillSavedCardFragment fragment = new PayBillSavedCardFragment();
            fragment.setArguments(bundle);
            fragment.setBackKeyListener(this);
            FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
            fragTransaction.add(ResourceIds.fragment_container, fragment);
            fragTransaction.addToBackStack(null);
            fragTransaction.commit();
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }


    @Override
    public void onResponse(ApiResponse apiResponse) {

        // Replies to both the bills request and the payment request arrive here, and they are told
        // apart by model type.
        commonActivity.dismissLoadingDialog();

        if (apiResponse != null && apiResponse.getResponseModel() != null) {

            if (apiResponse.getResponseModel() instanceof MyBillsResponse) {
                showBills((MyBillsResponse) apiResponse.getResponseModel());
            } else if (apiResponse.getResponseModel() instanceof PayBillResponse) {

                // Cleared on any payment reply, so a later error is handled as a bills error
                // again.
                isPaymentInProgress = false;

                PayBillResponse payBillResponse = (PayBillResponse) apiResponse.getResponseModel();


                try {
                    // A saved card leads to the choice dialog in showSavedCardPayDialog. With no
                    // saved card, the amount dialog is closed and the web payment page opens
                    // directly.
                    if (payBillResponse.getSavedCard() != null && payBillResponse.getSavedCard() != "") {

                        // The saved card arrives as a generic map and is converted to its model
                        LinkedTreeMap<String,Object> gsonNew = (LinkedTreeMap<String,Object>)(payBillResponse.getSavedCard());
                        // The JSON round trip turns the map into a typed SavedCard and stores it
                        // back, which showSavedCardFragment later relies on when it casts.
                        JsonObject jsonObject=new Gson().toJsonTree(gsonNew).getAsJsonObject();
                        String json = new Gson().toJson(jsonObject);
                        payBillResponse.setSavedCard(new Gson().fromJson(json, PayBillResponse.SavedCard.class));

                    } else {
                        if (payBillDialog != null) {
                            payBillDialog.dismiss();
                        }

                        showWebPayFragment(payBillResponse);
                        return;
                    }
                } catch (Exception e) {
                    // Any failure during conversion, such as a saved card that is not a
                    // LinkedTreeMap, falls back to the new-card web payment flow.
                    e.printStackTrace();
                    trackException(e);
                    if (payBillDialog != null) {
                        payBillDialog.dismiss();
                    }

                    showWebPayFragment(payBillResponse);
                    return;
                }

                // Reached only after a successful conversion, because both other paths return
                // early.
                showSavedCardPayDialog(payBillResponse);
            }
        }
    }

    @Override
    public void onBillPdfRequested(String billPdfURL) {
        openBillPdf(billPdfURL);
    }
    @Override
    public void onError(ApiResponse apiResponse) {

        commonActivity.dismissLoadingDialog();

        String message = apiResponse.getBody();
        // Checked first: while ProductsActivity.showMyBillsFlag is set, any error opens the pay
        // dialog, and the payment-failure and no-bills branches are skipped.
        if (ProductsActivity.showMyBillsFlag) {
            ProductsActivity.showMyBillsFlag = false;
            showPayBillDialog();
        } else if (isPaymentInProgress) {
            if (payBillDialog != null) {
                payBillDialog.dismiss();
            }
            isPaymentInProgress = false;
            String dialogTag = getString(StringResourceIds.dialog_tag_payBill);
            String title = getString(StringResourceIds.lbl_myBills_payBill);
            String okButton = getString(StringResourceIds.action_ok);
            // The error body from the reply becomes the alert message for a failed payment.
            commonActivity.showAlertDialog(dialogTag, title, message, okButton);
        } else {
            // A bills failure hides the content and shows the error body where the list would be.
            noDataText.setText(message);
            noDataText.setTextColor(ThemeColors.getSecondaryTextColor(commonActivity));
            noDataText.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            // Reset the bills data
            saveBillsResponse(new MyBillsResponse());
        }
    }

    /**
     * Shows the no-bills message, or the latest invoice in the header and the rest in the list,
     * and saves the response through saveBillsResponse. A null or empty invoice list saves an
     * empty MyBillsResponse.
     */
    public void showBills(MyBillsResponse myBillsResponse) {

        // Both branches depend on isAdded(); when it is false nothing is shown or saved, but the
        // showMyBillsFlag check below still runs.
        if (isAdded() && (myBillsResponse.getInvoices() == null || myBillsResponse.getInvoices().size() == 0)) {
            noDataText.setText(AlertMessages.alertNoBills(getString(StringResourceIds.msg_bill_data_unavailable)));
            noDataText.setTextColor(ThemeColors.getSecondaryTextColor(getContext()));
            noDataText.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            // Reset the bills data
            saveBillsResponse(new MyBillsResponse());
        } else if (isAdded()) {

            saveBillsResponse(myBillsResponse);

            contentContainer.setVisibility(View.VISIBLE);

            if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getName())) {
                String accountTypeSuffix = CommonActivity.selectedSubscription.getName();
                accountTypeText.setText(" - " + accountTypeSuffix);
                accountTypeText.setVisibility(View.VISIBLE);
            }

            if (myBillsResponse != null) {
                if ((myBillsResponse.getInvoices() != null) && (myBillsResponse.getInvoices().size() >= 1)) {

                    List<MyBillsResponse.Invoice> invoices = sortByInvoiceDate(myBillsResponse.getInvoices());

                    payOptionsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            productsActivity.openPaymentCentre();
                        }
                    });

                    financialAssistanceButton.setOnClickListener(v -> openFinancialAssistance(v));

                    // After sorting, every invoice that follows the first "paid" one is marked
                    // paid as well.
                    List<MyBillsResponse.Invoice> modifiedList = markSubsequentInvoicesPaid(invoices);

                    //Removing the first latest record from the list as we need to show it different way
                    showLatestInvoice(modifiedList.get(0));
                    // For example, with three sorted invoices the first fills the header and the
                    // adapter receives the other two; with one invoice the adapter receives an
                    // empty list.
                    modifiedList.remove(0);

                    // The response object now holds the trimmed list, and the adapter is built
                    // from it.
                    myBillsResponse.setInvoices(modifiedList);

                    InvoiceAdapter adapter = new InvoiceAdapter(getActivity(),myBillsResponse);
                    adapter.setListener(this);
                    billsRecyclerView.setAdapter(adapter);
                }
            }
        }

        // Handled after the header is filled because showPayBillDialog reads the unpaid amount
        // from invoiceAmountText; the flag is cleared so the dialog opens once.
        if (ProductsActivity.showMyBillsFlag) {
            ProductsActivity.showMyBillsFlag = false;
            showPayBillDialog();
        }
    }

    /**
     * Fills the header with the invoice's amount, dates and due-date label, and wires the download
     * and payment extension actions. A null invoice leaves the header unchanged.
     */
    private void showLatestInvoice(MyBillsResponse.Invoice invoice) {

        if (invoice != null) {

            final String latestBillPdfURL;
            final String payStatus = invoice.getPaymentStatus();
            String invoiceAmount = invoice.getInvoiceAmount();
            latestBillPdfURL = invoice.getDocumentURL();

            // The comparison ignores case. The resulting isPaid only changes the label when the
            // amount is neither a credit nor zero.
            if (getString(StringResourceIds.payBill_paymentStatus).equalsIgnoreCase(payStatus)) {
                isPaid = true;
            }

            String formattedDate = "";
            String invoiceDate = "";


            // A timestamp of 0 means the date is absent, so the field stays empty. Otherwise the
            // date is formatted with format_mybill_date and its dots are removed.
            if(invoice.getInvoiceDate() != 0){
                formattedDate = DateUtils.formatTimestampSydney(invoice.getInvoiceDate(), commonActivity.getString(StringResourceIds.format_mybill_date));
                invoiceDate = StringUtils.removeDots(formattedDate);
            }

            String dueDate = "";

            if(invoice.getDueDate() != 0){
                formattedDate = DateUtils.formatTimestampSydney(invoice.getDueDate(), commonActivity.getString(StringResourceIds.format_mybill_date));
                dueDate = StringUtils.removeDots(formattedDate);
            }

            // The displayed amount goes through stripCents, while the checks below use the
            // unmodified invoiceAmount.
            String modifiedAmount = StringUtils.stripCents(invoiceAmount);
            invoiceAmountText.setText(modifiedAmount);
            invoiceDateText.setText(invoiceDate);
            dueDateText.setText(dueDate);

            // After one leading "$" is removed, an amount ending in the credit suffix (compared
            // upper-cased) or equal to the zero string shows myBills_lastBill_noDue. Otherwise a
            // paid invoice shows myBills_lastBill_paid and an unpaid one keeps its due date.
            if(StringUtils.hasValue(invoiceAmount)){
                if(invoiceAmount.startsWith("$")){
                    invoiceAmount = invoiceAmount.substring(1);
                }

                if(StringUtils.hasValue(invoiceAmount)) {
                    if(invoiceAmount.toUpperCase().endsWith(getString(StringResourceIds.myBills_lastAmountEndsWith_CR)) || invoiceAmount.equals(getString(StringResourceIds.myBills_lastAmountEndsWith_zero))) {
                        dueDateText.setText(getString(StringResourceIds.myBills_lastBill_noDue));
                    } else {
                        if(isPaid) {
                            dueDateText.setText(getString(StringResourceIds.myBills_lastBill_paid));
                        }
                    }
                }
            }

            downloadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is captured per call, so each showLatestInvoice replaces the
                    // listener with the current invoice's document.
                    openBillPdf(latestBillPdfURL);
                }
            });

            paymentExtensionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_paymentCentre),
                            getString(StringResourceIds.analytics_action_menu_paymentExtension));
                    productsActivity.checkPaymentExtension();
                }
            });
        }
    }

    /**
     * Changes the list in place and returns the same list. The status check ignores case: for
     * example, [due, PAID, due, due] becomes [due, PAID, paid, paid], and invoices before the
     * first paid one keep their status.
     */
    private List<MyBillsResponse.Invoice> markSubsequentInvoicesPaid(List<MyBillsResponse.Invoice> invoices) {

        boolean foundPaid = false;

        for(MyBillsResponse.Invoice xInvoice : invoices) {

            String status = xInvoice.getPaymentStatus();

            if(foundPaid) {
                xInvoice.setPaymentStatus("paid");
            } else if(StringUtils.hasValue(status) && status.equalsIgnoreCase("paid")) {
                foundPaid = true;
            }
        }

        return invoices;
    }

    @Override
    public void onClick(View view) {

        // Only the pay bill button registers this fragment as its click listener.
        if (view.getId() == ResourceIds.button_payBill) {
            showPayBillDialog();
        }
    }

    private void openFinancialAssistance(View view) {
        trackEvent(getString(StringResourceIds.analytics_category_button),
                getString(StringResourceIds.analytics_action_myAccount_myBillsFinancialAssistance2));
        productsActivity.openFinancialAssistance();
    }
    @Override
    public void payWithAmount(DialogFragment dialogFragment, String amount) {

        // An empty amount shows an error toast, and a null dialog makes the call do nothing. The
        // dialog is kept so the payment reply or error can dismiss it.
        if (StringUtils.hasValue(amount)) {
            if (dialogFragment != null) {
                payBillDialog = (PayBillDialog) dialogFragment;
                startPostpaidPayment(amount);
            }
        } else {
            showCustomToast(getString(StringResourceIds.recharge_err_payBill));
        }
    }

    @Override
    public void payWithSavedCard(DialogFragment dialogFragment, PayBillResponse payBillResponse) {

        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        // Relies on the saved card converted in onResponse.
        showSavedCardFragment(payBillResponse);
    }

    @Override
    public void payWithNewCard(DialogFragment dialogFragment, PayBillResponse payBillResponse) {

        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }

        showWebPayFragment(payBillResponse);
    }

    @Override
    public void onCancelRequested() {

        try {
            // onCancelRequested, onBack and onBackPressed each pop the top back stack entry, which
            // removes a payment screen this fragment stacked with addToBackStack. An
            // IllegalStateException is logged and clears the progress.
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    @Override
    public void onBack() {
        try {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    @Override
    public void onBackPressed() {

        try {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    /**
     * Removes the first character when a "$" is present and the last two when "CR" is present: for
     * example, "$45.20CR" becomes "45.20". A null or empty amount becomes "".
     */
    private String stripCurrencySymbols(String amount) {

        if (StringUtils.hasValue(amount)) {
            if (amount.contains("$")) {
                amount = amount.substring(1);
            }

            if (amount.contains("CR")) {
                amount = amount.substring(0, amount.length()-2);
            }
        } else {
            amount = "";
        }
        return amount;
    }

    public void showPayBillDialog() {

        String screenName = BaseActivity.screenName + getString(StringResourceIds.analytics_screen_myBills_payBill_popup);
        trackScreenLaunch(screenName);
        trackEvent(getString(StringResourceIds.analytics_category_button),
                getString(StringResourceIds.analytics_action_button_payBill));

        String amount;
        // When the latest invoice is paid, the amount argument is the enter-amount hint text
        // rather than a number.
        if (isPaid) {
            amount = getString(StringResourceIds.lbl_hint_myBills_payBill_enterAmount);
        } else {
            // The text was already shortened by stripCents in showLatestInvoice, so only the
            // symbols are removed here.
            amount = stripCurrencySymbols(invoiceAmountText.getText().toString());
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean(getResources().getString(StringResourceIds.key_payBill_status), isPaid);
        bundle.putString(getResources().getString(StringResourceIds.key_payBill_amount), amount);

        try {

            FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
            payBillDialog = new PayBillDialog();
            // The target fragment is this one, which implements PayBillDialog.PayBillListener.
            // setCancelable(false) stops back presses and outside touches from closing the dialog.
            payBillDialog.setTargetFragment(this, 0);
            payBillDialog.setCancelable(false);
            payBillDialog.setArguments(bundle);
            payBillDialog.show(fragTransaction, screenName);
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    /**
     * Opens the pay dialog in saved-card mode, with the whole PayBillResponse as a parcelable
     * argument, replacing any earlier pay dialog.
     */
    public void showSavedCardPayDialog(PayBillResponse payBillResponse) {

        try {


            // Any earlier pay dialog goes through dismiss() before the field is replaced by the new
            // one.
            if (payBillDialog != null) {
                payBillDialog.dismiss();
            }
            String screenName = BaseActivity.screenName + getString(StringResourceIds.analytics_screen_myBills_payBill_popup);
            trackScreenLaunch(screenName);
            trackEvent(getString(StringResourceIds.analytics_category_button),
                    getString(StringResourceIds.analytics_action_button_payBill));

            Bundle bundle = new Bundle();
            bundle.putBoolean(getResources().getString(StringResourceIds.key_payBill_isExistingSavedCard), true);
            bundle.putParcelable(getResources().getString(StringResourceIds.key_payBill_response), payBillResponse);

            FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
            payBillDialog = new PayBillDialog();
            payBillDialog.setTargetFragment(this, 0);
            payBillDialog.setCancelable(false);
            payBillDialog.setArguments(bundle);
            payBillDialog.show(fragTransaction, screenName);
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }

    }

    /**
     * Stacks PaymentOptionsFragment over fragment_container with this fragment as its listener;
     * onCreateView calls this when ProductsActivity.showPaymentOptionsFlag was set.
     */
    public void showPaymentOptions() {

        try {
            PaymentOptionsFragment fragment = new PaymentOptionsFragment();
            fragment.setListener(this);
            FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
            fragTransaction.add(ResourceIds.fragment_container, fragment);
            fragTransaction.addToBackStack(null);
            fragTransaction.commit();
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }
}
