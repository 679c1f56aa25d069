/*
 * Builds a vertical form for resubmitting a number-porting request: a header, one row per
 * PortingRow, an account-reference section behind a checkbox, and submit and cancel buttons. setup
 * must run before the user interacts, because it stores the activity and the PortingUpdate that
 * every row listener writes into. The host listener, set through setPortingResubmitListener, is
 * called without a null check on button clicks and on touches of the header and action rows. Text
 * edits, provider choices, date picks and spinner changes each update both the shown field and the
 * shared PortingUpdate, which submit hands over as it stands. A numeric row tag picks each row's
 * behaviour: 0 mobile, 1 provider, 2 date, 3 account reference.
 */
package com.torvetor.connect.servicelist.views.customs;

import tracing.ClickTracer;

import app.theme.ThemeColors;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvetor.connect.servicelist.models.PortingRow;
import com.torvetor.connect.servicelist.models.PortingUpdate;
import com.torvetor.connect.servicelist.views.PortingDatePickerFragment;
import com.torvetor.connect.servicelist.views.PortingProviderDialog;

import app.provider.ProviderSelection;

import app.resources.ArrayIds;
import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.DateUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;

public class PortingResubmitView extends LinearLayout {

    /**
     * Captured in every constructor and used for colours, resources, format strings and starting
     * link activities.
     */
    private Context context;
    /**
     * Set only in setup. Its fragment manager shows the provider and date dialogs, so those rows
     * need setup to have run first.
     */
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Holds the last provider dialog shown, so onProviderSelected can dismiss it. It stays null
     * until a provider row is first touched.
     */
    private PortingProviderDialog providerDialog = null;

    /**
     * Shared mutable model. Every row listener writes into this one instance, and submit passes
     * this same instance to the host.
     */
    private PortingUpdate portingUpdate;
    /**
     * Null until setPortingResubmitListener is called. Header and action-row touches and both
     * buttons dereference it directly.
     */
    private PortingResubmitListener listener;

    public interface PortingResubmitListener{

        void submit(@NonNull PortingUpdate update);

        void cancel();

        /**
         * Fired on every touch of the header or the action row. The touch handlers return false
         * afterwards, so the touch still reaches normal handling.
         */
        void onTouchedPortingBoundaries(View itemView);
    }

    /**
     * Holder classes like this one group the views found by id after each inflation. They live
     * only inside the add method that fills them.
     */
    private class HeaderViews {

        private TextView name;
        private TextView description;
    }

    private class RowViews {

        private LinearLayout container;
        private TextView title;
        private EditText value;
        private View line;
        private Spinner daySpinner;
        private Spinner monthSpinner;
        private Spinner yearSpinner;
    }

    private class AccountRefViews {
        private LinearLayout container;
        private TextView title;
        private EditText value;
        private CheckBox checkBox;
        private View line;
    }

    private class ButtonViews {

        private Button submit;
        private Button cancel;
    }

    /**
     * ArrayAdapter used by the three date spinners. It restyles each drop-down entry with padding
     * and black-on-white colours.
     */
    private class DropDownAdapter extends ArrayAdapter {

        private DropDownAdapter(Context context, @LayoutRes int resource, @IdRes int textViewResourceId, String[] objects) {

            super(context, resource, textViewResourceId, objects);
        }

        @NonNull
        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            View dropDownView = super.getDropDownView(position, convertView, parent);
            // The cast requires the root of the drop-down item layout to be a TextView; any other
            // root throws ClassCastException here.
            TextView textView = (TextView) dropDownView;

            int padding = (int) getResources().getDimension(DimenIds.appDP_16);
            int fontColor = ContextCompat.getColor(getContext(), ColorIds.app_black);
            int bgColor = ContextCompat.getColor(getContext(), ColorIds.app_white);

            // Padding and colours are applied on every call, so a recycled convertView always
            // comes back with the same styling.
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(fontColor);
            textView.setBackgroundColor(bgColor);

