/*
 * Runs the data-gifting screen: the subscriber picks a recipient from their other services, types
 * a number, or chooses one from the device contacts, then enters a whole number of GB to send. The
 * gift button goes through a checkbox dialog, a confirmation popup and a network request, and then
 * a result popup that may lead to an in-app review prompt. The shared fields selectedSubscription,
 * receiverPhoneNumber and dataAmountToGift carry the choice from the input handlers to the request
 * and the history note. Dialog callbacks tell one popup from another only by the tag each dialog
 * was shown with, so a tag must match between its show call and its handler. Contact reading runs
 * on a worker thread and its result is cached until the screen pauses.
 */
package com.torvetor.connect.hamburgermenu.menuitems.giftdata.views;

import com.torvetor.connect.R;

import android.Manifest;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.common.views.dialogs.CheckboxDialog;
import com.torvetor.connect.hamburgermenu.menuitems.feedback.views.FeedbackActivity;
import com.torvetor.connect.hamburgermenu.menuitems.giftdata.views.customs.RestServiceV2ListView;
import com.torvetor.connect.hamburgermenu.menuitems.referral.views.RedeemHyperlinksDialog;
import com.torvetor.connect.hamburgermenu.menuitems.referral.views.ReferralTnCActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.product.views.ProductsActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import adapters.ContactSuggestionAdapter;
import adapter.ContactsAdapter.ContactsAdapterListener;
import app.api.ApiResponse;
import models.GiftContact;
import app.gifting2.GiftDataRequest;
import app.gifting2.GiftDataResponse;
import app.gifting2.GiftedSuccess;
import app.api2.ApiService;
import app.gifting3.DataGiftingText;
import app.theme.ThemeColors;
import app.util.DeviceUtils;
import app.util.InAppReviewHelper;
import app.util.MoneyUtils;
import app.util.NetworkUtils;
import app.util.PhoneUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for four things: the targeted service list, the checkbox and alert dialogs,
 * the review/hyperlink dialog and the contacts dialog. Each callback branches on the dialog tag it
 * set when showing that dialog.
 */
