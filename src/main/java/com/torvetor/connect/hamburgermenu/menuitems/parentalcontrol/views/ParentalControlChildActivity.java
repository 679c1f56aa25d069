/*
 * Runs the parental-control screen for one child subscription. It shows the child's number and
 * lets the parent switch the child's mobile data on or off, set or remove a daily data off/on
 * schedule, and share a link obtained through a login and second-factor step. Startup reads stored
 * schedule values, wires the views and sends a status request; the response sets the data switch
 * and, when a schedule exists for this number, the checkbox and spinners. Each change is confirmed
 * by a yes/no dialog or the submit button, then sent through a fresh ApiService or
 * RestfulServiceClient whose result comes back to onResponse or onError. Those callbacks close the
 * loading dialog, log analytics, show a message and add a history note, using phoneNumber,
 * subscriptionId, scheduleActive and the time fields set by earlier steps.
 */
package com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.views;

import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models.BlockDataResponse;
import com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models.BlockDataStatusResponse;
import com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models.ScheduleDataRequest;
import com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models.ScheduleDataResponse;
import com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models.ScheduleRemoveResponse;
import com.torvetor.connect.login.models.AutoLoginRequest;
import com.torvetor.connect.login.models.LoginResponse;

import app.api.ApiResponse;
import app.network.SessionState;
import app.resources.ArrayIds;
import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.common.holder.RestfulServiceClient;
import app.parentalcontrol.ParentalControlSettings;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.ApiEndpoint;
import app.util.MoneyUtils;
import app.util.NetworkUtils;
import app.util.PhoneUtils;
import app.util.StringUtils;
import app.api2.ApiService;

import java.util.Arrays;

/**
 * Receives the chosen platform's link back from ParentalControlPlatformsDialog through
 * onAndroidSelected and onIosSelected. selectedChildSubscription, presenter, restfulServiceClient,
 * context, application and the two alert dialog fields are not declared here and are inherited.
 */
