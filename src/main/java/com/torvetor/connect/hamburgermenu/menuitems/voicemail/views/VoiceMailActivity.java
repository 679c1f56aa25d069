/*
 * Shows a voice mail screen for the selected subscription with up to two rows: one to enable or
 * disable voice mail, and one to reset it. Each row appears only when the subscription carries the
 * matching URL. A tap leads through a chain of dialogs, told apart by fragment tag, before the
 * presenter sends the request; enableRequested carries the chosen direction from the bottom-sheet
 * dialog to the request and to the history notes. The enableDisablePending and resetPending flags
 * record which request is in flight so onError can attribute a failure, while onResponse tells
 * results apart by response type. After a successful reset the time is stored per normalized phone
 * number in preferences, and canResetVoiceMail reads it back to refuse another reset until the
 * configured period has passed.
 */
package com.torvetor.connect.hamburgermenu.menuitems.voicemail.views;

import android.app.DialogFragment;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiResponse;
import app.network.SessionState;
import app.resources.ArrayIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.util.DateUtils;
import app.util.PhoneUtils;
import app.util.StringUtils;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.product.views.ProductsActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import voicemail.EnableDisableResponse;
import voicemail.ResetResponse;
import voicemail.model.VoiceMailItem;
import models.VoiceMailResetTimes;

import voicemail.ui.VoiceMailAdapter;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Receives row taps from VoiceMailAdapter and button taps from VoiceMailEnableDisableDialog, as
 * well as the alert-dialog and API callbacks of its base classes.
 */
