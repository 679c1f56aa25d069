/*
 * Shows the payment centre for the selected subscription and routes the user to payment or
 * recharge actions. onCreate builds a RequestService that reports back to this activity, then asks
 * it for the saved-card details. onResponse dispatches on the returned model type: payment options
 * redraw the card tile and the action list, while remove-card and auto-recharge-removal replies
 * show a status dialog. The flags removingSavedCard and removingAutoRecharge are set just before a
 * removal request so that onError can tell which call failed; any other error is treated as a
 * failure to load the options. Confirmation dialogs are matched by their tag in onPositiveClick,
 * and most exits write a flag into shared preferences and finish with result 92.
 */
package com.torvetor.connect.hamburgermenu.menuitems.paymentcentre.views;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvetor.connect.R;
import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.product.modules.autorecharge.models.AutoRechargeRemoveResponse;
import com.torvetor.connect.product.modules.autorecharge.models.AutoRechargeResponse;
import com.torvetor.connect.product.tabs.mybills.models.PaymentOptionsResponse;
import com.torvetor.connect.product.views.ProductsActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import subscriptions.SubscriptionAdapter;
import adapters.CardOptionsAdapter;
import app.api.ApiResponse;
import app.network.SessionState;
import payment.PrepaidPoRemoveCardResponse;
import service.requests.RequestService;
import app.prepaid.PrepaidPopupText;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.StringUtils;

public class PaymentCentreActivity extends ProductsActivity implements SubscriptionAdapter.SubscriptionActionListener {

    /**
     * Created in onCreate before the first request; every saved-card, remove-card and load call
     * goes through it, and its replies arrive in onResponse or onError.
     */
    private RequestService paymentOptionsPresenter;
    /**
     * Last options reply, kept so savePaymentOptions* can serialise it into preferences and
     * onPositiveClick can read its remove-card URL. It stays null until a PaymentOptionsResponse
     * arrives.
     */
    private PaymentOptionsResponse paymentOptions;
    /**
     * Copied from the saved card in showPaymentOptions. It picks the "with auto recharge" resource
     * arrays and the analytics events that are logged when a card is removed. It is only assigned
     * when a saved card is present, so otherwise it keeps its earlier value.
     */
    private boolean autoPayExisting = false;
    /**
     * Set true only in removeSavedCard, once the request is really sent. It is cleared by the
     * matching onResponse branch or by onError, which checks it before removingAutoRecharge.
     */
    private boolean removingSavedCard = false;
    /**
     * Set true in onPositiveClick just before the auto-recharge removal request, and cleared when
     * that request succeeds or fails.
     */
    private boolean removingAutoRecharge = false;

    private void requestSavedCardFlow() {
        // With no selected subscription nothing is requested and no dialog appears, so the screen
        // keeps its initial layout.
        if (selectedSubscription != null) {
            // Postpaid and prepaid subscriptions carry different save-card endpoints. The choice
            // follows isPostpaid(), the same test that picks the menu arrays later.
            String savedCardURL = isPostpaid() ? selectedSubscription.getPostpaidSaveCard() : selectedSubscription.getPrepaidSaveCard();
            // The no-network dialog is shown if either test fails, so an empty URL leads to the
            // same dialog as an offline device.
            if (SessionState.isNetworkAvailable() && StringUtils.hasValue(savedCardURL)) {
                showLoadingDialog();
                // The loading dialog opened here is dismissed at the top of both onResponse and
                // onError.
                paymentOptionsPresenter.requestBillDetails(savedCardURL);
            } else {
                showNoNetworkDialog();
            }
        }
    }

