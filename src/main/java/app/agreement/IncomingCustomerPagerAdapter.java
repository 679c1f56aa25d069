/*
 * Builds the three pages of a ViewPager form for a customer's details and writes each edit
 * straight into the shared Customer. instantiateItem inflates a themed layout for each position,
 * wires text watchers and spinner listeners, and then restores stored values, so restoring runs
 * the same save and validate paths as typing. Spinner lists use HeaderSpinnerAdapter, whose item 0
 * is a header that every selection listener skips. Birth and expiry dates live in static fields
 * shared with the date pickers. On page 2 the ID type spinner picks which identification rows show
 * and what is cleared, and a static flag guards it during restore.
 */
package app.agreement;

import ownership.Customer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.torvetor.connect.common.views.dialogs.DatePickerFragment;

import app.resources.ArrayIds;
import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import formatting.TextFormatter;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.CharacterFilter;
import app.util.DateUtils;
import app.util.PassportCountryLoader;
import app.util.PhoneUtils;
import app.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The page count is fixed at three. ViewPager calls instantiateItem as a page enters its kept
 * range and destroyItem as it leaves, so one page can be rebuilt many times, and each rebuild
 * reads its values from the Customer again.
 */
public class IncomingCustomerPagerAdapter extends PagerAdapter
{
    /**
     * Static, so every adapter instance shares these dates and a new adapter resets them. They are
     * the dates the pickers open on and the values formatted for display. They are read back from
     * the Customer's stored strings when a page showing them is built.
     */
    private static Date dateOfBirth, expiryDate;
    /**
     * Host activity of this adapter. HeaderSpinnerAdapter uses its own context instead.
     */
    private final Activity activity;
    /**
     * Static guard read by the ID type listener on page 2. It is set true just before a restoring
     * setSelection, so the next reported ID type at index 1 to 4 keeps the stored identification
     * values. Each of those branches then sets it back to false. Because it is static, every
     * adapter instance shares it.
     */
    private static boolean ignoreSpinnerSelection;
    /**
     * Model that every field writes into. Its personal and identification parts are null-checked
     * at each use, so a missing part only skips the writes that target it.
     */
    private final Customer customer;
    private final LayoutInflater inflater;
    /**
     * Host callbacks. The field is null until setListener, and each call site checks for null, so
     * events raised before then are dropped. Page 1 calls attachAddressSuggestions only while it
     * is being built, so a listener set later misses that call for the page already built.
     */
    private IncomingCustomerListener listener;
    /**
     * The latest value views for birth date and expiry, reassigned each time page 0 or page 2 is
     * built. They stay null until then, which the refresh methods check before writing.
     */
    private TextView dobView, expiryView;

    /**
     * Resets the shared dates on each new adapter. dateOfBirth becomes ten years before now
     * through Calendar.add, so the birth date picker opens there, and expiryDate becomes now. The
     * Customer is held by reference, so the caller sees every edit made through the pages.
     */
    public IncomingCustomerPagerAdapter(Activity activity, Customer custDetail)
    {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);