public class VoiceMailActivity extends HamburgerMenuActivity
    implements VoiceMailAdapter.OnVoiceMailItemClickListener,
        VoiceMailEnableDisableDialog.ActionListener
{
    /**
     * True for enable, false for disable. Set by showEnableDisableConfirmation, then read when
     * sending ("1"/"0") and when wording the history note on success or error.
     */
    private boolean enableRequested;
    /**
     * Set just before the enable/disable call is dispatched and cleared by onResponse or onError.
     * onError tests it before resetPending, so if both were set only the enable/disable failure is
     * recorded.
     */
    private boolean enableDisablePending;
    /**
     * Set when the reset call is dispatched, cleared by a ResetResponse or by onError, and decides
     * whether a failure is logged as a reset failure.
     */
    private boolean resetPending;
    /**
     * Prepended to the service success/failure analytics actions; onCreate switches it to
     * "Postpaid_" for postpaid products.
     */
    private String analyticsPrefix = "Prepaid_";

    /**
     * Returns false only when a stored entry for this subscription's number holds a parseable time
     * and the configured period has not yet elapsed. Every other case allows the reset: no
     * subscription, nothing saved, no matching entry, or only unparseable times.
     */
    private boolean canResetVoiceMail()
    {
        if (CommonActivity.selectedSubscription != null) {
            String resetTimeKey =
                    getString(StringResourceIds.key_preferences_voiceMail_resetTime);
            String dateFormat = getString(StringResourceIds.format_json_synced);
            String phoneNumber = CommonActivity.selectedSubscription.getPhoneNumber();
            // Normalized the same way as in saveResetTime, so the lookup compares against numbers
            // in the form they were stored.
            if (StringUtils.hasValue(phoneNumber)) {
                phoneNumber = PhoneUtils.normalizeToInternational(phoneNumber, false);
            }

            VoiceMailResetTimes resetTimes =
                    loadFromPreferences(resetTimeKey, VoiceMailResetTimes.class);
            if (resetTimes != null        &&
                resetTimes.getResetTimes() != null &&
                resetTimes.getResetTimes().size() >= 1) {
                for (VoiceMailResetTimes.ResetTimeEntry resetTimeEntry :
                        resetTimes.getResetTimes()) {
                    String entryPhoneNumber = resetTimeEntry.getPhoneNumber();
                    String entryResetTime = resetTimeEntry.getResetTime();
                    // The first entry whose number matches case-insensitively and whose time
                    // parses with the sync format decides the result; a matching entry with an
                    // unparseable time is skipped and the loop goes on.
                    if (phoneNumber != null && phoneNumber.equalsIgnoreCase(entryPhoneNumber) &&
                        DateUtils.isValidDate(dateFormat, entryResetTime)) {
                        // This resource value is passed to hasMinutesElapsed as the minute count,
                        // so a value of 60 blocks a second reset for an hour after the saved time.
                        int voiceMailReset_hoursBetween = getResources()
                                .getInteger(IntegerIds.voiceMailReset_updatePeriodMinutesBetween);
                        return DateUtils.hasMinutesElapsed(dateFormat, entryResetTime,
                                               voiceMailReset_hoursBetween);
                    }
                }
                // Entries exist but none belongs to this number, so the reset is allowed.
                return true;
            }
        }
        return true;
    }

    /**
     * Reads entry index from three parallel resource arrays (ids, titles, subtitles), which must
     * stay aligned; buildVoiceMailItems uses index 0 for the enable/disable row and 1 for the
     * reset row.
     */
    private VoiceMailItem createVoiceMailItem(int index)
    {
        TypedArray itemIds = getResources().obtainTypedArray(ArrayIds.voiceMail_ids);
        TypedArray itemTitles = getResources().obtainTypedArray(ArrayIds.voiceMail_titles);
        TypedArray itemSubTitles = getResources().obtainTypedArray(ArrayIds.voiceMail_subTitles);

        // getResourceId yields the given default 0 when the entry is not a resource reference.
        int resId = itemIds.getResourceId(index, 0);
        String title = itemTitles.getString(index);
        String subTitle = itemSubTitles.getString(index);
        // Each TypedArray is recycled once its value has been read, as the Android API requires;
        // the extracted id and strings stay valid.
        itemIds.recycle();
        itemTitles.recycle();
        itemSubTitles.recycle();

        VoiceMailItem voiceMailItem = new VoiceMailItem();
        voiceMailItem.setResId(resId);
        voiceMailItem.setTitle(title);
        voiceMailItem.setSubTitle(subTitle);

        return voiceMailItem;
    }

    /**
     * Rows are added in a fixed order, enable/disable before reset. With neither URL set, or no
     * subscription selected, the list is empty and the screen shows no rows.
     */
    private ArrayList buildVoiceMailItems()
    {
        ArrayList<VoiceMailItem> items = new ArrayList<>();

        if (CommonActivity.selectedSubscription != null &&
            StringUtils.hasValue(CommonActivity.selectedSubscription.getVoiceMailURL())) {
            VoiceMailItem enableDisableItem = createVoiceMailItem(0);
            items.add(enableDisableItem);
        }
        if (CommonActivity.selectedSubscription != null &&
            StringUtils.hasValue(CommonActivity.selectedSubscription.getResetVoiceMailURL())) {
            VoiceMailItem resetItem = createVoiceMailItem(1);
            items.add(resetItem);
        }

        return items;
    }

    /**
     * Does nothing without a voice mail URL. Offline it shows the no-network dialog and leaves the
     * pending flag unchanged; otherwise it marks the request pending and shows the loading dialog,
     * which onResponse or onError dismisses.
     */
    private void sendEnableDisableRequest()
    {
        if (CommonActivity.selectedSubscription != null &&
            StringUtils.hasValue(CommonActivity.selectedSubscription.getVoiceMailURL())) {
            String url = CommonActivity.selectedSubscription.getVoiceMailURL();
            // The update call takes "1" to enable and "0" to disable.
            String strEnable = enableRequested ? "1" : "0";

            if (SessionState.isNetworkAvailable()) {
                enableDisablePending = true;
                showLoadingDialog();
                presenter.updateVoiceMail(url, strEnable);
            }
            else {
                showNoNetworkDialog();
            }
        }
    }

    /**
     * Sends the reset through presenter.getVoiceMail with the reset URL; the success path in
     * onResponse handles the result as a ResetResponse.
     */
    private void sendResetRequest()
    {
        if (CommonActivity.selectedSubscription != null &&
            StringUtils.hasValue(CommonActivity.selectedSubscription.getResetVoiceMailURL())) {
            String url = CommonActivity.selectedSubscription.getResetVoiceMailURL();

            if (SessionState.isNetworkAvailable()) {
                resetPending = true;
                showLoadingDialog();
                presenter.getVoiceMail(url);
            }
            else {
                showNoNetworkDialog();
            }
        }
    }

    /**
     * Records the current time for the subscription's normalized number. It updates the matching
     * entry in place or appends a new one, then writes the whole list back under the key
     * canResetVoiceMail reads.
     */
    private void saveResetTime()
    {
        if (CommonActivity.selectedSubscription != null) {
            String resetTimeKey =
                    getString(StringResourceIds.key_preferences_voiceMail_resetTime);
            String dateFormat = getString(StringResourceIds.format_json_synced);
            // The timestamp uses the same format string that canResetVoiceMail validates stored
            // times against.
            String currentResetTime = DateUtils.getDateOrNow(dateFormat);
            String phoneNumber = CommonActivity.selectedSubscription.getPhoneNumber();
            if (StringUtils.hasValue(phoneNumber)) {
                phoneNumber = PhoneUtils.normalizeToInternational(phoneNumber, false);
            }

            VoiceMailResetTimes resetTimes =
                    loadFromPreferences(resetTimeKey, VoiceMailResetTimes.class);
            ArrayList<VoiceMailResetTimes.ResetTimeEntry> resetTimeEntries;

            // With no stored list, or an empty one, a new list is started holding only this
            // number's entry.
            if (resetTimes == null                   ||
                resetTimes.getResetTimes() == null   ||
                resetTimes.getResetTimes().size() < 1) {
                resetTimes = new VoiceMailResetTimes();
                resetTimeEntries = new ArrayList<>();
                VoiceMailResetTimes.ResetTimeEntry resetTimeEntry =
                                            new VoiceMailResetTimes.ResetTimeEntry();
                resetTimeEntry.setPhoneNumber(phoneNumber);
                resetTimeEntry.setResetTime(currentResetTime);

                resetTimeEntries.add(resetTimeEntry);
            }
            else {
                resetTimeEntries = resetTimes.getResetTimes();
                boolean found = false;
                ListIterator<VoiceMailResetTimes.ResetTimeEntry> itEntries =
                        resetTimeEntries.listIterator();
                // The search stops at the first match, so only that entry's time is updated.
                while (itEntries.hasNext() && !found) {
                    VoiceMailResetTimes.ResetTimeEntry resetTimeEntry = itEntries.next();
                    if (phoneNumber.equalsIgnoreCase(resetTimeEntry.getPhoneNumber())) {
                        found = true;
                        resetTimeEntry.setResetTime(currentResetTime);
                        itEntries.set(resetTimeEntry);
                    }
                }

                // An unknown number is appended, so several subscriptions keep separate reset
                // times in one stored list.
                if (!found) {
                    VoiceMailResetTimes.ResetTimeEntry resetTimeEntry =
                            new VoiceMailResetTimes.ResetTimeEntry();
                    resetTimeEntry.setPhoneNumber(phoneNumber);
                    resetTimeEntry.setResetTime(currentResetTime);
                    resetTimeEntries.add(resetTimeEntry);
                }
            }

            resetTimes.setResetTimes(resetTimeEntries);
            saveToPreferences(resetTimeKey, resetTimes);
        }
    }

    /**
     * show can throw IllegalStateException once the activity's state has been saved; the exception
     * is logged instead of crashing the screen.
     */
    private void showEnableDisableDialog()
    {
        try {
            VoiceMailEnableDisableDialog dialog = VoiceMailEnableDisableDialog.newInstance();
            dialog.setListener(this);
            dialog.show(getSupportFragmentManager(),
                    getString(StringResourceIds.voiceMail_tag_enableDisable));
        }
        catch (IllegalStateException ex) {
            logException(ex);
        }
    }

    /**
     * The choice is stored before asking, and "enable" or "disable" is formatted into the
     * confirmation text. This dialog's tag makes Confirm run sendEnableDisableRequest in
     * onPositiveClick.
     */
    private void showEnableDisableConfirmation(boolean enable)
    {
        enableRequested = enable;

        String action = enable ? "enable" : "disable";
        showDoubleAlertDialogWithTag(getString(StringResourceIds.voiceMail_tag_enableDisableConfirmation),
                      getString(StringResourceIds.voiceMail_title),
                      String.format(
                              getString(StringResourceIds.voiceMail_message_enableDisableConfirmation),
                              action),
                      getString(StringResourceIds.action_confirm),
                      getString(StringResourceIds.action_cancel));
    }

    /**
     * First of two reset prompts: Yes leads, through this tag, to showResetConfirmation, and only
     * that second Confirm sends the request.
     */
    private void showResetDialog()
    {
        showDoubleAlertDialogWithTag(getString(StringResourceIds.voiceMail_tag_reset),
                      getString(StringResourceIds.voiceMail_title),
                      getString(StringResourceIds.voiceMail_message_reset),
                      getString(StringResourceIds.action_yes),
                      getString(StringResourceIds.action_no));
    }

    private void showResetConfirmation()
    {
        showDoubleAlertDialogWithTag(getString(StringResourceIds.voiceMail_tag_resetConfirmation),
                      getString(StringResourceIds.voiceMail_title),
                      getString(StringResourceIds.voiceMail_message_resetConfirmation),
                      getString(StringResourceIds.action_confirm),
                      getString(StringResourceIds.action_cancel));
    }

    /**
     * Single-button alert. Its tag decides in onAlertPositiveClick whether OK also closes the
     * screen.
     */
    private  void showMessageDialog(String tag, String message)
    {
        showAlertDialog(tag,
                      getString(StringResourceIds.voiceMail_title),
                      message,
                      getString(StringResourceIds.action_ok));
    }

    // start VoiceMailEnableDisableDialog.ActionListener interface

    @Override
    public void onPositiveClicked(androidx.fragment.app.DialogFragment dialog)
    {
        if (dialog != null) {
            dialog.dismiss();
        }

        // The dialog's positive button means enable; the confirmation still has to be accepted
        // before anything is sent.
        showEnableDisableConfirmation(true);
    }

    @Override
    public void onNegativeClicked(androidx.fragment.app.DialogFragment dialog)
    {
        if (dialog != null) {
            dialog.dismiss();
        }

        // The negative button means disable, through the same confirmation step.
        showEnableDisableConfirmation(false);
    }

    @Override
    public void onNeutralClicked(androidx.fragment.app.DialogFragment dialog)
    {
        // The neutral button only dismisses, leaving enableRequested as it was.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // end VoiceMailEnableDisableDialog.ActionListener interface

    // start VoiceMailAdapter.OnVoiceMailItemClickListener interface

    @Override
    public void onClickedVoiceMailItem(View item)
    {
        // Rows are told apart by view id: the enable/disable row opens the bottom sheet, and the
        // reset row is checked against the waiting period first.
        int id = item.getId();

        if (id == ResourceIds.voiceMail_enableDisable) {
            logAnalyticsEvent(
                screenName,
                getString(StringResourceIds.analytics_category_menu),
                getString(StringResourceIds.analytics_action_menu_voiceMail_enableDisable));
            showEnableDisableDialog();
        }
        else if (id == ResourceIds.voiceMail_reset) {
            logAnalyticsEvent(
                screenName,
                getString(StringResourceIds.analytics_category_menu),
                getString(StringResourceIds.analytics_action_menu_voiceMail_reset));
            // When the period has not passed, a notice is shown instead, with the not-expired tag
            // string as its dialog tag. That tag matches neither success tag, so OK leaves the
            // screen open; nothing is shown when the message resource is empty.
            if (canResetVoiceMail()) {
                showResetDialog();
            }
            else {
                String title = getString(StringResourceIds.voiceMail_tag_resetNotExpired);
                String message = getString(StringResourceIds.voiceMail_message_resetNotExpired);

                if (StringUtils.hasValue(message)) {
                    showMessageDialog(title, message);
                }
            }
        }
    }

    // end VoiceMailAdapter.OnVoiceMailItemClickListener interface

    // start dialog callbacks

    @Override
    public void onPositiveClick(DialogFragment dialog)
    {
        // Tags are compared case-insensitively. The enable/disable confirmation sends the request,
        // the first reset prompt opens the second, and the reset confirmation sends the reset. Any
        // other tag is only dismissed.
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(
                        getString(StringResourceIds.voiceMail_tag_enableDisableConfirmation))) {
                    sendEnableDisableRequest();
                }
                else if (tag.equalsIgnoreCase(getString(StringResourceIds.voiceMail_tag_reset))) {
                    showResetConfirmation();
                }
                else if (tag.equalsIgnoreCase(
                        getString(StringResourceIds.voiceMail_tag_resetConfirmation))) {
                    sendResetRequest();
                }
            }
        }
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onNegativeClick(DialogFragment dialog)
    {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onAlertPositiveClick(DialogFragment dialog)
    {
        // OK on either success message closes the activity; OK on error messages and
        // waiting-period notices leaves it open.
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(
                        getString(StringResourceIds.voiceMail_tag_enableDisableSuccess)) ||
                    tag.equalsIgnoreCase(getString(StringResourceIds.voiceMail_tag_resetSuccess))) {
                    finish();
                }
            }
        }
        if (alertDialogFragment != null) {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    // end dialog callbacks

    // start API callbacks

    @Override
    public void onResponse(ApiResponse response)
    {
        // The loading dialog is dismissed for every response, including null or unrecognized ones.
        dismissLoadingDialog();
        if (response != null) {
            if (response.getResponseModel() != null) {
                Object oResponse = response.getResponseModel();
                String dialogTag;

                // The model type identifies which request succeeded. Any other type only dismisses
                // the loading dialog.
                if (oResponse instanceof EnableDisableResponse) {
                    enableDisablePending = false;

                    // Send Enabled/Disable success analytics event
                    logAnalyticsEvent(
                        screenName,
                        getString(StringResourceIds.analytics_category_service),
                        analyticsPrefix +
                            getString(StringResourceIds.analytics_action_service_voiceMail_enableDisable_success));

                    EnableDisableResponse enableDisableResponse = (EnableDisableResponse)oResponse;
                    dialogTag = getString(StringResourceIds.voiceMail_tag_enableDisableSuccess);
                    String message = enableDisableResponse.getMessage();
                    // The success dialog appears only when the server message is non-empty;
                    // without it no dialog is shown, and the screen stays open because finish runs
                    // only from that dialog's OK.
                    if (StringUtils.hasValue(message)) {
                        showMessageDialog(dialogTag, message);
                    }
                    // The history note includes the masked number and "activation" or
                    // "deactivation" according to enableRequested.
                    String note = String.format(getString(StringResourceIds.addHistory_historyNote_voiceMail_enableDisableSuccess),
                                                       AddHistoryControllerActivity.getMaskedPhoneNumber(),
                                                       enableRequested ? "activation" :
                                                                               "deactivation");
                    addHistoryNote(note);
                }
                else if (oResponse instanceof ResetResponse) {
                    resetPending = false;

                    // Send Reset success analytics event
                    logAnalyticsEvent(
                        screenName,
                        getString(StringResourceIds.analytics_category_service),
                        analyticsPrefix +
                            getString(StringResourceIds.analytics_action_service_voiceMail_reset_success));

                    ResetResponse resetResponse = (ResetResponse)oResponse;
                    dialogTag = getString(StringResourceIds.voiceMail_tag_resetSuccess);
                    String message = resetResponse.getMessage();
                    if (StringUtils.hasValue(message)) {
                        showMessageDialog(dialogTag, message);
                    }
                    String note = String.format(getString(StringResourceIds.addHistory_historyNote_voiceMail_resetSuccess),
                                                       AddHistoryControllerActivity.getMaskedPhoneNumber());
                    addHistoryNote(note);
                    // The reset time is saved only on success, so a failed reset does not start
                    // the waiting period.
                    saveResetTime();
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse response)
    {
        // The pending flags choose which failure analytics event and history note are recorded,
        // and each note includes the raw error body. If neither flag is set, only the error dialog
        // follows.
        dismissLoadingDialog();
        String dialogTag = getString(StringResourceIds.dialog_tag_error);
        String body = response.getBody();
        if (enableDisablePending) {
            enableDisablePending = false;

            // Send Enabled/Disable failed analytics event
            logAnalyticsEvent(
                screenName,
                getString(StringResourceIds.analytics_category_service),
                analyticsPrefix +
                getString(StringResourceIds.analytics_action_service_voiceMail_enableDisable_failed));

            String note = String.format(getString(StringResourceIds.addHistory_historyNote_voiceMail_enableDisableError),
                                               enableRequested ? "activation" : "deactivation",
                                               AddHistoryControllerActivity.getMaskedPhoneNumber(),
                                               body);
            addHistoryNote(note);
        }
        else if (resetPending) {
            resetPending = false;

            // Send Reset failed analytics event
            logAnalyticsEvent(
                    screenName,
                    getString(StringResourceIds.analytics_category_service),
                    analyticsPrefix +
                            getString(StringResourceIds.analytics_action_service_voiceMail_reset_failed));

            String note = String.format(getString(StringResourceIds.addHistory_historyNote_voiceMail_resetError),
                                               AddHistoryControllerActivity.getMaskedPhoneNumber(),
                                               body);
            addHistoryNote(note);
        }
        // The error dialog uses the generic error tag, so its OK does not close the screen; with
        // an empty body no dialog is shown.
        if (StringUtils.hasValue(body)) {
            showMessageDialog(dialogTag, body);
        }
    }

    // end API callbacks

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // screenName becomes the analytics screen for every event here, and the prefix is chosen
        // before any request can be sent. The rows are built once from the subscription selected
        // at creation.
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_voice_mail);
        screenName = getClass().getSimpleName();

        if (ProductsActivity.isPostpaid()) {
            analyticsPrefix = "Postpaid_";
        }

        setupHeaderTitle(getString(StringResourceIds.voiceMail_title));

        VoiceMailAdapter adapter = new VoiceMailAdapter(buildVoiceMailItems());
        adapter.setOnVoiceMailItemClickListener(this);
        RecyclerView listView = (RecyclerView) findViewById(ResourceIds.listView_voiceMail);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
    }
}
