/*
 * Builds an editable profile form as a vertical stack of inflated rows followed by a Save/Cancel
 * row, and binds each row's text straight into one shared ProfileUpdateRequest. bind stores the
 * request, inflates one row per ProfileRow and then appends the action row; each row's numeric tag
 * picks its layout, filters, extra buttons and margins. Each row's EditText gets one
 * RowTextWatcher for text changes and another for focus changes. Together they copy trimmed text
 * into the request by tag, recolour the row as valid or invalid and, for the address tag 4,
 * reshape the row and report typing and focus. Taps, saves and cancels go to the
 * ProfileRowListener. It must be set before bind whenever an address row has a value, because
 * filling that row's initial text and setting up the address field both call it without a null
 * check.
 */
package com.torvetor.connect.hamburgermenu.menuitems.profile.views.customs;

import tracing.ClickTracer;

import app.theme.ThemeColors;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.hamburgermenu.menuitems.profile.models.ProfileRow;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.ProfileUpdateRequest;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.PhoneUtils;
import app.util.StringUtils;
import util.TouchEvent;

public class ProfileRowView extends LinearLayout {

    /**
     * Receives every row and action callback. It is null until setProfileRowListener is called,
     * and only the rewards shortcut in bind checks it for null, so set it before any row is added.
     */
    private ProfileRowListener listener;
    /**
     * The request passed to bind. The text watchers write into this same object and Save hands it
     * to the listener, so edits collect here rather than in the ProfileRow models.
     */
    private ProfileUpdateRequest profile;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The most recently inflated rewards-number row (tag 1), kept so bind can open its editor once
     * all rows exist; it stays null if no such row was added.
     */
    private View rewardsView;
    /**
     * Holds the views found in one inflated row. Each row gets its own instance, which that row's
     * listeners capture, so rows never share view references.
     */
    private class RowViews {
        private LinearLayout containerLayout;
        private LinearLayout rowLayout;
        private LinearLayout headerLayout;
        private TextView headerNameView;
        private TextView titleView;
        private TextView valueView;
        private EditText valueEdit;
        private View rowLine;
        private ImageView editButton;
        private ImageView maskButton;
        private ImageView deleteButton;
        private RelativeLayout shadowLayout;
        private ImageView qrCodeButton;
    }

    /**
     * Save and Cancel buttons of the action row that is appended after the last profile row.
     */
    private class ActionButtons {
        private Button saveButton;
        private Button cancelButton;
    }

    /**
     * Links one row's EditText to the shared request. On every event it parses the row's numeric
     * tag from titleView's tag, and that tag selects which setter, validation and layout rule
     * apply. addProfileRow creates two instances per row, one for text and one for focus; they
     * share the same views but no other state.
     */
    private class RowTextWatcher implements TextWatcher, View.OnFocusChangeListener {

        private LinearLayout rowLayout;
        private TextView titleView;
        private EditText valueEdit;
        private View rowLine;