        dateOfBirth = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateOfBirth);
        cal.add(Calendar.YEAR, -10);
        dateOfBirth = (Date) cal.getTime();

        expiryDate = new Date();

        this.customer = custDetail;
    }

    /**
     * Formats the shared birth date with the display pattern string and then passes it through
     * StringUtils.removeDots.
     */
    private String formatDateOfBirth()
    {
        return StringUtils.removeDots(DateUtils.formatDate(dateOfBirth, activity.getString(StringResourceIds.format_changeOwnership_dob)));
    }

    /**
     * Builds the stored form of the birth date. It uses the same pattern string that page 0 parses
     * on restore, so a picked date survives a round trip through the Customer.
     */
    private String formatDateOfBirthInput()
    {
        return StringUtils.removeDots(DateUtils.formatDate(dateOfBirth, activity.getString(StringResourceIds.format_changeOwnership_dob_input)));
    }

    /**
     * Chooses the display pattern from the identification code. A code equal to G, ignoring case,
     * uses the second expiry format. A null identification, an empty code or any other code falls
     * to the first format.
     */
    private String formatExpiryDisplay()
    {
        if (customer.getIdentification() != null && StringUtils.hasValue(customer.getIdentification().getCode()) && customer.getIdentification().getCode().equalsIgnoreCase("G"))
            return StringUtils.removeDots(DateUtils.formatDate(expiryDate, activity.getString(StringResourceIds.format_changeOwnership_expiry_2)));
        else
            return StringUtils.removeDots(DateUtils.formatDate(expiryDate, activity.getString(StringResourceIds.format_changeOwnership_expiry_1)));
    }

    /**
     * The stored expiry always uses the first input pattern, whatever the code. Page 2 parses with
     * that same pattern when it restores the expiry.
     */
    private String formatExpiryInput()
    {
        return StringUtils.removeDots(DateUtils.formatDate(expiryDate, activity.getString(StringResourceIds.format_changeOwnership_expiry_input_1)));
    }

    /**
     * Shows the shared birth date on the current page 0 view and replaces the layout's placeholder
     * colour with the theme's plain text colour.
     */
    private void refreshDobView()
    {
        if (dobView != null)
        {
            dobView.setText(formatDateOfBirth());
            dobView.setTextColor(ContextCompat.getColor(activity, ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black));
        }
    }

    /**
     * The text comes from formatExpiryDisplay, so it follows the identification code at the moment
     * of the call, not at the moment the date was picked.
     */
    private void refreshExpiryView()
    {
        if (expiryView != null)
        {
            expiryView.setText(formatExpiryDisplay());
            expiryView.setTextColor(ContextCompat.getColor(activity, ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black));
        }
    }

    /**
     * Joins the stored expiry year and month as year, dash, month into the expiry field. For
     * example, year Y and month M give "Y-M". This happens only when the code is G and both parts
     * have values; otherwise the stored expiry is left untouched.
     */
    private void updateExpiryString()
    {
        if (customer.getIdentification() != null && StringUtils.hasValue(customer.getIdentification().getCode()) && customer.getIdentification().getCode().equalsIgnoreCase("G"))
            if (StringUtils.hasValue(customer.getIdentification().getExpiryMonth()) && StringUtils.hasValue(customer.getIdentification().getExpiryYear()))
                customer.getIdentification().setExpiry(customer.getIdentification().getExpiryYear() + "-" + customer.getIdentification().getExpiryMonth());
    }

    /**
     * Opens the date dialog on the current birth date. The date is passed as a string in the
     * request pattern under the message key, together with flag 3. The chosen date then updates
     * the shared field, the visible value and the stored string, in that order.
     */
    private void showDobPicker()
    {
        try
        {
            String strDate = DateUtils.formatDate(dateOfBirth, activity.getString(StringResourceIds.format_usageSearch_request));

            Bundle bundle = new Bundle();
            bundle.putString(activity.getString(StringResourceIds.key_dialog_message), strDate);
            bundle.putInt(activity.getString(StringResourceIds.key_dialog_flag), 3);

            DatePickerFragment datePickerFragment = new DatePickerFragment();
            datePickerFragment.setArguments(bundle);
            datePickerFragment.setListener(new DatePickerFragment.DatePickerListener()
            {
                @Override
                public void onDateChosen(Date date, int flag)
                {
                    dateOfBirth = date;
                    refreshDobView();
                    // When the personal part is null, only the screen and the shared date change
                    // and nothing is stored.
                    if (customer.getPersonal() != null)
                        customer.getPersonal().setDateOfBirth(formatDateOfBirthInput());
                }
            });
            // show can throw IllegalStateException, for example once the activity has saved its
            // state. The catch prints it, no dialog opens, and every value stays as it was.
            datePickerFragment.show(activity.getFragmentManager(), "DatePickerDob");
        }
        catch (IllegalStateException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Follows the same flow as the birth date picker, with flag 4. The result is stored through
     * formatExpiryInput into the identification expiry, not into its month and year parts.
     */
    private void showExpiryPicker()
    {
        try
        {
            String strDate = DateUtils.formatDate(expiryDate, activity.getString(StringResourceIds.format_usageSearch_request));

            Bundle bundle = new Bundle();
            bundle.putString(activity.getString(StringResourceIds.key_dialog_message), strDate);
            bundle.putInt(activity.getString(StringResourceIds.key_dialog_flag), 4);

            DatePickerFragment datePickerFragment = new DatePickerFragment();
            datePickerFragment.setArguments(bundle);
            datePickerFragment.setListener(new DatePickerFragment.DatePickerListener()
            {
                @Override
                public void onDateChosen(Date date, int flag)
                {
                    expiryDate = date;
                    refreshExpiryView();
                    if (customer.getIdentification() != null)
                        customer.getIdentification().setExpiry(formatExpiryInput());
                }
            });
            datePickerFragment.show(activity.getFragmentManager(), "DatePicker");
        }
        catch (IllegalStateException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Callbacks to the host. onHideKeyboardRequested is raised on spinner taps, D-pad centre, the
     * checkbox and the date rows. onAddressChanged receives every address edit, and
     * attachAddressSuggestions gets the address box when page 1 is built.
     */
    public interface IncomingCustomerListener
    {
        void onAddressChanged(String address);

        void onHideKeyboardRequested();

        void attachAddressSuggestions(AutoCompleteTextView addressAutoComplete);
    }

    /**
     * Adapter whose item 0 acts as a header in the open drop-down: it is drawn bold and centred
     * with headerText in place of its own text, and isEnabled keeps it from being picked there.
     * The closed spinner uses the base getView, so at position 0 it shows the array's own first
     * entry. Every list passed in must therefore reserve index 0, which is why the listeners skip
     * it.
     */
    private static class HeaderSpinnerAdapter extends ArrayAdapter
    {
        private final String headerText;

        public HeaderSpinnerAdapter(Context context, int spinnerLayout, int spinnerItemID, String[] items, String headerText)
        {
            super(context, spinnerLayout, spinnerItemID, items);
            this.headerText = headerText;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent)
        {
            // The cast requires the drop-down layout's root view to be a TextView; any other root
            // would throw ClassCastException here.
            View view = super.getDropDownView(position, convertView, parent);
            TextView tv = (TextView) view;
            // Padding is read in pixels from a dimension resource, truncated to int and applied on
            // all four sides.
            int dropdownPadding = (int) getContext().getResources().getDimension(DimenIds.appDP_16);
            tv.setPadding(dropdownPadding, dropdownPadding, dropdownPadding, dropdownPadding);

            // Both branches set every style because convertView can be a recycled row that last
            // showed the header or an ordinary item.
            if (position == 0)
            {
                int textColor = ContextCompat.getColor(getContext(), (ThemeColors.isDarkTheme()) ? ColorIds.app_white : ColorIds.app_black);
                int bgColor = ContextCompat.getColor(getContext(), (ThemeColors.isDarkTheme()) ? ColorIds.dark_bg_primary : ColorIds.light_bg_primary);
                tv.setTextColor(textColor);
                tv.setTypeface(null, Typeface.BOLD);
                tv.setBackgroundColor(bgColor);
                tv.setGravity(Gravity.CENTER);
                tv.setText(headerText);
            }
            else
            {
                int textColor = ContextCompat.getColor(getContext(), (ThemeColors.isDarkTheme()) ? ColorIds.app_white : ColorIds.app_black);
                int bgColor = ContextCompat.getColor(getContext(), (ThemeColors.isDarkTheme()) ? ColorIds.dark_bg_card : ColorIds.app_white);
                tv.setTextColor(textColor);
                tv.setTypeface(null, Typeface.NORMAL);
                tv.setBackgroundColor(bgColor);
                tv.setGravity(Gravity.LEFT);
            }

            return view;
        }

        /**
         * This only blocks picking the header from the open list. setSelection(0) still selects
         * it, which the reset code on page 2 relies on.
         */
        @Override
        public boolean isEnabled(int position)
        {
            if (position == 0)
                // Disable the first item from Spinner. First
                // item will be use for hint.
                return false;
            else
                return true;
        }
    }

    /**
     * Watcher bound to one label and one input and identified by a numeric field id. After each
     * change it tidies the text, shows or hides the label, stores the value into the Customer part
     * the id maps to, and then colours the label by validity. Several inputs can share an id, and
     * they then write the same stored field.
     */
    private class FieldValidationWatcher implements TextWatcher
    {
        private final TextView label;
        private final EditText input;
        private final int fieldId;

        public FieldValidationWatcher(TextView label, EditText input, int field)
        {
            this.label = label;
            this.input = input;
            fieldId = field;
        }

        /**
         * Marks the field invalid by turning the label text and the input's hint red.
         */
        private void showError()
        {
            int invalidColor = ContextCompat.getColor(activity, ColorIds.app_red);
            label.setTextColor(invalidColor);
            input.setHintTextColor(invalidColor);
        }

        /**
         * Marks the field valid, using the primary colour for the label and the theme's text
         * colour for the input.
         */
        private void showValid()
        {
            int validColor = ContextCompat.getColor(activity, ColorIds.app_primary_normal);
            int textColor = ContextCompat.getColor(activity, (ThemeColors.isDarkTheme()) ? ColorIds.app_white : ColorIds.app_black);

            label.setTextColor(validColor);
            input.setTextColor(textColor);
        }

        /**
         * Only ids 6, 7 and 8 are checked; any other id leaves the colours as they are. Email uses
         * the platform pattern, address needs the minimum length from an integer resource, and
         * phone uses PhoneUtils.isFullMobileNumber. Empty text is checked too, and the email
         * pattern never matches it, so an empty email shows the error colours.
         */
        private void validateField(int fieldId, String text)
        {
            switch (fieldId)
            {
                case 6: // phone
                    if (PhoneUtils.isFullMobileNumber(text))
                        showValid();
                    else
                        showError();
                    break;
                case 7: // email
                    if (Patterns.EMAIL_ADDRESS.matcher(text).matches())
                        showValid();
                    else
                        showError();
                    break;
                case 8: // address
                    if (text.length() >= activity.getResources().getInteger(IntegerIds.profile_address_minLength))
                        showValid();
                    else
                        showError();
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(final Editable text)
        {
            // The value is trimmed first, so leading and trailing spaces never reach the Customer.
            // On empty text, charAt(0) throws StringIndexOutOfBoundsException, which the catch
            // below absorbs, and processing then continues with the empty value.
            String value = text.toString().trim();

            //Strip a leading space
            try
            {
                if (value.charAt(0) == ' ')
                {
                    value = value.replaceAll("\\s+", "");
                    if (!value.equals(text.toString()))
                    {
                        input.setText(value);
                        input.setSelection(value.length());
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // A non-empty value always shows the label. An empty one hides it only for phone,
            // email and address; the other labels keep their current visibility.
            if (!value.isEmpty())
            {
                //Field has a value
                label.setVisibility(View.VISIBLE);

                //Collapse whitespace in name fields
                try
                {
                    // For the three name ids, runs of whitespace collapse to one space. For
                    // example, "A   B" becomes "A B", which differs from the trimmed original, so
                    // setText re-enters this watcher. That second pass finds "A B" unchanged and
                    // stops, and the cursor moves to the end. The outer call then goes on to store
                    // the same value.
                    switch (fieldId)
                    {
                        case 2: // first name
                        case 3: // last name
                        case 4: // middle name
                            value = value.trim().replaceAll("\\s+", " ");
                            if (!value.trim().equals(text.toString().trim()))
                            {
                                input.setText(value);
                                input.setSelection(value.length());
                            }
                            break;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            else
            {
                //Field doesn't have a value, hide the label
                switch (fieldId)
                {
                    case 6: // phone
                    case 7: // email
                    case 8: // address
                        label.setVisibility(View.GONE);
                        break;
                }
            }

            //Save the field value to the customer object.
            switch (fieldId)
            {
                // Name ids 2 to 4 write both the personal and the identification copy, so page 2's
                // names follow page 0 the next time page 2 is built. Each part is skipped when it
                // is null.
                case 2: // first name
                    if (customer.getPersonal() != null)
                        customer.getPersonal().setFirstName(value);
                    if (customer.getIdentification() != null)
                        customer.getIdentification().setFirstName(value);
                    break;
                case 4: // middle name
                    if (customer.getPersonal() != null)
                        customer.getPersonal().setMiddleName(value);
                    if (customer.getIdentification() != null)
                        customer.getIdentification().setMiddleName(value);
                    break;
                case 3: // last name
                    if (customer.getPersonal() != null)
                        customer.getPersonal().setLastName(value);
                    if (customer.getIdentification() != null)
                        customer.getIdentification().setLastName(value);
                    break;
                case 6: // phone
                    if (customer.getPersonal() != null)
                        customer.getPersonal().setPhone(value);
                    break;
                case 7: // email
                    if (customer.getPersonal() != null)
                        customer.getPersonal().setEmail(value);
                    break;
                // The address is not stored here. It goes only to the host through
                // onAddressChanged and is dropped when no listener is set.
                case 8: // address
                    if (listener != null)
                        listener.onAddressChanged(value);
                    break;
                // Ids 10 and 11 write only the identification copy, while id 12 writes both parts
                // in the same way as id 4.
                case 10: // identification first name
                    if (customer.getIdentification() != null)
                        customer.getIdentification().setFirstName(value);
                    break;
                case 11: // identification last name
                    if (customer.getIdentification() != null)
                        customer.getIdentification().setLastName(value);
                    break;
                case 12: // identification middle name
                    if (customer.getPersonal() != null)
                        customer.getPersonal().setMiddleName(value);
                    if (customer.getIdentification() != null)
                        customer.getIdentification().setMiddleName(value);
                    break;
                // Id 14 stores the ID number and id 15 the card number. On page 2 the licence,
                // passport and mcCard inputs share id 14, and the card and mcRef inputs share id
                // 15, so whichever of them changed last decides the stored value.
                case 14: // ID number
                    if (customer.getIdentification() != null)
                        customer.getIdentification().setIdNumber(value);
                    break;
                case 15: // card number
                    if (customer.getIdentification() != null)
                        customer.getIdentification().setCardNumber(value);
                    break;
            }

            // Validation runs last, on the cleaned value, after it has been stored. An invalid
            // value is therefore still saved, and only the colours change.
            validateField(fieldId, value);
        }
    }

    /**
     * Asks the host to hide the keyboard when a touch on a spinner ends. It returns false so the
     * spinner still receives the touch and opens its list.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent)
        {
            switch (motionEvent.getAction())
            {
                case MotionEvent.ACTION_UP:
                    if (listener != null)
                        listener.onHideKeyboardRequested();
                    break;
            }

            return false;
        }
    };

    /**
     * The key code is checked but not the action, so one D-pad centre press reports on both key
     * down and key up. The key is not consumed, so the spinner still handles it and opens.
     */
    private final View.OnKeyListener keyListener = new View.OnKeyListener()
    {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent)
        {
            switch (i)
            {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (listener != null)
                        listener.onHideKeyboardRequested();
                    break;
            }

            return false;
        }
    };

    /**
     * Page 1 hands over its address box only while it is being built, so the host should call this
     * before the pages are instantiated.
     */
    public void setListener(IncomingCustomerListener listener)
    {
        this.listener = listener;
    }

    /**
     * Each page object is the inflated view itself, so removing it detaches the page. The Customer
     * is not touched, and its values come back when the page is rebuilt.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    /**
     * Positions 0, 1 and 2 map to the title, names and birth date page, then the contact page,
     * then the identification page.
     */
    @Override
    public int getCount()
    {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return "";
    }

    /**
     * Builds one page. Listeners are wired first and stored values restored second, so each
     * restored text fires its watcher, which writes the same value back and colours the field.
     * Reversing that order would leave restored fields unvalidated and uncoloured.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The layout defaults to page 0's and is replaced for positions 1 and 2, each chosen by
        // the current theme.
        int layoutResID = (ThemeColors.isDarkTheme()) ? LayoutIds.card_incoming_customer_input_1_dark : LayoutIds.card_incoming_customer_input_1;

        if (position == 1)
            layoutResID = (ThemeColors.isDarkTheme()) ? LayoutIds.card_incoming_customer_input_2_dark : LayoutIds.card_incoming_customer_input_2;
        else if (position == 2)
            layoutResID = (ThemeColors.isDarkTheme()) ? LayoutIds.card_incoming_customer_input_3_dark : LayoutIds.card_incoming_customer_input_3;

        // Inflated without attaching; the page is added to the container at the end, after all
        // wiring and restoring is done.
        View v = inflater.inflate(layoutResID, container, false);

        if (position == 0)
        {
            TextView headerDesc = v.findViewById(ResourceIds.textView_layer_header_desc);
            headerDesc.setText(TextFormatter.formatDescription(activity.getString(StringResourceIds.changeOwnership_desc_incomingCustomer_input_1)));

            //Spinner for Title
            final String[] titles = activity.getResources().getStringArray(ArrayIds.changeOwnership_incoming_titles);
            // Drop-down rows always use the light item layout while the closed spinner follows the
            // theme. HeaderSpinnerAdapter then recolours each drop-down row for the theme.
            final ArrayAdapter titleAdapter = new IncomingCustomerPagerAdapter.HeaderSpinnerAdapter(activity, (ThemeColors.isDarkTheme()) ? LayoutIds.layer_content_spinner_item_dark : LayoutIds.layer_content_spinner_item, ResourceIds.textView_spinner_value, titles, activity.getString(StringResourceIds.changeOwnership_spinner_title));
            titleAdapter.setDropDownViewResource(LayoutIds.layer_content_spinner_item);

            final Spinner titleSpinner = v.findViewById(ResourceIds.spinner_changeOwnership_title);
            titleSpinner.setOnTouchListener(touchListener);
            titleSpinner.setOnKeyListener(keyListener);
            titleSpinner.setAdapter(titleAdapter);
            // Only real titles, index 1 and up, are stored. The header report that a new spinner
            // gives on its first layout writes nothing, so a stored title is never overwritten
            // with the header.
            titleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                {
                    ClickTracer.onItemSelectedEnter(view, i);
                    try
                    {
                        if (i >= 1)
                            if (customer.getPersonal() != null)
                                customer.getPersonal().setTitle(titles[i]);
                    }
                    finally
                    {
                        ClickTracer.onItemSelectedExit();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {

                }
            });

            //Select the appropriate index for the title spinner
            if (customer.getPersonal() != null && StringUtils.hasValue(customer.getPersonal().getTitle()))
                if (!customer.getPersonal().getTitle().equalsIgnoreCase(activity.getString(StringResourceIds.changeOwnership_spinner_default)))
                {
                    // The lookup is exact and case-sensitive, while the default check above
                    // ignores case. A stored title missing from the array gives -1 and leaves the
                    // header showing, but the stored value is kept.
                    List<String> strTitles = Arrays.asList(titles);
                    int index = strTitles.indexOf(customer.getPersonal().getTitle());
                    if (index >= 1)
                        titleSpinner.setSelection(index);
                }

            //Edittext for First Name
            final TextView firstNameLabel = v.findViewById(ResourceIds.textView_changeOwnership_firstName);
            final EditText firstNameInput = v.findViewById(ResourceIds.editText_changeOwnership_firstName);
            // The watcher is attached before the stored name is put back, so restoring runs the
            // same tidy, save and validate path as typing.
            firstNameInput.addTextChangedListener(new IncomingCustomerPagerAdapter.FieldValidationWatcher(firstNameLabel, firstNameInput, 2));
            if (customer.getPersonal() != null && StringUtils.hasValue(customer.getPersonal().getFirstName()))
                firstNameInput.setText(customer.getPersonal().getFirstName());

            //Edittext for Last Name
            final TextView lastNameLabel = v.findViewById(ResourceIds.textView_changeOwnership_lastName);
            final EditText lastNameInput = v.findViewById(ResourceIds.editText_changeOwnership_lastName);
            lastNameInput.addTextChangedListener(new IncomingCustomerPagerAdapter.FieldValidationWatcher(lastNameLabel, lastNameInput, 3));
            if (customer.getPersonal() != null && StringUtils.hasValue(customer.getPersonal().getLastName()))
                lastNameInput.setText(customer.getPersonal().getLastName());

            //Edittext for Middle Name
            final TextView middleNameLabel = v.findViewById(ResourceIds.textView_changeOwnership_middleName);
            final EditText middleNameInput = v.findViewById(ResourceIds.editText_changeOwnership_middleName);
            middleNameInput.addTextChangedListener(new IncomingCustomerPagerAdapter.FieldValidationWatcher(middleNameLabel, middleNameInput, 4));
            if (customer.getPersonal() != null && StringUtils.hasValue(customer.getPersonal().getMiddleName()))
                middleNameInput.setText(customer.getPersonal().getMiddleName());

            // The no-middle-name state lives in identification. When it is set, the field is
            // disabled and emptied; that setText runs watcher id 4, which clears both stored
            // middle names, and the personal one is then cleared again explicitly.
            if (customer.getIdentification() != null && customer.getIdentification().isNoMiddleName())
            {
                middleNameInput.setEnabled(false);
                middleNameInput.setText("");
                if (customer.getPersonal() != null)
                    customer.getPersonal().setMiddleName("");
            }
            else
                middleNameInput.setEnabled(true);

            //Checkbox for No Middle Name
            final CheckBox noMiddleNameCheckbox = v.findViewById(ResourceIds.checkBox_changeOwnership_noMiddleName);
            noMiddleNameCheckbox.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    ClickTracer.onClickEnter(view);
                    try
                    {
                        if (listener != null)
                            listener.onHideKeyboardRequested();

                        //Enable or disable the middle name field
                        middleNameInput.setEnabled(!noMiddleNameCheckbox.isChecked());

                        if (noMiddleNameCheckbox.isChecked())
                        {
                            middleNameInput.setText("");
                            if (customer.getPersonal() != null)
                                customer.getPersonal().setMiddleName("");

                            if (customer.getIdentification() != null)
                            {
                                customer.getIdentification().setNoMiddleName(true);
                                customer.getIdentification().setMiddleName("");
                            }
                        }
                        else if (customer.getIdentification() != null)
                            customer.getIdentification().setNoMiddleName(false);
                    }
                    finally
                    {
                        ClickTracer.onClickExit();
                    }
                }
            });
            // setChecked does not fire the click listener, so restoring the box changes neither
            // the field nor the Customer. The field state was already set above from the same
            // flag.
            if (customer.getIdentification() != null)
                noMiddleNameCheckbox.setChecked(customer.getIdentification().isNoMiddleName());

            //Date of Birth
            dobView = v.findViewById(ResourceIds.textView_changeOwnership_dob_value);
            final RelativeLayout dobLayout = v.findViewById(ResourceIds.relative_changeOwnership_dob);
            dobLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ClickTracer.onClickEnter(v);
                    try
                    {
                        if (listener != null)
                            listener.onHideKeyboardRequested();

                        showDobPicker();
                    }
                    finally
                    {
                        ClickTracer.onClickExit();
                    }
                }
            });
            //Show the stored date of birth, if any
            if (customer.getPersonal() != null && StringUtils.hasValue(customer.getPersonal().getDateOfBirth()))
            {
                // The text shown comes from the shared dateOfBirth, first read from the stored
                // string. With no stored date, the layout's own placeholder stays.
                try
                {
                    // Parses with the same pattern that formatDateOfBirthInput writes. On a
                    // ParseException the shared date keeps its previous value, either the
                    // constructor's default or an earlier pick, and that value is still shown
                    // below.
                    dateOfBirth = new SimpleDateFormat(activity.getString(StringResourceIds.format_changeOwnership_dob_input)).parse(customer.getPersonal().getDateOfBirth());
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
                refreshDobView();
            }
        }
        else if (position == 1)
        {
            //Edittext for Phone
            final TextView phoneLabel = v.findViewById(ResourceIds.textView_changeOwnership_phoneNumber);
            final EditText phoneInput = v.findViewById(ResourceIds.editText_changeOwnership_phoneNumber);
            // Caps phone input at the maximum length from an integer resource. setFilters replaces
            // any filters the layout declared.
            phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(activity.getResources().getInteger(IntegerIds.porting_mobileNumber_maxLength))});
            phoneInput.addTextChangedListener(new IncomingCustomerPagerAdapter.FieldValidationWatcher(phoneLabel, phoneInput, 6));
            if (customer.getPersonal() != null && StringUtils.hasValue(customer.getPersonal().getPhone()))
                phoneInput.setText(customer.getPersonal().getPhone());

            //Edittext for Email
            final TextView emailLabel = v.findViewById(ResourceIds.textView_changeOwnership_email);
            final EditText emailInput = v.findViewById(ResourceIds.editText_changeOwnership_email);
            // The email input keeps only a CharacterFilter; filters from the layout are replaced.
            emailInput.setFilters(new InputFilter[]{new CharacterFilter()});
            emailInput.addTextChangedListener(new IncomingCustomerPagerAdapter.FieldValidationWatcher(emailLabel, emailInput, 7));
            if (customer.getPersonal() != null && StringUtils.hasValue(customer.getPersonal().getEmail()))
                emailInput.setText(customer.getPersonal().getEmail());

            //Edittext for Address
            final TextView addressLabel = v.findViewById(ResourceIds.textView_changeOwnership_address);
            final AutoCompleteTextView addressInput = v.findViewById(ResourceIds.editText_changeOwnership_address);
            // Plain text with sentence capitalisation is set in code, overriding the layout's
            // input type.
            addressInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            addressInput.addTextChangedListener(new FieldValidationWatcher(addressLabel, addressInput, 8));
            // The host receives the address box before the stored address is restored. The watcher
            // is already attached, so the restore also reports that address through
            // onAddressChanged.
            if (listener != null)
                listener.attachAddressSuggestions(addressInput);
            if (customer.getPersonal() != null && StringUtils.hasValue(customer.getPersonal().getAddress()))
                addressInput.setText(customer.getPersonal().getAddress());
        }
        else if (position == 2)
        {
            TextView headerDesc = v.findViewById(ResourceIds.textView_layer_header_desc);
            headerDesc.setText(TextFormatter.formatIdentificationDescription(activity.getString(StringResourceIds.changeOwnership_desc_incomingCustomer_input_3)));

            //Edittext for First Name
            final EditText firstNameField = v.findViewById(ResourceIds.editText_changeOwnership_firstName);
            // The names on this page have no watcher, so they only display the identification
            // copy, and text typed here is not stored.
            if (customer.getIdentification() != null && StringUtils.hasValue(customer.getIdentification().getFirstName()))
                firstNameField.setText(customer.getIdentification().getFirstName());

            //Edittext for Last Name
            final EditText lastNameField = v.findViewById(ResourceIds.editText_changeOwnership_lastName);
            if (customer.getIdentification() != null && StringUtils.hasValue(customer.getIdentification().getLastName()))
                lastNameField.setText(customer.getIdentification().getLastName());

            //Edittext for Middle Name
            final EditText middleNameField = v.findViewById(ResourceIds.editText_changeOwnership_middleName);
            // The middle name is always disabled on this page. When the identification flag is
            // set, both the text and the stored value are cleared, even if a middle name had been
            // stored.
            middleNameField.setEnabled(false);
            if (customer.getIdentification() != null)
            {
                if (StringUtils.hasValue(customer.getIdentification().getMiddleName()))
                    middleNameField.setText(customer.getIdentification().getMiddleName());

                if (customer.getIdentification().isNoMiddleName())
                {
                    middleNameField.setText("");
                    customer.getIdentification().setMiddleName("");
                }
            }

            //Edittext for Drivers License Number
            final RelativeLayout licenseLayout = v.findViewById(ResourceIds.relative_changeOwnership_licenseNumber);
            final TextView licenseLabel = v.findViewById(ResourceIds.textView_changeOwnership_licenseNumber);
            final EditText licenseField = v.findViewById(ResourceIds.editText_changeOwnership_licenseNumber);
            licenseField.addTextChangedListener(new FieldValidationWatcher(licenseLabel, licenseField, 14));

            //Edittext for Passport Number
            final RelativeLayout passportLayout = v.findViewById(ResourceIds.relative_changeOwnership_passportNumber);
            final TextView passportLabel = v.findViewById(ResourceIds.textView_changeOwnership_passportNumber);
            final EditText passportField = v.findViewById(ResourceIds.editText_changeOwnership_passportNumber);
            // The passport input shares id 14 with the licence input, so both store into the ID
            // number.
            passportField.addTextChangedListener(new FieldValidationWatcher(passportLabel, passportField, 14));

            //Edittext for Medicare Reference Number
            final RelativeLayout mcRefLayout = v.findViewById(ResourceIds.relative_changeOwnership_mcRefNumber);
            final TextView mcRefLabel = v.findViewById(ResourceIds.textView_changeOwnership_mcRefNumber);
            final EditText mcRefField = v.findViewById(ResourceIds.editText_changeOwnership_mcRefNumber);
            mcRefField.addTextChangedListener(new FieldValidationWatcher(mcRefLabel, mcRefField, 15));

            //Edittext for Card Number
            final RelativeLayout cardLayout = v.findViewById(ResourceIds.relative_changeOwnership_cardNumber);
            final TextView cardLabel = v.findViewById(ResourceIds.textView_changeOwnership_cardNumber);
            final EditText cardField = v.findViewById(ResourceIds.editText_changeOwnership_cardNumber);
            cardField.addTextChangedListener(new FieldValidationWatcher(cardLabel, cardField, 15));

            //Edittext for Medicare Card Number
            final RelativeLayout mcCardLayout = v.findViewById(ResourceIds.relative_changeOwnership_mcCardNumber);
            final TextView mcCardLabel = v.findViewById(ResourceIds.textView_changeOwnership_mcCardNumber);
            final EditText mcCardField = v.findViewById(ResourceIds.editText_changeOwnership_mcCardNumber);
            mcCardField.addTextChangedListener(new FieldValidationWatcher(mcCardLabel, mcCardField, 14));

            //Spinner for States
            final String[] states = activity.getResources().getStringArray(ArrayIds.changeOwnership_incoming_states);
            final ArrayAdapter stateAdapter = new IncomingCustomerPagerAdapter.HeaderSpinnerAdapter(activity, (ThemeColors.isDarkTheme()) ? LayoutIds.layer_content_spinner_item_dark : LayoutIds.layer_content_spinner_item, ResourceIds.textView_spinner_value, states, activity.getString(StringResourceIds.changeOwnership_spinner_state));
            stateAdapter.setDropDownViewResource(LayoutIds.layer_content_spinner_item);

            final RelativeLayout statesLayout = v.findViewById(ResourceIds.relative_changeOwnership_states);
            final Spinner statesSpinner = v.findViewById(ResourceIds.spinner_changeOwnership_states);
            statesSpinner.setOnTouchListener(touchListener);
            statesSpinner.setOnKeyListener(keyListener);
            statesSpinner.setAdapter(stateAdapter);
            // A state selection stores the state string as the identification code and clears the
            // country.
            statesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                {
                    ClickTracer.onItemSelectedEnter(view, i);
                    try
                    {
                        if (i >= 1)
                            if (customer.getIdentification() != null)
                            {
                                customer.getIdentification().setCode(states[i]);
                                customer.getIdentification().setCountry("");
                            }
                    }
                    finally
                    {
                        ClickTracer.onItemSelectedExit();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {

                }
            });

            //Select the appropriate index for the state spinner
            if (customer.getIdentification() != null && StringUtils.hasValue(customer.getIdentification().getCode()))
            {
                // States, countries and colours all restore from the one identification code. Each
                // looks the code up in its own array, so only a spinner whose array holds the code
                // at index 1 or above moves off its header.
                if (!customer.getIdentification().getCode().equalsIgnoreCase(activity.getString(StringResourceIds.changeOwnership_spinner_default)))
                {
                    List<String> strStates = Arrays.asList(states);
                    int index = strStates.indexOf(customer.getIdentification().getCode());
                    if (index >= 1)
                        statesSpinner.setSelection(index);
                }
            }

            //Spinner for Passport Countries
            final String[] passportCodes, passportCountries;
            // Country lists come from PassportCountryLoader when it returns a list. Otherwise a
            // single resource array serves as both codes and names, and code and country then
            // receive the same string.
            ArrayList countries = PassportCountryLoader.loadPassportCountries(activity);
            if (countries != null)
            {
                passportCodes = PassportCountryLoader.getCountryCodes(countries);
                passportCountries = PassportCountryLoader.getCountryNames(countries);
            }
            else
            {
                passportCountries = passportCodes = activity.getResources().getStringArray(ArrayIds.changeOwnership_incoming_countries);
            }

            final ArrayAdapter countryAdapter = new IncomingCustomerPagerAdapter.HeaderSpinnerAdapter(activity, (ThemeColors.isDarkTheme()) ? LayoutIds.layer_content_spinner_item_dark : LayoutIds.layer_content_spinner_item, ResourceIds.textView_spinner_value, passportCountries, activity.getString(StringResourceIds.changeOwnership_spinner_country));
            countryAdapter.setDropDownViewResource(LayoutIds.layer_content_spinner_item);

            final RelativeLayout countriesLayout = v.findViewById(ResourceIds.relative_changeOwnership_countries);
            final Spinner countriesSpinner = v.findViewById(ResourceIds.spinner_changeOwnership_countries);
            countriesSpinner.setOnTouchListener(touchListener);
            countriesSpinner.setOnKeyListener(keyListener);
            countriesSpinner.setAdapter(countryAdapter);
            // Stores the code and the display name found at the same index, so the two arrays must
            // stay aligned.
            countriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                {
                    ClickTracer.onItemSelectedEnter(view, i);
                    try
                    {
                        if (i >= 1)
                            if (customer.getIdentification() != null)
                            {
                                customer.getIdentification().setCode(passportCodes[i]);
                                customer.getIdentification().setCountry(passportCountries[i]);
                            }
                    }
                    finally
                    {
                        ClickTracer.onItemSelectedExit();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {

                }
            });

            //Select the appropriate index for the country spinner
            if (customer.getIdentification() != null && StringUtils.hasValue(customer.getIdentification().getCode()))
            {
                if (!customer.getIdentification().getCode().equalsIgnoreCase(activity.getString(StringResourceIds.changeOwnership_spinner_default)))
                {
                    // The country is restored by matching the stored code, not the name.
                    List<String> strCountries = Arrays.asList(passportCodes);
                    int index = strCountries.indexOf(customer.getIdentification().getCode());
                    if (index >= 1)
                        countriesSpinner.setSelection(index);
                }
            }

            //Expiry date
            expiryView = v.findViewById(ResourceIds.textView_changeOwnership_mcExpiry_value);
            final RelativeLayout expiryLayout = v.findViewById(ResourceIds.relative_changeOwnership_mcExpiry);
            // The expiry row starts hidden on every build; only a colour selection at index 2 or 3
            // shows it.
            expiryLayout.setVisibility(View.GONE);
            //Show the stored expiry date, if any
            if (customer.getIdentification() != null && StringUtils.hasValue(customer.getIdentification().getExpiry()))
            {
                try
                {
                    // Parsed with the pattern that formatExpiryInput writes. If parsing fails, the
                    // previous shared expiry date is kept and shown instead.
                    expiryDate = new SimpleDateFormat(activity.getString(StringResourceIds.format_changeOwnership_expiry_input_1)).parse(customer.getIdentification().getExpiry());
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
                refreshExpiryView();
            }

            //Spinner for Expiry Months
            final String[] phoneExpiryMonths = activity.getResources().getStringArray(ArrayIds.changeOwnership_incoming_medicareExpiryMonths);
            final ArrayAdapter expiryMonthAdapter = new IncomingCustomerPagerAdapter.HeaderSpinnerAdapter(activity, (ThemeColors.isDarkTheme()) ? LayoutIds.layer_content_spinner_item_dark : LayoutIds.layer_content_spinner_item, ResourceIds.textView_spinner_value, phoneExpiryMonths, activity.getString(StringResourceIds.changeOwnership_spinner_expiryMonth));
            expiryMonthAdapter.setDropDownViewResource(LayoutIds.layer_content_spinner_item);

            final RelativeLayout mcExpiryMonthLayout = v.findViewById(ResourceIds.relative_changeOwnership_mcExpiryMonth);
            mcExpiryMonthLayout.setVisibility(View.GONE);

            final Spinner mcExpiryMonthSpinner = v.findViewById(ResourceIds.spinner_changeOwnership_mcExpiryMonth);
            mcExpiryMonthSpinner.setOnTouchListener(touchListener);
            mcExpiryMonthSpinner.setOnKeyListener(keyListener);
            mcExpiryMonthSpinner.setAdapter(expiryMonthAdapter);
            // Month and year each store their own part and then try to rebuild the expiry string.
            // That succeeds only once both parts are set and the code is G.
            mcExpiryMonthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                {
                    ClickTracer.onItemSelectedEnter(view, i);
                    try
                    {
                        if (i >= 1)
                            if (customer.getIdentification() != null)
                            {
                                customer.getIdentification().setExpiryMonth(phoneExpiryMonths[i]);
                                updateExpiryString();
                            }
                    }
                    finally
                    {
                        ClickTracer.onItemSelectedExit();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {

                }
            });

            //Select the appropriate index for the medicare expiry month spinner
            if (customer.getIdentification() != null && StringUtils.hasValue(customer.getIdentification().getExpiryMonth()))
            {
                if (!customer.getIdentification().getExpiryMonth().equalsIgnoreCase(activity.getString(StringResourceIds.changeOwnership_spinner_default)))
                {
                    List<String> strExpiryMonths = Arrays.asList(phoneExpiryMonths);
                    int index = strExpiryMonths.indexOf(customer.getIdentification().getExpiryMonth());
                    if (index >= 1)
                        mcExpiryMonthSpinner.setSelection(index);
                }
            }

            //Spinner for Expiry Years
            final String[] phoneExpiryYears = activity.getResources().getStringArray(ArrayIds.changeOwnership_incoming_medicareExpiryYears);
            final ArrayAdapter expiryYearAdapter = new IncomingCustomerPagerAdapter.HeaderSpinnerAdapter(activity, (ThemeColors.isDarkTheme()) ? LayoutIds.layer_content_spinner_item_dark : LayoutIds.layer_content_spinner_item, ResourceIds.textView_spinner_value, phoneExpiryYears, activity.getString(StringResourceIds.changeOwnership_spinner_expiryYear));
            expiryYearAdapter.setDropDownViewResource(LayoutIds.layer_content_spinner_item);

            final RelativeLayout mcExpiryYearLayout = v.findViewById(ResourceIds.relative_changeOwnership_mcExpiryYear);
            mcExpiryYearLayout.setVisibility(View.GONE);

            final Spinner mcExpiryYearSpinner = v.findViewById(ResourceIds.spinner_changeOwnership_mcExpiryYear);
            mcExpiryYearSpinner.setOnTouchListener(touchListener);
            mcExpiryYearSpinner.setOnKeyListener(keyListener);
            mcExpiryYearSpinner.setAdapter(expiryYearAdapter);
            mcExpiryYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                {
                    ClickTracer.onItemSelectedEnter(view, i);
                    try
                    {
                        if (i >= 1)
                            if (customer.getIdentification() != null)
                            {
                                customer.getIdentification().setExpiryYear(phoneExpiryYears[i]);
                                updateExpiryString();
                            }
                    }
                    finally
                    {
                        ClickTracer.onItemSelectedExit();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {

                }
            });
            //Select the appropriate index for the medicare expiry year spinner
            if (customer.getIdentification() != null && StringUtils.hasValue(customer.getIdentification().getExpiryYear()))
            {
                if (!customer.getIdentification().getExpiryYear().equalsIgnoreCase(activity.getString(StringResourceIds.changeOwnership_spinner_default)))
                {
                    List<String> strExpiryYears = Arrays.asList(phoneExpiryYears);
                    int index = strExpiryYears.indexOf(customer.getIdentification().getExpiryYear());
                    if (index >= 1)
                        mcExpiryYearSpinner.setSelection(index);
                }
            }

            //Spinner for Colours
            final String[] colors = activity.getResources().getStringArray(ArrayIds.changeOwnership_incoming_medicareColors);
            // Colour names are displayed while the codes at the same index are stored, so the two
            // arrays must keep the same length and order.
            final String[] codes = activity.getResources().getStringArray(ArrayIds.changeOwnership_incoming_medicareCodes);
            final ArrayAdapter mcColorAdapter = new IncomingCustomerPagerAdapter.HeaderSpinnerAdapter(activity, (ThemeColors.isDarkTheme()) ? LayoutIds.layer_content_spinner_item_dark : LayoutIds.layer_content_spinner_item, ResourceIds.textView_spinner_value, colors, activity.getString(StringResourceIds.changeOwnership_spinner_colour));
            mcColorAdapter.setDropDownViewResource(LayoutIds.layer_content_spinner_item);

            final RelativeLayout mcColorLayout = v.findViewById(ResourceIds.relative_changeOwnership_mcColor);
            final Spinner mcColorSpinner = v.findViewById(ResourceIds.spinner_changeOwnership_mcColor);
            mcColorSpinner.setOnTouchListener(touchListener);
            mcColorSpinner.setOnKeyListener(keyListener);
            mcColorSpinner.setAdapter(mcColorAdapter);
            // A colour selection stores its code, clears the country and switches how expiry is
            // entered. Index 1 shows the month and year spinners, hides the date row, clears the
            // stored expiry and its text, and rebuilds the expiry when both parts exist. Indices 2
            // and 3 show the date row, clear month and year, and reset both spinners to the
            // header, whose reports their listeners ignore. Any other index only sets code and
            // country.
            mcColorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                {
                    ClickTracer.onItemSelectedEnter(view, i);
                    try
                    {
                        if (i >= 1)
                        {
                            if (customer.getIdentification() != null)
                            {
                                customer.getIdentification().setCode(codes[i]);
                                customer.getIdentification().setCountry("");

                                if (i == 1)
                                {
                                    expiryLayout.setVisibility(View.GONE);

                                    mcExpiryMonthLayout.setVisibility(View.VISIBLE);
                                    mcExpiryYearLayout.setVisibility(View.VISIBLE);

                                    if (customer.getIdentification() != null)
                                    {
                                        customer.getIdentification().setExpiry("");
                                        expiryView.setText("");

                                        if (StringUtils.hasValue(customer.getIdentification().getExpiryMonth())
                                                && StringUtils.hasValue(customer.getIdentification().getExpiryYear()))
                                            updateExpiryString();
                                    }
                                }
                                else if (i == 2 || i == 3)
                                {
                                    expiryLayout.setVisibility(View.VISIBLE);

                                    mcExpiryMonthLayout.setVisibility(View.GONE);
                                    mcExpiryYearLayout.setVisibility(View.GONE);

                                    if (customer.getIdentification() != null)
                                    {
                                        customer.getIdentification().setExpiryMonth("");
                                        customer.getIdentification().setExpiryYear("");
                                        mcExpiryMonthSpinner.setSelection(0);
                                        mcExpiryYearSpinner.setSelection(0);

                                        if (StringUtils.hasValue(customer.getIdentification().getExpiry()))
                                            refreshExpiryView();
                                    }

                                    // The date row gets its click handler only here, so it opens
                                    // the picker only after a colour at index 2 or 3 is chosen on
                                    // this build. A repeated selection replaces the handler rather
                                    // than adding a second one.
                                    expiryLayout.setOnClickListener(new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            ClickTracer.onClickEnter(v);
                                            try
                                            {
                                                if (listener != null)
                                                    listener.onHideKeyboardRequested();

                                                showExpiryPicker();
                                            }
                                            finally
                                            {
                                                ClickTracer.onClickExit();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                    finally
                    {
                        ClickTracer.onItemSelectedExit();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {

                }
            });

            //Select the appropriate index for the medicare colour spinner
            if (customer.getIdentification() != null && StringUtils.hasValue(customer.getIdentification().getCode()))
            {
                if (!customer.getIdentification().getCode().equalsIgnoreCase(activity.getString(StringResourceIds.changeOwnership_spinner_default)))
                {
                    // The colour is restored by looking up the stored code in codes, not in the
                    // colour names.
                    List<String> strColors = Arrays.asList(codes);
                    int index = strColors.indexOf(customer.getIdentification().getCode());
                    if (index >= 1)
                        mcColorSpinner.setSelection(index);
                }
            }

            //Spinner for ID Type
            final String[] ids = activity.getResources().getStringArray(ArrayIds.changeOwnership_incoming_idTypes);
            final ArrayAdapter idAdapter = new IncomingCustomerPagerAdapter.HeaderSpinnerAdapter(activity, (ThemeColors.isDarkTheme()) ? LayoutIds.layer_content_spinner_item_dark : LayoutIds.layer_content_spinner_item, ResourceIds.textView_spinner_value, ids, activity.getString(StringResourceIds.changeOwnership_spinner_id));
            idAdapter.setDropDownViewResource(LayoutIds.layer_content_spinner_item);

            final Spinner idSpinner = v.findViewById(ResourceIds.spinner_changeOwnership_idType);
            idSpinner.setOnTouchListener(touchListener);
            idSpinner.setOnKeyListener(keyListener);
            idSpinner.setAdapter(idAdapter);

            // Switches the page 2 rows for the chosen ID type. Each branch shows its own rows,
            // hides the rest and clears the identification parts that type never uses. Unless
            // ignoreSpinnerSelection was set by a restore, it also resets related spinners, clears
            // the ID values and empties the other inputs. Emptying an input with setText runs its
            // watcher, which stores the empty text back through id 14 or 15. Position 0 is the
            // header and changes nothing.
            AdapterView.OnItemSelectedListener idSpinnerListener = new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                {
                    ClickTracer.onItemSelectedEnter(view, i);
                    try
                    {
                        if (i >= 1)
                        {
                            if (customer.getIdentification() != null)
                            {
                                customer.getIdentification().setIdType(ids[i]);

                                // Index 1 shows the states, licence and card rows. Country and
                                // every expiry part are always cleared. A user choice also resets
                                // the state spinner and clears the code, ID number and card
                                // number.
                                if (i == 1)
                                {
                                    statesLayout.setVisibility(View.VISIBLE);

                                    licenseLayout.setVisibility(View.VISIBLE);
                                    cardLayout.setVisibility(View.VISIBLE);

                                    countriesLayout.setVisibility(View.GONE);

                                    passportLayout.setVisibility(View.GONE);
                                    mcRefLayout.setVisibility(View.GONE);
                                    mcCardLayout.setVisibility(View.GONE);

                                    mcColorLayout.setVisibility(View.GONE);
                                    expiryLayout.setVisibility(View.GONE);
                                    mcExpiryMonthLayout.setVisibility(View.GONE);
                                    mcExpiryYearLayout.setVisibility(View.GONE);

                                    customer.getIdentification().setCountry("");
                                    customer.getIdentification().setExpiry("");
                                    customer.getIdentification().setExpiryMonth("");
                                    customer.getIdentification().setExpiryYear("");

                                    if (!ignoreSpinnerSelection)
                                    {
                                        statesSpinner.setSelection(0);

                                        customer.getIdentification().setCode("");
                                        customer.getIdentification().setIdNumber("");
                                        customer.getIdentification().setCardNumber("");

                                        passportField.setText("");
                                        mcRefField.setText("");
                                        mcCardField.setText("");
                                        expiryView.setText("");
                                    }

                                    // Lowering the flag here makes the guard cover one reported
                                    // selection only. A report for position 0 never reaches these
                                    // branches and leaves the flag as it is.
                                    ignoreSpinnerSelection = false;
                                }
                                else if (i == 2)
                                {
                                    // Index 2 shows only the passport row. Card number and every
                                    // expiry part are always cleared. A user choice also sets code
                                    // AUS with its matching country name, clears the ID number and
                                    // empties every other input.
                                    passportLayout.setVisibility(View.VISIBLE);

                                    licenseLayout.setVisibility(View.GONE);
                                    cardLayout.setVisibility(View.GONE);
                                    countriesLayout.setVisibility(View.GONE);
                                    statesLayout.setVisibility(View.GONE);

                                    mcRefLayout.setVisibility(View.GONE);
                                    mcCardLayout.setVisibility(View.GONE);
                                    mcColorLayout.setVisibility(View.GONE);
                                    expiryLayout.setVisibility(View.GONE);
                                    mcExpiryMonthLayout.setVisibility(View.GONE);
                                    mcExpiryYearLayout.setVisibility(View.GONE);

                                    customer.getIdentification().setCardNumber("");
                                    customer.getIdentification().setExpiry("");
                                    customer.getIdentification().setExpiryMonth("");
                                    customer.getIdentification().setExpiryYear("");

                                    if (!ignoreSpinnerSelection)
                                    {
                                        customer.getIdentification().setCode("AUS");
                                        customer.getIdentification().setCountry("Australia");

                                        customer.getIdentification().setIdNumber("");

                                        licenseField.setText("");
                                        cardField.setText("");
                                        passportField.setText("");
                                        mcRefField.setText("");
                                        mcCardField.setText("");
                                        expiryView.setText("");
                                    }

                                    ignoreSpinnerSelection = false;
                                }
                                else if (i == 3)
                                {
                                    // Index 3 shows the country spinner and the passport row and
                                    // clears the same parts as index 2. A user choice resets the
                                    // country spinner and clears code, country and ID number,
                                    // instead of fixing a code.
                                    countriesLayout.setVisibility(View.VISIBLE);
                                    passportLayout.setVisibility(View.VISIBLE);

                                    statesLayout.setVisibility(View.GONE);
                                    licenseLayout.setVisibility(View.GONE);
                                    cardLayout.setVisibility(View.GONE);
                                    mcRefLayout.setVisibility(View.GONE);
                                    mcCardLayout.setVisibility(View.GONE);
                                    mcColorLayout.setVisibility(View.GONE);
                                    expiryLayout.setVisibility(View.GONE);
                                    mcExpiryMonthLayout.setVisibility(View.GONE);
                                    mcExpiryYearLayout.setVisibility(View.GONE);

                                    customer.getIdentification().setCardNumber("");
                                    customer.getIdentification().setExpiry("");
                                    customer.getIdentification().setExpiryMonth("");
                                    customer.getIdentification().setExpiryYear("");

                                    if (!ignoreSpinnerSelection)
                                    {
                                        countriesSpinner.setSelection(0);

                                        customer.getIdentification().setCode("");
                                        customer.getIdentification().setCountry("");

                                        customer.getIdentification().setIdNumber("");

                                        licenseField.setText("");
                                        cardField.setText("");
                                        passportField.setText("");
                                        mcRefField.setText("");
                                        mcCardField.setText("");
                                        expiryView.setText("");
                                    }

                                    ignoreSpinnerSelection = false;
                                }
                                else if (i == 4)
                                {
                                    // Index 4 shows the mcRef, mcCard and colour rows; the expiry
                                    // rows keep their visibility for the colour spinner to manage.
                                    // Code and country are cleared on every report, restores
                                    // included, and a later colour selection at index 1 or above
                                    // writes the code again. A user choice also resets the colour
                                    // spinner and clears the ID number, card number and every
                                    // expiry part.
                                    mcRefLayout.setVisibility(View.VISIBLE);
                                    mcCardLayout.setVisibility(View.VISIBLE);
                                    mcColorLayout.setVisibility(View.VISIBLE);

                                    statesLayout.setVisibility(View.GONE);
                                    licenseLayout.setVisibility(View.GONE);
                                    cardLayout.setVisibility(View.GONE);
                                    countriesLayout.setVisibility(View.GONE);
                                    passportLayout.setVisibility(View.GONE);

                                    customer.getIdentification().setCode("");
                                    customer.getIdentification().setCountry("");

                                    if (!ignoreSpinnerSelection)
                                    {
                                        mcColorSpinner.setSelection(0);

                                        customer.getIdentification().setIdNumber("");
                                        customer.getIdentification().setCardNumber("");
                                        customer.getIdentification().setExpiry("");
                                        customer.getIdentification().setExpiryMonth("");
                                        customer.getIdentification().setExpiryYear("");

                                        licenseField.setText("");
                                        cardField.setText("");
                                        passportField.setText("");
                                    }

                                    ignoreSpinnerSelection = false;
                                }
                            }
                        }
                    }
                    finally
                    {
                        ClickTracer.onItemSelectedExit();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {

                }
            };

            // The listener is attached before the restore below, so the restoring setSelection is
            // reported through it.
            idSpinner.setOnItemSelectedListener(idSpinnerListener);

            //Select the appropriate index for the ID Type spinner
            if (customer.getIdentification() != null && StringUtils.hasValue(customer.getIdentification().getIdType()))
            {
                if (!customer.getIdentification().getIdType().equalsIgnoreCase(activity.getString(StringResourceIds.changeOwnership_spinner_default)))
                {
                    List<String> strIds = Arrays.asList(ids);
                    // Example: a stored ID type equal to ids[2] gives index 2. The flag is raised,
                    // the spinner moves, and the passport input receives the stored ID number,
                    // which its id 14 watcher stores back unchanged. When the spinner later
                    // reports index 2, the listener sees the flag, keeps code, country and ID
                    // number, clears the card and expiry parts, and lowers the flag.
                    int index = strIds.indexOf(customer.getIdentification().getIdType());

                    if (index >= 1)
                    {
                        ignoreSpinnerSelection = true;
                        // The flag must be raised before setSelection; otherwise the report would
                        // clear the values restored just below.
                        idSpinner.setSelection(index);

                        // Text is restored along the watcher mapping: the licence and mcCard
                        // inputs take the ID number, and the card and mcRef inputs take the card
                        // number.
                        if (index == 1)
                        {
                            //Driver's Licence
                            if (StringUtils.hasValue(customer.getIdentification().getIdNumber()))
                                licenseField.setText(customer.getIdentification().getIdNumber());

                            if (StringUtils.hasValue(customer.getIdentification().getCardNumber()))
                                cardField.setText(customer.getIdentification().getCardNumber());
                        }
                        else if (index == 2 || index == 3)
                        {
                            if (StringUtils.hasValue(customer.getIdentification().getIdNumber()))
                                passportField.setText(customer.getIdentification().getIdNumber());
                        }
                        else if (index == 4)
                        {
                            //Medicare Card
                            if (StringUtils.hasValue(customer.getIdentification().getIdNumber()))
                                mcCardField.setText(customer.getIdentification().getIdNumber());

                            if (StringUtils.hasValue(customer.getIdentification().getCardNumber()))
                                mcRefField.setText(customer.getIdentification().getCardNumber());

                            // For index 4, a stored expiry is shown, and a stored month and year
                            // pair is joined again through updateExpiryString.
                            if (StringUtils.hasValue(customer.getIdentification().getExpiry()))
                                refreshExpiryView();

                            if (StringUtils.hasValue(customer.getIdentification().getExpiryMonth())
                                    && StringUtils.hasValue(customer.getIdentification().getExpiryYear()))
                                updateExpiryString();
                        }
                    }
                }
            }
        }

        // The page is added here and returned as its own key object, which isViewFromObject
        // compares by identity.
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