public class GiftDataActivity extends HamburgerMenuActivity implements RestServiceV2ListView.ServiceSelectionListener, CheckboxDialog.CheckboxDialogListener,
        RedeemHyperlinksDialog.RedeemHyperlinksListener, ContactsAdapterListener {

    // - - - - - - - - - -
    //
    //    Members
    //
    // - - - - - - - - - -

    private FrameLayout mobileNumberFrame;
    /**
     * Accepts a typed number and also offers numbers gifted to before as suggestions; its text is
     * ignored for validation while a service from the list is selected.
     */
    private AutoCompleteTextView mobileNumberInput;
    private EditText dataAmountInput;
    private View selectedContactView;

    /**
     * Cache of device contacts that have a mobile number, filled by the worker thread in
     * loadContactsAndShow and emptied in onPause so the next picker opening reads the contacts
     * again.
     */
    private ArrayList contactList;
    private GiftDataContactsDialog contactsDialog;
    /**
     * Set only when the user taps the contacts icon, so that a permission grant at that point
     * opens the picker; the request made from onCreate leaves it false and so opens nothing.
     */
    private boolean pendingContactsPermission = false;

    /**
     * Whole GB values from the account lookup in onCreate; a maximum of zero or less turns off the
     * amount limits in isDataAmountValid, isDataAmountAvailable and the amount watcher.
     */
    private int maxDataAmount = 0;
    /**
     * Upper bound for a valid gift amount; onCreate lowers it to the subscriber's actual remaining
     * data when that is smaller.
     */
    private int remainingDataAmount = 0;
    private String errorDialogTitle = "";

    private String subscriberPhoneNumber = "";
    /**
     * Static so the static ContactNumberValidator can read it; the mobile-number watcher sets it
     * to a typed valid number or clears it, and onGiftClick overwrites it with the international
     * form used in the request.
     */
    private static String receiverPhoneNumber = "";
    /**
     * Trimmed text of the amount field captured on the gift click, used in the confirmation
     * message, the request and the history note.
     */
    private String dataAmountToGift = "";

    /**
     * Service chosen from the targeted list; null means the recipient comes from the typed number
     * instead.
     */
    private ServiceListResponse.Subscriptions selectedSubscription = null;

    // - - - - - - - - - - - -
    //
    //  Custom Callback Methods
    //
    // - - - - - - - - - - - -

    @Override
    public void onSelectionChanged(ServiceListResponse.Subscriptions subscription, View selectedView) {
        // Stores the selection first; clearing the text then fires the number watcher with empty
        // text, which only resets the field background and leaves this selection in place.
        selectedSubscription = subscription;
        selectedContactView = selectedView;
        if (subscription != null) {
            mobileNumberInput.setText("");
            updateMobileNumberSelection(false);
        }
    }

    // Confirmation dialog methods

    @Override
    public void onPositiveClick(DialogFragment dialog) {
        // Two popups share this handler: the gift confirmation, whose positive button sends the
        // request, and the contacts-permission-denied popup, whose positive button is Settings.
        if (dialog != null) {
            dialog.dismiss();

            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(R.string.giftData_popup_tag_confirmation))) {
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_action_giftData_popupConfirmation_continue));
                    submitGiftRequest();

                } else if (tag.equalsIgnoreCase(getString(R.string.giftData_popup_tag_confirmation_2))) {
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_action_giftData_popupConfirmation_settings));
                    try {
                        // Opens the system details page for this app so the user can grant the
                        // contacts permission by hand; a failure to start it is logged and
                        // ignored.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        logException(e);
                    }
                }
            }
        }

        // Runs on every positive click, after the tag branches, whether or not a dialog was
        // passed.
        if(alertDoubleDialogFragment != null) { alertDoubleDialogFragment.setShowsDialog(false); }
    }

    @Override
    public void onNegativeClick(DialogFragment dialog) {
        // Both popups need only an analytics event on the negative button: Cancel for the
        // confirmation, OK for the permission popup.
        if (dialog != null) {
            dialog.dismiss();

            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (StringUtils.hasValue(tag)) {
                    if (tag.equalsIgnoreCase(getString(R.string.giftData_popup_tag_confirmation))) {
                        logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_action_giftData_popupConfirmation_cancel));

                    } else if (tag.equalsIgnoreCase(getString(R.string.giftData_popup_tag_confirmation_2))) {
                        logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_action_giftData_popupConfirmation_ok));
                    }
                }
            }
        }

        if(alertDoubleDialogFragment != null) { alertDoubleDialogFragment.setShowsDialog(false); }
    }

    // Alert dialog methods

    @Override
    public void onAlertPositiveClick(DialogFragment dialog) {
        // The result popup from showGiftResult arrives here; on success it either offers an in-app
        // review or closes the screen with RESULT_OK, and on failure it keeps the screen open so
        // the user can try again.
        if (dialog != null) {
            dialog.dismiss();

            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(R.string.giftData_popup_tag_apiRequest_success))) {
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_action_giftData_popupSuccess_ok));
                    // The review prompt needs data gifting turned on in the review settings and
                    // the helper agreeing the prompt is due; its texts come from the helper, each
                    // given the bundled string.
                    if(InAppReviewHelper.isDataGiftingEnabled() && InAppReviewHelper.shouldPromptInAppReview(GiftDataActivity.this)){
                        String title2 = InAppReviewHelper.onGetTitle(getString(R.string.inAppReview_popup_title));
                        String msg = InAppReviewHelper.getDataGiftingMessage(getString(R.string.inAppReview_popup_message));
                        String btnPos = InAppReviewHelper.getCtaPrimaryText(getString(R.string.inAppReview_popup_button_postitive));
                        String btnNeg = InAppReviewHelper.getCtaSecondaryText(getString(R.string.inAppReview_popup_button_negative));
                        logAnalyticsEvent(screenName,getString(R.string.analytics_category_giftData), getString(R.string.analytics_inAppReview_enabled));
                        showRedeemHyperlinksDialog(getString(R.string.referral_tag_postResponse_success_enabled),title2,msg,btnPos,btnNeg);
                    } else {
                        // Without the review prompt the screen closes at once and reports success
                        // to its caller.
                        setResult(RESULT_OK);
                        finish();
                    }
                } else if (tag.equalsIgnoreCase(getString(R.string.giftData_popup_tag_apiRequest_failed))) {
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_action_giftData_popupFailed_ok));
                }
            }
        }
        if(alertDialogFragment != null) { alertDialogFragment.setShowsDialog(false); }
    }

    /**
     * The confirmation popup is reached only through this callback, so changing the checkbox
     * dialog's tag or listener would cut the gift flow off before the request.
     */
    @Override
    public void onConfirm(DialogFragment dialog) {
        // Any checkbox confirm routed here leads on to the gift confirmation popup, whatever the
        // dialog's tag.
        if (dialog != null) {
            dialog.dismiss();
            showGiftConfirmationPopup();
        }
    }

    // - - - - - - - - - - - -
    //
    //  Built-inMethods
    //
    // - - - - - - - - - - - -

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Picks the dark or light layout before any findViewById call, since each id lookup below
        // depends on the loaded layout.
        super.onCreate(savedInstanceState);
        setContentView(ThemeColors.isDarkTheme() ? R.layout.activity_gift_data_dark : R.layout.activity_gift_data);
        screenName = getClass().getSimpleName();
        errorDialogTitle = DataGiftingText.onGetTitle(getString(R.string.giftData_title));
        String accountID_max;
        String accountID_remaining;

        // Postpaid and prepaid plans read the maximum and the remaining data from different
        // account ids; each DataGiftingText getter is given the bundled string for its id.
        if (ProductsActivity.isPostpaid()) {
            accountID_max = DataGiftingText.getMaxDataAccountIdPostpaid(getString(R.string.giftData_maxDataAccountIdPostpaid));
            accountID_remaining = DataGiftingText.getRemainingDataAccountIdPostpaid(getString(R.string.giftData_remainingDataAccountIdPostpaid));
        } else {
            accountID_max = DataGiftingText.getMaxDataAccountIdPrepaid(getString(R.string.giftData_maxDataAccountIdPrepaid));
            accountID_remaining = DataGiftingText.getRemainingDataAccountIdPrepaid(getString(R.string.giftData_remainingDataAccountIdPrepaid));
        }

        // Both amounts come from the same per-account lookup, just with different ids.
        maxDataAmount = getRemainingDataGbForAccount(accountID_max);
        remainingDataAmount = getRemainingDataGbForAccount(accountID_remaining);
        int actualRemainingData = getRemainingDataGb();

        // Keeps the shown and enforced remaining amount within what the subscriber actually has,
        // e.g. an account remaining of 5 with 2 GB actually left gives 2.
        if (actualRemainingData < remainingDataAmount) {
            remainingDataAmount = actualRemainingData;
        }

        // Layer - Description
        TextView description = (TextView) findViewById(R.id.textView_layer_header_description);
        String desc = DataGiftingText.onGetDescription(getString(R.string.giftData_description));
        description.setText(desc);

        // Hamburger > Active MSN
        ServiceListResponse.Subscriptions activeSub = CommonActivity.selectedSubscription;
        if (activeSub != null) {
            // The subscriber number goes into dialog text and the request in international form,
            // while the header shows the local form.
            subscriberPhoneNumber = PhoneUtils.normalizeToInternational(activeSub.getPhoneNumber(), false);
            String activeNumber = CommonActivity.selectedSubscription.getPhoneNumber();
            String hamburgerTitle = StringUtils.hasValue(activeNumber) ? "" + PhoneUtils.normalizeToLocal(activeNumber, false) : "";
            setupHeaderTitle(hamburgerTitle);
            applyPrimaryHeaderStyle();

            // Targeted number list
            if (!ProductsActivity.singleAccount) {
                populateTargetedList(CommonActivity.selectedSubscription);
            }
        }

        initViews();
        // Asks for the contacts permission as the screen opens, so later taps on the contacts icon
        // usually find it granted.
        ensureContactsPermission();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Emptying the cache makes the next picker opening read the contacts again, which picks up
        // any contacts added while the screen was away.
        if (contactList != null) { contactList.clear(); }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 108 is the request code passed to requestPermissions in ensureContactsPermission;
        // results for other codes are ignored here.
        if (requestCode == 108) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_permission), getString(R.string.analytics_action_permission_contactAccess_success));
                // The picker opens only when the grant follows a tap on the contacts icon; the
                // flag is cleared first so a later grant does not reopen it.
                if (pendingContactsPermission) {
                    pendingContactsPermission = false;
                    openContactPicker();
                }
            } else {
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_permission), getString(R.string.analytics_action_permission_contactAccess_failed));
                pendingContactsPermission = false;
            }
        }
    }

    // - - - - - - - - - - - -
    //
    //  Custom Click Methods
    //
    // - - - - - - - - - - - -

    private void onContactIconClicked(View view) {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_action_giftData_clickedContactIcon));
        // Marks the tap so a grant arriving after the permission prompt resumes the picker.
        pendingContactsPermission = true;
        openContactPicker();
    }

    private void onGiftClick(View view) {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_action_giftData_button_gift));

        // Checks run in order and stop at the first failure, so a bad number is reported even when
        // the amount is also wrong.
        if (!isPhoneNumberValid()) {
            String message = getString(R.string.giftData_error_phoneNumber_valid);
            showAlertDialog(getString(R.string.dialog_tag_error), errorDialogTitle, message, getString(R.string.action_ok));
            return;
        }

        if (!isDataAmountValid()) {
            // The error message is filled with the remaining amount, the largest amount that would
            // pass.
            String message = String.format(getString(R.string.giftData_error_dataAmount_valid), "" + remainingDataAmount);
            showAlertDialog(getString(R.string.dialog_tag_error), errorDialogTitle, message, getString(R.string.action_ok));
            return;
        }

        // Fixes the recipient in international form from the selected service or the typed text,
        // overwriting the local form the watcher stored.
        receiverPhoneNumber = PhoneUtils.normalizeToInternational((selectedSubscription != null) ? selectedSubscription.getPhoneNumber() : mobileNumberInput.getText().toString().trim(), false);
        dataAmountToGift = dataAmountInput.getText().toString().trim();
        // Only the checkbox dialog is shown here; the request waits for the confirmation popup
        // that follows it.
        showGiftCheckboxDialog();
    }

    private void onTargetedItemSelected(AdapterView<?> parent, View view, int position, long id) {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_action_giftData_selectedFromTargeted));
        // The keyboard is hidden so the picked number and the amount field below stay in view.
        hideKeyboardFromFocus();
    } // <--- called when dropdown item clicked

    private void openContactPicker() {
        try {
            // When permission is missing this shows the denied popup at once, while the system
            // prompt asked for by ensureContactsPermission is also on its way; a later grant
            // resumes through onRequestPermissionsResult.
            if (!ensureContactsPermission()) {
                showContactsPermissionDenied();
                return;
            }
            // A non-empty cache skips the contacts query; an empty or null cache triggers a fresh
            // load.
            if (contactList != null && contactList.size() >= 1) {
                showContactsDialog(contactList);

            } else {
                showLoadingDialog();
                // Reading contacts runs off the main thread behind the loading dialog, which
                // showContactsDialog or the empty path dismisses.
                new Thread(this::loadContactsAndShow).start();
            }

        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
        }
    }

    private void loadContactsAndShow() {
        ArrayList loaded = queryContacts();
        // Stores the result, possibly null or empty, as the cache before handing back to the main
        // thread.
        contactList = loaded;
        // The dialogs are shown on the main thread, as the fragment manager handles them there.
        runOnUiThread(() -> {
            if (loaded != null && loaded.size() >= 1) {
                showContactsDialog(loaded);
            } else {
                dismissLoadingDialog();
                showNoContactsFound();
            }
        });
    }

    private void setupContactSuggestions(ArrayList contacts) {
        if (mobileNumberInput != null) {
            int layout = R.layout.layer_gift_data_targeted;
            // Read before the adapter is set, to decide whether the drop-down should open at once.
            String enteredText = mobileNumberInput.getText().toString();

            ContactSuggestionAdapter adapter = new ContactSuggestionAdapter(this, layout, contacts);
            mobileNumberInput.setAdapter(adapter);
            // On validation the validator keeps only a suggested number or a valid typed one and
            // otherwise puts back the last accepted text.
            mobileNumberInput.setValidator(new ContactNumberValidator(contacts));
            mobileNumberInput.setOnItemClickListener((av, v, i, idVal) -> {  onTargetedItemSelected(av, v, i, idVal); });

            // The drop-down opens only when there are suggestions and the field already holds
            // text; at screen start the field is usually empty, so it stays closed.
            boolean shouldShow = (contacts != null && contacts.size() >= 1 && hasText(enteredText));
            if (shouldShow) {
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_action_giftData_displayedDropdownTargeted));
                mobileNumberInput.showDropDown();
            } else {
                mobileNumberInput.dismissDropDown();
            }
        }
    }

    private void populateTargetedList(ServiceListResponse.Subscriptions activeSub) {
        if (activeSub != null) {
            // Service list API response
            ServiceListResponse serviceListResponse = CommonApplication.getInstance().getServiceList();
            if (serviceListResponse != null) {
                ServiceListResponse cloneServiceListResponse = null;

                // Works on a clone so the filtering below runs on a separate response object; if
                // cloning fails the list is simply not shown.
                try { cloneServiceListResponse = (ServiceListResponse) serviceListResponse.clone(); }
                catch (CloneNotSupportedException e) { e.printStackTrace();  }

                if (cloneServiceListResponse != null) {
                    if (cloneServiceListResponse.getSubscriptions() != null && cloneServiceListResponse.getSubscriptions().size() >= 1) {
                        ArrayList<ServiceListResponse.Subscriptions> subscriptions = cloneServiceListResponse.getSubscriptions();
                        String activeNumber = activeSub.getPhoneNumber();
                        // Drops the active service so the subscriber cannot gift to their own
                        // number.
                        subscriptions = excludeSubscriptionsByPhone(subscriptions, activeNumber);  // filter out active from targeted list

                        // Targeted list
                        RestServiceV2ListView restServiceViewGroup = (RestServiceV2ListView) findViewById(R.id.linear_restServiceListView);
                        restServiceViewGroup.setRestServiceListViewListener(this);
                        // Clears any earlier rows before the filtered subscriptions are added.
                        restServiceViewGroup.removeAllViews();
                        restServiceViewGroup.setSubscriptions(subscriptions);
                    }
                }
            }
        }
    }

    private void saveGiftedNumber() {
        try {
            // Nothing is stored when no recipient is set; the number is saved in local form to
            // match the suggestion list format.
            if (StringUtils.hasValue(receiverPhoneNumber)) {
                String localPhoneNumber = PhoneUtils.normalizeToLocal(receiverPhoneNumber, false);
                GiftedSuccess giftedSuccess = loadFromPreferences(getString(R.string.key_preferences_giftedSuccess), GiftedSuccess.class);
                ArrayList targetedPhoneNumber = getTargetedPhoneNumbers();

                if (targetedPhoneNumber != null && targetedPhoneNumber.size() >= 1) {
                    // Appends only a new number and only when the stored object exists, so repeat
                    // gifts to the same number do not grow the list.
                    if (!targetedPhoneNumber.contains(localPhoneNumber) && giftedSuccess != null) {
                        targetedPhoneNumber.add(localPhoneNumber);
                        giftedSuccess.setTargetedPhoneNumber(targetedPhoneNumber);
                        saveToPreferences(getString(R.string.key_preferences_giftedSuccess), giftedSuccess);
                    }
                } else {
                    // With no stored numbers a fresh object with just this number replaces
                    // whatever was stored under the key.
                    targetedPhoneNumber = new ArrayList<>();
                    targetedPhoneNumber.add(localPhoneNumber);
                    giftedSuccess = new GiftedSuccess();
                    giftedSuccess.setTargetedPhoneNumber(targetedPhoneNumber);
                    saveToPreferences(getString(R.string.key_preferences_giftedSuccess), giftedSuccess);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
        }
    }

    // - - - - - - - - - - - -
    //
    //  Custom Methods
    //
    // - - - - - - - - - - - -

    private boolean containsPhoneNumber(ArrayList<GiftContact> contacts, String phoneNumber) {
        // Compares the stored local numbers case-insensitively; an empty or null list gives false.
        if (contacts != null && contacts.size() >= 1) {
            for (GiftContact contact : contacts) {
                String value = contact.getPhoneNumber();
                if (StringUtils.hasValue(value)) {
                    if (value.equalsIgnoreCase(phoneNumber)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean ensureContactsPermission() {
        // Requests the permission as a side effect when it is missing, so callers that get false
        // can expect the system prompt to follow.
        int ok = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
        if (ok != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 108);
            return false;
        }
        return true;
    }

    private boolean hasText(String s) {
        return StringUtils.hasValue(s);
    }

    private boolean isDataAmountValid() {
        boolean value = false;

        String amount = dataAmountInput.getText().toString().trim();
        // An empty field fails before parsing, whatever the limits are.
        if (amount.isEmpty()) { return false; }

        // Unparsable text becomes 0, which fails the range check below whenever a maximum applies.
        int dataAmount = MoneyUtils.parseIntSafe(amount, 0);
        // With a positive maximum the amount must be 1 to remainingDataAmount, e.g. with 3 GB
        // remaining, 3 passes while 0 and 5 fail; with no maximum any non-empty text passes.
        if (maxDataAmount > 0) {
            if (dataAmount > 0) {
                if (dataAmount <= remainingDataAmount) {
                    value = true;
                    dataAmountInput.setError(null);
                }
            }
        } else {
            value = true;
            dataAmountInput.setError(null);
        }

        return value;
    }

    private boolean isPhoneNumberValid() {
        boolean value = false;

        // A selected service takes precedence over whatever is in the text field.
        String number = (selectedSubscription != null) ? selectedSubscription.getPhoneNumber() : mobileNumberInput.getText().toString().trim();
        if (number.isEmpty()) { return false; }

        int min = getResources().getInteger(R.integer.quickActions_mobileNumber_minLength);
        if (number.length() >= min) {
            // Two shapes pass once the resource minimum length is met: a 10-character number
            // starting with 04, such as 0412345678, or an 11-character one starting with 614, such
            // as 61412345678.
            if (number.startsWith("04") && number.length() == 10) {
                value = true;
                mobileNumberInput.setError(null);
            } else if (number.startsWith("614") && number.length() == 11) {
                value = true;
                mobileNumberInput.setError(null);
            }
        }

        return value;
    }

    private boolean isDataAmountAvailable() {
        boolean value = true;
        // Without a maximum the screen does not limit gifting, so the button may be enabled;
        // otherwise at least 1 GB must remain.
        if (maxDataAmount <= 0) { return value; }
        if (remainingDataAmount < 1) { value = false; }
        return value;
    }

    private void updateGiftButtonState(CheckBox c, Button b, View v) {
        // The button works only while the terms checkbox is ticked and some data is available;
        // both states are checked on every checkbox click.
        if (c.isChecked() && isDataAmountAvailable()) {
            logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_action_giftData_checkBox_checked));
            b.setEnabled(true);
            b.setClickable(true);

        } else {
            logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_action_giftData_checkBox_unChecked));
            b.setEnabled(false);
            b.setClickable(false);
        }
    }

    private void updateMobileNumberSelection(boolean selected) {

        // The selected and unselected card backgrounds follow the current theme.
        Drawable selectionBg_1 = ThemeColors.isDarkTheme() ? ContextCompat.getDrawable(context, R.drawable.rebrand_card_bg_selected_dark) : ContextCompat.getDrawable(context, R.drawable.rebrand_card_bg_selected);
        Drawable selectionBg_2 = ThemeColors.isDarkTheme()  ? ContextCompat.getDrawable(context, R.drawable.rebrand_card_bg_dark) : ContextCompat.getDrawable(context, R.drawable.rebrand_card_bg);

        if (selected) {
            mobileNumberFrame.setBackground(selectionBg_1);
            // Highlighting the typed-number field means the typed number wins, so any list
            // selection is dropped and its row is reset to the unselected tag and look.
            if (selectedSubscription != null) { selectedSubscription = null; }
            if (selectedContactView != null) {
                selectedContactView.setTag("UNSELECTED");
                selectedContactView.setBackground(selectionBg_2); // <--- deselect previous selection
            }

        } else {
            mobileNumberFrame.setBackground(selectionBg_2);
        }
    }

    private void showNoContactsFound() {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_dialog_giftData_popupContactsEmpty));
        String tag = getString(R.string.dialog_tag_error);
        String title = errorDialogTitle;
        String msg = getString(R.string.giftData_popup_message_noContactsFound);
        msg = DataGiftingText.getPopupNoContactsFound(msg);
        String okLabel = getString(R.string.action_ok);
        showAlertDialog(tag, title, msg, okLabel);
    }

    private void showGiftCheckboxDialog() {
        String prompt = getString(R.string.giftData_checkBoxText);
        String msg = DataGiftingText.getCheckBoxText(prompt);

        if (StringUtils.hasValue(msg)) {
            // The subscriber number is substituted only when the token is present and the number
            // is known; otherwise the token stays in the text.
            if (msg.contains("REPLACE_SUBSCRIBER_MSN") && StringUtils.hasValue(subscriberPhoneNumber)) { // subscriber
                msg = msg.replace("REPLACE_SUBSCRIBER_MSN", subscriberPhoneNumber);
            }
        }

        try {
            Bundle cb = new Bundle();
            cb.putString(getString(R.string.key_dialog_message), msg);
            cb.putString(getString(R.string.key_dialog_button_positive), getString(R.string.action_gift));

            CheckboxDialog d = new CheckboxDialog();
            d.setCancelable(true);
            d.setShowsDialog(true);
            d.setArguments(cb);
            // The tag here is the screen title, and onConfirm acts on any dialog confirmed through
            // it.
            d.show(getFragmentManager(), getString(R.string.giftData_title));

        } catch (Exception e) {
            logException(e);
        }
    }

    private void showGiftConfirmationPopup() {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_dialog_giftData_popupConfirmation));

        String tag = getString(R.string.giftData_popup_tag_confirmation);
        String positiveText = getString(R.string.action_continue);
        String negativeText = getString(R.string.action_cancel);
        String message = getString(R.string.giftData_popup_message_confirmation);

        message = DataGiftingText.getPopupConfirmation(message);

        // Each token is replaced only when its value is non-empty, so a missing value leaves the
        // token visible in the popup.
        if (StringUtils.hasValue(message)) {
            if (message.contains("REPLACE_SUBSCRIBER_MSN") && StringUtils.hasValue(subscriberPhoneNumber)) {
                message = message.replace("REPLACE_SUBSCRIBER_MSN", subscriberPhoneNumber);
            }

            if (message.contains("REPLACE_RECEIVER_MSN") && StringUtils.hasValue(receiverPhoneNumber)) {
                message = message.replace("REPLACE_RECEIVER_MSN", receiverPhoneNumber);
            }

            if (message.contains("REPLACE_DATA_GIFTING") && StringUtils.hasValue(dataAmountToGift)) {
                message = message.replace("REPLACE_DATA_GIFTING", dataAmountToGift);
            }
        }

        // The tag lets onPositiveClick send the request and onNegativeClick log the cancel.
        showDoubleAlertDialogWithTag(tag, errorDialogTitle, message, positiveText, negativeText);
    }

    private void showContactsPermissionDenied() {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_dialog_giftData_popupConfirmation2));

        String tag = getString(R.string.giftData_popup_tag_confirmation_2);
        String message = getString(R.string.giftData_popup_message_permissionDeniedReadContacts);
        message = DataGiftingText.getPopupPermissionDeniedReadContacts(message);

        // Settings sits on the positive button, which onPositiveClick turns into the app settings
        // page.
        String positiveText = getString(R.string.action_settings); // positive button
        String negativeText = getString(R.string.action_ok); // negative button

        showDoubleAlertDialogWithTag(tag, errorDialogTitle, message, positiveText, negativeText);
    }

    private void showContactsDialog(ArrayList contacts) {
        try {
            // Closes the loading dialog shown while contacts were read, for both the cached and
            // freshly loaded paths.
            dismissLoadingDialog();
            hideKeyboardFromFocus();

            FragmentManager fm = getSupportFragmentManager();
            contactsDialog = GiftDataContactsDialog.newInstance();
            // This activity is passed as the selection listener, so a chosen contact comes back
            // through onContactSelected.
            contactsDialog.setDependencies(context, this, contacts, this);
            contactsDialog.show(fm, "GiftDataContacts");

        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
        }
    }

    private void showGiftResult(boolean success, String nativeErrorMessage, String errorCode) {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), (success ? getString(R.string.analytics_api_giftData_success) : getString(R.string.analytics_api_giftData_failed)));
        // The tag decides what onAlertPositiveClick does when the user closes the popup.
        String tag = (success ? getString(R.string.giftData_popup_tag_apiRequest_success) : getString(R.string.giftData_popup_tag_apiRequest_failed));
        String Text_OK = getString(R.string.action_ok);
        showAlertDialog(tag, errorDialogTitle, nativeErrorMessage, Text_OK);

        if (success) {
            String msg = getString(R.string.addHistory_historyNote_giftDataSuccess);
            // The format string receives, in order: masked account number, gifted GB, recipient in
            // local form, remaining and maximum GB, device name, Android version, app version and
            // connection type, with any connection other than Wi-Fi labelled 4G.
            msg = String.format(msg, AddHistoryControllerActivity.getMaskedPhoneNumber(),
                    (dataAmountToGift + "GB"), PhoneUtils.normalizeToLocal(receiverPhoneNumber, false),
                    (remainingDataAmount + "GB"), (maxDataAmount + "GB"),
                    DeviceUtils.getDeviceName(), DeviceUtils.getAndroidVersionName(),
                    DeviceUtils.getAppVersion(), (NetworkUtils.isWifiConnected(context) ? "Wi-Fi" : "4G"));
            addHistoryNote(msg);

        } else {
            String msg = getString(R.string.addHistory_historyNote_giftDataFailed);
            msg = String.format(msg, AddHistoryControllerActivity.getMaskedPhoneNumber(),
                    (dataAmountToGift + "GB"), PhoneUtils.normalizeToLocal(receiverPhoneNumber, false),
                    (remainingDataAmount + "GB"), (maxDataAmount + "GB"),
                    DeviceUtils.getDeviceName(), DeviceUtils.getAndroidVersionName(),
                    DeviceUtils.getAppVersion(), (NetworkUtils.isWifiConnected(context) ? "Wi-Fi" : "4G"), (StringUtils.hasValue(errorCode) ? errorCode : nativeErrorMessage));
            addHistoryNote(msg);
        }
    }

    private void submitGiftRequest() {
        // Without an active service nothing is sent, and the loading dialog is not shown.
        ServiceListResponse.Subscriptions subscription = CommonActivity.selectedSubscription;
        if (subscription != null) {
            GiftDataRequest.DataGifting dataGifting = new GiftDataRequest.DataGifting();
            dataGifting.setDirNum(subscriberPhoneNumber);
            dataGifting.setTargetphoneNumber(receiverPhoneNumber);
            dataGifting.setAmount(dataAmountToGift);

            GiftDataRequest request = new GiftDataRequest();
            request.setServiceName(getString(R.string.addHistory_serviceName_giftData));
            request.setDataGifting(dataGifting);

            // The request needs both a network connection and the service's history URL; lacking
            // either shows the no-network dialog.
            if (NetworkUtils.isNetworkAvailable(context) && StringUtils.hasValue(CommonActivity.selectedSubscription.getAddHistoryURL())) {
                showLoadingDialog();
                String addHistoryURL = CommonActivity.selectedSubscription.getAddHistoryURL();

                // A new service object each time sends the result back to this activity's
                // onResponse or onError.
                presenter = new ApiService(context, application, this);
                presenter.submitSupportRequest(addHistoryURL, request);

            } else {
                showNoNetworkDialog();
            }
        }
    }

    private void dismissContactsDialog() {
        try {
            if (contactsDialog != null) {
                // Both dismiss calls sit inside the try, so an exception from either one is logged
                // and the selection continues.
                contactsDialog.dismiss();
                contactsDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
        }
    }

    private ArrayList queryContacts() {
        try {
            if (ensureContactsPermission()) {
                // A number may appear in several contacts; add each local number only once

                String id = null;
                String displayName = null;
                String contactName = null;
                String phoneNumber = null;
                ArrayList<GiftContact> contactList = new ArrayList<>();

                ContentResolver contactResolver = context.getContentResolver();
                Cursor cursor = contactResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

                // A null cursor counts as zero rows, so the loop is skipped and an empty list is
                // returned.
                if ((cursor != null ? cursor.getCount() : 0) > 0) {
                    while (cursor.moveToNext()) {
                        id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                        // Phone rows are queried only for contacts flagged as having a number, one
                        // query per such contact.
                        if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                            Cursor pCur = contactResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);

                            while (pCur.moveToNext()) {
                                phoneNumber = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                contactName = displayName;
                                if (StringUtils.hasValue(phoneNumber)) {
                                    // Strips all whitespace and a leading plus before the mobile
                                    // check, e.g. "+61 412 345 678" becomes "61412345678".
                                    phoneNumber = phoneNumber.replaceAll("\\s+", "");
                                    if (phoneNumber.startsWith("+")) {
                                        phoneNumber = phoneNumber.substring(1);
                                    }

                                    boolean isMobileNumber = PhoneUtils.isMobileNumber(phoneNumber);
                                    if (isMobileNumber) {
                                        // Numbers are stored in local form so duplicates written
                                        // in different forms collapse to one entry.
                                        String localPhone = PhoneUtils.normalizeToLocal(phoneNumber, false);  // <-- local
                                        boolean containsPhone = containsPhoneNumber(contactList, localPhone);

                                        if (!containsPhone) {
                                            GiftContact contact = new GiftContact();
                                            contact.setDisplayName(contactName);
                                            contact.setPhoneNumber(localPhone);
                                            contactList.add(contact);
                                        }
                                    }
                                }
                            }

                            pCur.close();
                        }
                    }
                }
                if (cursor != null) { cursor.close(); }
                // A second distinct pass runs over the already-deduplicated list whenever it is
                // non-empty.
                if (contactList.size() >= 1) { contactList = StringUtils.distinct(contactList); }
                return contactList;
            }

        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
        }
        // Null is returned when the permission is missing or the query throws; callers treat null
        // like an empty list.
        return null;
    }

    private ArrayList getTargetedPhoneNumbers() {
        ArrayList phoneNumbers = null;
        try {
            GiftedSuccess giftedSuccess = loadFromPreferences(getString(R.string.key_preferences_giftedSuccess), GiftedSuccess.class);
            if (giftedSuccess != null) {
                // An empty stored list is reported as null, the same as no stored data.
                if (giftedSuccess.getTargetedPhoneNumber() != null && giftedSuccess.getTargetedPhoneNumber().size() >= 1) {
                    phoneNumbers = (ArrayList) giftedSuccess.getTargetedPhoneNumber();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
        }
        return phoneNumbers;
    }

    private void initViews() {
        // Data plan usage info
        TextView maxDataLabel = (TextView) findViewById(R.id.textView_giftData_maxAmount_label);
        TextView maxDataValue = (TextView) findViewById(R.id.textView_giftData_maxAmount_value);
        TextView remainingDataLabel = (TextView) findViewById(R.id.textView_giftData_remainingAmount_label);
        TextView remainingDataValue = (TextView) findViewById(R.id.textView_giftData_remainingAmount_value);

        String label1 = DataGiftingText.getMaxAmountLabel(getString(R.string.giftData_maxAmountLabel));
        String label2 = DataGiftingText.getRemainingAmountLabel(getString(R.string.giftData_remainingAmountLabel));
        maxDataLabel.setText(label1);
        remainingDataLabel.setText(label2);

        // Values are shown as whole GB, e.g. a maximum of 10 shows "10GB".
        maxDataValue.setText(maxDataAmount + "GB");
        remainingDataValue.setText(remainingDataAmount + "GB");

        // Headings
        TextView mobileNumberHeader = (TextView) findViewById(R.id.textView_giftData_mobileNumber_header);
        TextView dataAmountHeader = (TextView) findViewById(R.id.textView_giftData_dataAmount_header);

        String hint1 = DataGiftingText.getMobileNumberLabel(getString(R.string.giftData_mobileNumberLabel));
        String hint2 = DataGiftingText.getDataAmountLabel(getString(R.string.giftData_dataAmountLabel));
        mobileNumberHeader.setText(hint1);
        dataAmountHeader.setText(hint2);

        // Mobile number
        mobileNumberFrame = (FrameLayout) findViewById(R.id.frame_giftData_mobileNumber);
        TextView mobileNumberTitle = (TextView) findViewById(R.id.textView_giftData_mobileNumber);
        TextView dataAmountTitle = (TextView) findViewById(R.id.textView_giftData_dataAmount);

        mobileNumberInput = (AutoCompleteTextView) findViewById(R.id.editText_giftData_mobileNumber);
        dataAmountInput = (EditText) findViewById(R.id.editText_giftData_dataAmount);

        CheckBox giftCheckBox = (CheckBox) findViewById(R.id.checkBox_giftData);
        Button gift = (Button) findViewById(R.id.action_gift);

        // The prompt text differs between single and multiple accounts and serves both as the
        // field label and its hint.
        String mobile = ProductsActivity.singleAccount ? getString(R.string.giftData_msnPromptSingleV2) : getString(R.string.giftData_msnPromptMultipleV2);
        mobile = ProductsActivity.singleAccount ? DataGiftingText.getMsnPromptSingleAcV2(mobile) : DataGiftingText.getMsnPromptMultipleAcV2(mobile);
        mobileNumberTitle.setText(mobile);
        mobileNumberInput.setHint(mobile);
        // One watcher instance handles text changes and another handles the keyboard action; both
        // act by the input's id.
        mobileNumberInput.addTextChangedListener(new GiftDataInputWatcher(mobileNumberTitle, mobileNumberInput));
        mobileNumberInput.setOnEditorActionListener(new GiftDataInputWatcher(mobileNumberTitle, mobileNumberInput));

        // Targeted number list
        ArrayList targetedPhoneNumber = getTargetedPhoneNumbers();
        if (targetedPhoneNumber != null && targetedPhoneNumber.size() >= 1) {
            setupContactSuggestions(targetedPhoneNumber);
        }

        // Contacts
        FrameLayout contactsFrame = (FrameLayout) findViewById(R.id.frame_giftData_contacts);
        // Tapping the contacts icon starts the permission check and then the picker.
        contactsFrame.setOnClickListener(this::onContactIconClicked);

        // Data amount
        String hint = DataGiftingText.getAmountPromptV2(getString(R.string.giftData_amountPromptV2));
        dataAmountTitle.setText(hint);
        dataAmountTitle.setVisibility(View.VISIBLE);
        dataAmountInput.setHint(getString(R.string.myAccount_lbl_unit));
        dataAmountInput.setHintTextColor(ContextCompat.getColor(context, R.color.font_editText_hint));

        // The amount field gets a text watcher only, so its keyboard action keeps the default
        // behaviour.
        dataAmountInput.addTextChangedListener(new GiftDataInputWatcher(dataAmountTitle, dataAmountInput));

        // CheckBox
        String checkBoxTextTruncated = DataGiftingText.getCheckBoxText(getString(R.string.giftData_checkBoxText));

        // Uses the same subscriber-number substitution rule as the checkbox dialog, so both show
        // the same text.
        if (StringUtils.hasValue(checkBoxTextTruncated)) {
            if (checkBoxTextTruncated.contains("REPLACE_SUBSCRIBER_MSN") && StringUtils.hasValue(subscriberPhoneNumber)) { // subscriber
                checkBoxTextTruncated = checkBoxTextTruncated.replace("REPLACE_SUBSCRIBER_MSN", subscriberPhoneNumber);
            }
        }
        giftCheckBox.setText(checkBoxTextTruncated);
        // The button state is reevaluated on each checkbox click and not when the amount changes.
        giftCheckBox.setOnClickListener( (v) -> { updateGiftButtonState(giftCheckBox, gift, v); } );

        gift.setOnClickListener( (v) -> { onGiftClick(v); } );
    }


    // - - - - - - - - - - - -
    //
    //  Custom Classes
    //
    // - - - - - - - - - - - -

    private class GiftDataInputWatcher implements TextWatcher, TextView.OnEditorActionListener {

        /**
         * The label above the field; it is shown once there is text and for the amount field also
         * when empty.
         */
        private final TextView amountHintView;
        private final EditText watchedInput;

        GiftDataInputWatcher(TextView labelView, EditText input) {
            this.amountHintView = labelView;
            this.watchedInput = input;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text makes the label visible before the per-field checks run.
            if (s.length() >= 1) {
                amountHintView.setVisibility(View.VISIBLE);

                // A new edit clears the recipient first, so it stays empty unless the current text
                // is a valid mobile number.
                if (watchedInput.getId() == R.id.editText_giftData_mobileNumber) {
                    receiverPhoneNumber = "";
                    String value = watchedInput.getText().toString().trim();

                    // Rewrites a leading 61 to 0, e.g. 61412345678 becomes 0412345678; setText
                    // fires this watcher again, but the new text starts with 0 so the rewrite does
                    // not repeat.
                    if (value.startsWith("61")) {
                        value = "0" + value.substring(2);
                        watchedInput.setText(value);
                        watchedInput.setSelection(value.length());  // <--- move the cursor to the end
                    }
                    // A valid number is kept as the recipient for ContactNumberValidator; either
                    // way the hint colour shows the result.
                    if (PhoneUtils.isMobileNumber(value)) {
                        receiverPhoneNumber = value;
                        clearHintOk();
                    } else {
                        clearHintError();
                    }
                    // Any typed text makes the typed field the active choice, dropping a list
                    // selection.
                    updateMobileNumberSelection(true);

                } else if (watchedInput.getId() == R.id.editText_giftData_dataAmount) {
                    String value = watchedInput.getText().toString().trim();
                    int v = MoneyUtils.parseIntSafe(value, 0);

                    // Mirrors isDataAmountValid: with a maximum the hint turns normal only for 1
                    // to remaining; an out-of-range amount leaves the previous colour.
                    if (maxDataAmount > 0) {
                        if (v > 0 && v <= remainingDataAmount) {
                            clearHintOk();
                        }
                    } else {
                        clearHintOk();
                    }
                }
            } else {
                // Clearing the number field removes its highlight but keeps any list selection.
                if (watchedInput.getId() == R.id.editText_giftData_mobileNumber) { updateMobileNumberSelection(false); }

                // The amount label stays visible when empty; the number field instead hides its
                // label and turns its hint red.
                if (watchedInput.getId() == R.id.editText_giftData_dataAmount) {
                    amountHintView.setVisibility(View.VISIBLE);
                } else {
                    clearHintError();
                    amountHintView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Next on the number field jumps to the amount field and consumes the action; other
            // actions keep the default handling.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (watchedInput.getId() == R.id.editText_giftData_mobileNumber) {
                    dataAmountInput.requestFocus();
                    return true;
                }
            }
            return false;
        }

        private void clearHintError() {
            // Red hint text marks an empty or invalid entry.
            watchedInput.setHintTextColor(ContextCompat.getColor(context, R.color.app_red));
        }

        private void clearHintOk() {
            // Normal hint colour follows the theme: white for dark, black for light.
            watchedInput.setHintTextColor(ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? R.color.app_white : R.color.app_black));
        }
    }

    /**
     * Validates the number field text against the suggestion list, accepting a typed valid number
     * too; AutoCompleteTextView calls fixText with the text it rejects.
     */
    public static class ContactNumberValidator implements AutoCompleteTextView.Validator {

        private final List allowedNumbers;
        /**
         * Starts empty, so rejected text with no earlier valid entry is replaced by an empty
         * field.
         */
        private String lastValidText = "";

        ContactNumberValidator(ArrayList allowedNumbers) {
            this.allowedNumbers = allowedNumbers;
        }

        @Override
        public boolean isValid(CharSequence text) {
            String s = String.valueOf(text).trim();
            // An exact match with a suggested number is accepted and remembered for later fixes.
            boolean contains = allowedNumbers.contains(s);
            if (contains) {
                lastValidText = s;
                return true;
            }

            // Reads the static recipient set by the number watcher, so a valid typed number passes
            // even when it is not a suggestion, and becomes the replacement text.
            boolean isManualMobile = PhoneUtils.isMobileNumber(receiverPhoneNumber);
            if (isManualMobile) {
                lastValidText = receiverPhoneNumber;
                return true;
            }

            return false;
        }

        @Override
        public CharSequence fixText(CharSequence text) {
            // Puts back the last accepted number in place of the rejected text.
            return lastValidText;
        }
    }


    // - - - - - - - - - - - -
    //
    //  RedeemHyperlinksDialog
    //
    // - - - - - - - - - - - -
    @Override
    public void onLinkClicked(DialogFragment dialog, String link) {
        // Handles only links in the review dialog shown after a successful gift; other tags are
        // ignored.
        if(dialog!=null){
            String tag = dialog.getTag();
            if(StringUtils.hasValue(tag)){
                if(tag.equalsIgnoreCase(getString(R.string.referral_tag_postResponse_success_enabled))){

                    // The fixed default link opens the in-app terms screen instead of a browser.
                    if("https://default.example".equalsIgnoreCase(link)){
                        // Terms and conditions screen
                        logAnalyticsEvent(screenName, getString(R.string.analytics_category_offers), getString(R.string.analytics_screen_redeemTnCDefault_successDialog));
                        Intent tncIntent = new Intent(context, ReferralTnCActivity.class);
                        startActivity(tncIntent);

                    }else{
                        // Open in browser
                        logAnalyticsEvent(screenName, getString(R.string.analytics_category_offers), getString(R.string.analytics_screen_redeemTnCBrowser_successDialog));
                        // Other links open in a browser only when they pass the URL check; with no
                        // app to handle them the error is printed and the screen stays.
                        if(StringUtils.isValidUrl(link)){
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                startActivity(intent);

                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPositiveClicked(DialogFragment dialog) {
        if(dialog!=null){
            dialog.dismiss();
            String tag = dialog.getTag();
            if(StringUtils.hasValue(tag)){
                // The review-enabled dialog's positive button closes the screen, starts the review
                // flow, records the review as done and adds a history note.
                if(tag.equalsIgnoreCase(getString(R.string.referral_tag_postResponse_success_enabled))){
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_inAppReview_enabled_positive_btn_clicked));
                    // bring review flow and send the text note
                    finish();
                    // Marking the review complete after the request is what lets the helper stop
                    // offering it later.
                    requestInAppReview();
                    InAppReviewHelper.markInAppReviewCompleted(GiftDataActivity.this);
                    addHistoryNote(String.format(getString(R.string.addHistory_historyNote_inAppReview), AddHistoryControllerActivity.getMaskedPhoneNumber()));
                }else if(tag.equalsIgnoreCase(getString(R.string.referral_tag_postResponse_success_disabled))){
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_inAppReview_disabled_positive_btn_clicked));
                    // Close the screen
                    finish();
                }
            }
        }
    }

    @Override
    public void onNegativeClicked(DialogFragment dialog) {
        if(dialog!=null){
            dialog.dismiss();
            String tag = dialog.getTag();
            if(StringUtils.hasValue(tag)){
                // The negative button closes the screen and opens the feedback screen only when
                // the secondary button text equals the suggestion label.
                if(tag.equalsIgnoreCase(getString(R.string.referral_tag_postResponse_success_enabled))){
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_inAppReview_enabled_negative_btn_clicked));
                    // close the screen
                    finish();

                    // Opens feedback and suggestion screen
                    if(InAppReviewHelper.getCtaSecondaryOrEmpty().equalsIgnoreCase(getString(R.string.text_suggestion))){
                        // The feedback screen starts after finish has been called, so closing it
                        // does not return here.
                        Intent i = new Intent(context, FeedbackActivity.class);
                        startActivity(i);
                        logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_inAppReview_redirectedTo_suggestions));
                    }
                }
            }
        }
    }

    /**
     * Builds the review dialog from title, hyperlink message and button texts; the tag passed in
     * is what onLinkClicked and the button handlers match against.
     */
    public void showRedeemHyperlinksDialog(String tag, String title, String message, String positive, String negative) {
        try {
            Bundle cb = new Bundle();
            cb.putString(getString(R.string.key_dialog_title), title);
            cb.putString(getString(R.string.key_dialog_hyperlink), message);
            cb.putString(getString(R.string.key_dialog_button_positive), positive);
            cb.putString(getString(R.string.key_dialog_button_negative), negative);

            RedeemHyperlinksDialog d = new RedeemHyperlinksDialog();
            d.setCancelable(true);
            d.setShowsDialog(true);
            d.setArguments(cb);
            // Shown with the platform fragment manager, unlike the contacts dialog, which uses the
            // support one; any failure is logged.
            d.show(getFragmentManager(), tag);

        } catch (Exception e) {
            logException(e);
        }
    }

    @Override
    public void onContactSelected(GiftContact contact) {
        try {
            // The picker closes even when the contact has no number.
            dismissContactsDialog();
            if (contact != null && StringUtils.hasValue(contact.getPhoneNumber())) {
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_giftData), getString(R.string.analytics_action_giftData_selectedFromContact));
                // Setting the text fires the number watcher, which stores the recipient when valid
                // and clears any list selection.
                mobileNumberInput.setText(contact.getPhoneNumber());
                updateMobileNumberSelection(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
        }

    }

    // - - - - - - - - - - - -
    //
    //  ResponseListener
    //
    // - - - - - - - - - - - -

    @Override
    public void onResponse(ApiResponse response) {
        // Dismissed first so the loading dialog closes even when the response is ignored below.
        dismissLoadingDialog();

        if (response != null) {
            Object model = response.getResponseModel();
            if (model != null) {
                // Only a gifting response with a gifting section leads to a result popup; other
                // shapes are silently dropped.
                if (response.getResponseModel() instanceof GiftDataResponse) {
                    GiftDataResponse dataGiftingResponse = (GiftDataResponse) response.getResponseModel();
                    if (dataGiftingResponse.getDataGifting() != null) {
                        GiftDataResponse.DataGiftingResponse dataGifting = dataGiftingResponse.getDataGifting();
                        String responseStatus = dataGifting.getResponseStatus();
                        String responseErrorMessage = dataGifting.getResponseErrorMessage();
                        String responseErrorCode = dataGifting.getResponseErrorCode();

                        // Success is an exact match with the status string; anything else, null
                        // included, counts as failure.
                        if (getString(R.string.addHistory_responseStatus_success).equals(responseStatus)) {
                            saveGiftedNumber();
                            // On success the number is saved for future suggestions before the
                            // popup, and any server message takes precedence over the default
                            // text.
                            String final_msg = StringUtils.hasValue(responseErrorMessage) ? responseErrorMessage : DataGiftingText.getPopupFinalSuccess(getString(R.string.giftData_popup_message_success));
                            showGiftResult(true, final_msg, responseErrorCode);
                        } else {
                            // Failure shows the server message when present, otherwise the
                            // standard error text.
                            String final_msg = StringUtils.hasValue(responseErrorMessage) ? responseErrorMessage : RemoteSettings.getStandardError(getString(R.string.restful_message_defaultError));
                            showGiftResult(false, final_msg, responseErrorCode);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();
        // The response body becomes the popup text, with the standard error when it is empty; no
        // error code is passed, so the history note uses this message.
        String errorMessage = response.getBody();
        String final_msg = StringUtils.hasValue(errorMessage) ? errorMessage : RemoteSettings.getStandardError(getString(R.string.restful_message_defaultError));
        showGiftResult(false, final_msg, "");
    }

}
