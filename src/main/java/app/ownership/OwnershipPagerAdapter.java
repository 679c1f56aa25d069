/*
 * Drives a three-page ViewPager form that fills a ChangeEmailRequest. Page 0 takes the e-mail and
 * its confirmation. Page 1 takes the title, names, the no-middle-name flag and the date of birth.
 * Page 2 takes identity details, with an id-type spinner choosing which rows are shown.
 * instantiateItem inflates each page on demand, prefills it from the request, and wires every edit
 * to write straight back into the personal or identification part through FieldTextWatcher or a
 * spinner listener. Spinners use TitledSpinnerAdapter, whose row 0 is a header that every listener
 * ignores. The static fields carry the picked dates and a restore flag that is read by the id-type
 * listener.
 */
package app.ownership;

import app.forgot.ForgotEmailStrings;
import app.resources.ArrayIds;
import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.CharacterFilter;
import app.util.DateUtils;
import app.util.PassportCountryLoader;
import app.util.StringUtils;

import tracing.ClickTracer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.torvetor.connect.common.views.dialogs.DatePickerFragment;
import com.torvetor.connect.login.models.ChangeEmailRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Paging adapter for change ownership flow.
 */
public class OwnershipPagerAdapter extends PagerAdapter
{
	private final LayoutInflater inflater;
	/**
	 * The request being filled in. getPersonal() and getIdentification() may each return null, so
	 * every read and write below checks the part before touching it.
	 */
	private final ChangeEmailRequest details;
	/**
	 * Host activity of this adapter. TitledSpinnerAdapter uses its own context instead.
	 */
	private final Activity activity;
	/**
	 * Optional. Every notification checks it for null, so the adapter works before
	 * setChangeListener is called or without it.
	 */
	private InteractionListener changeListener;
	/**
	 * Assigned only when page 1 is inflated. refreshDobView does nothing while it is still null.
	 */
	private TextView dobView;
	/**
	 * Assigned only when page 2 is inflated. refreshExpiryView does nothing while it is still
	 * null.
	 */
	private TextView expiryView;

	/** Date last picked for the date of birth. */
	private static Date dobDate;
	/** Date last picked for the expiry date. */
	private static Date expiryDate;
	/** Set while restoring a saved id type, so its selection keeps the entered values. */
	private static boolean suppressClear;