            return dropDownView;
        }
    }

    /**
     * One instance is attached to each date spinner. The spinner's tag says which part of the date
     * the selection replaces.
     */
    private class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

        private Spinner spinner;
        private EditText valueView;

        private SpinnerSelectionListener(EditText valueView, Spinner spinner) {

            this.valueView = valueView;
            this.spinner = spinner;
        }

        @Override
        public void onItemSelected(AdapterView parent, View view, int position, long id) {
            // updates the day, month or year part of the displayed date and of the stored dob
            ClickTracer.trackItemSelected(view, position);
            try {
                // addRow tags the spinners as 200 plus 1, 2 or 3 (the date row tag 2 times 100),
                // which gives the 201, 202 and 203 cases below.
                int tagNo = Integer.parseInt(spinner.getTag().toString());
                String selectedValue = (String) parent.getItemAtPosition(position);
                String value = valueView.getText().toString();
                String dobValue = portingUpdate.getDob();
                // Both the display and the stored dob change only when the field already shows
                // text; with an empty field a selection changes nothing.
                if (StringUtils.hasValue(value)) {

                    StringBuilder builder = new StringBuilder(value);
                    // The dob must be non-null, or this constructor throws NullPointerException.
                    // It must also be at least as long as each replace start, or replace throws
                    // StringIndexOutOfBoundsException.
                    StringBuilder dobBuilder = new StringBuilder(dobValue);
                    // The displayed value is assumed to keep the day in chars 0-1, a
                    // three-character month in 3-5 and the year in 7-10; the stored dob is in
                    // format_rest_api (yyyy-MM-dd): year 0-3, month 5-6 and day 8-9.
                    switch (tagNo) {
                        case 201:
                            // day
                            builder.replace(0, 2, selectedValue);
                            dobBuilder.replace(8, 10, selectedValue);
                            break;
                        case 202:
                            // month
                            String month = String.valueOf(position + 1);
                            month = month.length() == 1 ? "0"+month : month;
                            builder.replace(3, 6, selectedValue);
                            dobBuilder.replace(5, 7, month);
                            break;
                        case 203:
                            // year
                            builder.replace(7, 11, selectedValue);
                            dobBuilder.replace(0, 4, selectedValue);
                            break;
                        default:
                            break;
                    }
                    // setText fires the date row's RowListener. For tag 2 that only updates the
                    // title's visibility; it does no model write and no validation.
                    valueView.setText(builder.toString());
                    portingUpdate.setDob(dobBuilder.toString());
                }
            } finally {
                ClickTracer.trackItemSelectedEnd();
            }
        }

        @Override
        public void onNothingSelected(AdapterView parent) {
            // required by parent
        }
    }

    /**
     * One instance per row. It reads the row tag from titleView on every callback, so a single
     * class can watch text, open dialogs on touch and receive dialog results.
     */
    private class RowListener implements TextWatcher, View.OnTouchListener, ProviderSelection.ProviderSelectionListener, PortingDatePickerFragment.DateSelectedListener {

        private EditText valueView;
        private TextView titleView;
        private View lineView;

        private RowListener(TextView titleView, EditText valueView, View lineView) {

            this.titleView = titleView;
            this.valueView = valueView;
            this.lineView = lineView;
        }

        @Override
        public void onProviderSelected(String provider, String providerCode) {

            // The dialog is dismissed before the field is updated. The operator receives the
            // provider's display name and dnoId receives its code.
            dismissProviderDialog();
            valueView.setText(provider);
            portingUpdate.setOperator(provider);
            portingUpdate.setDnoId(providerCode);
        }

        @Override
        public void onDateSelected(long milis) {

            // The display gets the dotless display format, the model's dob the API format.
            String date = DateUtils.formatTimestamp(milis, context.getString(StringResourceIds.format_porting_display));
            // The model's dob gets the API format because SpinnerSelectionListener later edits it
            // at fixed positions.
            date = StringUtils.removeDots(date);
            valueView.setText(date);
            portingUpdate.setDob(DateUtils.formatTimestamp(milis, context.getString(StringResourceIds.format_rest_api)));
        }

        private void dismissProviderDialog() {

            // Does nothing if no provider dialog has been shown yet.
            if (providerDialog != null) {
                providerDialog.dismiss();
                providerDialog.dismissAllowingStateLoss();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {
            // required by parent
        }

        @Override
        public void onTextChanged(CharSequence text, int i, int i1, int i2) {

            // Runs on every change, so the model always holds the trimmed field text. Only tags 0
            // and 3 are copied here; the provider and date rows write the model from their dialog
            // callbacks instead.
            String data = text.toString().trim();
            int rowTag = Integer.parseInt(titleView.getTag().toString());
            switch (rowTag) {
                case 0:
                    // mobile
                    portingUpdate.setMsn(data);
                    break;
                case 3:
                    // account
                    portingUpdate.setAccountReferenceNumber(data);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

            int rowTag = Integer.parseInt(titleView.getTag().toString());
            String value = editable.toString().trim();
            // The title shows only while the field has text; when the field is empty, the hint
            // shows the same title instead.
            if (value.length() >= 1) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            // Validation also runs for text set in code, such as the initial value in addRow or
            // the clear done when the checkbox is unchecked.
            validateField(rowTag, value);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            // Only ACTION_DOWN opens a dialog. Returning true for every action consumes the whole
            // gesture, so the touched view does no further handling of it.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                int rowTag = Integer.parseInt(titleView.getTag().toString());
                switch (rowTag) {
                    case 1:
                        showProviderDialog();
                        break;
                    case 2:
                        showDatePicker();
                        break;
                    default:
                        break;
                }
            }
            return true;
        }

        private void validateField(int rowTag, String value) {

            boolean isValid;
            // Tag 0 uses the mobile rule and tag 3 a minimum length. Any other tag leaves the
            // colours unchanged.
            switch (rowTag) {
                case 0:
                    isValid = isValidMobile(value);
                    if (isValid) {
                        showNormalState();
                    } else {
                        showErrorState();
                    }
                    break;
                case 3:
                    int minChar = getResources().getInteger(IntegerIds.porting_accountReferenceNumber_minLength);
                    // The minimum comes from an integer resource; if it is at least 1, an empty
                    // account reference shows the error state.
                    if (value.length() < minChar) {
                        showErrorState();
                    } else {
                        showNormalState();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Only the prefix and length are checked, after a minimum length from resources. For
         * example, "0412345678" (10 chars) and "61412345678" (11 chars) pass, while "0412345" and
         * "0512345678" fail.
         */
        private boolean isValidMobile(String mobileNo) {

            if (mobileNo.isEmpty()) {
                return false;
            } else if (mobileNo.length() < getResources().getInteger(IntegerIds.porting_mobileNumber_minLength)) {
                return false;
            } else if (mobileNo.startsWith("04") && mobileNo.length() == 10) {
                return true;
            } else if (mobileNo.startsWith("614") && mobileNo.length() == 11) {
                return true;
            } else {
                return false;
            }
        }

        private void showErrorState() {

            // Red is applied to the title, the hint and the underline. The typed text colour stays
            // as it is.
            int color = ContextCompat.getColor(context, ColorIds.app_red);
            titleView.setTextColor(color);
            valueView.setHintTextColor(color);
            lineView.setBackgroundColor(color);
        }

        private void showNormalState() {

            // Restores the theme colours. Note that the hint turns black here, while the checkbox
            // reset in addSubContent uses a medium grey.
            int titleColor = ContextCompat.getColor(context, ColorIds.app_primary_normal);
            int valueColor = ContextCompat.getColor(context, ColorIds.app_black);
            int lineColor = ContextCompat.getColor(context, ColorIds.bg_grey_lite);
            titleView.setTextColor(titleColor);
            valueView.setHintTextColor(valueColor);
            lineView.setBackgroundColor(lineColor);
        }

        private void showProviderDialog() {

            try {
                // show commits a fragment transaction, which throws IllegalStateException once the
                // fragment manager has saved its state. The exception is printed and no dialog
                // appears.
                providerDialog = PortingProviderDialog.newInstance();
                // Registers this row as the callback, so onProviderSelected updates this row's
                // field.
                providerDialog.setListener(this);
                providerDialog.show(activity.getFragmentManager(), "ProviderDropDown");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        private void showDatePicker() {
            try {
                // Today's date, in the store format, is passed under a key taken from resources.
                // The picked date comes back through onDateSelected.
                String dateString = DateUtils.formatTimestamp(new Date().getTime(), context.getString(StringResourceIds.format_porting_store));
                Bundle bundle = new Bundle();
                bundle.putString(context.getString(StringResourceIds.key_dialog_message), dateString);
                PortingDatePickerFragment dialog = new PortingDatePickerFragment();
                dialog.setArguments(bundle);
                dialog.setListener(this);
                dialog.show(activity.getFragmentManager(), "DatePicker");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All three constructors only capture the context and the inflater. No content exists until
     * setup builds it.
     */
    public PortingResubmitView(Context context) {

        super(context);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public PortingResubmitView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public PortingResubmitView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Builds the content in a fixed order: header, the rows in list order, the account section and
     * the buttons. Nothing is removed first, so a second call appends a second copy of the form.
     */
    public void setup(
            Activity activity,
            ArrayList<PortingRow> items,
            PortingUpdate portingUpdate,
            String headerTitle,
            String headerDescription) {

        this.activity = activity;
        this.portingUpdate = portingUpdate;

        addHeader(headerTitle, headerDescription);
        for (PortingRow row : items) {
            addRow(row);
        }
        // Clears any account reference the model arrived with, so the model matches the empty
        // account field that is added next.
        this.portingUpdate.setAccountReferenceNumber("");
        // Tag "3" sends this section's text to accountReferenceNumber and its validation to the
        // minimum-length rule.
        addSubContent(String.valueOf(3));
        addActionRow();
    }

    private void addHeader(String headerTitle, String headerDescription) {

        int layoutResId = ThemeColors.isDarkTheme() ? LayoutIds.layer_porting_header_dark : LayoutIds.layer_porting_header;
        // Inflating with a null parent drops the layout_* attributes of the root, so addView gives
        // it LinearLayout's default parameters.
        View view = inflater.inflate(layoutResId, null);

        HeaderViews headerViews = new HeaderViews();
        headerViews.name = (TextView) view.findViewById(ResourceIds.textView_layer_header_name);
        headerViews.description = (TextView) view.findViewById(ResourceIds.textView_layer_header_desc);

        if (StringUtils.hasValue(headerTitle)) {
            headerViews.name.setText(headerTitle);
            headerViews.name.setVisibility(View.VISIBLE);
        } else {
            headerViews.name.setVisibility(View.GONE);
        }

        if (StringUtils.hasValue(headerDescription)) {

            // The description is parsed as HTML. Each URLSpan is replaced so that links open
            // through ACTION_VIEW in the theme colour. LinkMovementMethod is what lets the
            // TextView deliver those clicks.
            CharSequence descSpanned = StringUtils.fromHtml(headerDescription);
            SpannableStringBuilder builder = new SpannableStringBuilder(descSpanned);
            // The spans are gathered before any are replaced, so replacing a span during the loop
            // does not change the list being walked.
            URLSpan[] spans = builder.getSpans(0, descSpanned.length(), URLSpan.class);
            for (final URLSpan span : spans) {
                linkifySpan(builder, span);
            }

            headerViews.description.setText(builder);
            headerViews.description.setMovementMethod(LinkMovementMethod.getInstance());
            headerViews.description.setVisibility(View.VISIBLE);
        } else {
            headerViews.description.setVisibility(View.GONE);
        }

        // Touches on the header are reported to the host and then handled as usual, because the
        // handler returns false.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                listener.onTouchedPortingBoundaries(v);
                return false;
            }
        });
        addView(view);
    }

    /**
     * The row tag picks both the layout and the wiring: 0 a text field, 1 a provider drop-down, 2
     * a date. Any other tag gets the text-field layout with only its title set.
     */
    private void addRow(PortingRow row) {

        String rowTag = row.getTag();
        String rowTitle = row.getTitle();
        String rowValue = row.getValue();
        boolean isEditable = row.isEditable();
        boolean isRequired = row.isMandatory();
        int inputType = row.getInputType();

        // The tag must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException.
        int rowTagValue = Integer.parseInt(rowTag);
        final int TYPE_TEXTFIELD = 0;
        final int TYPE_DROPDOWN = 1;
        final int TYPE_DATE = 2;

        int textFieldResId = ThemeColors.isDarkTheme() ? LayoutIds.layer_porting_content_mobilenumber_dark : LayoutIds.layer_porting_content_mobilenumber;
        // Mandatory rows get a trailing asterisk, so "Mobile number" becomes "Mobile number*";
        // that text is used for both the title and the hint.
        rowTitle = isRequired ? rowTitle += "*" : rowTitle;
        int dropDownResId = (rowTagValue == TYPE_DROPDOWN) ? (ThemeColors.isDarkTheme() ? LayoutIds.layer_porting_content_provider_dark : LayoutIds.layer_porting_content_provider) : textFieldResId;
        // Chained choice: the date layout for tag 2, else the provider layout for tag 1, else the
        // text-field layout.
        int dateResId = (rowTagValue == TYPE_DATE) ? (ThemeColors.isDarkTheme() ? LayoutIds.layer_porting_content_dob_dark : LayoutIds.layer_porting_content_dob) : dropDownResId;

        View rowView = inflater.inflate(dateResId, null);

        RowViews views = new RowViews();
        views.container = (LinearLayout) rowView.findViewById(ResourceIds.linear_porting_row);
        views.title = (TextView) rowView.findViewById(ResourceIds.textView_porting_title);
        views.value = (EditText) rowView.findViewById(ResourceIds.editText_porting_value);
        views.line = rowView.findViewById(ResourceIds.view_porting_rowLine);

        views.title.setTag(rowTag);
        views.title.setText(rowTitle);

        if (rowTagValue == TYPE_TEXTFIELD) {

            RowListener textFieldListener = new RowListener(views.title, views.value, views.line);
            // The watcher is attached before setText, so the initial value already sets the
            // title's visibility and the valid or error colours.
            views.value.addTextChangedListener(textFieldListener);
            views.value.setText(rowValue);
            views.value.setHint(rowTitle);
            views.value.setEnabled(isEditable);
            // With no input type and no key listener, the keyboard cannot change this field, so it
            // keeps the value supplied by the row.
            views.value.setInputType(InputType.TYPE_NULL);
            views.value.setKeyListener(null);
            views.value.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // rowValue must be non-null here, because .length() is called on it; this call places
            // the cursor at the end of the text.
            views.value.setSelection(rowValue.length());

            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(context.getResources().getInteger(IntegerIds.porting_mobileNumber_maxLength));
            // Filters apply only to later edits. The initial value, set above, is not cut to the
            // maximum length.
            views.value.setFilters(fArray);

        } else if (rowTagValue == TYPE_DROPDOWN) {

            int resId = ThemeColors.isDarkTheme() ? DrawableIds.ic_expand_more_white : DrawableIds.ic_expand_more_grey;
            Drawable expand = ContextCompat.getDrawable(context, resId);

            RowListener dropDownListener = new RowListener(views.title, views.value, views.line);
            // The touch listener sits on the whole container, so pressing anywhere in the row
            // opens the provider dialog through RowListener.onTouch.
            views.container.setOnTouchListener(dropDownListener);
            views.value.addTextChangedListener(dropDownListener);
            views.value.setText(rowValue);
            views.value.setHint(rowTitle);
            views.value.setEnabled(isEditable);
            views.value.setInputType(inputType);
            views.value.setCompoundDrawablesWithIntrinsicBounds(null, null, expand, null);

        } else if (rowTagValue == TYPE_DATE) {

            views.daySpinner = (Spinner) rowView.findViewById(ResourceIds.spinner_porting_date);
            views.monthSpinner = (Spinner) rowView.findViewById(ResourceIds.spinner_porting_month);
            views.yearSpinner = (Spinner) rowView.findViewById(ResourceIds.spinner_porting_year);

            // These tags give 201, 202 and 203, which are the cases SpinnerSelectionListener
            // switches on.
            int tag = rowTagValue * 100;
            views.daySpinner.setTag(tag + 1);
            views.monthSpinner.setTag(tag + 2);
            views.yearSpinner.setTag(tag + 3);

            String[] dayList = getResources().getStringArray(ArrayIds.myAccount_search_days);
            String[] monthList = getResources().getStringArray(ArrayIds.myAccount_search_months);
            String[] yearList = DateUtils.getYearList();

            ArrayAdapter days = new DropDownAdapter(getContext(), LayoutIds.layer_spinner_item, ResourceIds.textView_spinner_value, dayList);
            days.setDropDownViewResource(LayoutIds.layer_content_spinner_item);
            views.daySpinner.setAdapter(days);
            // Positions start at zero, so day 15 selects position 14. The month starts at
            // DateUtils.getMonthIndex(), and the year spinner is not preselected, so it starts at
            // its first entry.
            views.daySpinner.setSelection(DateUtils.getDayOfMonth() - 1);
            views.daySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(views.value, views.daySpinner));

            ArrayAdapter months = new DropDownAdapter(getContext(), LayoutIds.layer_spinner_item, ResourceIds.textView_spinner_value, monthList);
            months.setDropDownViewResource(LayoutIds.layer_content_spinner_item);
            views.monthSpinner.setAdapter(months);
            views.monthSpinner.setSelection(DateUtils.getMonthIndex());
            views.monthSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(views.value, views.monthSpinner));

            ArrayAdapter years = new DropDownAdapter(getContext(), LayoutIds.layer_spinner_item, ResourceIds.textView_spinner_value, yearList);
            years.setDropDownViewResource(LayoutIds.layer_content_spinner_item);
            views.yearSpinner.setAdapter(years);
            views.yearSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(views.value, views.yearSpinner));

            Drawable calendar = ContextCompat.getDrawable(context, DrawableIds.ic_date_range);
            RowListener dateListener = new RowListener(views.title, views.value, views.line);
            // Tag 2 is absent from onTextChanged and validateField, so for the date row this
            // watcher only shows or hides the title.
            views.value.addTextChangedListener(dateListener);
            views.title.setText(rowTitle);
            views.value.setText(rowValue);
            views.value.setHint(rowTitle);
            views.value.setEnabled(isEditable);
            views.value.setInputType(inputType);
            views.value.setCompoundDrawablesWithIntrinsicBounds(null, null, calendar, null);

        }
        addView(rowView);
    }

    private void addSubContent(String rowTag) {

        // Final because the checkbox click handler reads these views after this method has
        // returned.
        final AccountRefViews views = new AccountRefViews();
        int resId = ThemeColors.isDarkTheme() ? LayoutIds.layer_porting_sub_content_dark : LayoutIds.layer_porting_sub_content;
        View subContent = inflater.inflate(resId, null);
        views.container = (LinearLayout) subContent.findViewById(ResourceIds.linear_porting_accountReference);
        views.title = (TextView) subContent.findViewById(ResourceIds.textView_porting_title);
        views.value = (EditText) subContent.findViewById(ResourceIds.editText_porting_value);
        views.checkBox = (CheckBox) subContent.findViewById(ResourceIds.checkBox_porting_value);
        views.line = subContent.findViewById(ResourceIds.view_porting_rowLine);

        views.title.setTag(rowTag);
        views.value.addTextChangedListener(new RowListener(views.title, views.value, views.line));
        views.checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.trackClick(view);
                try {
                    // Checking the box sets the model flag and reveals the input. Unchecking
                    // clears both the model and the field and hides the input.
                    if (views.checkBox.isChecked()) {
                        portingUpdate.setCheckedActRefNo(true);
                        views.container.setVisibility(View.VISIBLE);
                    } else {
                        portingUpdate.setCheckedActRefNo(false);
                        portingUpdate.setAccountReferenceNumber("");
                        views.container.setVisibility(View.GONE);
                        // Clearing the field fires the RowListener, which validates the empty text
                        // and may paint the error state. The colours set just below must therefore
                        // come after this call to restore the normal look.
                        views.value.setText("");
                        int titleColor = ContextCompat.getColor(context, ColorIds.app_primary_normal);
                        int valueColor = ContextCompat.getColor(context, ColorIds.font_grey_medium);
                        int lineColor = ContextCompat.getColor(context, ColorIds.bg_grey_lite);
                        views.title.setTextColor(titleColor);
                        views.value.setHintTextColor(valueColor);
                        views.line.setBackgroundColor(lineColor);
                    }
                } finally {
                    ClickTracer.trackClickEnd();
                }
            }
        });
        addView(subContent);
    }

    private void addActionRow() {

        int resId = ThemeColors.isDarkTheme() ? LayoutIds.layer_porting_action_dark : LayoutIds.layer_porting_action;
        View actionRow = inflater.inflate(resId, null);

        final ButtonViews buttonViews = new ButtonViews();
        buttonViews.submit = (Button) actionRow.findViewById(ResourceIds.action_submit);
        buttonViews.cancel = (Button) actionRow.findViewById(ResourceIds.action_cancel);

        // Made visible in code, whatever visibility the inflated layout gave the button.
        buttonViews.submit.setVisibility(View.VISIBLE);
        buttonViews.submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.trackClick(view);
                try {
                    // The red error states do not block this call; the host receives the model
                    // exactly as the fields last left it.
                    listener.submit(portingUpdate);
                } finally {
                    ClickTracer.trackClickEnd();
                }
            }
        });
        buttonViews.cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.trackClick(view);
                try {
                    listener.cancel();
                } finally {
                    ClickTracer.trackClickEnd();
                }
            }
        });
        // Touches on the action row are reported to the host and then handled as usual, because
        // the handler returns false.
        actionRow.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                listener.onTouchedPortingBoundaries(v);
                return false;
            }
        });
        addView(actionRow);
    }


    /**
     * Must be called before the user touches the header or action row or presses either button,
     * since those paths call the listener directly.
     */
    public void setPortingResubmitListener(PortingResubmitListener listener) {

        this.listener = listener;
    }

    private void linkifySpan(SpannableStringBuilder builder, final URLSpan span) {

        int startIndex = builder.getSpanStart(span);
        int endIndex = builder.getSpanEnd(span);
        int flags = builder.getSpanFlags(span);
        // The new span takes the same range and flags as the old one. The URLSpan is then removed
        // so only this span draws the link and handles its clicks.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

                String linkUrl = span.getURL();

                // A null or empty URL is ignored. If no app can handle the link, the
                // ActivityNotFoundException is printed and nothing opens.
                if (StringUtils.hasValue(linkUrl)) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {

                int linkColor = ContextCompat.getColor(getContext(), ColorIds.app_primary_normal);
                // Links use the primary theme colour and are always underlined, in place of the
                // default link style.
                ds.setColor(linkColor);
                ds.setUnderlineText(true);
            }
        }, startIndex, endIndex, flags);
        builder.removeSpan(span);
    }
}