    private void showPaymentOptions(PaymentOptionsResponse paymentOptions) {
        // Stored before anything else so the Yes handlers in onPositiveClick, which can run later,
        // use this reply. A null argument is allowed and is drawn as the "add card" state.
        this.paymentOptions = paymentOptions;
        // Made visible here because the load-error path in onError hides this container.
        findViewById(R.id.linear_container).setVisibility(View.VISIBLE);
        RelativeLayout relativeShadow = findViewById(R.id.relative_paymentCentre_cc_shadow);
        RelativeLayout relativeCard = findViewById(R.id.relative_paymentCentre_cc);
        RelativeLayout relativeCard2 = findViewById(R.id.relative_paymentCentre_cc_half);
        RelativeLayout relativeAdd = findViewById(R.id.relative_paymentCentre_cc_add);
        boolean savedCardExists = false;
        if (paymentOptions != null && paymentOptions.getSavedCard() != null) {
            // Sizing is measured from the visible tile: the card face when a saved card exists,
            // the add tile otherwise. The half-height layout and the shadow are sized from that
            // same width.
            sizeCardLayouts(relativeCard, relativeCard2, relativeShadow);
            relativeCard.setVisibility(View.VISIBLE);
            relativeAdd.setVisibility(View.GONE);
            savedCardExists = true;
            PaymentOptionsResponse.PaymentOptionsSavedCard card = paymentOptions.getSavedCard();
            TextView textView_number = findViewById(R.id.textView_paymentCentre_cc_number);
            TextView textView_expiry = findViewById(R.id.textView_paymentCentre_cc_expiry);
            TextView textView_type = findViewById(R.id.textView_paymentCentre_cc_type);
            ImageView imageView_type = findViewById(R.id.imageView_paymentCentre_cc_type);
            String lastDigits = card.getLastDigits();
            String expiryMonth = card.getExpiryMonth();
            String expiryYear = card.getExpiryYear();
            String schemaName = card.getCardSchema();
            // Read before the menu arrays are chosen below, so a prepaid card with auto pay
            // selects the savedCardWithAR variants.
            this.autoPayExisting = card.isAutoPayExisting();
            if (StringUtils.hasValue(lastDigits)) {
                // Each field is filled only when it has a value, so a blank value leaves the
                // layout's default text in place.
                textView_number.setText(String.format(getString(R.string.paymentCentre_lastDigits), lastDigits));
            }
            // Expiry is shown only when both month and year are present, because the format string
            // takes both.
            if (StringUtils.hasValue(expiryMonth) && StringUtils.hasValue(expiryYear)) {
                textView_expiry.setText(String.format(getString(R.string.paymentCentre_expiry), expiryMonth, expiryYear));
                textView_expiry.setVisibility(View.VISIBLE);
            }
            if (StringUtils.hasValue(schemaName)) {
                // The names array and both logo arrays are read in parallel by index, so they must
                // keep the same order and length. For example, if supportedTypes[2] were "ABC", a
                // schema "abc debit" upper-cases to "ABC DEBIT", contains "ABC", and the logo at
                // index 2 is used.
                String[] supportedTypes = getResources().getStringArray(R.array.paymentCentre_savedCardType_names);
                TypedArray icons = getResources().obtainTypedArray(ThemeColors.isDarkTheme() ? R.array.paymentCentre_savedCardType_logos_dark : R.array.paymentCentre_savedCardType_logos_light);
                // When schema name has a supported type, use the type logo
                boolean validCardType = false;
                for (int i = 0; i < supportedTypes.length; i++) {
                    // The match is a substring test, and it stops at the first entry found. If one
                    // supported name is contained in another, the one listed earlier wins.
                    if (schemaName.toUpperCase().contains(supportedTypes[i])) {
                        imageView_type.setImageDrawable(icons.getDrawable(i));
                        imageView_type.setVisibility(View.VISIBLE);
                        validCardType = true;
                        break;
                    }
                }
                // Recycled after the loop, so the drawable has already been read from it.
                icons.recycle();
                // When schema name does not have a supported type, show the readable text
                if (!validCardType) {
                    textView_type.setText(schemaName);
                    textView_type.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // No saved card: the add tile takes the card's place and is also the view whose width
            // sets the heights.
            sizeCardLayouts(relativeAdd, relativeCard2, relativeShadow);
            relativeCard.setVisibility(View.GONE);
            relativeAdd.setVisibility(View.VISIBLE);
            // Tapping the add tile asks for confirmation first. Postpaid and prepaid use separate
            // dialog tags, which onPositiveClick maps to savePaymentOptionsAndFinish or
            // savePaymentOptionsAndRecharge.
            relativeAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // enter and exit wrap the handler in try/finally, so exit still runs if the
                    // handler throws.
                    ClickTracer.enter(v);
                    try {
                        if (isPostpaid()) {
                            logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_paymentCentre_postpaid_saveCard_add));
                            confirmPostpaidCardReplace();
                        } else {
                            logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_paymentCentre_prepaid_saveCard_add));
                            // Passing false picks the "not existing" message with Yes/No buttons,
                            // because no card is on file here.
                            confirmPrepaidCardReplace(false);
                        }
                    } finally {
                        ClickTracer.exit();
                    }
                }
            });
        }
        ImageView imageView_remove = findViewById(R.id.imageView_paymentCentre_cc_remove);
        // Removal is offered only for a prepaid saved card. Postpaid cards have no remove icon.
        if (savedCardExists && !isPostpaid()) {
            imageView_remove.setVisibility(View.VISIBLE);
            // The auto-pay state is fixed when the listener is bound. A later reply rebinds the
            // listener through another showPaymentOptions call.
            final boolean exists = autoPayExisting;
            imageView_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracer.enter(v);
                    try {
                        logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_paymentCentre_prepaid_savedCard_remove));
                        confirmRemoveSavedCard(exists);
                    } finally {
                        ClickTracer.exit();
                    }
                }
            });
        } else {
            // INVISIBLE rather than GONE, so the icon keeps its space in the card layout.
            imageView_remove.setVisibility(View.INVISIBLE);
        }

        // ids, icons and names are each chosen by the same case split (postpaid or prepaid, saved
        // card or not, and for a prepaid saved card whether auto pay exists). Each trio of arrays
        // must match in length and order, because CardOptionsAdapter receives them side by side.
        TypedArray ids;
        if (isPostpaid()) {
            ids = getResources().obtainTypedArray(savedCardExists ? R.array.paymentCentre_id_postpaid_savedCard : R.array.paymentCentre_id_postpaid);
        } else {
            if (savedCardExists) {
                ids = getResources().obtainTypedArray(autoPayExisting ? R.array.paymentCentre_id_prepaid_savedCardWithAR : R.array.paymentCentre_id_prepaid_savedCard);
            } else {
                ids = getResources().obtainTypedArray(R.array.paymentCentre_id_prepaid);
            }
        }
        // The ids are copied into a plain int array so the TypedArray can be recycled. An entry
        // that is not a resource reference becomes 0, which matches no branch in onItemClick.
        int[] ids2 = new int[ids.length()];
        for (int i = 0; i < ids.length(); i++) {
            ids2[i] = ids.getResourceId(i, 0);
        }

        TypedArray icons;
        if (isPostpaid()) {
            icons = getResources().obtainTypedArray(savedCardExists ? R.array.paymentCentre_icon_postpaid_savedCard : R.array.paymentCentre_icon_postpaid);
        } else {
            if (savedCardExists) {
                icons = getResources().obtainTypedArray(autoPayExisting ? R.array.paymentCentre_icon_prepaid_savedCardWithAR : R.array.paymentCentre_icon_prepaid_savedCard);
            } else {
                icons = getResources().obtainTypedArray(R.array.paymentCentre_icon_prepaid);
            }
        }
        // Drawables are loaded now for the same reason, because icons is recycled just below.
        Drawable[] icons2 = new Drawable[icons.length()];
        for (int i = 0; i < icons.length(); i++) {
            icons2[i] = icons.getDrawable(i);
        }
        ids.recycle();
        icons.recycle();

        String[] names;
        if (isPostpaid()) {
            names = getResources().getStringArray(savedCardExists ? R.array.paymentCentre_name_postpaid_savedCard : R.array.paymentCentre_name_postpaid);
        } else {
            if (savedCardExists) {
                names = getResources().getStringArray(autoPayExisting ? R.array.paymentCentre_name_prepaid_savedCardWithAR : R.array.paymentCentre_name_prepaid_savedCard);
            } else {
                names = getResources().getStringArray(R.array.paymentCentre_name_prepaid);
            }
        }

        // A final copy is needed so the anonymous listener can read the saved-card state.
        final boolean savedCardExists2 = savedCardExists;
        final CardOptionsAdapter optionsAdapter = new CardOptionsAdapter(context, ids2, icons2, names);
        final ListView listView_paymentCentre = findViewById(R.id.listView_paymentCentre);
        listView_paymentCentre.setAdapter(optionsAdapter);
        // The click is dispatched on the clicked row view's id, not on its position. One handler
        // therefore serves every ids array, and an id with no branch is ignored.
        listView_paymentCentre.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                ClickTracer.enterItem(view, position);
                try {
                    int itemId = view.getId();
                    // Postpaid replace or update always uses the postpaid confirmation, whose Yes
                    // saves the options and finishes with preference index 2.
                    if (itemId == R.id.postpaid_savedCardOptions) {
                        logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_paymentCentre_postpaid_savedCard_replaceOrUpdate));
                        confirmPostpaidCardReplace();
                    } else if (itemId == R.id.postpaid_paymentExtension) {
                        openPaymentExtension();
                    } else if (itemId == R.id.postpaid_makePayment) {
                        openMakePayment();
                    } else if (itemId == R.id.postpaid_paymentHistory) {
                        onPaymentHistorySelected();
                    } else if (itemId == R.id.postpaid_bPay) {
                        openBPay();
                    } else if (itemId == R.id.prepaid_savedCardOptions) {
                        logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_paymentCentre_prepaid_savedCard_replaceOrUpdate));
                        // The same prepaid confirmation as the add tile, but here the message and
                        // buttons reflect whether a card is already saved.
                        confirmPrepaidCardReplace(savedCardExists2);
                    } else if (itemId == R.id.prepaid_cancelAutoRecharge) {
                        logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_menu_cancelAutoRecharge));
                        showRemoveAutoRechargeDialogWithTitle(getString(R.string.paymentCentre_title));
                    } else if (itemId == R.id.prepaid_autoRecharge) {
                        logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_menu_autoRecharge));
                        // If the application holds an auto-recharge reply with a message, that
                        // message is confirmed first. Otherwise the auto-recharge screen opens
                        // directly.
                        AutoRechargeResponse autoRechargeResponse = application.getAutoRechargeResponse();
                        if (autoRechargeResponse != null && StringUtils.hasValue(autoRechargeResponse.getMessage())) {
                            showAutoRechargeConfirm(autoRechargeResponse, false);
                        } else {
                            openAutoRecharge();
                        }
                    } else if (itemId == R.id.prepaid_recharge) {
                        logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_menu_recharge));
                        // A recharge from the list finishes at once with preference index 5,
                        // without saving the payment options.
                        finishWithRechargePreference();
                    } else if (itemId == R.id.prepaid_rechargeHistory) {
                        onRechargeHistorySelected();
                    }
                } finally {
                    ClickTracer.exitItem();
                }
            }
        });
    }

    private void openBPay() {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_menu_bPay));
        openBPayDialog();
    }

    private void openMakePayment() {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_menu_makePayment));
        // The flag is set before finishing, because finishWithPreference ends the activity.
        showMyBillsFlag = true;
        finishWithPreference(true);
    }

    private void finishWithPreference(boolean showMakePayment) {
        // The preference key is chosen by index: 1 for make payment, 2 otherwise. The caller reads
        // the flag after this activity returns 92.
        String[] notification_preferences = getResources().getStringArray(R.array.notification_preferences);
        SharedPreferences preferences = CommonApplication.getPreferences();
        preferences.edit().putBoolean(notification_preferences[showMakePayment ? 1 : 2], true).apply();
        // Result 92 is the same code that onActivityResult passes on, so a chain of these screens
        // closes together.
        setResult(92);
        finish();
    }

    private void finishAfterStatusSuccess() {
        String[] notification_preferences = getResources().getStringArray(R.array.notification_preferences);
        SharedPreferences preferences = CommonApplication.getPreferences();
        // Index 6 marks a completed status action. notification_preferences must therefore hold at
        // least seven entries, since index 6 is read here.
        preferences.edit().putBoolean(notification_preferences[6], true).apply();
        setResult(92);
        finish();
    }

    private void onPaymentHistorySelected() {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_menu_paymentHistory));
        openPaymentHistory();
    }

    private void savePaymentOptionsAndFinish() {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_menu_paymentOptions));
        // Save the payment options information to preferences
        SharedPreferences preferences = CommonApplication.getPreferences();
        // The options are stored as JSON so the next screen can rebuild them. Gson writes the text
        // "null" when paymentOptions was never loaded.
        Gson gson = new Gson();
        preferences.edit().putString(getString(R.string.key_preferences_paymentOptions), gson.toJson(paymentOptions)).apply();
        showPaymentOptionsFlag = true;
        // False selects preference index 2, the payment-options flag, rather than make payment.
        finishWithPreference(false);
    }

    private void savePaymentOptionsAndRecharge() {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_menu_paymentOptions));
        // Save the payment options information to preferences
        SharedPreferences preferences = CommonApplication.getPreferences();
        Gson gson = new Gson();
        // The same save as savePaymentOptionsAndFinish. The two differ only in the preference flag
        // written when finishing.
        preferences.edit().putString(getString(R.string.key_preferences_paymentOptions), gson.toJson(paymentOptions)).apply();
        showPaymentOptionsFlag = true;
        finishWithRechargePreference();
    }

    private void finishWithRechargePreference() {
        String[] notification_preferences = getResources().getStringArray(R.array.notification_preferences);
        SharedPreferences preferences = CommonApplication.getPreferences();
        // Index 5 is the recharge flag, shared by the menu recharge item and the prepaid card
        // confirmation.
        preferences.edit().putBoolean(notification_preferences[5], true).apply();
        setResult(92);
        finish();
    }

    private void onRechargeHistorySelected() {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_menu_rechargeHistory));
        openRechargeHistory();
    }

    // Sizes the card to its aspect ratio once the width is measured; the half layout gets half that height
    private void sizeCardLayouts(final RelativeLayout relativeCard, final RelativeLayout relativeCard2, final RelativeLayout relativeShadow) {
        // Height is width times 0.621. For example, a width of 1000 px gives 621 px for the card
        // and shadow, and 1000 × 0.3105 = 310.5 truncates to 310 px for the half layout.
        final double ratio = 0.621;
        final double ratio2 = ratio / 2;
        ViewTreeObserver vto = relativeCard.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before resizing, because setLayoutParams starts
                // another layout pass that would otherwise call it again.
                relativeCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The measured width is only valid after a layout pass, which is why this runs in
                // the global-layout callback and not directly.
                int width = relativeCard.getMeasuredWidth();
                int height = (int) (width * ratio);
                RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) relativeCard.getLayoutParams();
                llp.height = height;
                relativeCard.setLayoutParams(llp);
                llp = (RelativeLayout.LayoutParams) relativeShadow.getLayoutParams();
                llp.height = height;
                relativeShadow.setLayoutParams(llp);
                llp = (RelativeLayout.LayoutParams) relativeCard2.getLayoutParams();
                height = (int) (width * ratio2);
                llp.height = height;
                relativeCard2.setLayoutParams(llp);
            }
        });
    }

    private void confirmPostpaidCardReplace() {
        // Postpaid always uses the "not existing" wording, whether or not a card is saved.
        String confirmationMessage = getString(R.string.paymentOptions_postpaid_message_isNotExisting);
        showDoubleAlertDialogWithTag(getString(R.string.paymentOptions_postpaid_tag_popupConfirmation), getString(R.string.paymentCentre_title), confirmationMessage, getString(R.string.action_yes), getString(R.string.action_no));
    }

    private void confirmPrepaidCardReplace(boolean savedCardExists) {
        // An existing card gets the replace warning with OK/Cancel, and no card gets Yes/No.
        // Either way the prepaid tag routes Yes to savePaymentOptionsAndRecharge.
        String confirmationMessage = getString(savedCardExists ? R.string.prepaidPO_message_isExistingSaveCard_confirmation : R.string.prepaidPO_message_isNotExistingSaveCard);
        showDoubleAlertDialogWithTag(getString(R.string.paymentOptions_prepaid_tag_popupConfirmation), getString(R.string.paymentCentre_title), confirmationMessage,
                getString(savedCardExists ? R.string.action_ok : R.string.action_yes), getString(savedCardExists ? R.string.action_cancel : R.string.action_no));
    }

    /**
     * Both branches use the remove tag, so Yes in either dialog leads to removeSavedCard through
     * onPositiveClick.
     */
    private void confirmRemoveSavedCard(boolean autoRechageExists) {
        String tagOption = getString(R.string.paymentOptions_prepaid_remove_tag_popupConfirmation);
        String confirmationMessage;
        String negativeButton;
        String positiveButton = getString(R.string.action_yes);
        negativeButton = getString(R.string.action_no);
        if (autoRechageExists) {
            // Both texts are passed through PrepaidPopupText and trimmed before the placeholder
            // check.
            String message = PrepaidPopupText.popupAutoPayDescription(getString(R.string.prepaidPO_message_remove_withAR)).trim();
            String strongText = PrepaidPopupText.popupAutoPayDescriptionBold(getString(R.string.prepaidPO_message_remove_withAR_bold)).trim();
            // When the placeholder is present, the bold text is put in its place as underlined
            // bold HTML with a trailing space. This form is shown as HTML through the sequence
            // dialog, and the method returns early.
            if (message.contains("REPLACE_DESC_BOLD")) {
                message = message.replace("REPLACE_DESC_BOLD", "<b><u>" + strongText + "</u></b> ");
                // Newlines become <br/> because HTML rendering would fold raw line breaks into
                // spaces.
                message = message.replaceAll("(\r\n|\n)", "<br/>");
                showDoubleAlertDialogWithSequence(tagOption, getString(R.string.paymentCentre_title), StringUtils.fromHtml(message), positiveButton, negativeButton);
                return;
            } else {
                // Without the placeholder the auto-pay text is shown as plain text in the tagged
                // dialog.
                confirmationMessage = message;
            }
        } else {
            String message = PrepaidPopupText.popupRemoveText(getString(R.string.prepaidPO_message_remove_withoutAR));
            confirmationMessage = message;
        }
        // Plain confirmations share this call, and only the HTML path above returns before it.
        showDoubleAlertDialogWithTag(tagOption, getString(R.string.paymentCentre_title), confirmationMessage, positiveButton, negativeButton);
    }

    private void showStatusDialog(boolean isSuccess, String message) {
        // The tag decides what Done does: only the success tag makes onAlertPositiveClick finish
        // the activity. The error tag just closes the dialog.
        showAlertDialog(isSuccess ? getString(R.string.paymentOptions_tag_statusSuccess) : getString(R.string.dialog_tag_error), getString(R.string.paymentCentre_title),
                message, isSuccess ? getString(R.string.action_done) : getString(R.string.action_ok));
    }

    private void openAccountSelection() {
        showAccountSelection(this);
    }

    @Override
    public void onPositiveClick(DialogFragment dialog) {
        // The dialog is dismissed before the tag is read. A missing tag, or one that matches no
        // branch, only closes it.
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                // Tags are compared ignoring case against string resources, so these resources
                // must match the tags given when the dialogs were shown.
                if (tag.equalsIgnoreCase(getString(R.string.paymentOptions_postpaid_tag_popupConfirmation))) {
                    savePaymentOptionsAndFinish();
                } else if (tag.equalsIgnoreCase(getString(R.string.paymentOptions_prepaid_tag_popupConfirmation))) {
                    savePaymentOptionsAndRecharge();
                } else if (tag.equalsIgnoreCase(getString(R.string.paymentOptions_prepaid_remove_tag_popupConfirmation))) {
                    // Without a remove URL in the last options reply, Yes closes the dialog and
                    // sends nothing.
                    if (paymentOptions != null && StringUtils.hasValue(paymentOptions.getRemoveCardURL())) {
                        removeSavedCard(paymentOptions.getRemoveCardURL());
                    }
                } else if (tag.equalsIgnoreCase(getString(R.string.paymentOptions_prepaid_setupAR_tag_popupConfirmation))) {
                    // Used for the setup-auto-recharge confirmation tag. No showing call for that
                    // tag appears among the dialog calls here.
                    checkAutoRechargeAlert();
                } else if (tag.equalsIgnoreCase(getString(R.string.dialog_tag_autoRecharge_removeConfirmation))) {
                    // Confirmation for removing auto recharge
                    removingAutoRecharge = true;
                    // The removal flag is raised first, so a failure is reported as an
                    // auto-recharge error and not as a load error.
                    requestAutoRechargeRemoval();
                }
            }
        }
        // This reset runs even when dialog is null, so the shared double-dialog fragment is always
        // marked as not showing.
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Dismissed first, so the spinner closes even for a null or unknown reply.
        dismissLoadingDialog();
        if (response != null && response.getResponseModel() != null) {
            Object model = response.getResponseModel();
            // Dispatch is by the model's runtime type, since a single listener receives every
            // request made through the presenter.
            if (model instanceof PaymentOptionsResponse) {
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_service_paymentOptions_success));
                showPaymentOptions((PaymentOptionsResponse) response.getResponseModel());
            } else if (model instanceof PrepaidPoRemoveCardResponse) {
                // The auto-pay state from the last options reply chooses which success event and
                // session label are logged.
                if (autoPayExisting) {
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_service_prepaidPO_ar_remove_success));
                    logLoginSession("removedSavedCardWithExistingAR");
                } else {
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_service_prepaidPO_remove_success));
                    logLoginSession("removedSavedCard");
                }
                // The flag is cleared so a later error is not taken for a removal failure.
                removingSavedCard = false;
                PrepaidPoRemoveCardResponse paymentResponse = (PrepaidPoRemoveCardResponse) model;
                String message = paymentResponse.getMessage();
                // The success dialog, and with it the finish in onAlertPositiveClick, appears only
                // when the message is non-empty. The history note is added either way.
                if (StringUtils.hasValue(message)) {
                    // The success dialog, and with it the finish in onAlertPositiveClick, appears
                    // only when the message is non-empty.
                    showStatusDialog(true, message);
                }
                // The history note records the masked phone number from
                // AddHistoryControllerActivity.
                addHistoryNote(String.format(getString(R.string.addHistory_historyNote_poRemoveSavedCardSuccess), AddHistoryControllerActivity.getMaskedPhoneNumber()));
            } else if (model instanceof AutoRechargeRemoveResponse) {
                removingAutoRecharge = false;
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_api_autoRecharge_remove_success));
                String message = ((AutoRechargeRemoveResponse) model).getMessage();
                // With an empty message nothing is shown and the session is not logged, so the
                // screen stays open.
                if (StringUtils.hasValue(message)) {
                    showStatusDialog(true, message);
                    logLoginSession("removedAutoRecharge");
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();
        // An error with an empty body is ignored after the spinner closes, and no pending flag is
        // cleared.
        String body = response.getBody();
        if (StringUtils.hasValue(body)) {
            // The saved-card flag is checked before the auto-recharge flag. If neither is set, the
            // failed call is taken to be the options load.
            if (removingSavedCard) {
                removingSavedCard = false;
                if (autoPayExisting) {
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_service_prepaidPO_ar_remove_failed));
                } else {
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_service_prepaidPO_remove_failed));
                }
                showStatusDialog(false, body);
                // The history note takes the value from getValueOrDefault, with the body as
                // fallback, in addition to the masked number.
                addHistoryNote(String.format(getString(R.string.addHistory_historyNote_poRemoveSavedCardError), AddHistoryControllerActivity.getMaskedPhoneNumber(), getValueOrDefault(response, body)));
            } else if (removingAutoRecharge) {
                removingAutoRecharge = false;
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_api_autoRecharge_remove_failed));
                showStatusDialog(false, body);
                addHistoryNote(String.format(getString(R.string.addHistory_historyNote_arRemoveError), AddHistoryControllerActivity.getMaskedPhoneNumber(), getValueOrDefault(response, body)));
            } else {
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_service_paymentOptions_failed));
                TextView noDataView = findViewById(R.id.textView_alert_noData);
                noDataView.setText(body);
                noDataView.setTextColor(ThemeColors.getSecondaryTextColor(context));
                noDataView.setVisibility(View.VISIBLE);
                findViewById(R.id.linear_container).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks a pending removal before the call so onError can report it. The remove URL is sent
     * through removeCard.
     */
    public void removeSavedCard(String removeCardURL) {
        // Nothing happens without a selected subscription, and the flag is not set.
        if (selectedSubscription != null) {
            if (SessionState.isNetworkAvailable()) {
                // The flag is set only when the request is actually sent, so the offline path
                // leaves it false.
                removingSavedCard = true;
                showLoadingDialog();
                paymentOptionsPresenter.removeCard(removeCardURL);
            } else {
                showNoNetworkDialog();
            }
        }
    }

    public void openPaymentExtension() {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_menu_paymentExtension));
        checkPaymentExtension();
    }

    @Override
    public void onAlertPositiveClick(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            // Only the success tag leads on. Error dialogs and untagged dialogs simply close.
            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(R.string.paymentOptions_tag_statusSuccess))) {
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_paymentCentre_done));
                finishAfterStatusSuccess();
            }
        }
        // Resets the single-button fragment, in the same way the two-button handlers reset
        // alertDoubleDialogFragment.
        if (alertDialogFragment != null) {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onNegativeClick(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // A negative answer only closes the dialog. No request is made and no flag is changed.
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that ends with 92 makes this screen return 92 too, so the whole chain
        // unwinds. Other result codes leave this screen open.
        if (resultCode == 92) {
            setResult(92);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        ClickTracer.enter(view);
        try {
            // The keyboard is hidden before the click is dispatched, so it is gone whether a
            // dialog opens or the screen closes.
            onHideKeyboard(view);
            final int id = view.getId();
            if (id == R.id.linear_header_actionbar_titles) {
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_paymentCentre_accountSelection));
                openAccountSelection();
            } else if (id == R.id.frame_header_actionbar_close) {
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_paymentCentre_close));
                // Closing with the header button sets no result and writes no preference flag.
                finish();
            }
        } finally {
            ClickTracer.exit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen by theme, so both layouts must define every view id looked up here.
        setContentView(ThemeColors.isDarkTheme() ? R.layout.activity_payment_centre_dark : R.layout.activity_payment_centre);
        screenName = getClass().getSimpleName();
        updateActionBarHeader();
        applyPrimaryHeaderStyle();
        FrameLayout frame_header_actionbar_close = findViewById(R.id.frame_header_actionbar_close);
        frame_header_actionbar_close.setOnClickListener(this);

        // The presenter must exist before requestSavedCardFlow, which uses it right away.
        paymentOptionsPresenter = new RequestService(context, application, this);
        requestSavedCardFlow();
    }

    @Override
    public void onSubscriptionChanged(ServiceListResponse.Subscriptions subscription) {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_paymentCentre), getString(R.string.analytics_action_paymentCentre_accountSelected));
        // prepareSubscriptionChange runs before selectedSubscription is replaced, so it still sees
        // the old subscription.
        prepareSubscriptionChange();
        selectedSubscription = subscription;
        // Result 89 tells the caller that the account changed. This screen finishes instead of
        // reloading for the new subscription.
        setResult(89);
        finish();
    }

}