	/**
	 * Shared by every spinner in the form. It reports a finished touch (ACTION_UP) to the host and
	 * returns false, so the spinner still receives the event and opens its drop-down.
	 */
	private final View.OnTouchListener touchListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent)
		{
			if (motionEvent.getAction() == MotionEvent.ACTION_UP && changeListener != null)
			{
				changeListener.onInteraction();
			}
			return false;
		}
	};

	/**
	 * The key counterpart of touchListener, attached to the same spinners.
	 */
	private final View.OnKeyListener keyListener = new View.OnKeyListener()
	{
		@Override
		public boolean onKey(View view, int i, KeyEvent keyEvent)
		{
			// The host is told only on release. Returning false lets the spinner still handle the
			// key and open.
			if (i == KeyEvent.KEYCODE_DPAD_CENTER && keyEvent.getAction() == KeyEvent.ACTION_UP)
			{
				if (changeListener != null)
				{
					changeListener.onInteraction();
				}
			}
			return false;
		}
	};

	/**
	 * Allows a host of this adapter to be notified of any interaction with the change ownership.
	 */
	public interface InteractionListener
	{
		/**
		 * Called from the spinner touch and key listeners, the no-middle-name checkbox, and the
		 * date-of-birth and expiry row clicks, before the change itself is handled.
		 */
		void onInteraction();
	}

	/**
	 * CTOR.
	 * @param activity
	 */
	public OwnershipPagerAdapter(Activity activity, ChangeEmailRequest details)
	{
		this.activity = activity;
		inflater = LayoutInflater.from(activity);

		// The default date of birth is ten years before the current moment, produced by one
		// Calendar.add of -10 years. Because dobDate and expiryDate are static, each new adapter
		// resets whatever an earlier instance left in them.
		dobDate = new Date();
		Calendar today = Calendar.getInstance();
		today.setTime(dobDate);
		today.add(Calendar.YEAR, -10);
		dobDate = today.getTime();

		// The expiry picker starts at the current moment until the user picks a date.
		expiryDate = new Date();

		this.details = details;
	}

	/**
	 * Interface setup.
	 */
	public void setChangeListener(InteractionListener changeListener)
	{
		this.changeListener = changeListener;
	}

	@Override
	public int getCount()
	{
		// The count is fixed at three to match the three layouts chosen in instantiateItem. Only
		// positions 0 to 2 are wired there.
		return 3;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// instantiateItem returns the page view itself as its key, so an identity comparison
		// identifies the page.
		return view == object;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, int position)
	{
		// The page 0 layout is the default, and positions 1 and 2 replace it. Each page has a dark
		// or light variant, chosen by the theme at the moment the page is inflated.
		int layout = ThemeColors.isDarkTheme() ? LayoutIds.card_forgot_email_input_1_dark : LayoutIds.card_forgot_email_input_1;

		if (position == 1)
		{
			layout = ThemeColors.isDarkTheme() ? LayoutIds.card_forgot_email_input_2_dark : LayoutIds.card_forgot_email_input_2;
		}
		else if (position == 2)
		{
			layout = ThemeColors.isDarkTheme() ? LayoutIds.card_forgot_email_input_3_dark : LayoutIds.card_forgot_email_input_3;
		}

		// Inflated with attachToRoot set to false, because the view is added to the container
		// explicitly just before returning.
		View view = inflater.inflate(layout, container, false);

		if (position == 0)
		{
			TextView textViewLayerHeaderDesc = (TextView) view.findViewById(ResourceIds.textView_layer_header_desc);
			TextView textViewLayerHeaderDesc2 = (TextView) view.findViewById(ResourceIds.textView_layer_header_desc_2);

			// Both header texts come from ForgotEmailStrings helpers, which are given the raw
			// resource strings.
			textViewLayerHeaderDesc.setText(ForgotEmailStrings.getDescInputPage1(activity.getString(StringResourceIds.forgotEmail_desc_inputPage1)));
			textViewLayerHeaderDesc2.setText(ForgotEmailStrings.getInfoInputPage1(activity.getString(StringResourceIds.forgotEmail_info_inputPage1)));

			TextView textViewEmail = (TextView) view.findViewById(ResourceIds.textView_changeOwnership_email);
			final EditText editTextEmail = (EditText) view.findViewById(ResourceIds.editText_changeOwnership_email);
			// A single filter instance is shared by both e-mail editors.
			InputFilter filter = new CharacterFilter();
			editTextEmail.setFilters(new InputFilter[]{filter});
			// The watcher is attached before the prefill below, so that setText runs it. The
			// stored e-mail is saved again, its label is shown, and the label is coloured by
			// validity.
			editTextEmail.addTextChangedListener(new FieldTextWatcher(textViewEmail, editTextEmail, 7));
			if (details.getPersonal() != null && StringUtils.hasValue(details.getPersonal().getEmail()))
			{
				editTextEmail.setText(details.getPersonal().getEmail());
			}

			TextView textViewConfirm = (TextView) view.findViewById(ResourceIds.textView_changeOwnership_emailConfirm);
			final EditText editTextConfirm = (EditText) view.findViewById(ResourceIds.editText_changeOwnership_emailConfirm);
			editTextConfirm.setFilters(new InputFilter[]{filter});
			// Type 77 writes emailConfirm and gets the same validity colouring as type 7.
			editTextConfirm.addTextChangedListener(new FieldTextWatcher(textViewConfirm, editTextConfirm, 77));
			if (details.getPersonal() != null && StringUtils.hasValue(details.getPersonal().getEmailConfirm()))
			{
				editTextConfirm.setText(details.getPersonal().getEmailConfirm());
			}
		}
		else if (position == 1)
		{
			// Index 0 of the titles array is the header row. Both the listener and the restore
			// only act on index 1 and above.
			final String[] titles = activity.getResources().getStringArray(ArrayIds.changeOwnership_incoming_titles);
			ArrayAdapter<String> adapterIdType = new TitledSpinnerAdapter(activity, ThemeColors.isDarkTheme() ? LayoutIds.layer_content_spinner_item_dark : LayoutIds.layer_content_spinner_item,
					ResourceIds.textView_spinner_value, titles, activity.getString(StringResourceIds.changeOwnership_spinner_title));
			// Drop-down rows always use the light item layout.
			// TitledSpinnerAdapter.getDropDownView then colours each row for the current theme.
			adapterIdType.setDropDownViewResource(LayoutIds.layer_content_spinner_item);
			Spinner spinnerIdType = (Spinner) view.findViewById(ResourceIds.spinner_changeOwnership_title);
			spinnerIdType.setOnTouchListener(touchListener);
			spinnerIdType.setOnKeyListener(keyListener);
			spinnerIdType.setAdapter(adapterIdType);
			spinnerIdType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id)
				{
					ClickTracer.beginItemSelected(view, pos);
					try
					{
						// Position 0 is the header row, so reporting it never overwrites the
						// stored title.
						if (pos >= 1 && details.getPersonal() != null)
						{
							details.getPersonal().setTitle(titles[pos]);
						}
					}
					finally
					{
						ClickTracer.endItemSelected();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView)
				{

				}
			});
			// Restores the saved title only when it is set and differs, ignoring case, from the
			// placeholder string. indexOf is case-sensitive and returns -1 for an unknown title,
			// so only an exact match at index 1 or above is selected. For example, a saved title
			// equal to titles[2] selects row 2, and the listener then writes the same value back.
			if (details.getPersonal() != null && StringUtils.hasValue(details.getPersonal().getTitle()) && !details.getPersonal().getTitle().equalsIgnoreCase(activity.getString(StringResourceIds.changeOwnership_spinner_default)))
			{
				int pos = Arrays.asList(titles).indexOf(details.getPersonal().getTitle());
				if (pos >= 1)
				{
					spinnerIdType.setSelection(pos);
				}
			}

			TextView textViewFirstName = (TextView) view.findViewById(ResourceIds.textView_changeOwnership_firstName);
			final EditText editTextFirstName = (EditText) view.findViewById(ResourceIds.editText_changeOwnership_firstName);
			// Type 2 writes the first name to both the personal and identification parts. Page 2
			// later reads it back from identification.
			editTextFirstName.addTextChangedListener(new FieldTextWatcher(textViewFirstName, editTextFirstName, 2));
			if (details.getPersonal() != null && StringUtils.hasValue(details.getPersonal().getFirstName()))
			{
				editTextFirstName.setText(details.getPersonal().getFirstName());
			}

			TextView textViewLastName = (TextView) view.findViewById(ResourceIds.textView_changeOwnership_lastName);
			final EditText editTextLastName = (EditText) view.findViewById(ResourceIds.editText_changeOwnership_lastName);
			// Type 3 writes the last name to both parts, in the same way as the first name.
			editTextLastName.addTextChangedListener(new FieldTextWatcher(textViewLastName, editTextLastName, 3));
			if (details.getPersonal() != null && StringUtils.hasValue(details.getPersonal().getLastName()))
			{
				editTextLastName.setText(details.getPersonal().getLastName());
			}

			TextView textViewMiddleName = (TextView) view.findViewById(ResourceIds.textView_changeOwnership_middleName);
			final EditText editTextMiddleName = (EditText) view.findViewById(ResourceIds.editText_changeOwnership_middleName);
			// Type 4 writes the middle name to both parts.
			editTextMiddleName.addTextChangedListener(new FieldTextWatcher(textViewMiddleName, editTextMiddleName, 4));
			if (details.getPersonal() != null && StringUtils.hasValue(details.getPersonal().getMiddleName()))
			{
				editTextMiddleName.setText(details.getPersonal().getMiddleName());
			}

			// Restores the no-middle-name state. The editor is disabled and emptied, and
			// setText("") also runs the type-4 watcher, which stores the empty name in both parts.
			if (details.getIdentification() != null && details.getIdentification().isNoMiddleName())
			{
				editTextMiddleName.setEnabled(false);
				editTextMiddleName.setText("");
				if (details.getPersonal() != null)
				{
					details.getPersonal().setMiddleName("");
				}
			}
			else
			{
				editTextMiddleName.setEnabled(true);
			}

			final CheckBox checkBoxMiddleName = (CheckBox) view.findViewById(ResourceIds.checkBox_changeOwnership_noMiddleName);
			// The static helper receives this adapter explicitly. The checkbox state at the time
			// of the click decides the outcome in onNoMiddleNameChanged.
			checkBoxMiddleName.setOnClickListener(v -> onNoMiddleNameClick(this, editTextMiddleName, checkBoxMiddleName, v));
			if (details.getIdentification() != null)
			{
				// setChecked does not invoke an OnClickListener, so restoring the box neither
				// notifies the host nor re-runs the clearing.
				checkBoxMiddleName.setChecked(details.getIdentification().isNoMiddleName());
			}

			dobView = (TextView) view.findViewById(ResourceIds.textView_changeOwnership_dob_value);
			RelativeLayout buttonDOB = (RelativeLayout) view.findViewById(ResourceIds.relative_changeOwnership_dob);
			buttonDOB.setVisibility(View.GONE);
			// The click goes through onDobLayoutClick, which notifies the host and then opens the
			// date-of-birth picker.
			buttonDOB.setOnClickListener(v -> onDobLayoutClick(this, v));
			// The label shows dobDate, which is the last picked or the default date, not the
			// stored string. The stored string only decides whether the label is filled in.
			if (details.getPersonal() != null && StringUtils.hasValue(details.getPersonal().getDateOfBirth()))
			{
				refreshDobView();
			}
		}
		else if (position == 2)
		{
			TextView textViewLayerHeaderDesc = (TextView) view.findViewById(ResourceIds.textView_layer_header_desc);
			// The page 2 header text comes from ForgotEmailStrings, in the same way as page 0.
			textViewLayerHeaderDesc.setText(ForgotEmailStrings.getDescInputPage3(activity.getString(StringResourceIds.forgotEmail_desc_inputPage3)));

			// The name editors on this page have no watchers. They show the identification names
			// written by the page 1 watchers of types 2, 3 and 4.
			EditText editTextFirstName = (EditText) view.findViewById(ResourceIds.editText_changeOwnership_firstName);
			if (details.getIdentification() != null && StringUtils.hasValue(details.getIdentification().getFirstName()))
			{
				editTextFirstName.setText(details.getIdentification().getFirstName());
			}
			EditText editTextLastName = (EditText) view.findViewById(ResourceIds.editText_changeOwnership_lastName);
			if (details.getIdentification() != null && StringUtils.hasValue(details.getIdentification().getLastName()))
			{
				editTextLastName.setText(details.getIdentification().getLastName());
			}
			final EditText editTextMiddleName = (EditText) view.findViewById(ResourceIds.editText_changeOwnership_middleName);
			// The middle name is always read-only here. The no-middle-name flag also blanks it in
			// the identification part.
			editTextMiddleName.setEnabled(false);
			if (details.getIdentification() != null)
			{
				if (StringUtils.hasValue(details.getIdentification().getMiddleName()))
				{
					editTextMiddleName.setText(details.getIdentification().getMiddleName());
				}

				if (details.getIdentification().isNoMiddleName())
				{
					editTextMiddleName.setText("");
					details.getIdentification().setMiddleName("");
				}
			}

			RelativeLayout relativeLayoutLicenceNo = (RelativeLayout) view.findViewById(ResourceIds.relative_changeOwnership_licenseNumber);
			TextView textViewLicenseState = (TextView) view.findViewById(ResourceIds.textView_changeOwnership_licenseNumber);
			final EditText editTextLicenseNumber = (EditText) view.findViewById(ResourceIds.editText_changeOwnership_licenseNumber);
			// The licence, passport and last card editors all use type 14, so they write one
			// shared idNumber. The two other card editors use type 15, which writes cardNumber.
			// Which editor feeds the model depends on the rows the id-type listener shows.
			editTextLicenseNumber.addTextChangedListener(new FieldTextWatcher(textViewLicenseState, editTextLicenseNumber, 14));

			RelativeLayout relativeLayoutPassportNo = (RelativeLayout) view.findViewById(ResourceIds.relative_changeOwnership_passportNumber);
			TextView textViewPassportNumber = (TextView) view.findViewById(ResourceIds.textView_changeOwnership_passportNumber);
			final EditText editTextPassportNo = (EditText) view.findViewById(ResourceIds.editText_changeOwnership_passportNumber);
			editTextPassportNo.addTextChangedListener(new FieldTextWatcher(textViewPassportNumber, editTextPassportNo, 14));

			RelativeLayout relativeLayoutMCRefNo = (RelativeLayout) view.findViewById(ResourceIds.relative_changeOwnership_mcRefNumber);
			TextView textViewMCRefNumber = (TextView) view.findViewById(ResourceIds.textView_changeOwnership_mcRefNumber);
			final EditText editTextMCRefNo = (EditText) view.findViewById(ResourceIds.editText_changeOwnership_mcRefNumber);
			editTextMCRefNo.addTextChangedListener(new FieldTextWatcher(textViewMCRefNumber, editTextMCRefNo, 15));
			RelativeLayout relativeLayoutMCCardNo = (RelativeLayout) view.findViewById(ResourceIds.relative_changeOwnership_cardNumber);
			TextView textViewMCCardNumber = (TextView) view.findViewById(ResourceIds.textView_changeOwnership_cardNumber);
			final EditText editTextMCCardNo = (EditText) view.findViewById(ResourceIds.editText_changeOwnership_cardNumber);
			editTextMCCardNo.addTextChangedListener(new FieldTextWatcher(textViewMCCardNumber, editTextMCCardNo, 15));
			RelativeLayout relativeLayoutCardNo = (RelativeLayout) view.findViewById(ResourceIds.relative_changeOwnership_mcCardNumber);
			TextView textViewMcCardNumber = (TextView) view.findViewById(ResourceIds.textView_changeOwnership_mcCardNumber);
			final EditText editTextCardNo = (EditText) view.findViewById(ResourceIds.editText_changeOwnership_mcCardNumber);
			editTextCardNo.addTextChangedListener(new FieldTextWatcher(textViewMcCardNumber, editTextCardNo, 14));

			final String[] stateCodes = activity.getResources().getStringArray(ArrayIds.changeOwnership_incoming_states);
			ArrayAdapter<String> adapterState = new TitledSpinnerAdapter(activity, ThemeColors.isDarkTheme() ? LayoutIds.layer_content_spinner_item_dark : LayoutIds.layer_content_spinner_item,
					ResourceIds.textView_spinner_value, stateCodes, activity.getString(StringResourceIds.changeOwnership_spinner_state));
			adapterState.setDropDownViewResource(LayoutIds.layer_content_spinner_item);
			RelativeLayout relativeLayoutState = (RelativeLayout) view.findViewById(ResourceIds.relative_changeOwnership_states);
			Spinner spinnerState = (Spinner) view.findViewById(ResourceIds.spinner_changeOwnership_states);
			spinnerState.setOnTouchListener(touchListener);
			spinnerState.setOnKeyListener(keyListener);
			spinnerState.setAdapter(adapterState);
			// A state pick stores the state code in the shared code field and blanks the country.
			// State, country and colour picks all write that same field.
			spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id)
				{
					ClickTracer.beginItemSelected(view, pos);
					try
					{
						if (pos >= 1 && details.getIdentification() != null)
						{
							details.getIdentification().setCode(stateCodes[pos]);
							details.getIdentification().setCountry("");
						}
					}
					finally
					{
						ClickTracer.endItemSelected();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView)
				{
				}
			});
			// The state, country and colour spinners each restore from the same shared code. Each
			// looks the code up in its own array, so only a spinner whose array holds that code
			// moves off its header.
			if (details.getIdentification() != null && StringUtils.hasValue(details.getIdentification().getCode()) && !details.getIdentification().getCode().equalsIgnoreCase(activity.getString(StringResourceIds.changeOwnership_spinner_default)))
			{
				int pos = Arrays.asList(stateCodes).indexOf(details.getIdentification().getCode());
				if (pos >= 1)
				{
					spinnerState.setSelection(pos);
				}
			}

			// The country list comes from PassportCountryLoader. When the loader returns null, one
			// resource array serves as both codes and names, so the stored code then equals the
			// shown name.
			ArrayList passportCountries = PassportCountryLoader.loadPassportCountries(activity);
			String[] countryCodes, countries;
			if (passportCountries != null)
			{
				countryCodes = PassportCountryLoader.getCountryCodes(passportCountries);
				countries = PassportCountryLoader.getCountryNames(passportCountries);
			}
			else
			{
				countryCodes = activity.getResources().getStringArray(ArrayIds.changeOwnership_incoming_countries);
				countries = activity.getResources().getStringArray(ArrayIds.changeOwnership_incoming_countries);
			}

			ArrayAdapter<String> adapterCountry = new TitledSpinnerAdapter(activity, ThemeColors.isDarkTheme() ? LayoutIds.layer_content_spinner_item_dark : LayoutIds.layer_content_spinner_item,
					ResourceIds.textView_spinner_value, countries, activity.getString(StringResourceIds.changeOwnership_spinner_country));
			adapterCountry.setDropDownViewResource(LayoutIds.layer_content_spinner_item);
			RelativeLayout relativeLayoutCountry = (RelativeLayout) view.findViewById(ResourceIds.relative_changeOwnership_countries);
			Spinner spinnerCountry = (Spinner) view.findViewById(ResourceIds.spinner_changeOwnership_countries);
			// These two arrays are captured by the listener below to turn a row into its code and
			// name.
			final String[] finalCountryCodes = countryCodes;
			final String[] finalCountries = countries;
			spinnerCountry.setOnTouchListener(touchListener);
			spinnerCountry.setOnKeyListener(keyListener);
			spinnerCountry.setAdapter(adapterCountry);
			spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id)
				{
					ClickTracer.beginItemSelected(view, pos);
					try
					{
						// Row i stores finalCountryCodes[i] and finalCountries[i], so the two
						// arrays must line up index for index.
						if (pos >= 1 && details.getIdentification() != null)
						{
							details.getIdentification().setCode(finalCountryCodes[pos]);
							details.getIdentification().setCountry(finalCountries[pos]);
						}
					}
					finally
					{
						ClickTracer.endItemSelected();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView)
				{
				}
			});
			if (details.getIdentification() != null && StringUtils.hasValue(details.getIdentification().getCode()) && !details.getIdentification().getCode().equalsIgnoreCase(activity.getString(StringResourceIds.changeOwnership_spinner_default)))
			{
				int pos = Arrays.asList(countryCodes).indexOf(details.getIdentification().getCode());
				if (pos >= 1)
				{
					spinnerCountry.setSelection(pos);
				}
			}

			expiryView = (TextView) view.findViewById(ResourceIds.textView_changeOwnership_mcExpiry_value);
			RelativeLayout relativeLayoutMcExpiry = (RelativeLayout) view.findViewById(ResourceIds.relative_changeOwnership_mcExpiry);
			// The expiry row, the month row and the year row all start hidden. The colour listener
			// decides which of them appear.
			relativeLayoutMcExpiry.setVisibility(View.GONE);
			// Shows the static expiryDate when an expiry is stored. The stored string itself is
			// not parsed.
			if (details.getIdentification() != null && StringUtils.hasValue(details.getIdentification().getExpiry()))
			{
				refreshExpiryView();
			}

			final String[] monthEntries = activity.getResources().getStringArray(ArrayIds.changeOwnership_incoming_medicareExpiryMonths);
			ArrayAdapter<String> adapterMonth = new TitledSpinnerAdapter(activity, ThemeColors.isDarkTheme() ? LayoutIds.layer_content_spinner_item_dark : LayoutIds.layer_content_spinner_item,
					ResourceIds.textView_spinner_value, monthEntries, activity.getString(StringResourceIds.changeOwnership_spinner_expiryMonth));
			adapterMonth.setDropDownViewResource(LayoutIds.layer_content_spinner_item);
			RelativeLayout relativeLayoutMcExpiryMonth = (RelativeLayout) view.findViewById(ResourceIds.relative_changeOwnership_mcExpiryMonth);
			relativeLayoutMcExpiryMonth.setVisibility(View.GONE);
			Spinner spinnerExpiryMonth = (Spinner) view.findViewById(ResourceIds.spinner_changeOwnership_mcExpiryMonth);
			spinnerExpiryMonth.setOnTouchListener(touchListener);
			spinnerExpiryMonth.setOnKeyListener(keyListener);
			spinnerExpiryMonth.setAdapter(adapterMonth);
			spinnerExpiryMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id)
				{
					ClickTracer.beginItemSelected(view, pos);
					try
					{
						// A month pick stores its entry and re-runs updateExpiryValue. That method
						// only combines month and year when both are set and the code is "G".
						if (pos >= 1 && details.getIdentification() != null)
						{
							details.getIdentification().setExpiryMonth(monthEntries[pos]);
							updateExpiryValue();
						}
					}
					finally
					{
						ClickTracer.endItemSelected();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView)
				{
				}
			});
			if (details.getIdentification() != null && StringUtils.hasValue(details.getIdentification().getExpiryMonth()) && !details.getIdentification().getExpiryMonth().equalsIgnoreCase(activity.getString(StringResourceIds.changeOwnership_spinner_default)))
			{
				int pos = Arrays.asList(monthEntries).indexOf(details.getIdentification().getExpiryMonth());
				if (pos >= 1)
				{
					spinnerExpiryMonth.setSelection(pos);
				}
			}

			final String[] yearEntries = activity.getResources().getStringArray(ArrayIds.changeOwnership_incoming_medicareExpiryYears);
			ArrayAdapter<String> adapterYear = new TitledSpinnerAdapter(activity, ThemeColors.isDarkTheme() ? LayoutIds.layer_content_spinner_item_dark : LayoutIds.layer_content_spinner_item,
					ResourceIds.textView_spinner_value, yearEntries, activity.getString(StringResourceIds.changeOwnership_spinner_expiryYear));
			adapterYear.setDropDownViewResource(LayoutIds.layer_content_spinner_item);
			RelativeLayout relativeLayoutMcExpiryYear = (RelativeLayout) view.findViewById(ResourceIds.relative_changeOwnership_mcExpiryYear);
			relativeLayoutMcExpiryYear.setVisibility(View.GONE);
			Spinner spinnerExpiryYear = (Spinner) view.findViewById(ResourceIds.spinner_changeOwnership_mcExpiryYear);
			spinnerExpiryYear.setOnTouchListener(touchListener);
			spinnerExpiryYear.setOnKeyListener(keyListener);
			spinnerExpiryYear.setAdapter(adapterYear);
			spinnerExpiryYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id)
				{
					ClickTracer.beginItemSelected(view, pos);
					try
					{
						// A year pick works like a month pick: it stores its entry and re-runs
						// updateExpiryValue, which combines month and year under the same
						// conditions.
						if (pos >= 1 && details.getIdentification() != null)
						{
							details.getIdentification().setExpiryYear(yearEntries[pos]);
							updateExpiryValue();
						}
					}
					finally
					{
						ClickTracer.endItemSelected();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView)
				{
				}
			});
			if (details.getIdentification() != null && StringUtils.hasValue(details.getIdentification().getExpiryYear()) && !details.getIdentification().getExpiryYear().equalsIgnoreCase(activity.getString(StringResourceIds.changeOwnership_spinner_default)))
			{
				int pos = Arrays.asList(yearEntries).indexOf(details.getIdentification().getExpiryYear());
				if (pos >= 1)
				{
					spinnerExpiryYear.setSelection(pos);
				}
			}

			// Colour labels and codes are parallel arrays: row i shows colorEntries[i] and stores
			// colorCodes[i].
			final String[] colorEntries = activity.getResources().getStringArray(ArrayIds.changeOwnership_incoming_medicareColors);
			final String[] colorCodes = activity.getResources().getStringArray(ArrayIds.changeOwnership_incoming_medicareCodes);
			ArrayAdapter<String> adapterColor = new TitledSpinnerAdapter(activity, ThemeColors.isDarkTheme() ? LayoutIds.layer_content_spinner_item_dark : LayoutIds.layer_content_spinner_item,
					ResourceIds.textView_spinner_value, colorEntries, activity.getString(StringResourceIds.changeOwnership_spinner_colour));
			adapterColor.setDropDownViewResource(LayoutIds.layer_content_spinner_item);
			RelativeLayout relativeLayoutMcColour = (RelativeLayout) view.findViewById(ResourceIds.relative_changeOwnership_mcColor);
			Spinner spinnerColour = (Spinner) view.findViewById(ResourceIds.spinner_changeOwnership_mcColor);
			spinnerColour.setOnTouchListener(touchListener);
			spinnerColour.setOnKeyListener(keyListener);
			spinnerColour.setAdapter(adapterColor);
			spinnerColour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				// Wraps onExpiryClicked in a ClickTracer begin and end. The finally block keeps
				// end paired with begin even when the picker throws.
				private void onClickTraced(View v)
				{
					ClickTracer.begin(v);
					try
					{
						onExpiryClicked(v);
					}
					finally
					{
						ClickTracer.end();
					}
				}

				/**
				 * Expiry date field is clicked.
				 */
				private void onExpiryClicked(View v)
				{
					if (changeListener != null)
					{
						changeListener.onInteraction();
					}

					showExpiryPicker();
				}

				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id)
				{
					ClickTracer.beginItemSelected(view, pos);
					try
					{
						// Row 1 switches to separate month and year spinners, while rows 2 and 3
						// switch to a single picked expiry date. In each case the other style's
						// values are blanked, so only one form of expiry remains in the model.
						if (pos >= 1 && details.getIdentification() != null)
						{
							details.getIdentification().setCode(colorCodes[pos]);
							details.getIdentification().setCountry("");

							if (pos == 1)
							{
								relativeLayoutMcExpiry.setVisibility(View.GONE);
								relativeLayoutMcExpiryMonth.setVisibility(View.VISIBLE);
								relativeLayoutMcExpiryYear.setVisibility(View.VISIBLE);

								// The picked expiry is cleared first. If both month and year are
								// still stored, they are then recombined into it.
								if (details.getIdentification() != null)
								{
									details.getIdentification().setExpiry("");
									expiryView.setText("");

									if (StringUtils.hasValue(details.getIdentification().getExpiryMonth()) && StringUtils.hasValue(details.getIdentification().getExpiryYear()))
									{
										updateExpiryValue();
									}
								}
							}
							else if (pos == 2 || pos == 3)
							{
								relativeLayoutMcExpiry.setVisibility(View.VISIBLE);
								relativeLayoutMcExpiryMonth.setVisibility(View.GONE);
								relativeLayoutMcExpiryYear.setVisibility(View.GONE);


								if (details.getIdentification() != null)
								{
									details.getIdentification().setExpiryMonth("");
									details.getIdentification().setExpiryYear("");
									// Resetting the spinners to the header row can only report
									// position 0 to their listeners. Those listeners ignore it, so
									// the blanked month and year stay blank.
									spinnerExpiryMonth.setSelection(0);
									spinnerExpiryYear.setSelection(0);

									if (StringUtils.hasValue(details.getIdentification().getExpiry()))
									{
										refreshExpiryView();
									}
								}

								// The click listener is attached again on every selection of row 2
								// or 3, replacing the previous one. Until then the expiry row has
								// no click listener.
								relativeLayoutMcExpiry.setOnClickListener(v ->
								{
									onClickTraced(v);
								});
							}
						}
					}
					finally
					{
						ClickTracer.endItemSelected();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView)
				{
				}
			});
			// The colour restore uses the same shared code. It selects a row only when colorCodes
			// holds that code at index 1 or above.
			if (details.getIdentification() != null && StringUtils.hasValue(details.getIdentification().getCode()) && !details.getIdentification().getCode().equalsIgnoreCase(activity.getString(StringResourceIds.changeOwnership_spinner_default)))
			{
				int pos = Arrays.asList(colorCodes).indexOf(details.getIdentification().getCode());
				if (pos >= 1)
				{
					spinnerColour.setSelection(pos);
				}
			}

			final String[] idTypes = activity.getResources().getStringArray(ArrayIds.changeOwnership_incoming_idTypes);
			ArrayAdapter<String> adapterIdType = new TitledSpinnerAdapter(activity, ThemeColors.isDarkTheme() ? LayoutIds.layer_content_spinner_item_dark : LayoutIds.layer_content_spinner_item,
					ResourceIds.textView_spinner_value, idTypes, activity.getString(StringResourceIds.changeOwnership_spinner_id));
			adapterIdType.setDropDownViewResource(LayoutIds.layer_content_spinner_item);
			Spinner spinnerIdType = (Spinner) view.findViewById(ResourceIds.spinner_changeOwnership_idType);
			spinnerIdType.setOnTouchListener(touchListener);
			spinnerIdType.setOnKeyListener(keyListener);
			spinnerIdType.setAdapter(adapterIdType);
			spinnerIdType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id)
				{
					ClickTracer.beginItemSelected(view, pos);
					try
					{
						// Each id type shows its own rows, hides the rest, and blanks the model
						// fields it does not use. The steps inside !suppressClear also reset the
						// spinners and number editors. They are skipped for one call after a
						// restore so that saved values survive, and each of types 1 to 4 sets the
						// flag back to false.
						if (pos >= 1 && details.getIdentification() != null)
						{
							details.getIdentification().setIdType(idTypes[pos]);

							// Type 1 shows the state spinner, the licence row and one card row.
							// Its country and all expiry values are blanked.
							if (pos == 1)
							{
								relativeLayoutState.setVisibility(View.VISIBLE);
								relativeLayoutLicenceNo.setVisibility(View.VISIBLE);
								relativeLayoutMCCardNo.setVisibility(View.VISIBLE);
								relativeLayoutCountry.setVisibility(View.GONE);
								relativeLayoutPassportNo.setVisibility(View.GONE);
								relativeLayoutMCRefNo.setVisibility(View.GONE);
								relativeLayoutCardNo.setVisibility(View.GONE);
	                            relativeLayoutMcColour.setVisibility(View.GONE);
	                            relativeLayoutMcExpiry.setVisibility(View.GONE);
								relativeLayoutMcExpiryMonth.setVisibility(View.GONE);
								relativeLayoutMcExpiryYear.setVisibility(View.GONE);

								details.getIdentification().setCountry("");
								details.getIdentification().setExpiry("");
	                            details.getIdentification().setExpiryMonth("");
	                            details.getIdentification().setExpiryYear("");

								// Setting an editor's text to "" runs its watcher, which also
								// writes "" into idNumber or cardNumber. Without this, a hidden
								// editor's old number could stay in the model.
								if (!suppressClear)
								{
									spinnerState.setSelection(0);
									details.getIdentification().setCode("");
									details.getIdentification().setIdNumber("");
									details.getIdentification().setCardNumber("");
									editTextPassportNo.setText("");
									editTextMCRefNo.setText("");
									editTextCardNo.setText("");
									expiryView.setText("");
								}

								suppressClear = false;
							}
							else if (pos == 2)
							{
								relativeLayoutPassportNo.setVisibility(View.VISIBLE);
								relativeLayoutCountry.setVisibility(View.GONE);
								relativeLayoutState.setVisibility(View.GONE);
								relativeLayoutLicenceNo.setVisibility(View.GONE);
								relativeLayoutCardNo.setVisibility(View.GONE);
								relativeLayoutMCRefNo.setVisibility(View.GONE);
								relativeLayoutMCCardNo.setVisibility(View.GONE);
								relativeLayoutMcColour.setVisibility(View.GONE);
								relativeLayoutMcExpiry.setVisibility(View.GONE);
								relativeLayoutMcExpiryMonth.setVisibility(View.GONE);
								relativeLayoutMcExpiryYear.setVisibility(View.GONE);

								details.getIdentification().setCardNumber("");
								details.getIdentification().setExpiry("");
	                            details.getIdentification().setExpiryMonth("");
	                            details.getIdentification().setExpiryYear("");
								if (!suppressClear)
								{
									details.getIdentification().setCode("AUS");
									details.getIdentification().setCountry("Australia");
									details.getIdentification().setIdNumber("");
									editTextLicenseNumber.setText("");
									editTextMCCardNo.setText("");
									editTextPassportNo.setText("");
									editTextMCRefNo.setText("");
									editTextCardNo.setText("");
									expiryView.setText("");
								}

								suppressClear = false;
							}
							else if (pos == 3)
							{
								relativeLayoutCountry.setVisibility(View.VISIBLE);
								relativeLayoutPassportNo.setVisibility(View.VISIBLE);
								relativeLayoutState.setVisibility(View.GONE);
								relativeLayoutLicenceNo.setVisibility(View.GONE);
								relativeLayoutCardNo.setVisibility(View.GONE);
								relativeLayoutMCRefNo.setVisibility(View.GONE);
								relativeLayoutMCCardNo.setVisibility(View.GONE);
								relativeLayoutMcColour.setVisibility(View.GONE);
								relativeLayoutMcExpiry.setVisibility(View.GONE);
								relativeLayoutMcExpiryMonth.setVisibility(View.GONE);
								relativeLayoutMcExpiryYear.setVisibility(View.GONE);

								details.getIdentification().setCardNumber("");
								details.getIdentification().setExpiry("");
	                            details.getIdentification().setExpiryMonth("");
	                            details.getIdentification().setExpiryYear("");

								if (!suppressClear)
								{
									spinnerCountry.setSelection(0);
									details.getIdentification().setCode("");
									details.getIdentification().setCountry("");
									details.getIdentification().setIdNumber("");
									editTextLicenseNumber.setText("");
									editTextMCCardNo.setText("");
									editTextPassportNo.setText("");
									editTextMCRefNo.setText("");
									editTextCardNo.setText("");
									expiryView.setText("");
								}

								suppressClear = false;
							}
							else if (pos == 4)
							{
								relativeLayoutMCRefNo.setVisibility(View.VISIBLE);
								relativeLayoutCardNo.setVisibility(View.VISIBLE);
								relativeLayoutMcColour.setVisibility(View.VISIBLE);
								relativeLayoutState.setVisibility(View.GONE);
								relativeLayoutLicenceNo.setVisibility(View.GONE);
								relativeLayoutMCCardNo.setVisibility(View.GONE);
								relativeLayoutCountry.setVisibility(View.GONE);
								relativeLayoutPassportNo.setVisibility(View.GONE);

								// Country is cleared even when restoring, since this type uses none.
								details.getIdentification().setCountry("");

								if (!suppressClear)
								{
									spinnerColour.setSelection(0);
									details.getIdentification().setCode("");
	                                details.getIdentification().setIdNumber("");
	                                details.getIdentification().setCardNumber("");
	                                details.getIdentification().setExpiry("");
	                                details.getIdentification().setExpiryMonth("");
	                                details.getIdentification().setExpiryYear("");
	                                editTextLicenseNumber.setText("");
	                                editTextMCCardNo.setText("");
	                                editTextPassportNo.setText("");
								}

								suppressClear = false;
							}
						}
					}
					finally
					{
						ClickTracer.endItemSelected();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView)
				{
				}
			});

			// The id type is restored last, after state, country and colour, so that its
			// suppressed listener call keeps those choices. suppressClear is raised just before
			// setSelection, and the number editors are then refilled directly, with each setText
			// saving its value again through its watcher. Example: a saved type equal to
			// idTypes[2] with idNumber "X1" selects row 2 and puts "X1" in the passport editor.
			if (details.getIdentification() != null && StringUtils.hasValue(details.getIdentification().getIdType()) && !details.getIdentification().getIdType().equalsIgnoreCase(activity.getString(StringResourceIds.changeOwnership_spinner_default)))
			{
				int pos = Arrays.asList(idTypes).indexOf(details.getIdentification().getIdType());
				if (pos >= 1)
				{
					suppressClear = true;
					spinnerIdType.setSelection(pos);

					if (pos == 1)
					{
						if (StringUtils.hasValue(details.getIdentification().getIdNumber()))
						{
							// Type 1 refills the licence editor (type 14) from idNumber and the
							// card editor of type 15 from cardNumber.
							editTextLicenseNumber.setText(details.getIdentification().getIdNumber());
						}

						if (StringUtils.hasValue(details.getIdentification().getCardNumber()))
						{
							editTextMCCardNo.setText(details.getIdentification().getCardNumber());
						}
					}
					else if (pos == 2 || pos == 3)
					{
						if (StringUtils.hasValue(details.getIdentification().getIdNumber()))
						{
							editTextPassportNo.setText(details.getIdentification().getIdNumber());
						}
					}
					else if (pos == 4)
					{
						// Type 4 puts idNumber into editTextCardNo (type 14) and cardNumber into
						// editTextMCRefNo (type 15), matching the types their watchers write.
						if (StringUtils.hasValue(details.getIdentification().getIdNumber()))
						{
							editTextCardNo.setText(details.getIdentification().getIdNumber());
						}

						if (StringUtils.hasValue(details.getIdentification().getCardNumber()))
						{
							editTextMCRefNo.setText(details.getIdentification().getCardNumber());
						}

						if (StringUtils.hasValue(details.getIdentification().getExpiry()))
						{
							refreshExpiryView();
						}

						// Month and year are recombined only when both are stored.
						// updateExpiryValue adds its own check for the "G" code.
						if (StringUtils.hasValue(details.getIdentification().getExpiryMonth()) && StringUtils.hasValue(details.getIdentification().getExpiryYear()))
						{
							updateExpiryValue();
						}
					}
				}
			}
		}

		// This add is required because the page was inflated without being attached to the
		// container.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// The key is the view itself, as returned by instantiateItem, so it can be cast and
		// removed directly.
		container.removeView((View) object);
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		// No page has a title. Each page sets its own header text in instantiateItem.
		return "";
	}

	/**
	 * Static, so the lambda passes the adapter and the views explicitly. ClickTracer begin and end
	 * bracket the handler, and the finally block keeps them paired when the handler throws.
	 */
	private static void onNoMiddleNameClick(OwnershipPagerAdapter adapter, EditText editTextMiddleName, CheckBox checkBoxMiddleName, View v)
	{
		ClickTracer.begin(v);
		try
				{
			adapter.onNoMiddleNameChanged(editTextMiddleName, checkBoxMiddleName, v);
			}
			finally
			{
				ClickTracer.end();
			}
		}

		/**
		 * Same bracketing as onNoMiddleNameClick, around onDobClicked.
		 */
		private static void onDobLayoutClick(OwnershipPagerAdapter adapter, View v)
		{
			ClickTracer.begin(v);
			try
			{
				adapter.onDobClicked(v);
			}
			finally
			{
				ClickTracer.end();
			}
		}

	/**
	 * Reads the box after the click has already toggled it. When checked, it disables and empties
	 * the editor (the type-4 watcher clears the name as well) and marks identification as having
	 * no middle name. When unchecked, it re-enables the editor and clears the flag, but the
	 * emptied name is not brought back.
	 */
	private void onNoMiddleNameChanged(EditText editTextMiddleName, CheckBox checkBoxMiddleName, View v)
	{
		if (changeListener != null)
		{
			changeListener.onInteraction();
		}

		editTextMiddleName.setEnabled(!checkBoxMiddleName.isChecked());

		if (checkBoxMiddleName.isChecked())
		{
			editTextMiddleName.setText("");
			if (details.getPersonal() != null)
			{
				details.getPersonal().setMiddleName("");
			}
			if (details.getIdentification() != null)
			{
				details.getIdentification().setNoMiddleName(true);
				details.getIdentification().setMiddleName("");
			}
		}
		else
		{
			if (details.getIdentification() != null)
			{
				details.getIdentification().setNoMiddleName(false);
			}
		}
	}

	/**
	 * DOB text field is clicked.
	 * @param view
	 */
	private void onDobClicked(View view)
	{
		if (changeListener != null)
		{
			changeListener.onInteraction();
		}

		showDobPicker();
	}

	/**
	 * User has picked their date of birth.
	 * @param date
	 * @param buttonCode
	 */
	private void onDobPicked(Date date, int buttonCode)
	{
		// The picked date becomes the static dobDate, so reopening the picker starts from it. The
		// label and the stored string are both derived from this value.
		dobDate = date;
		refreshDobView();

		if (details.getPersonal() != null)
		{
			// Stored in the input format with dots removed, which is separate from the display
			// format used by refreshDobView.
			details.getPersonal().setDateOfBirth(formatDobInput());
		}
	}

	/**
	 * User has picked their date of expiry.
	 * @param date
	 * @param buttonCode
	 */
	private void onExpiryPicked(Date date, int buttonCode)
	{
		// The picked date becomes the static expiryDate. The label and the stored expiry string
		// are both derived from it.
		expiryDate = date;
		refreshExpiryView();

		if (details.getIdentification() != null)
		{
			details.getIdentification().setExpiry(formatExpiryInput());
		}
	}

	private void refreshDobView()
	{
		if (dobView != null)
		{
			dobView.setText(formatDob());
			// The text colour follows the theme: white on dark, black on light.
			dobView.setTextColor(ContextCompat.getColor(activity, ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black));
		}
	}

	private void refreshExpiryView()
	{
		if (expiryView != null)
		{
			expiryView.setText(formatExpiry());
			// Uses the same theme-based text colour as the date-of-birth label.
			expiryView.setTextColor(ContextCompat.getColor(activity, ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black));
		}
	}

	/**
	 * Date of birth in the format stored in the request.
	 */
	private String formatDobInput()
	{
		// Formats dobDate with the request input pattern from resources, then passes the result
		// through StringUtils.removeDots.
		return StringUtils.removeDots(DateUtils.formatDate(dobDate, activity.getString(StringResourceIds.format_changeOwnership_dob_input)));
	}

	/**
	 * Expiry date in the format stored in the request.
	 */
	private String formatExpiryInput()
	{
		// Uses the first expiry input pattern for every code, unlike formatExpiry, which switches
		// on "G".
		return StringUtils.removeDots(DateUtils.formatDate(expiryDate, activity.getString(StringResourceIds.format_changeOwnership_expiry_input_1)));
	}

	/**
	 * Date of birth in the format shown to the user.
	 */
	private String formatDob()
	{
		return StringUtils.removeDots(DateUtils.formatDate(dobDate, activity.getString(StringResourceIds.format_changeOwnership_dob)));
	}

	/**
	 * Expiry date in the format shown to the user; code "G" uses its own format.
	 */
	private String formatExpiry()
	{
		// Checks the shared code field, so whether the "G" format applies depends on the last
		// state, country or colour pick that stored a code.
		if (details.getIdentification() != null && StringUtils.hasValue(details.getIdentification().getCode()) && details.getIdentification().getCode().equalsIgnoreCase("G"))
		{
			return StringUtils.removeDots(DateUtils.formatDate(expiryDate, activity.getString(StringResourceIds.format_changeOwnership_expiry_2)));
		}

		return StringUtils.removeDots(DateUtils.formatDate(expiryDate, activity.getString(StringResourceIds.format_changeOwnership_expiry_1)));
	}

	/**
	 * Shows fragment dialog to pick your date of birth.
	 */
	private void showDobPicker()
	{
		try
		{
			// The current dobDate, formatted, is passed to the dialog as its message together with
			// flag value 3. The expiry picker uses 4.
			String message = DateUtils.formatDate(dobDate, activity.getString(StringResourceIds.format_usageSearch_request));
			Bundle args = new Bundle();
			args.putString(activity.getString(StringResourceIds.key_dialog_message), message);
			args.putInt(activity.getString(StringResourceIds.key_dialog_flag), 3);
			DatePickerFragment fragment = new DatePickerFragment();
			fragment.setArguments(args);
			fragment.setListener(this::onDobPicked);
			// show can throw IllegalStateException, for example after the activity has saved its
			// state. The exception is caught and printed, so the click then opens nothing.
			fragment.show(activity.getFragmentManager(), "DatePickerDob");
		}
		catch (IllegalStateException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Shows fragment dialog to pick your expiry date.
	 */
	private void showExpiryPicker()
	{
		try
		{
			// Built like the date-of-birth picker, but uses expiryDate and flag 4, and routes the
			// result to onExpiryPicked.
			String message = DateUtils.formatDate(expiryDate, activity.getString(StringResourceIds.format_usageSearch_request));
			Bundle args = new Bundle();
			args.putString(activity.getString(StringResourceIds.key_dialog_message), message);
			args.putInt(activity.getString(StringResourceIds.key_dialog_flag), 4);
			DatePickerFragment fragment = new DatePickerFragment();
			fragment.setArguments(args);
			fragment.setListener(this::onExpiryPicked);
			fragment.show(activity.getFragmentManager(), "DatePicker");
		}
		catch (IllegalStateException ex)
		{
			ex.printStackTrace();
		}
	}

	private void updateExpiryValue()
	{
		if (details.getIdentification() != null && StringUtils.hasValue(details.getIdentification().getCode()) && details.getIdentification().getCode().equalsIgnoreCase("G") && StringUtils.hasValue(
				details.getIdentification().getExpiryMonth()) && StringUtils.hasValue(details.getIdentification().getExpiryYear()))
		{
			// Example: expiryYear "Y" and expiryMonth "M" give the expiry "Y-M". Without code "G",
			// or with either part blank, the existing expiry is left unchanged.
			details.getIdentification().setExpiry(details.getIdentification().getExpiryYear() + "-" + details.getIdentification().getExpiryMonth());
		}
	}

	/**
	 * Stores the typed text in the request and colours the label of e-mail fields by their validity.
	 */
	private class FieldTextWatcher implements TextWatcher
	{
		private final TextView label;
		private final EditText editor;
		/** 2/3/4 first, last and middle name, 7/77 e-mail and its confirmation, 14 id number, 15 card number. */
		private final int fieldType;

		/**
		 * CTOR.
		 */
		public FieldTextWatcher(TextView label, EditText editor, int fieldType)
		{
			this.label = label;
			this.editor = editor;
			this.fieldType = fieldType;
		}

		private void showError()
		{
			// Error styling colours the label and the hint red. The entered text keeps its colour.
			int redColour = ContextCompat.getColor(activity, ColorIds.app_red);
			label.setTextColor(redColour);
			editor.setHintTextColor(redColour);
		}

		private void showValid()
		{
			// Valid styling gives the label the primary colour and the text the theme's normal
			// colour. It does not reset a hint colour left by showError.
			int greenColour = ContextCompat.getColor(activity, ColorIds.app_primary_normal);
			int normalColour = ContextCompat.getColor(activity, ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black);
			label.setTextColor(greenColour);
			editor.setTextColor(normalColour);
		}

		private void validateEmail(int fieldType, String text)
		{
			// Only types 7 and 77 are checked. Any other type matches no case and leaves the
			// styling unchanged. The platform Patterns.EMAIL_ADDRESS fails, for example, any text
			// without an "@".
			Pattern emailPattern = Patterns.EMAIL_ADDRESS;

			switch (fieldType)
			{
				case 7:
					if (!emailPattern.matcher(text).matches())
					{
						showError();
					}
					else
					{
						showValid();
					}
					break;

				case 77:
					if (!emailPattern.matcher(text).matches())
					{
						showError();
					}
					else
					{
						showValid();
					}
					break;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3)
		{

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i2, int i3)
		{

		}

		@Override
		public void afterTextChanged(Editable editable)
		{
			// Runs after every change, including setText calls made here and elsewhere. Any
			// setText below re-enters this method with the rewritten text before the outer call
			// continues.
			String text = editable.toString();
			try
			{
				// Text starting with a space loses all of its whitespace, so " a b" becomes "ab".
				// On empty text, charAt(0) throws, the catch absorbs it, and the empty branch
				// below handles that case.
				if (text.charAt(0) == ' ')
				{
					text = text.replaceAll("\\s+", "");
					if (!text.equals(editable.toString()))
					{
						editor.setText(text);
						// setText resets the caret, so it is moved back to the end of the text.
						editor.setSelection(text.length());
					}
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			if (text.isEmpty())
			{
				// Only types 7 and 77 hide their label when empty. Other labels stay visible once
				// shown.
				if (fieldType == 7 || fieldType == 77)
				{
					label.setVisibility(View.GONE);
				}
			}
			else
			{
				// Any non-empty text shows the label, whatever the field type.
				label.setVisibility(View.VISIBLE);

				try
				{
					// Name fields are trimmed and inner runs of whitespace are collapsed, so "a
					// b " is stored as "a b". The editor is rewritten only when the trimmed forms
					// differ, so a trailing space alone stays on screen but not in the model.
					if (fieldType == 2 || fieldType == 3 || fieldType == 4)
					{
						text = text.trim().replaceAll("\\s+", " ");
						if (!text.trim().equals(editable.toString().trim()))
						{
							editor.setText(text);
							editor.setSelection(text.length());
						}
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}

			// Routes the cleaned text to the model field for this watcher's type. Each write
			// checks its request part for null first.
			switch (fieldType)
			{
				case 7:
					if (details.getPersonal() != null)
					{
						details.getPersonal().setEmail(text);
					}
					break;

				case 77:
					if (details.getPersonal() != null)
					{
						details.getPersonal().setEmailConfirm(text);
					}
					break;

				case 14:
					if (details.getIdentification() != null)
					{
						details.getIdentification().setIdNumber(text);
					}
					break;

				case 15:
					if (details.getIdentification() != null)
					{
						details.getIdentification().setCardNumber(text);
					}
					break;

				case 2:
					if (details.getPersonal() != null)
					{
						details.getPersonal().setFirstName(text);
					}
					if (details.getIdentification() != null)
					{
						details.getIdentification().setFirstName(text);
					}
					break;

				case 3:
					if (details.getPersonal() != null)
					{
						details.getPersonal().setLastName(text);
					}
					if (details.getIdentification() != null)
					{
						details.getIdentification().setLastName(text);
					}
					break;

				case 4:
					if (details.getPersonal() != null)
					{
						details.getPersonal().setMiddleName(text);
					}
					if (details.getIdentification() != null)
					{
						details.getIdentification().setMiddleName(text);
					}
					break;

				case 10:
					if (details.getIdentification() != null)
					{
						details.getIdentification().setFirstName(text);
					}
					break;

				case 11:
					if (details.getIdentification() != null)
					{
						details.getIdentification().setLastName(text);
					}
					break;

				case 12:
					if (details.getPersonal() != null)
					{
						details.getPersonal().setMiddleName(text);
					}
					if (details.getIdentification() != null)
					{
						details.getIdentification().setMiddleName(text);
					}
					break;
			}

			// Validation runs on every change, even on empty text, where the label of an e-mail
			// field is already hidden.
			validateEmail(fieldType, text);

		}
	}

	/**
	 * Title Spinner needs to show a title on top.
	 */
	private static class TitledSpinnerAdapter extends ArrayAdapter<String>
	{
		/**
		 * Text shown in drop-down row 0 in place of that row's own entry.
		 */
		private final String headerText;

		public TitledSpinnerAdapter(Context context, int resource, int textViewResourceId, String[] objects, String headerText)
		{
			super(context, resource, textViewResourceId, objects);
			this.headerText = headerText;
		}

		/**
		 * Styles the first row as a bold, centred header showing the title, and the other rows as normal entries.
		 */
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent)
		{
			// Rows may be recycled views, so every style set for row 0 is reset in the other
			// branch. Without that reset, a reused header row would stay bold, centred and in
			// header colours.
			View v = super.getDropDownView(position, convertView, parent);
			TextView tv = (TextView) v;
			// getDimension returns pixels as a float, which is truncated to int and used for all
			// four sides.
			int padding = (int) getContext().getResources().getDimension(DimenIds.appDP_16);
			tv.setPadding(padding, padding, padding, padding);
			if (position == 0)
			{
				// Set bg
				int txtColour = ContextCompat.getColor(getContext(), ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black);
				int bgColour = ContextCompat.getColor(getContext(), ThemeColors.isDarkTheme() ? ColorIds.dark_bg_primary : ColorIds.light_bg_primary);
				tv.setTextColor(txtColour);
				tv.setTypeface(null, Typeface.BOLD);
				tv.setBackgroundColor(bgColour);
				tv.setGravity(Gravity.CENTER);
				tv.setText(headerText);
			}
			else
			{
				int txtColour = ContextCompat.getColor(getContext(), ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black);
				int bgColour = ContextCompat.getColor(getContext(), ThemeColors.isDarkTheme() ? ColorIds.dark_bg_card : ColorIds.app_white);
				tv.setTextColor(txtColour);
				tv.setTypeface(null, Typeface.NORMAL);
				tv.setBackgroundColor(bgColour);
				tv.setGravity(Gravity.START);
			}
			return v;
		}

		@Override
		public boolean isEnabled(int position)
		{
			// Row 0 is disabled, so the header cannot be picked from the drop-down. Code can still
			// select it, as the resets to 0 do, and the listeners ignore it.
			if (position == 0)
			{
				return false;
			}
			else
			{
				return true;
			}
		}

	}
}