        private RowTextWatcher(LinearLayout rowLayout, TextView titleView, EditText valueEdit,
                               View rowLine) {
            this.rowLayout = rowLayout;
            this.titleView = titleView;
            this.valueEdit = valueEdit;
            this.rowLine = rowLine;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The text is trimmed before it is stored, so leading or trailing spaces never reach
            // the request. A tag that is not an integer makes parseInt throw
            // NumberFormatException.
            String text = s.toString().trim();
            int field = Integer.parseInt(titleView.getTag().toString());

            // Tag 5 and any unlisted tag fall through to default, so text typed in such a row
            // never reaches the request.
            switch (field) {
                case 0: {
                    profile.setNickName(text);
                    break;
                }
                case 1: {
                    profile.setEdrNumber(text);
                    break;
                }
                case 2: {
                    profile.setPhone(text);
                    break;
                }
                case 3: {
                    profile.setEmail(text);
                    break;
                }
                case 4: {
                    profile.setAddress(text);
                    break;
                }
                case 6: {
                    profile.setIcc(text);
                    break;
                }
                case 7: {
                    profile.setActivationCode(text);
                    break;
                }
                case 8: {
                    profile.setPuk(text);
                    break;
                }
                case 9: {
                    profile.setName(text);
                    break;
                }
                case 10: {
                    profile.setBirthDay(text);
                    break;
                }
                default: {
                    break;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            int field = Integer.parseInt(titleView.getTag().toString());
            String text = s.toString().trim();

            // Non-empty text shows the floating title above the input; empty text hides it,
            // leaving only the hint. For address tag 4, the first character (length exactly 1)
            // switches to the expanded layout and later characters only report the text. Clearing
            // the text returns the row to the compact layout.
            if (text.length() >= 1) {

                titleView.setVisibility(VISIBLE);

                if (field == 4) {
                    if (text.length() == 1) {
                        applyExpandedLayout();
                    }
                    // This fires for every non-empty change, including the initial setText in
                    // addProfileRow, so the listener must already be set by then.
                    listener.onAddressTyped(text);
                }

            } else {

                titleView.setVisibility(GONE);

                if (field == 4) {
                    applyCompactLayout();
                }
            }

            // Runs on every change, so the colours follow the text as it is typed, not only when
            // focus is lost.
            validateField(field, text);
        }

        @Override
        public void onFocusChange(final View v, boolean hasFocus) {

            int field = Integer.parseInt(titleView.getTag().toString());

            // On focus loss, an address with text asks the view to validate its entry, which needs
            // v to be an AutoCompleteTextView. An empty address notifies the listener and restores
            // the expanded layout. Every tag is then revalidated with the trimmed text.
            if (hasFocus == false) {

                String text = valueEdit.getText().toString().trim();

                if (field == 4) {
                    if (StringUtils.hasValue(text)) {
                        ((AutoCompleteTextView) v).performValidation();
                    } else {
                        listener.onAddressFocusLost();
                        applyExpandedLayout();
                    }
                }

                validateField(field, text);

            } else {
                // When the address row gains focus, the listener is asked to scroll, and the row
                // layout is passed to it.
                if(field == 4)
                    listener.onScrollUpProfileAddress(rowLayout);
            }
        }

        /**
         * Recolours only tags 1 to 4; other tags keep whatever colours they already had. The
         * rewards number passes only when its length equals exactly the configured minimum or the
         * configured maximum, so any length strictly between them shows as an error. The email
         * must match the platform EMAIL_ADDRESS pattern as a whole string, so empty text fails.
         */
        private void validateField(int field, String text) {
            switch (field) {
                case 1: {
                    // validate rewards card number
                    if(text.length() == getResources().getInteger(IntegerIds.profile_rewardsNumber_minLength) ||
                            text.length() == getResources().getInteger(IntegerIds.profile_rewardsNumber_maxLength)) {
                        showValidColors();
                    } else {
                        showErrorColors();
                    }
                    break;
                }
                case 2: {
                    // validate mobile number
                    if (!PhoneUtils.isFullMobileNumber(text)) {
                        showErrorColors();
                    } else {
                        showValidColors();
                    }
                    break;
                }
                case 3: {
                    // validate email
                    String email = text;
                    Pattern pattern = Patterns.EMAIL_ADDRESS;
                    Matcher matcher = pattern.matcher(email);

                    if (matcher.matches()) {
                        showValidColors();
                    } else {
                        showErrorColors();
                    }
                    break;
                }
                case 4: {
                    // validate address
                    if(text.length() < getResources().getInteger(IntegerIds.profile_address_minLength)) {
                        showErrorColors();
                    } else {
                        showValidColors();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Lets the row grow with its content and adds a 15dp gap above the title and below the
         * input. The dp value is converted to pixels and truncated; for example, 15dp at density
         * 2.0 gives 30px. If the row's params are not LinearLayout params, the cast exception is
         * printed and the layout stays as it was.
         */
        private void applyExpandedLayout() {
            try {

                LinearLayout.LayoutParams containerParams =
                        (LinearLayout.LayoutParams) rowLayout.getLayoutParams();

                containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rowLayout.setLayoutParams(containerParams);

                int rowDefaultMargin =
                        (int)TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                15,
                                getResources().getDisplayMetrics()
                        );

                LinearLayout.LayoutParams titleParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                );
                titleParams.setMargins(0, rowDefaultMargin, 0, 0);
                titleView.setLayoutParams(titleParams);

                LinearLayout.LayoutParams editParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                );
                editParams.setMargins(0, 0, 0, rowDefaultMargin);
                valueEdit.setLayoutParams(editParams);

            } catch (ClassCastException cce) {
                cce.printStackTrace();
            }
        }

        /**
         * Fixes the row height at 75dp (for example 75 × 3.0 = 225px at density 3.0) and clears
         * the title and input margins. The row's params are cast to RelativeLayout params here; if
         * that cast fails, the exception is printed and nothing changes.
         */
        private void applyCompactLayout() {
            try {

                RelativeLayout.LayoutParams containerParams =
                        (RelativeLayout.LayoutParams) rowLayout.getLayoutParams();

                containerParams.height =
                        (int)TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                75,
                                getResources().getDisplayMetrics()
                        );
                rowLayout.setLayoutParams(containerParams);

                LinearLayout.LayoutParams titleParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                );
                titleParams.setMargins(0, 0, 0, 0);
                titleView.setLayoutParams(titleParams);

                LinearLayout.LayoutParams editParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                );
                editParams.setMargins(0, 0, 0, 0);
                valueEdit.setLayoutParams(editParams);

            } catch (ClassCastException cce) {
                cce.printStackTrace();
            }
        }