public class ParentalControlChildActivity extends ParentalControlActivity implements
        ParentalControlPlatformsDialog.PlatformChoiceListener {

    private ScrollView scrollView;
    private Switch blockDataSwitch;
    private CheckBox scheduleCheckBox;
    private Button submitButton;
    private Spinner offHoursSpinner, offMinutesSpinner, onHoursSpinner, onMinutesSpinner;

    /**
     * Built once in onCreate with the child's international number. onScheduleSubmitted writes the
     * times into this same instance before each update, and the schedule success history note
     * reads them back, so it must not be replaced between submit and response.
     */
    private ScheduleDataRequest scheduleRequest;
    /**
     * Set true only when the status response carries a schedule for this child, and cleared when a
     * removal response arrives; it decides whether unchecking the box asks to remove the schedule
     * and whether a "No" answer re-checks it.
     */
    private boolean scheduleActive = false;

    /**
     * The four time fields hold strings meant to match entries of the schedule_hours and
     * schedule_minutes arrays; their initial values are passed as fallbacks to the settings
     * getters in onCreate. subscriptionId is filled from the status response and used only in the
     * block-data history note.
     */
    private String phoneNumber = "", subscriptionId = "", offHour = "22", offMinute = "", onHour = "06", onMinute = "00";

    /**
     * Every adapter below is given the light drop-down layout whatever the theme, so this adapter
     * recolours each drop-down row to the current theme's text and background colours instead.
     */
    private class ThemedSpinnerAdapter extends ArrayAdapter {
        public ThemedSpinnerAdapter(Context context, int resId, int textViewId, String[] values) {
            super(context, resId, textViewId, values);
        }

        @Override
        public View getDropDownView(int position, View view, ViewGroup parent) {
            // The base class inflates or reuses the row and binds the string for this position
            // before it is restyled.
            view = super.getDropDownView(position, view, parent);
            // The drop-down layout's root view must be a TextView, or this cast throws
            // ClassCastException.
            TextView textView = (TextView)view;

            // getDimension returns pixels as a float; the cast truncates it, and the same value
            // pads all four sides.
            int padding = (int)getResources().getDimension(DimenIds.appDP_16);
            int textColor = ContextCompat.getColor(context, ThemeColors.isDarkTheme()?
                    ColorIds.app_white:ColorIds.app_black);
            int bgColor = ContextCompat.getColor(context, ThemeColors.isDarkTheme() ?
                    ColorIds.dark_bg_primary : ColorIds.light_bg_primary);

            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(textColor);
            textView.setBackgroundColor(bgColor);

            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dark or light layout is picked once here; a theme change after creation does not
        // swap it.
        setContentView(ThemeColors.isDarkTheme() ?
                LayoutIds.activity_parental_control_child_dark : LayoutIds.activity_parental_control_child);
        // Used as the screen name for every analytics event this activity logs.
        screenName = getClass().getSimpleName();

        setupHeaderTitle(getString(StringResourceIds.parentalControl_title));
        scrollView = findViewById(ResourceIds.scrollView_container);

        // Each settings getter receives the current field value as its fallback argument, so the
        // field values declared above apply when the getters return that fallback.
        offHour = ParentalControlSettings.getScheduleDataOffHour(offHour);
        offMinute = ParentalControlSettings.getScheduleDataOffMinute(offMinute);
        onHour = ParentalControlSettings.getScheduleDataOnHour(onHour);
        onMinute = ParentalControlSettings.getScheduleDataOnMinute(onMinute);

        String msisdn = "";
        String serviceNickname = "";

        // Without a child subscription the header name is left untouched and phoneNumber stays
        // empty, which later disables every number match and the schedule submit.
        if (selectedChildSubscription != null) {
            msisdn = selectedChildSubscription.getPhoneNumber();
            serviceNickname = selectedChildSubscription.getServiceNickname();

            // phoneNumber is set only here, in local form; the status and schedule responses are
            // normalised to the same form before they are compared with it.
            if (StringUtils.hasValue(msisdn)) {
                phoneNumber = PhoneUtils.normalizeToLocal(msisdn, false);
                msisdn = phoneNumber;
            } else {
                msisdn = "";
            }

            // With number N and nickname K the header shows "N\nK" on two lines; the nickname is
            // dropped when it equals, ignoring case, the "not available" text.
            if (StringUtils.hasValue(serviceNickname) && !serviceNickname.equalsIgnoreCase(getString(StringResourceIds.message_notAvailable))) {
                msisdn = msisdn + "\n" + serviceNickname;
            }
            ((TextView)findViewById(ResourceIds.textView_layer_header_name)).setText(msisdn);
        }

        TextView textViewDesc = findViewById(ResourceIds.textView_layer_header_desc);
        textViewDesc.setText(ParentalControlSettings.getDescChildScreen(getString(StringResourceIds.parentalControl_descChild)));
        linkifyView(textViewDesc);

        //>> Block Data Status
        ((TextView)findViewById(ResourceIds.textView_scheduleData_desc)).setText(ParentalControlSettings.getDescScheduleData(getString(StringResourceIds.parentalControl_descScheduleData)));

        blockDataSwitch = findViewById(ResourceIds.switch_parentalControlChild_blockDataStatus);
        // A click listener rather than a checked-change listener, so only a user tap opens the
        // confirmation; the setChecked calls elsewhere in this class change the switch without
        // re-entering this flow.
        blockDataSwitch.setOnClickListener(this::onBlockDataSwitchClick);

        //>> Share Link
        RelativeLayout relativeLayout = findViewById(ResourceIds.relative_parentalControl_shareLink);
        relativeLayout.setOnClickListener(this::onShareLinkClick);

        //>> Schedule Data
        LinearLayout linearSchedule = findViewById(ResourceIds.linear_parentalControlChild_schedule);
        // The whole schedule section is hidden unless the child subscription has a schedule URL,
        // which updateSchedule and removeSchedule also require.
        linearSchedule.setVisibility(selectedChildSubscription!=null && StringUtils.hasValue(selectedChildSubscription.getScheduleDataURL())
                ? View.VISIBLE : View.GONE);

        LinearLayout linearScheduleData = findViewById(ResourceIds.linear_scheduleData);
        scheduleCheckBox = findViewById(ResourceIds.checkBox_parentalControlChild_schedule);
        // A checked-change listener also fires on setChecked from code, so applyScheduleData and
        // the revert in onNegativeClick run onScheduleCheckedChanged too.
        scheduleCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onScheduleCheckedChanged(linearScheduleData, buttonView, isChecked));

        scheduleRequest = new ScheduleDataRequest();
        // If the child has no number the request's MSN is built from an empty phoneNumber, and
        // onScheduleSubmitted then sends nothing when that MSN is empty.
        scheduleRequest.setScheduleMSN(PhoneUtils.normalizeToInternational(phoneNumber, false));

        submitButton = findViewById(ResourceIds.action_submit);
        submitButton.setOnClickListener(this::onSubmitClick);

        offHoursSpinner = findViewById(ResourceIds.spinner_schedule_off_hours);
        offMinutesSpinner = findViewById(ResourceIds.spinner_schedule_off_minutes);
        onHoursSpinner = findViewById(ResourceIds.spinner_schedule_on_hours);
        onMinutesSpinner = findViewById(ResourceIds.spinner_schedule_on_minutes);

        String[] hours = getResources().getStringArray(ArrayIds.schedule_hours);
        String[] minutes = getResources().getStringArray(ArrayIds.schedule_minutes);

        // This layout styles only the closed spinner; the open list always uses the light row
        // layout and relies on ThemedSpinnerAdapter for its colours.
        int themedLayoutId = ThemeColors.isDarkTheme() ?
                LayoutIds.layer_content_spinner_item_dark :
                LayoutIds.layer_content_spinner_item;

        ArrayAdapter offHoursAdapter = new ThemedSpinnerAdapter(this,
                themedLayoutId,
                ResourceIds.textView_spinner_value,
                hours);
        offHoursAdapter.setDropDownViewResource(LayoutIds.layer_content_spinner_item);

        ArrayAdapter offMinutesAdapter = new ThemedSpinnerAdapter(this,
                themedLayoutId,
                ResourceIds.textView_spinner_value,
                minutes);
        offMinutesAdapter.setDropDownViewResource(LayoutIds.layer_content_spinner_item);

        ArrayAdapter onHoursAdapter = new ThemedSpinnerAdapter(this,
                themedLayoutId,
                ResourceIds.textView_spinner_value,
                hours);
        onHoursAdapter.setDropDownViewResource(LayoutIds.layer_content_spinner_item);

        ArrayAdapter onMinutesAdapter = new ThemedSpinnerAdapter(this,
                themedLayoutId,
                ResourceIds.textView_spinner_value,
                minutes);
        onMinutesAdapter.setDropDownViewResource(LayoutIds.layer_content_spinner_item);

        // Each of the four listeners copies the picked string into its field and re-evaluates the
        // submit button. Spinner also reports selections made from code here, so
        // restoreScheduleSelection and applyScheduleData reach the fields and the button through
        // this path as well.
        offHoursSpinner.setAdapter(offHoursAdapter);
        offHoursSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The tracer's exit call sits in finally so it runs even when the handler throws.
                ClickTracer.onItemSelectedEnter(view, position);
                try {
                    offHour = hours[position];
                    updateSubmitButton();
                } finally {
                    ClickTracer.onItemSelectedExit();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        offMinutesSpinner.setAdapter(offMinutesAdapter);
        offMinutesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ClickTracer.onItemSelectedEnter(view, position);
                try {
                    offMinute = minutes[position];
                    updateSubmitButton();
                } finally {
                    ClickTracer.onItemSelectedExit();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        onHoursSpinner.setAdapter(onHoursAdapter);
        onHoursSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ClickTracer.onItemSelectedEnter(view, position);
                try {
                    onHour = hours[position];
                    updateSubmitButton();
                } finally {
                    ClickTracer.onItemSelectedExit();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        onMinutesSpinner.setAdapter(onMinutesAdapter);
        onMinutesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ClickTracer.onItemSelectedEnter(view, position);
                try {
                    onMinute = minutes[position];
                    updateSubmitButton();
                } finally {
                    ClickTracer.onItemSelectedExit();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Stored values and the button state are shown first; fetchBlockDataStatus then replaces
        // them if the server holds a schedule for this child.
        restoreScheduleSelection();
        updateSubmitButton();
        fetchBlockDataStatus();
    }

    /**
     * indexOf returns -1 when a stored value is not one of the array entries; any exception here
     * is only logged, so the screen still opens.
     */
    private void restoreScheduleSelection() {
        try {
            String[] hours = getResources().getStringArray(ArrayIds.schedule_hours);
            String[] minutes = getResources().getStringArray(ArrayIds.schedule_minutes);

            int offHourInt = Arrays.asList(hours).indexOf(offHour);
            int offMinuteInt = Arrays.asList(minutes).indexOf(offMinute);
            int onHourInt = Arrays.asList(hours).indexOf(onHour);
            int onMinuteInt = Arrays.asList(minutes).indexOf(onMinute);

            offHoursSpinner.setSelection(offHourInt);
            offMinutesSpinner.setSelection(offMinuteInt);
            onHoursSpinner.setSelection(onHourInt);
            onMinutesSpinner.setSelection(onMinuteInt);
        }
        catch (Exception e) {
            logException(e);
        }
    }

    /**
     * The clip is labelled with the share-link title; failures only print a stack trace, and no
     * toast appears unless the clip was set.
     */
    private void copyToClipboard(String content) {
        try {
            ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(getString(StringResourceIds.parentalControl_title_shareLink), content);

            if (clipboard!=null && clipData!=null) {
                markClipSensitive(clipData);
                clipboard.setPrimaryClip(clipData);
                showToastWithLogo("Content copied to clipboard", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the share-link flow: a login request here, a LoginResponse in onResponse,
     * ParentalControl2FAActivity, and finally onActivityResult, which builds and shares the link.
     */
    private void requestShareLink() {
        AutoLoginRequest loginRequest;
        // Reads the login request saved in preferences under the login-succeeded key; it supplies
        // the password for this request.
        loginRequest = loadFromPreferences(getString(
                StringResourceIds.key_preferences_login_succeed), AutoLoginRequest.class);

        // If the child has no number or no saved password exists, the tap does nothing and no
        // message is shown.
        if (selectedChildSubscription!=null
                && StringUtils.hasValue(selectedChildSubscription.getPhoneNumber())
                && loginRequest!=null
                && StringUtils.hasValue(loginRequest.getPassword()))
        {
            String msisdn = selectedChildSubscription.getPhoneNumber();
            String password = loginRequest.getPassword();

            if (SessionState.isNetworkAvailable()) {
                // The child's number is sent in international form, paired with the saved
                // password.
                msisdn = PhoneUtils.normalizeToInternational(msisdn, false);
                showLoadingDialog();
                // A new client for every tap, with this activity as the callback.
                restfulServiceClient = new RestfulServiceClient(context, application, this);
                restfulServiceClient.login(msisdn, password, false, getCloudMessageToken(),true);
            }
            else {
                showNoNetworkDialog();
            }
        }
    }

    /**
     * Copies the link to the clipboard before opening the system share sheet, so the link is
     * available even if the user cancels the chooser.
     */
    private void shareLink(String link) {
        String title = getString(StringResourceIds.parentalControl_title_shareLink);

        copyToClipboard(link);

        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, link);
        i.setType("text/plain");

        Intent chooserIntent = Intent.createChooser(i, title);
        startActivity(chooserIntent);
    }

    /**
     * message is the enable or disable label; the template is filled with that label and the
     * child's local number. The tag is what onPositiveClick and onNegativeClick match to route the
     * answer.
     */
    private void showBlockDataDialog(String message) {
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_dialog),
                getString(StringResourceIds.analytics_dialog_parentalControl_blockDataStatusPopup_confirmation));

        String dialogTag = getString(StringResourceIds.parentalControl_tag_blockDataStatusConfirmation);
        String title = getString(StringResourceIds.parentalControl_title);
        message = String.format(getString(StringResourceIds.parentalControl_message_blockDataStatusConfirmation), message, phoneNumber);
        String okAction = getString(StringResourceIds.action_yes);
        String cancelAction = getString(StringResourceIds.action_no);

        showDoubleAlertDialogWithTag(dialogTag, title, message, okAction, cancelAction);
    }

    /**
     * Shown only from onScheduleCheckedChanged while scheduleActive is true; its tag routes "Yes"
     * to removeSchedule and "No" to re-checking the box.
     */
    private void showScheduleRemoveDialog() {
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_parentalControl),
                getString(StringResourceIds.analytics_dialog_parentalControl_scheduleDataRemovePopup_confirmation));

        String dialogTag = getString(StringResourceIds.parentalControl_tag_scheduleDataRemoveConfirmation);
        String title = getString(StringResourceIds.parentalControl_title);
        String message = getString(StringResourceIds.parentalControl_message_scheduleDataRemoveConfirmation);
        message = String.format(message, phoneNumber);
        String okAction = getString(StringResourceIds.action_yes);
        String cancelAction = getString(StringResourceIds.action_no);

        showDoubleAlertDialogWithTag(dialogTag, title, message, okAction, cancelAction);
    }

    /**
     * Enables submit only when the off and on times differ, because a schedule whose off and on
     * times match is not sent. Example: off 22:00 with on 06:00 enables it; off 06:00 with on
     * 06:00 disables it.
     */
    private void updateSubmitButton() {
        try {
            boolean enabled = false;
            // Each field is parsed with 0 passed as the fallback value.
            int offHourInt = MoneyUtils.parseIntSafe(offHour, 0);
            int offMinuteInt = MoneyUtils.parseIntSafe(offMinute, 0);
            int onHourInt = MoneyUtils.parseIntSafe(onHour, 0);
            int onMinuteInt = MoneyUtils.parseIntSafe(onMinute, 0);

            if (offHourInt!=onHourInt || offMinuteInt!=onMinuteInt) {
                enabled = true;
            }

            submitButton.setEnabled(enabled);
            submitButton.setClickable(enabled);
        }
        catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Sends "1" when the switch is checked and "0" when it is not; the checked state means data
     * enabled, matching how applyBlockDataStatus sets it. Without a URL nothing is sent.
     */
    private void updateBlockDataStatus() {
        if (selectedChildSubscription!=null && StringUtils.hasValue(selectedChildSubscription.getBlockDataForSubscriptionURL())) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                showLoadingDialog();
                String apiUrl = selectedChildSubscription.getBlockDataForSubscriptionURL();
                // A new ApiService per request, with this activity receiving the result in
                // onResponse or onError.
                presenter = new ApiService(context, application, this);
                presenter.blockDataForSubscription(apiUrl, blockDataSwitch.isChecked() ? "1" : "0");
            }
            else {
                showNoNetworkDialog();
            }
        }
    }

    /**
     * Called once from onCreate; its response drives both applyBlockDataStatus and
     * applyScheduleData and makes the scroll view visible.
     */
    private void fetchBlockDataStatus() {
        if (selectedChildSubscription!=null && StringUtils.hasValue(selectedChildSubscription.getBlockDataStatusURL())) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                showLoadingDialog();
                String apiUrl = selectedChildSubscription.getBlockDataStatusURL();
                presenter = new ApiService(context, application, this);
                presenter.getBlockDataStatus(apiUrl);
            }
            else {
                showNoNetworkDialog();
            }
        }
    }

    /**
     * Sends scheduleRequest as onScheduleSubmitted left it, with the off and on times already
     * filled in.
     */
    private void updateSchedule() {
        if (selectedChildSubscription!=null && StringUtils.hasValue(selectedChildSubscription.getScheduleDataURL())) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                showLoadingDialog();
                String apiUrl = selectedChildSubscription.getScheduleDataURL();
                presenter = new ApiService(context, application, this);
                presenter.updateBlockSchedule(apiUrl, scheduleRequest);
            }
            else {
                showNoNetworkDialog();
            }
        }
    }

    /**
     * Builds a separate request with equal off and on times instead of reusing scheduleRequest, so
     * the spinner choices and the stored request stay untouched; it is sent through
     * saveBlockSchedule, not updateBlockSchedule.
     */
    private void removeSchedule() {
        if (selectedChildSubscription!=null && StringUtils.hasValue(selectedChildSubscription.getScheduleDataURL())) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                showLoadingDialog();
                String apiUrl = selectedChildSubscription.getScheduleDataURL();
                ScheduleDataRequest request = new ScheduleDataRequest();
                request.setScheduleMSN(PhoneUtils.normalizeToInternational(phoneNumber, false));
                request.setDataOffTime("12:34");
                request.setDataOnTime("12:34");
                presenter = new ApiService(context, application, this);
                presenter.saveBlockSchedule(apiUrl, request);
            }
            else {
                showNoNetworkDialog();
            }
        }
    }

    /**
     *      ------------------------------------------------------------------------------------
     *          APPLY DATA
     *      ------------------------------------------------------------------------------------
     */
    private void applyBlockDataStatus(BlockDataStatusResponse response) {
        // Data stays enabled unless the status for this number says otherwise
        boolean dataEnabled = true;

        // An absent or empty status array leaves dataEnabled at its default.
        if (response!=null && response.getStatusArray()!=null && response.getStatusArray().size()>=1) {
            for (BlockDataStatusResponse.StatusArray status : response.getStatusArray()) {
                String msn = status.getMsn();

                if (StringUtils.hasValue(msn)) {
                    // The server number is converted to local form so it can be compared with
                    // phoneNumber, which is already local.
                    msn = PhoneUtils.normalizeToLocal(msn, false);
                }

                if (StringUtils.hasValue(msn) && msn.equalsIgnoreCase(phoneNumber)) {
                    // The first matching entry wins. Its subscription id is kept for the
                    // block-data history note; with no match the id keeps its earlier value, empty
                    // at first.
                    dataEnabled = status.isDataEnabled();
                    subscriptionId = status.getSubscriptionId();
                    break;
                }
            }
        }

        // setChecked does not trigger the click listener, so applying the server state opens no
        // confirmation dialog.
        blockDataSwitch.setChecked(dataEnabled);
    }

    /**
     * Applies the server's schedule only when it belongs to this child and has both times;
     * otherwise the checkbox, spinners and scheduleActive keep their current values.
     */
    private void applyScheduleData(BlockDataStatusResponse response) {
        if (response!=null && response.getScheduledData()!=null) {
            BlockDataStatusResponse.ScheduledData scheduledData = response.getScheduledData();
            String offTime = scheduledData.getDataOffTime();
            String onTime = scheduledData.getDataOnTime();
            String documentId = scheduledData.getDocumentId();

            if (StringUtils.hasValue(documentId)) {
                documentId = PhoneUtils.normalizeToLocal(documentId, false);
            }

            // The schedule's document id is matched against the child's number after both are in
            // local form.
            if (!StringUtils.hasValue(documentId) || !documentId.equalsIgnoreCase(phoneNumber)) {
                return;
            }

            if (StringUtils.hasValue(offTime) && StringUtils.hasValue(onTime)) {
                // scheduleActive is set before setChecked, which fires onScheduleCheckedChanged;
                // with a checked box that handler only logs and shows the time panel.
                scheduleActive = true;
                scheduleCheckBox.setChecked(true);

                String[] hours = getResources().getStringArray(ArrayIds.schedule_hours);
                String[] minutes = getResources().getStringArray(ArrayIds.schedule_minutes);

                // "22:30" splits into "22" and "30"; each part is looked up in the arrays, and a
                // part not listed there gives -1.
                if (offTime.contains(":")) {
                    String[] offArr = offTime.split(":");

                    if (offArr.length >= 2) {
                        offHour = offArr[0];
                        offMinute = offArr[1];

                        int offHourInt = Arrays.asList(hours).indexOf(offHour);
                        int offMinuteInt = Arrays.asList(minutes).indexOf(offMinute);
                        offHoursSpinner.setSelection(offHourInt);
                        offMinutesSpinner.setSelection(offMinuteInt);
                    }
                }

                if (onTime.contains(":")) {
                    String[] onArr = onTime.split(":");

                    if (onArr.length >= 2) {
                        onHour = onArr[0];
                        onMinute = onArr[1];

                        int onHourInt = Arrays.asList(hours).indexOf(onHour);
                        int onMinuteInt = Arrays.asList(minutes).indexOf(onMinute);
                        onHoursSpinner.setSelection(onHourInt);
                        onMinutesSpinner.setSelection(onMinuteInt);
                    }
                }
            }
        }
    }


    /**
     *      ------------------------------------------------------------------------------------
     *          UI LISTENER
     *      ------------------------------------------------------------------------------------
     */
    @Override
    public void onPositiveClick(DialogFragment dialog) {
        // Both confirmation dialogs report here, so the tag decides which action follows.
        if (dialog!=null){
            dialog.dismiss();
            String tag = dialog.getTag();

            if (StringUtils.hasValue(tag)){
                if (tag.equalsIgnoreCase(getString(StringResourceIds.parentalControl_tag_blockDataStatusConfirmation))) {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_button),
                            getString(StringResourceIds.analytics_action_parentalControl_switchEnableData_yes));
                    // The switch has already toggled on tap, so confirming sends the new state.
                    updateBlockDataStatus();
                }

                if (tag.equalsIgnoreCase(getString(StringResourceIds.parentalControl_tag_scheduleDataRemoveConfirmation))) {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_parentalControl),
                            getString(StringResourceIds.analytics_action_parentalControl_scheduleDataRemove_yes));
                    removeSchedule();
                }
            }
        }

        // Stops the shared double-button dialog fragment from showing itself as a dialog
        // afterwards.
        if (alertDoubleDialogFragment!=null){
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onNegativeClick(DialogFragment dialog) {
        // Answering "No" undoes the change the user made before the dialog appeared.
        if (dialog!=null) {
            dialog.dismiss();
            String tag = dialog.getTag();

            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.parentalControl_tag_blockDataStatusConfirmation))) {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_button),
                            getString(StringResourceIds.analytics_action_parentalControl_switchEnableData_no));
                    // Flips the switch back to its state before the tap; setChecked does not fire
                    // the click listener, so no new dialog opens.
                    blockDataSwitch.setChecked(!blockDataSwitch.isChecked());
                }

                if (tag.equalsIgnoreCase(getString(StringResourceIds.parentalControl_tag_scheduleDataRemoveConfirmation))) {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_parentalControl),
                            getString(StringResourceIds.analytics_action_parentalControl_scheduleDataRemove_no));
                    // Re-checking fires onScheduleCheckedChanged with true, which shows the panel
                    // again and opens no dialog.
                    if (scheduleActive) {
                        scheduleCheckBox.setChecked(!scheduleCheckBox.isChecked());
                    }
                }
            }
        }

        if (alertDoubleDialogFragment!=null){
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onAlertPositiveClick(DialogFragment dialog) {
        // The success tag is shared by the block-data, schedule-saved and schedule-removed success
        // dialogs, so OK on any of them closes the screen; error dialogs use a different tag and
        // do not.
        if (dialog!=null){
            dialog.dismiss();
            String tag = dialog.getTag();

            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(StringResourceIds.parentalControl_tag_blockDataStatusConfirmation_success))){
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_button),
                        getString(StringResourceIds.analytics_action_parentalControl_switchEnableData_successOk));
                finish();
            }
        }

        if (alertDialogFragment!=null){
            alertDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onAndroidSelected(DialogFragment dialog, String link) {
        // Analytics are logged before the dialog check; the link is shared only when the dialog
        // carries the platforms tag set in showPlatformDialog.
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_button),
                getString(StringResourceIds.analytics_action_parentalControl_shareLink_android));

        if (dialog!=null) {
            dialog.dismiss();
            String tag = dialog.getTag();

            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(StringResourceIds.parentalControl_tag_platforms))) {
                shareLink(link);
            }
        }
    }

    @Override
    public void onIosSelected(DialogFragment dialog, String link) {
        // Same handling as the Android choice; only the analytics action differs, and the chosen
        // platform's link is shared.
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_button),
                getString(StringResourceIds.analytics_action_parentalControl_shareLink_iOS));

        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();

            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(StringResourceIds.parentalControl_tag_platforms))) {
                shareLink(link);
            }
        }
    }

    /**
     * Wraps the handler so the tracer's exit call runs even when it throws.
     */
    private void onBlockDataSwitchClick(View view) {
        ClickTracer.onClickEnter(view);
        try {
            onBlockDataSwitchClicked(view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    /**
     * When the click arrives the switch has already toggled, so isChecked is the state being
     * requested; nothing is sent until the dialog is confirmed.
     */
    private void onBlockDataSwitchClicked(View view) {
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_button),
                getString(StringResourceIds.analytics_action_parentalControl_switchEnableData));

        String message = blockDataSwitch.isChecked() ?
                getString(StringResourceIds.parentalControl_label_enable) :
                getString(StringResourceIds.parentalControl_label_disable);

        showBlockDataDialog(message);
    }

    private void onShareLinkClick(View view) {
        ClickTracer.onClickEnter(view);
        try {
            onShareLinkClicked(view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    private void onShareLinkClicked(View view) {
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_button),
                getString(StringResourceIds.analytics_action_parentalControl_shareLink));
        requestShareLink();
    }

    /**
     * Shows or hides the time panel to match the box; only unchecking while a server schedule
     * exists asks to remove it.
     */
    private void onScheduleCheckedChanged(LinearLayout linearScheduleData, CompoundButton buttonView, boolean isChecked) {
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_parentalControl),
                isChecked
                        ? getString(StringResourceIds.analytics_action_parentalControl_scheduleData_checked)
                        : getString(StringResourceIds.analytics_action_parentalControl_scheduleData_unchecked));
        linearScheduleData.setVisibility(isChecked ? View.VISIBLE : View.GONE);

        // Unchecking when no schedule exists on the server only hides the panel.
        if (!isChecked) {
            if (scheduleActive) {
                showScheduleRemoveDialog();
            }
        }
    }

    private void onSubmitClick(View view) {
        ClickTracer.onClickEnter(view);
        try {
            onScheduleSubmitted(view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    /**
     * Needs the box checked and a non-empty MSN; otherwise the tap only logs analytics.
     */
    private void onScheduleSubmitted(View view) {
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_parentalControl),
                getString(StringResourceIds.analytics_action_parentalControl_scheduleData_submit));

        if (scheduleCheckBox.isChecked() && scheduleRequest!=null && StringUtils.hasValue(scheduleRequest.getScheduleMSN())) {
            // "22" + ":" + "30" gives "22:30"; equal off and on strings send nothing, matching the
            // disabled submit button.
            String offTime = (offHour +":"+ offMinute).trim();
            String onTime = (onHour +":"+ onMinute).trim();

            if (!onTime.equalsIgnoreCase(offTime)) {
                scheduleRequest.setDataOffTime(offTime);
                scheduleRequest.setDataOnTime(onTime);
                updateSchedule();
            }
        }
    }


    /**
     *      ------------------------------------------------------------------------------------
     *          RESPONSE
     *      ------------------------------------------------------------------------------------
     */
    @Override
    public void onResponse(ApiResponse apiResponse) {
        // Closes the loading dialog first, whatever the response type.
        dismissLoadingDialog();

        if (apiResponse != null && apiResponse.getResponseModel() != null) {
            Object object = apiResponse.getResponseModel();

            // One status response feeds both the data switch and the schedule, then reveals the
            // content.
            if (object instanceof BlockDataStatusResponse) {
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_parentalControl_blockDataStatus_success));

                BlockDataStatusResponse response = (BlockDataStatusResponse)apiResponse.getResponseModel();
                applyBlockDataStatus(response);
                applyScheduleData(response);
                scrollView.setVisibility(View.VISIBLE);
            }

            // The label reflects the switch at the moment the response arrives; it fills the
            // analytics action and the history note, which also uses subscriptionId from the
            // status response.
            if (object instanceof BlockDataResponse) {
                String switchState = (blockDataSwitch.isChecked() ?
                        getString(StringResourceIds.parentalControl_label_enable) :
                        getString(StringResourceIds.parentalControl_label_disable))+"";

                String analyticsAction = String.format(getString(StringResourceIds.analytics_action_service_parentalControl_blockDataForSubscription_success), switchState);

                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_service),
                        analyticsAction);

                BlockDataResponse response = (BlockDataResponse)apiResponse.getResponseModel();
                String message = response.getMessage();

                if (StringUtils.hasValue(message)) {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_dialog),
                            getString(StringResourceIds.analytics_dialog_parentalControl_blockDataStatusPopup_success));
                    String dialogTag = getString(StringResourceIds.parentalControl_tag_blockDataStatusConfirmation_success);
                    // The success tag makes OK on this dialog finish the activity in
                    // onAlertPositiveClick.
                    showErrorDialog(dialogTag, message, true);
                }

                String historyNote = String.format(getString(StringResourceIds.addHistory_historyNote_parentalControl_data),
                        switchState, phoneNumber, subscriptionId);

                addHistoryNote(historyNote);
            }

            // The history note records the times stored in scheduleRequest by the last submit,
            // with the number in international form.
            if (object instanceof ScheduleDataResponse) {
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_parentalControl),
                        getString(StringResourceIds.analytics_action_service_parentalControl_scheduleData_success));

                ScheduleDataResponse response = (ScheduleDataResponse)apiResponse.getResponseModel();
                String message = response.getMessage();

                if (StringUtils.hasValue(message)) {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_parentalControl),
                            getString(StringResourceIds.analytics_dialog_parentalControl_scheduleDataStatusPopup_success));
                    String dialogTag = getString(StringResourceIds.parentalControl_tag_blockDataStatusConfirmation_success);
                    showErrorDialog(dialogTag, message, true);
                }

                String historyNote = String.format(getString(StringResourceIds.addHistory_historyNote_parentalControl_scheduleData),
                        PhoneUtils.normalizeToInternational(phoneNumber, false), scheduleRequest.getDataOffTime(), scheduleRequest.getDataOnTime());

                addHistoryNote(historyNote);
            }

            // Clearing scheduleActive means a later uncheck no longer opens the removal dialog.
            if (object instanceof ScheduleRemoveResponse) {
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_parentalControl),
                        getString(StringResourceIds.analytics_action_service_parentalControl_scheduleDataRemove_success));
                scheduleActive = false;
                ScheduleRemoveResponse response = (ScheduleRemoveResponse)apiResponse.getResponseModel();
                String message = response.getMessage();

                if (StringUtils.hasValue(message)) {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_parentalControl),
                            getString(StringResourceIds.analytics_dialog_parentalControl_scheduleDataRemovePopup_success));
                    String dialogTag = getString(StringResourceIds.parentalControl_tag_blockDataStatusConfirmation_success);
                    showErrorDialog(dialogTag, message, true);
                }

                String historyNote = String.format(getString(StringResourceIds.addHistory_historyNote_parentalControl_scheduleDataRemove),
                        PhoneUtils.normalizeToInternational(phoneNumber, false));

                addHistoryNote(historyNote);
            }

            else if (object instanceof LoginResponse) {
                // Reached only when the response is not a ScheduleRemoveResponse; this is the
                // share-link login.
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_parentalControl_shareLinkLogin_success));

                LoginResponse loginResponse = (LoginResponse)apiResponse.getResponseModel();

                // Both a reference id and a masked email are required; otherwise the flow stops
                // silently after the loading dialog closes.
                if (StringUtils.hasValue(loginResponse.getReferenceId()) &&
                        StringUtils.hasValue(loginResponse.getEmailMasked())) {
                    // The whole login response is passed as JSON, and request code 1001 is the one
                    // onActivityResult checks.
                    Intent intent = new Intent(context, ParentalControl2FAActivity.class);
                    intent.putExtra(getString(StringResourceIds.key_loginResponse), new Gson().toJson(loginResponse));
                    startActivityForResult(intent, 1001);
                }
            }
        }
    }

    /**
     * Nothing is shown when the error body is empty; only the loading dialog is closed.
     */
    @Override
    public void onError(ApiResponse apiResponse) {
        dismissLoadingDialog();
        String apiMessage = "";
        ApiEndpoint apiEndpoint = apiResponse.getHeaderInfo();

        if (apiEndpoint != null) apiMessage += "ApiRequest - " + apiEndpoint.name();

        String serverMessage = apiResponse.getBody();

        if (StringUtils.hasValue(serverMessage)) {
            // A failed status call still reveals the content, so the screen is usable with default
            // values.
            if (apiEndpoint == ApiEndpoint.BLOCK_DATA_STATUS) {
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_parentalControl_blockDataStatus_failed));
                scrollView.setVisibility(View.VISIBLE);
            }

            else if (apiEndpoint == ApiEndpoint.BLOCK_DATA_FOR_SUBSCRIPTION) {
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_parentalControl_blockDataForSubscription_failed));
                // Restores the switch to its state before the tap, since the change was not
                // applied.
                blockDataSwitch.setChecked(!blockDataSwitch.isChecked());
            }

            else if (apiEndpoint == ApiEndpoint.BLOCK_SCHEDULE_DATA) {
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_parentalControl),
                        getString(StringResourceIds.analytics_action_service_parentalControl_scheduleData_failed));

            } else {
                // Any endpoint other than the three above is treated as the share-link login, and
                // the server body is replaced with the fixed share-link failure text.
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_parentalControl_shareLinkLogin_failed));
                serverMessage = getString(StringResourceIds.parentalControl_message_shareLinkLoginFailed);
            }

            showErrorDialog(getString(StringResourceIds.dialog_tag_error), serverMessage, false);
        }
    }

    /**
     * Passes both links as arguments under their keys; the dialog cannot be cancelled, and its tag
     * is the one onAndroidSelected and onIosSelected check.
     */
    public void showPlatformDialog(String androidUrl, String iosUrl) {
        try {
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_dialog),
                    getString(StringResourceIds.analytics_dialog_parentalControl_shareLink_platforms));

            Bundle args = new Bundle();
            args.putString(getString(StringResourceIds.parentalControl_key_baseURLAndroid), androidUrl);
            args.putString(getString(StringResourceIds.parentalControl_key_baseURLiOS), iosUrl);

            DialogFragment dialog = new ParentalControlPlatformsDialog();
            dialog.setCancelable(false);
            dialog.setShowsDialog(true);
            dialog.setArguments(args);
            dialog.show(getFragmentManager(), getString(StringResourceIds.parentalControl_tag_platforms));
        }
        catch (Exception e) {
            logException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Accepts only the result of the 2FA screen launched with code 1001, with RESULT_OK and a
        // non-null intent.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            String shareLink = data.getStringExtra(getString(StringResourceIds.key_loginResponse_parentalControlToken));
            if (StringUtils.hasValue(shareLink)) {
                shareLink = shareLink.replaceAll("", "");
                // A value of 1 offers a choice of Android and iOS links; any other value shares
                // the Android link directly.
                int askLinkPlatform = ParentalControlSettings.getAskLinkPlatformInt(getString(StringResourceIds.settings_parentalControl_askLinkPlatform));
                // Each link is the base URL with the token appended and no separator added, so
                // base "B/" and token "T" give "B/T".
                String androidUrl = ParentalControlSettings.getBaseUrlAndroid(getString(StringResourceIds.settings_parentalControl_baseURLAndroid)) + shareLink;
                String iosUrl = ParentalControlSettings.getBaseUrlIos(getString(StringResourceIds.settings_parentalControl_baseURLiOS)) + shareLink;

                if (askLinkPlatform == 1) {
                    showPlatformDialog(androidUrl, iosUrl);
                } else {
                    shareLink(androidUrl);
                }
            }
        }
    }
}