        /**
         * The error state paints the title, the hint and the underline in the same red, so an
         * empty field still looks wrong through its hint.
         */
        private void showErrorColors() {
            int errorColor = ContextCompat.getColor(context, ColorIds.app_red);
            titleView.setTextColor(errorColor);
            valueEdit.setHintTextColor(errorColor);
            rowLine.setBackgroundColor(errorColor);
        }

        /**
         * The valid state uses three different colours: primary for the title, black for the hint
         * and light grey for the underline.
         */
        private void showValidColors() {
            int validColor = ContextCompat.getColor(context, ColorIds.app_primary_normal);
            int hintColor = ContextCompat.getColor(context, ColorIds.app_black);
            int defaultColor = ContextCompat.getColor(context, ColorIds.bg_grey_lite);
            titleView.setTextColor(validColor);
            valueEdit.setHintTextColor(hintColor);
            rowLine.setBackgroundColor(defaultColor);
        }
    }

    /**
     * Each constructor keeps the context for colour and resource lookups and fetches the
     * LayoutInflater used to build the rows. The three signatures match the platform's creation
     * from code and from XML.
     */
    public ProfileRowView(Context context) {
        super(context);
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ProfileRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ProfileRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends one row per ProfileRow in list order, then the action row. Earlier rows are not
     * removed, so a second call stacks another full set. When isRewardsNumber is true and a tag 1
     * row was added, the rewards editor opens at once through the listener; this is skipped if
     * either the listener or that row is null.
     */
    public void bind(ArrayList<ProfileRow> rows, ProfileUpdateRequest profile,
                     boolean isRewardsNumber) {

        this.profile = profile;

        for (ProfileRow profileRow : rows) {
            addProfileRow(profileRow);
        }
        addActionRow();
        if(isRewardsNumber) {
            if (listener != null && rewardsView != null)
                listener.onClickedProfileRewardsNumberEdit(rewardsView);
        }
    }

    /**
     * Inflates and wires one row. For example, an editable, mandatory row titled Email with tag 3
     * gets the title "Email*", which serves as both the floating title and the hint, plus the
     * shared watcher behaviour with email validation.
     */
    private void addProfileRow(ProfileRow profileRow) {

        String key = profileRow.getTag();
        String title = profileRow.getTitle();
        String value = profileRow.getValue();
        boolean isEditable = profileRow.isEditable();
        boolean isMandatory = profileRow.isMandatory();
        int inputType = profileRow.getInputType();
        int field = Integer.parseInt(key);

        // Dark theme picks the dark variant of each layout. An address row (tag 4) with an
        // existing value uses the multiline variant instead.
        int contentViewId = ThemeColors.isDarkTheme() ?
                LayoutIds.layer_profile_content_dark : LayoutIds.layer_profile_content;

        if (isEditable && isMandatory) {
            title += "*";
        }

        // For tag 4 the value must be non-null, because isEmpty is called on it.
        if(field == 4 && !value.isEmpty()) {
            contentViewId = ThemeColors.isDarkTheme() ?
                    LayoutIds.layer_profile_content_multiline_dark :
                    LayoutIds.layer_profile_content_multiline;
        }

        // Because the view is inflated with a null root, its root layout params come from
        // addView's defaults rather than from the XML root attributes.
        View profileView = inflater.inflate(contentViewId, null);
        RowViews rowViews = new RowViews();
        rowViews.shadowLayout = (RelativeLayout)
                profileView.findViewById(ResourceIds.relative_profile_bgShadow);
        rowViews.containerLayout = (LinearLayout) profileView.findViewById(
                ResourceIds.linear_profile_viewContainer
        );
        rowViews.rowLayout = (LinearLayout) profileView.findViewById(
                ResourceIds.linear_profile_row
        );
        rowViews.headerLayout = (LinearLayout) profileView.findViewById(
                ResourceIds.linear_profile_header
        );
        rowViews.headerNameView = (TextView) profileView.findViewById(
                ResourceIds.textView_profile_header_name
        );
        rowViews.titleView = (TextView) profileView.findViewById(
                ResourceIds.textView_profile_title
        );
        rowViews.valueView = (TextView) profileView.findViewById(
                ResourceIds.textView_profile_value
        );
        rowViews.valueEdit = (EditText) profileView.findViewById(
                ResourceIds.editText_profile_value
        );
        rowViews.editButton = (ImageView) profileView.findViewById(
                ResourceIds.imageView_profile_edit
        );
        rowViews.maskButton = (ImageView) profileView.findViewById(
                ResourceIds.imageView_profile_mask
        );
        rowViews.deleteButton = (ImageView) profileView.findViewById(
                ResourceIds.imageView_profile_delete
        );
        rowViews.qrCodeButton = (ImageView) profileView.findViewById(
                ResourceIds.imageView_profile_qrCode
        );
        rowViews.rowLine = profileView.findViewById(
                ResourceIds.view_profile_rowLine
        );

        // RowTextWatcher parses the tag stored on the title, so the tag has to be set before the
        // watcher can fire.
        rowViews.titleView.setTag(key);
        rowViews.titleView.setText(title);
        // The watcher is attached before setText, so filling in the initial value takes the same
        // path as typing: the trimmed value is written into the request, the title is shown or
        // hidden and the row is validated.
        rowViews.valueEdit.addTextChangedListener(
                new RowTextWatcher(
                        rowViews.rowLayout,
                        rowViews.titleView,
                        rowViews.valueEdit,
                        rowViews.rowLine
                )
        );
        rowViews.valueEdit.setText(value);
        rowViews.valueEdit.setHint(title);
        rowViews.valueEdit.setEnabled(isEditable);
        // Tags 8 and 10 later replace this input type with a password type.
        rowViews.valueEdit.setInputType(inputType);

        // Editable rows get full white or black text and hint, and read-only rows a muted grey;
        // each colour is chosen per theme.
        int color = isEditable ?
                ContextCompat.getColor(context,
                        ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black) :
                ContextCompat.getColor(context,
                        ThemeColors.isDarkTheme() ? ColorIds.dark_font_tabBar :
                                ColorIds.app_secondary_gray_light_mid);
        rowViews.valueEdit.setHintTextColor(color);
        rowViews.valueEdit.setTextColor(color);

        // A one-element array, so the mask button's anonymous listener can flip it. Each row gets
        // its own array, starting false, which means masked.
        final boolean[] pinVisible = {false};

        // setFilters replaces the whole filter list, so the nickname length limit and the
        // TouchEvent filter are set together.
        if (field == 0) {
            // nickname
            InputFilter[] filterArray = new InputFilter[2];
            int maxLength = context.getResources().getInteger(
                    IntegerIds.profile_nickname_maxLength
            );
            filterArray[0] = new InputFilter.LengthFilter(maxLength);
            filterArray[1] = new TouchEvent();
            rowViews.valueEdit.setFilters(filterArray);

        } else if (field == 1) {

            // rewards number row, remembered so bind() can open its editor
            rewardsView = profileView;

            // The rewards number is shown read-only in valueView under a visible header and the
            // EditText is hidden, so it can only be edited through the listener.
            rowViews.headerLayout.setVisibility(VISIBLE);
            rowViews.valueView.setTextColor(color);
            rowViews.valueView.setVisibility(VISIBLE);
            rowViews.valueEdit.setVisibility(GONE);

            // With a number, the title appears above it, together with edit and delete buttons
            // that pass the whole row view to the listener. Without one, the title doubles as
            // placeholder text and touching the row opens the editor.
            if (StringUtils.hasValue(value)) {
                rowViews.titleView.setVisibility(VISIBLE);
                rowViews.valueView.setText(value);

                rowViews.editButton.setVisibility(VISIBLE);
                rowViews.editButton.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClickTracer.onClickEnter(v);
                                try {
                                    listener.onClickedProfileRewardsNumberEdit(profileView);
                                } finally {
                                    ClickTracer.onClickExit();
                                }
                            }
                        }
                );
                rowViews.deleteButton.setVisibility(VISIBLE);
                rowViews.deleteButton.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClickTracer.onClickEnter(v);
                                try {
                                    listener.onClickedProfileRewardsNumberDelete(profileView);
                                } finally {
                                    ClickTracer.onClickExit();
                                }
                            }
                        }
                );
            } else {
                rowViews.valueView.setText(title);
                rowViews.titleView.setVisibility(GONE);
                rowViews.editButton.setVisibility(GONE);
                rowViews.deleteButton.setVisibility(GONE);

                // The editor opens only on ACTION_DOWN, but the listener returns true for every
                // event, so the row consumes the whole gesture.
                profileView.setOnTouchListener(
                        new OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_DOWN)
                                    listener.onClickedProfileRewardsNumberEdit(profileView);
                                return true;
                            }
                        }
                );
            }
        } else if (field == 4 && !value.isEmpty()) {

            // Touching the address input asks the listener to scroll the row up. Returning false
            // lets the EditText still handle the touch and take focus.
            rowViews.valueEdit.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    listener.onScrollUpProfileAddress(rowViews.rowLayout);
                    return false;
                }
            });

            // The listener sets up the autocomplete; the cast needs the multiline layout's input
            // to be an AutoCompleteTextView.
            listener.setupAddressField((AutoCompleteTextView) rowViews.valueEdit);

        } else if (field == 5) {

            // Tag 5 shows a section header above its row.
            rowViews.headerNameView.setText(
                    context.getString(StringResourceIds.myDetails_row10_headerName)
            );

            rowViews.headerNameView.setVisibility(VISIBLE);

            // Negative margins pull the shadow into its neighbours: tag 5 uses -2dp above and
            // -10dp below, tags 6 and 7 use -10dp on both sides, and tag 8 uses -10dp above and
            // -2dp below. Rows added in the order 5 to 8 therefore overlap inside the group while
            // its outer edges barely move.
            int topMargin =
                    (int)TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            -2,
                            getResources().getDisplayMetrics());
            int bottomMargin =
                    (int)TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            -10,
                            getResources().getDisplayMetrics());

            // The shadow's params must be LinearLayout params or this cast throws; tags 6 to 8
            // have the same requirement.
            ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams)
                    rowViews.shadowLayout.getLayoutParams();

            params.setMargins(0, topMargin, 0, bottomMargin);
            rowViews.shadowLayout.setLayoutParams(params);

        } else if (field == 6) {

            int topMargin =
                    (int)TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            -10,
                            getResources().getDisplayMetrics());
            int bottomMargin =
                    (int)TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            -10,
                            getResources().getDisplayMetrics());

            ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams)
                    rowViews.shadowLayout.getLayoutParams();

            params.setMargins(0, topMargin, 0, bottomMargin);
            rowViews.shadowLayout.setLayoutParams(params);

        } else if (field == 7) {

        // Tag 7 with no value hides the whole container, so the row takes no space.
        if (!StringUtils.hasValue(value)) {
            rowViews.containerLayout.setVisibility(GONE);
        } else {

            int topMargin =
                (int)TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    -10,
                    getResources().getDisplayMetrics());
            int bottomMargin =
                (int)TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    -10,
                    getResources().getDisplayMetrics());

            ViewGroup.MarginLayoutParams shadowLayoutParams =
                (LinearLayout.LayoutParams)
                    rowViews.shadowLayout.getLayoutParams();

            shadowLayoutParams.setMargins(0, topMargin, 0, bottomMargin);
            rowViews.shadowLayout.setLayoutParams(shadowLayoutParams);

            // set alignment for row layout
            RelativeLayout.LayoutParams rowLayoutParams =
                (RelativeLayout.LayoutParams)
                    rowViews.rowLayout.getLayoutParams();
            // Places the row to the left of the QR button so the two do not overlap; this requires
            // the row to sit in a RelativeLayout.
            rowLayoutParams.addRule(RelativeLayout.LEFT_OF, ResourceIds.imageView_profile_qrCode);

            // show the qr code image button
            final String qrCode = profile.getQrCode();
            // The QR code is read from the request, not from the row, and the button appears only
            // when that code has a value. In dark theme it is tinted white with SRC_IN, which
            // keeps the icon's shape and replaces its colour.
            if (StringUtils.hasValue(qrCode)) {

                if (ThemeColors.isDarkTheme())
                    rowViews.qrCodeButton.setColorFilter(
                        ContextCompat.getColor(getContext(), ColorIds.app_white),
                        PorterDuff.Mode.SRC_IN
                    );

                rowViews.qrCodeButton.setVisibility(VISIBLE);
                rowViews.qrCodeButton.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClickTracer.onClickEnter(v);
                                try {
                                    listener.onQrCodeClicked(qrCode);
                                } finally {
                                    ClickTracer.onClickExit();
                                }
                            }
                        }
                );
            }

            // Tapping the row hands the listener the value the row was built with, not the current
            // text.
            rowViews.rowLayout.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracer.onClickEnter(v);
                        try {
                            listener.onClickedProfileValue(value);
                        } finally {
                            ClickTracer.onClickExit();
                        }
                    }
                }
            );
        }

    } else if (field == 8) {

            int topMargin =
                (int)TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    -10,
                    getResources().getDisplayMetrics());
            int bottomMargin =
                (int)TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    -2,
                    getResources().getDisplayMetrics());

            ViewGroup.MarginLayoutParams params =
                (LinearLayout.LayoutParams)
                    rowViews.shadowLayout.getLayoutParams();

            params.setMargins(0, topMargin, 0, bottomMargin);
            rowViews.shadowLayout.setLayoutParams(params);

            // Tag 8 starts masked. Changing the input type can move the cursor and swap the
            // typeface, so the cursor is put back at the end and the default typeface is restored
            // to NORMAL style.
            rowViews.maskButton.setVisibility(VISIBLE);
            rowViews.valueEdit.setInputType(
                InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD
            );
            rowViews.valueEdit.setSelection(rowViews.valueEdit.getText().length());
            rowViews.valueEdit.setTypeface(null, Typeface.NORMAL);

            // Switches between masked and visible. The visible state drops the password variation,
            // shows ic_visibility and loads a font from assets under fonts/, named by a string
            // resource. The masked state restores the password type and ic_visibility_off. After
            // each switch the cursor goes to the end.
            rowViews.maskButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracer.onClickEnter(v);
                        try {
                            if(pinVisible[0]) {
                                pinVisible[0] = false;
                                rowViews.maskButton.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context,
                                        DrawableIds.ic_visibility_off
                                    )
                                );
                                rowViews.valueEdit.setInputType(
                                    InputType.TYPE_CLASS_TEXT |
                                        InputType.TYPE_TEXT_VARIATION_PASSWORD
                                );
                                rowViews.valueEdit.setSelection(
                                    rowViews.valueEdit.getText().length()
                                );
                                rowViews.valueEdit.setTypeface(null, Typeface.NORMAL);
                            } else {
                                pinVisible[0] = true;
                                rowViews.maskButton.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context,
                                        DrawableIds.ic_visibility
                                    )
                                );
                                rowViews.valueEdit.setInputType(
                                    InputType.TYPE_CLASS_TEXT
                                );
                                rowViews.valueEdit.setSelection(
                                    rowViews.valueEdit.getText().length()
                                );
                                rowViews.valueEdit.setTypeface(Typeface.createFromAsset(
                                    context.getAssets(),
                                    "fonts/" + context.getString(
                                        StringResourceIds.fontFamily_freshSans_regular
                                    ) + ".ttf")
                                );
                            }
                        } finally {
                            ClickTracer.onClickExit();
                        }
                    }
                }
            );
        } else if (field == 9) {

        // Tag 9 only adds a section header; its value behaves like a plain field.
        rowViews.headerNameView.setText(
            context.getString(StringResourceIds.myDetails_row1_headerName)
        );

        rowViews.headerNameView.setVisibility(VISIBLE);

    } else if (field == 10) {

            // Tag 10 is hidden entirely when empty; otherwise it gets the same mask toggle as tag
            // 8, without the margin changes.
            if (!StringUtils.hasValue(value)) {
                rowViews.containerLayout.setVisibility(GONE);
            } else {

                rowViews.maskButton.setVisibility(VISIBLE);
                rowViews.valueEdit.setInputType(
                    InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
                );
                rowViews.valueEdit.setSelection(rowViews.valueEdit.getText().length());
                rowViews.valueEdit.setTypeface(null, Typeface.NORMAL);

                rowViews.maskButton.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTracer.onClickEnter(v);
                            try {
                                if(pinVisible[0]) {
                                    pinVisible[0] = false;
                                    rowViews.maskButton.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context,
                                            DrawableIds.ic_visibility_off
                                        )
                                    );
                                    rowViews.valueEdit.setInputType(
                                        InputType.TYPE_CLASS_TEXT |
                                            InputType.TYPE_TEXT_VARIATION_PASSWORD
                                    );
                                    rowViews.valueEdit.setSelection(
                                        rowViews.valueEdit.getText().length()
                                    );
                                    rowViews.valueEdit.setTypeface(null, Typeface.NORMAL);
                                } else {
                                    pinVisible[0] = true;
                                    rowViews.maskButton.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context,
                                            DrawableIds.ic_visibility
                                        )
                                    );
                                    rowViews.valueEdit.setInputType(
                                        InputType.TYPE_CLASS_TEXT
                                    );
                                    rowViews.valueEdit.setSelection(
                                        rowViews.valueEdit.getText().length()
                                    );
                                    rowViews.valueEdit.setTypeface(Typeface.createFromAsset(
                                        context.getAssets(),
                                        "fonts/" + context.getString(
                                            StringResourceIds.fontFamily_freshSans_regular
                                        ) + ".ttf")
                                    );
                                }
                            } finally {
                                ClickTracer.onClickExit();
                            }
                        }
                    }
                );
            }
        }

        // A second, separate watcher handles focus. It shares only the views with the text
        // watcher, so the two paths agree through the views and the request.
        rowViews.valueEdit.setOnFocusChangeListener(
                new RowTextWatcher(
                        rowViews.rowLayout,
                        rowViews.titleView,
                        rowViews.valueEdit,
                        rowViews.rowLine
                )
        );
        // Rows are added in call order, so the action row that bind adds last ends up at the
        // bottom.
        addView(profileView);
    }

    /**
     * Inflates the Save/Cancel row. Save passes the bound request, which already holds every edit
     * the watchers wrote, and Cancel only notifies the listener. ClickTracer enter and exit wrap
     * each click, with exit in a finally block so it runs even if the listener throws.
     */
    private void addActionRow() {

        int contentViewId = ThemeColors.isDarkTheme() ?
                LayoutIds.layer_profile_action_dark : LayoutIds.layer_profile_action;

        View profileView = inflater.inflate(contentViewId, null);
        ActionButtons actionButtons = new ActionButtons();
        actionButtons.saveButton = (Button)
                profileView.findViewById(ResourceIds.action_save);
        actionButtons.cancelButton = (Button)
                profileView.findViewById(ResourceIds.action_cancel);

        actionButtons.saveButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracer.onClickEnter(v);
                        try {
                            listener.onSaveClicked(profile);
                        } finally {
                            ClickTracer.onClickExit();
                        }
                    }
                }
        );
        actionButtons.cancelButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracer.onClickEnter(v);
                        try {
                            listener.onCancelClicked();
                        } finally {
                            ClickTracer.onClickExit();
                        }
                    }
                }
        );

        // Touches on the action row are reported as boundary touches; returning false leaves the
        // event unconsumed.
        profileView.setOnTouchListener(
                new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent e) {
                        listener.onTouchedProfileBoundaries(v);
                        return false;
                    }
                }
        );

        addView(profileView);
    }

    /**
     * Call this before bind, because most callbacks are invoked without a null check.
     */
    public void setProfileRowListener(ProfileRowListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from the form. Rewards edit and delete receive the row's root view,
     * onClickedProfileValue gets the tapped row's value and onSaveClicked gets the shared request.
     * The address callbacks handle scrolling, typing, focus loss and setup of the tag 4
     * autocomplete field.
     */
    public interface ProfileRowListener {
        void onClickedProfileRewardsNumberEdit(View rowView);
        void onClickedProfileRewardsNumberDelete(View rowView);
        void onClickedProfileValue(String value);
        void onCancelClicked();
        void onTouchedProfileBoundaries(View view);
        void onSaveClicked(ProfileUpdateRequest profile);
        void onScrollUpProfileAddress(View rootView);
        void onAddressTyped(String text);
        void onAddressFocusLost();
        void setupAddressField(AutoCompleteTextView autoCompleteTextView);
        void onQrCodeClicked(String qrCode);
    }
}
