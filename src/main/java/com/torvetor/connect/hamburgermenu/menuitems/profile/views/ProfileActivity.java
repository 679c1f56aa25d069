/*
 * Shows the selected subscription's profile as five editable rows and sends edits back to the
 * server. onCreate calls loadProfile, which asks the presenter for the profile. onResponse hands
 * the reply to bindProfile, which fills ProfileRowView and seeds originalProfile, editedProfile
 * and originalAddress. Row callbacks lead to onSaveClicked, a confirmation dialog, then
 * saveProfile, and each update result is written as a history note by recordProfileChanges.
 * Address edits go through autocomplete suggestions that AddressValidator checks against
 * originalAddress. The loadingProfile, updatingProfile and fetchingAddress flags tell the shared
 * onResponse/onError callbacks which request they answer.
 */
package com.torvetor.connect.hamburgermenu.menuitems.profile.views;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.address.AddressAutocompleteAdapter;
import app.api.ApiResponse;
import app.plan2.ContractExpiryConfig;
import app.network.SessionState;
import app.resources.StringResourceIds;
import app.resources.ArrayIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.PhoneUtils;
import app.util.StringUtils;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.dialogs.AlertDoubleDialog;
import com.torvetor.connect.common.views.dialogs.QRCodeDialog;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.EdrAuth;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.ProfileAddressResponse;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.ProfileResponse;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.ProfileRow;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.ProfileUpdateRequest;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.ProfileUpdateResponse;
import com.torvetor.connect.hamburgermenu.menuitems.profile.views.customs.ProfileRowView;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that receives view clicks, two-button dialog results and ProfileRowView callbacks; all
 * mutable screen state lives in the fields at the end of the class, and most callbacks read or
 * reset several of them.
 */
public class ProfileActivity extends HamburgerMenuActivity implements View.OnClickListener,
	AlertDoubleDialog.AlertDoubleDialogListener, ProfileRowView.ProfileRowListener
{
	/**
	 * Accepts an address only when it has text, is strictly shorter than originalAddress and is at
	 * least profile_address_minLength long; for example, against a 30-character originalAddress
	 * any text of 30 or more characters is rejected. With an empty originalAddress nothing passes,
	 * so the dropdown stays hidden.
	 */
	private boolean isValidAddress(String address)
	{
		if (StringUtils.hasValue(address))
		{
			return address.length() < originalAddress.length() &&
				address.length() >= getResources().getInteger(IntegerIds.profile_address_minLength);
		}

		return false;
	}

	private ProfileRow createRow(String tag, String title, String value, boolean editable,
									boolean mandatory, int inputType)
	{
		ProfileRow row = new ProfileRow();
		row.setTag(tag);
		row.setTitle(title);
		row.setValue(value);
		row.setEditable(editable);
		row.setMandatory(mandatory);
		row.setInputType(inputType);
		return row;
	}

	/**
	 * Builds the rows in a fixed order, tagged "0" to "4", and each tag matches the index of its
	 * title in profile_titles. Every null or empty value becomes "", and each value is also copied
	 * into editedProfile, so bindProfile must create editedProfile before calling this. Phone,
	 * email and address are mandatory; nickname and rewards number are not.
	 */
	private ArrayList buildProfileRows(ProfileResponse response)
	{
		// The TypedArray must stay open until all five titles are read; it is recycled just before
		// returning.
		TypedArray stringArray = getResources().obtainTypedArray(ArrayIds.profile_titles);

		ArrayList rows = new ArrayList();

		String tag = String.valueOf(0);
		String title = stringArray.getString(0);
		String value = response.getNickName();

		if (!StringUtils.hasValue(value))
		{
			value = "";
		}

		editedProfile.setNickName(value);
		rows.add(createRow(tag, title, value, true, false, InputType.TYPE_CLASS_TEXT));

		tag = String.valueOf(1);
		title = stringArray.getString(1);
		value = response.getEdrNumber();

		if (!StringUtils.hasValue(value))
		{
			value = "";
		}

		editedProfile.setEdrNumber(value);
		rows.add(createRow(tag, title, value, true, false, InputType.TYPE_CLASS_NUMBER));

		tag = String.valueOf(2);
		title = stringArray.getString(2);
		value = response.getPhone();

		if (!StringUtils.hasValue(value))
		{
			value = "";
		}
		else
		{
			// Removes every whitespace run, so "0412 345 678" becomes "0412345678" both in the row
			// and in editedProfile.
			value = value.replaceAll("\\s+", "");
			value = value.trim(); // No spaces please
		}

		editedProfile.setPhone(value);
		rows.add(createRow(tag, title, value, true, true, InputType.TYPE_CLASS_NUMBER));

		tag = String.valueOf(3);
		title = stringArray.getString(3);
		value = response.getEmail();

		if (!StringUtils.hasValue(value))
		{
			value = "";
		}

		editedProfile.setEmail(value);
		rows.add(createRow(tag, title, value, true, true, InputType.TYPE_CLASS_TEXT));

		tag = String.valueOf(4);
		title = stringArray.getString(4);
		value = response.getAddress();

		if (!StringUtils.hasValue(value))
		{
			value = "";
		}

		// Seeds the accepted-address baseline with the server value; the autocomplete logic later
		// compares typed text against it and restores it.
		originalAddress = value;
		editedProfile.setAddress(value);
		// The address row is the only multi-line row.
		rows.add(createRow(tag, title, value, true, true,
						InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE));
		stringArray.recycle();

		return rows;
	}

	/**
	 * Installs a fresh adapter, validator and item-click listener for the given list on every
	 * call. setupAddressField and onAddressTyped pass an empty list to reset the field; address
	 * replies pass real suggestions.
	 */
	private void showAddressSuggestions(final ArrayList suggestions)
	{
		if (addressField != null)
		{
			int elementID = addressField.getId();
			String value = addressField.getText().toString();
			AddressAutocompleteAdapter adapter =
				new AddressAutocompleteAdapter(this, elementID, suggestions);
			addressField.setAdapter(adapter);
			// The validator keeps this same list, so a later performValidation checks text against
			// the most recent suggestions.
			addressField.setValidator(new AddressValidator(suggestions));
			addressField.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView parent, View view, final int position, long id)
				{
					ClickTracer.enterItemClick(view, position);
					try
					{
						// Clearing addressEditing lets the next shortening of the text clear the
						// field again in onAddressTyped.
						addressEditing = false;

						try
						{
							// The bound check size >= position + 1 is the same as position < size.
							if ((suggestions != null) && (suggestions.size() >= (position + 1)))
							{
								// A picked suggestion becomes the new accepted address, and
								// addressSelected lets saveProfile send it.
								originalAddress = ((String)suggestions.get(position)).trim();
								addressSelected = true;
							}
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
							logException(ex);
						}
					}
					finally
					{
						ClickTracer.exitItemClick();
					}
				}
			});

			// An empty list always dismisses the dropdown. Otherwise the dropdown opens only when
			// the text in the field at call time passes isValidAddress.
			if ((suggestions != null) && (suggestions.size() >= 1) && isValidAddress(value))
			{
				addressField.showDropDown();
			}
			else
			{
				addressField.dismissDropDown();
			}
		}
	}

	private void showError(String message)
	{
		showAlertDialog(getString(StringResourceIds.dialog_tag_error), getString(StringResourceIds.lbl_profile),
					message, getString(StringResourceIds.action_ok));
	}

	/**
	 * Does nothing without a selected subscription that has a phone number. When offline it shows
	 * the no-network dialog and sends no request.
	 */
	private void loadProfile()
	{
		boolean hasValidPhone = (CommonActivity.selectedSubscription != null) &&
			StringUtils.hasValue(CommonActivity.selectedSubscription.getPhoneNumber());

		if (hasValidPhone)
		{
			phoneNumber = CommonActivity.selectedSubscription.getPhoneNumber();
			String url = CommonActivity.selectedSubscription.getViewProfileURL();
			boolean hasInternet = SessionState.isNetworkAvailable();

			if (hasInternet)
			{
				// Set before the request so onError can route a failure to the no-data message.
				loadingProfile = true;
				showLoadingDialog();
				presenter.getProfile(url, phoneNumber);
			}
			else
			{
				showNoNetworkDialog();
			}
		}
	}

	/**
	 * Keeps the server reply as the baseline that later checks and history notes compare against.
	 * The new request first gets the identity fields that no row edits, so an update still carries
	 * them; buildProfileRows then fills the editable ones.
	 */
	private void bindProfile(ProfileResponse response)
	{
		originalProfile = response;
		editedProfile = new ProfileUpdateRequest();
		editedProfile.setCompany(response.getCompany());
		editedProfile.setAbn(response.getAbn());
		editedProfile.setAcn(response.getAcn());
		editedProfile.setAccountId(response.getAccountId());
		editedProfile.setUserId(response.getUserId());
		editedProfile.setSubscriptionId(response.getSubscriptionId());

		ArrayList rows = buildProfileRows(response);
		ProfileRowView rowView = findViewById(ResourceIds.linear_profileRowView);
		rowView.setProfileRowListener(this);
		// The authenticate-eligibility flag comes from the launching intent and defaults to false
		// when the extra or the intent is absent.
		boolean eligibleToAuthenticate = (getIntent() != null) &&
			getIntent().getBooleanExtra(
				getString(StringResourceIds.marketDayOffer_eligibleAuthenticate_key_flag), false);
		rowView.bind(rows, editedProfile, eligibleToAuthenticate);
	}

	/**
	 * Builds a two-button dialog that cannot be cancelled, so the user must confirm or cancel. Its
	 * tag, profile_tag_saveChanges, is what onPositiveClick matches. An IllegalStateException from
	 * show, which FragmentManager throws after state has been saved, is only logged.
	 */
	private void showSaveConfirmation()
	{
		try
		{
			final String tag = getString(StringResourceIds.profile_tag_saveChanges);
			final String title = getString(StringResourceIds.lbl_profile);
			String message = getString(StringResourceIds.profile_msg_saveChanges);
			String positiveText = getString(StringResourceIds.action_confirm);
			String negativeText = getString(StringResourceIds.action_cancel);
			Bundle dialogArguments = new Bundle();
			dialogArguments.putString(getString(StringResourceIds.key_dialog_title), title);
			dialogArguments.putString(getString(StringResourceIds.key_dialog_message), message);
			dialogArguments.putString(getString(StringResourceIds.key_dialog_button_positive),
										positiveText);
			dialogArguments.putString(getString(StringResourceIds.key_dialog_button_negative),
										negativeText);
			AlertDoubleDialog newFragment = new AlertDoubleDialog();
			newFragment.setCancelable(false);
			newFragment.setShowsDialog(true);
			newFragment.setArguments(dialogArguments);
			newFragment.show(getFragmentManager(), tag);
		}
		catch (IllegalStateException ex)
		{
			logException(ex);
		}
	}

	/**
	 * Sends editedProfile as it stands to the subscription's update URL. It needs a selected
	 * subscription with a phone number; without one, or when offline, no request is made.
	 */
	private void saveProfile()
	{
		boolean hasValidPhone = (CommonActivity.selectedSubscription != null) &&
			StringUtils.hasValue(CommonActivity.selectedSubscription.getPhoneNumber());

		if (hasValidPhone)
		{
			phoneNumber = CommonActivity.selectedSubscription.getPhoneNumber();
			String url = CommonActivity.selectedSubscription.getUpdateProfileURL();

			// The address is sent only if a suggestion was picked since the last save; otherwise
			// it is blanked. The flag is cleared so the next save needs a fresh pick. If the
			// update fails, onError puts originalAddress back into editedProfile.
			if (!addressSelected)
			{
				editedProfile.setAddress("");
			}
			else
			{
				addressSelected = false;
			}

			boolean hasInternet = SessionState.isNetworkAvailable();

			if (hasInternet)
			{
				// Marks the outstanding request as an update so onError restores the address and
				// records a failed change.
				updatingProfile = true;
				showLoadingDialog();
				presenter.updateProfile(url, editedProfile);
			}
			else
			{
				showNoNetworkDialog();
			}
		}
	}

	/**
	 * The profile_tag_update tag makes the OK click return a result and close the screen.
	 */
	private void showUpdateSuccess(String message)
	{
		showAlertDialog(getString(StringResourceIds.profile_tag_update), getString(StringResourceIds.lbl_profile),
					message, getString(StringResourceIds.action_done));
	}

	/**
	 * Changes the row view saved by the last edit or delete click. When a card is added, the
	 * number is shown along with the title, edit and delete controls. When it is removed, the
	 * value text takes the title text and those three views are hidden.
	 */
	private void updateRewardsRow(String rewardsNumber, boolean addedRewards)
	{
		if (rewardsRowView != null)
		{
			TextView titleView =
				rewardsRowView.findViewById(ResourceIds.textView_profile_title);
			TextView valueView =
				rewardsRowView.findViewById(ResourceIds.textView_profile_value);
			ImageView editView =
				rewardsRowView.findViewById(ResourceIds.imageView_profile_edit);
			ImageView deleteView =
				rewardsRowView.findViewById(ResourceIds.imageView_profile_delete);
			CharSequence rewardsValue = (addedRewards) ? rewardsNumber : titleView.getText();
			valueView.setText(rewardsValue);
			titleView.setVisibility((addedRewards) ? View.VISIBLE : View.GONE);
			editView.setVisibility((addedRewards) ? View.VISIBLE : View.GONE);
			deleteView.setVisibility((addedRewards) ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Compares the server baseline with editedProfile field by field and joins each change into
	 * one description, with ",\n" between parts. It then writes a single success or failure
	 * history note. A rewards-card change is not found by comparison but by the rewardsCardChanged
	 * flag, which onActivityResult sets and this method clears. A card removal gets its own
	 * separate note.
	 */
	private void recordProfileChanges(boolean success, String errorMessage)
	{
		if ((originalProfile != null) && (editedProfile != null))
		{
			String description = "";
			String changedNick = "";
			String changedEDR = "";
			String changedPhone = "";
			String changedEmail = "";
			String changedAddress = "";
			String originalNick = (StringUtils.hasValue(originalProfile.getNickName())) ?
				originalProfile.getNickName() : "";
			String updatedNick = (StringUtils.hasValue(editedProfile.getNickName())) ?
				editedProfile.getNickName() : "";
			// Null and empty both become "", so a change from null to "" is not counted as an
			// update.
			boolean nickUpdated = !originalNick.equals(updatedNick);
			boolean edrChanged = false;
			boolean edrAdded = false;
			boolean phoneUpdated = false;
			boolean emailUpdated = false;
			boolean addressUpdated = false;

			if (nickUpdated)
			{
				// For example, "" to "Sam" gives "nickname to Sam", and "Sam" to "" gives
				// "nickname removed Sam".
				if (originalNick.isEmpty())
				{
					changedNick = "nickname to " + updatedNick;
				}
				else if (updatedNick.isEmpty())
				{
					changedNick = "nickname removed " + originalNick;
				}
				else
				{
					changedNick = "nickname " + originalNick + " to " + updatedNick;
				}
			}

			description = changedNick;

			if (rewardsCardChanged)
			{
				rewardsCardChanged = false;
				String originalEDR = (StringUtils.hasValue(originalProfile.getEdrNumber())) ?
					originalProfile.getEdrNumber() : "";
				String updatedEDR = (StringUtils.hasValue(editedProfile.getEdrNumber())) ?
					editedProfile.getEdrNumber() : "";
				edrChanged = true;

				// With no previous card the change counts as an addition; edrAdded can pick the
				// added-card note below.
				if (StringUtils.hasValue(originalEDR))
				{
					description += (nickUpdated) ? "," + "\n" : "";
					changedEDR += "rewards card number " + originalEDR + " to " + updatedEDR;
					description += changedEDR;
				}
				else
				{
					description += (nickUpdated) ? "," + "\n" : "";
					changedEDR = "rewards card number " + updatedEDR;
					description += changedEDR;
					edrAdded = true;
				}
			}

			String originalPhone = (StringUtils.hasValue(originalProfile.getPhone())) ?
				originalProfile.getPhone() : "";
			String updatedPhone = (StringUtils.hasValue(editedProfile.getPhone())) ?
				editedProfile.getPhone() : "";
			phoneUpdated = !originalPhone.equals(updatedPhone);

			if (phoneUpdated)
			{
				changedPhone = "contact number " + originalPhone + " to " + updatedPhone;
				// A separator is added only when an earlier part of the description is already
				// present.
				description += (nickUpdated || edrChanged) ? "," + "\n" : "";
				description += changedPhone;
			}

			String originalEmail = (StringUtils.hasValue(originalProfile.getEmail())) ?
				originalProfile.getEmail() : "";
			String updatedEmail = (StringUtils.hasValue(editedProfile.getEmail())) ?
				editedProfile.getEmail() : "";
			emailUpdated = !originalEmail.equals(updatedEmail);

			if (emailUpdated)
			{
				changedEmail = "email " + originalEmail + " to " + updatedEmail;
				description += (nickUpdated || edrChanged || phoneUpdated) ? "," + "\n" : "";
				description += changedEmail;
			}

			// This local hides the originalAddress field, so inside this method it means the
			// server's address, not the last accepted one.
			String originalAddress = (StringUtils.hasValue(originalProfile.getAddress())) ?
				originalProfile.getAddress() : "";
			String updatedAddress = (StringUtils.hasValue(editedProfile.getAddress())) ?
				editedProfile.getAddress() : "";

			// An address is compared only when editedProfile has one. saveProfile blanks it unless
			// a suggestion was picked, so an unchanged address sent as blank never counts as a
			// change.
			if (StringUtils.hasValue(updatedAddress))
			{
				addressUpdated = !originalAddress.equals(updatedAddress);

				if (addressUpdated)
				{
					changedAddress = "address " + originalAddress + " to " + updatedAddress;
					description += (nickUpdated || edrChanged || phoneUpdated || emailUpdated) ? "," + "\n" : "";
					description += changedAddress;
				}
			}

			// No note is written when nothing changed, apart from the removal note below.
			if (nickUpdated || edrChanged || phoneUpdated || emailUpdated || addressUpdated)
			{

				if (success)
				{
					// The added-card note is used only when adding a card to a profile that had
					// none is the only change; any other mix uses the general updated note.
					if (edrChanged && edrAdded && !nickUpdated && !phoneUpdated &&
						!emailUpdated && !addressUpdated)
					{
						String historyProfileAdded = getString(
							StringResourceIds.addHistory_historyNote_profileAddedEDRSuccess);
						// The note template gets the masked phone number and the description; the
						// failure template also gets the error message.
						historyProfileAdded = String.format(historyProfileAdded,
							AddHistoryControllerActivity.getMaskedPhoneNumber(), description);
						addHistoryNote(historyProfileAdded);
					}
					else
					{
						String historyProfileUpdated =
							getString(StringResourceIds.addHistory_historyNote_profileUpdatedSuccess);
						historyProfileUpdated = String.format(historyProfileUpdated,
							AddHistoryControllerActivity.getMaskedPhoneNumber(), description);
						addHistoryNote(historyProfileUpdated);
					}
				}
				else
				{
					String historyProfileFailed =
						getString(StringResourceIds.addHistory_historyNote_profileUpdatedError);
					historyProfileFailed = String.format(historyProfileFailed,
						AddHistoryControllerActivity.getMaskedPhoneNumber(), description,
						errorMessage);
					addHistoryNote(historyProfileFailed);
				}
			}

			// Set only by the delete confirmation. Deleting sets the number to "" without setting
			// rewardsCardChanged, so a removal appears only in this note.
			if (edrDeleted)
			{
				edrDeleted = false;
				String originalEDR = (StringUtils.hasValue(originalProfile.getEdrNumber())) ?
					originalProfile.getEdrNumber() : "";
				String historyProfileRemoved = (success)
					? getString(StringResourceIds.addHistory_historyNote_profileRemovedEDRSuccess)
					: getString(StringResourceIds.addHistory_historyNote_profileRemovedEDRError);
				// Only the failure template takes the third errorMessage argument.
				historyProfileRemoved = (!success)
					? String.format(historyProfileRemoved,
						AddHistoryControllerActivity.getMaskedPhoneNumber(), originalEDR,
						errorMessage)
					: String.format(historyProfileRemoved,
						AddHistoryControllerActivity.getMaskedPhoneNumber(), originalEDR);
				addHistoryNote(historyProfileRemoved);
			}
		}
	}

	/**
	 * Yes/No dialog tagged profile_tag_rewardsDelete; onPositiveClick acts on that tag.
	 */
	private void showRewardsDeleteConfirmation()
	{
		try
		{
			final String tag = getString(StringResourceIds.profile_tag_rewardsDelete);
			final String title = getString(StringResourceIds.lbl_profile);
			String message = getString(StringResourceIds.profile_msg_rewardsDelete);
			String positiveText = getString(StringResourceIds.action_yes);
			String negativeText = getString(StringResourceIds.action_no);
			showDoubleAlertDialogWithTag(tag, title, message, positiveText, negativeText);
		}
		catch (IllegalStateException ex)
		{
			logException(ex);
		}
	}

	/**
	 * Handles the confirm button of each two-button dialog, matched case-insensitively by its tag:
	 * save changes, update done, rewards delete, and contract expiry.
	 */
	@Override
	public void onPositiveClick(DialogFragment dialog)
	{
		if (dialog != null)
		{
			dialog.dismiss();
			String tag = dialog.getTag();

			if (StringUtils.hasValue(tag))
			{
				if (tag.equalsIgnoreCase(getString(StringResourceIds.profile_tag_saveChanges)))
				{
					logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
						getString(StringResourceIds.analytics_action_myDetails_clicked_save));

					// saveProfile writes to editedProfile, so the save is skipped until a profile
					// has been bound.
					if (editedProfile != null)
					{
						saveProfile();
					}
				}
				else if (tag.equalsIgnoreCase(getString(StringResourceIds.profile_tag_update)))
				{
					logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
						getString(StringResourceIds.analytics_action_myDetails_updated_done));
					// Returns the nickname and whether the rewards card was updated, under result
					// code 101, to the screen that opened this one. edrUpdated is reset first so a
					// later result does not repeat it.
					String nickname = editedProfile.getNickName();
					Intent intent = new Intent();
					intent.putExtra(getString(StringResourceIds.profile_key_nickname), nickname);
					intent.putExtra(getString(StringResourceIds.profile_key_edr_updated), edrUpdated);
					edrUpdated = false;
					setResult(101, intent);
					finish();
				}
				else if (tag.equalsIgnoreCase(getString(StringResourceIds.profile_tag_rewardsDelete)))
				{
					if (editedProfile != null)
					{
						logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
							getString(StringResourceIds.analytics_action_myDetails_rewards_delete));
						// Deleting saves at once, with no save confirmation. The number and
						// refresh token are cleared in the request, and edrDeleted makes
						// recordProfileChanges write a removal note.
						edrDeleted = true;
						updateRewardsRow("", false);
						editedProfile.setEdrNumber("");
						editedProfile.setRewardsRefreshToken("");
						saveProfile();
					}
				}
				else if (tag.equalsIgnoreCase(getString(StringResourceIds.myAccount_contractExpiry_tag)))
				{
					logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
						getString(StringResourceIds.analytics_action_myDetails_contractExpiry_upgrade));
					// The link comes from contract-expiry config, with a resource string passed
					// in. It is opened only when it is a valid URL, and a missing browser only
					// prints the exception.
					String recontractLink = ContractExpiryConfig.getRecontractLink(
						getString(StringResourceIds.myAccount_contractExpiry_recontractLink));

					if (StringUtils.hasValue(recontractLink) && StringUtils.isValidUrl(recontractLink))
					{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(recontractLink));
						try
						{
							startActivity(browserIntent);
						} catch (ActivityNotFoundException ex)
						{
							ex.printStackTrace();
						}
					}
				}
			}
		}

		// Runs after every confirm click, whatever the tag.
		if (alertDoubleDialogFragment != null)
		{
			alertDoubleDialogFragment.setShowsDialog(false);
		}
	}

	/**
	 * Copies the tapped row value to the clipboard under a resource label and confirms with a
	 * toast. Any exception is printed and the copy is dropped.
	 */
	@Override
	public void onClickedProfileValue(String value)
	{
		try
		{
			ClipboardManager clipboard = (ClipboardManager)
				getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData = ClipData.newPlainText(
				getString(StringResourceIds.changeESim_title_clipboard), value);

			if ((clipboard != null) && (clipData != null))
			{
				markClipSensitive(clipData);
				clipboard.setPrimaryClip(clipData);
				showToastWithLogo("Content copied to clipboard", false);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * The loading dialog is dismissed for every reply, and the branch is chosen by the model's
	 * runtime type. Each branch clears its own request flag, so onError cannot later mistake which
	 * request is outstanding.
	 */
	@Override
	public void onResponse(ApiResponse response)
	{
		dismissLoadingDialog();

		if ((response != null) && (response.getResponseModel() != null))
		{
			Object responseModel = response.getResponseModel();

			if (responseModel instanceof ProfileResponse)
			{
				loadingProfile = false;
				logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service),
					getString(StringResourceIds.analytics_action_service_profile_success));
				ProfileResponse profileResponse = (ProfileResponse)responseModel;
				bindProfile(profileResponse);
			}
			else if (responseModel instanceof ProfileUpdateResponse)
			{
				// Set only when a rewards login led to this save, so the rewards analytics event
				// fires once per login.
				if (awaitingRewardsLogin)
				{
					awaitingRewardsLogin = false;
					logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_newRewardsLogin),
						getString(StringResourceIds.analytics_action_service_rewards_success));
				}

				updatingProfile = false;
				logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service),
					getString(StringResourceIds.analytics_action_service_profile_update_success));
				ProfileUpdateResponse updateResponse = (ProfileUpdateResponse)responseModel;
				// getMessageV2 is preferred; getMessage is used only when it has no text. The
				// history note is recorded even when neither has text.
				String message = (StringUtils.hasValue(updateResponse.getMessageV2())) ?
					updateResponse.getMessageV2() : updateResponse.getMessage();

				if (StringUtils.hasValue(message))
				{
					showUpdateSuccess(message);
				}

				recordProfileChanges(true, message);
			}
			else if (responseModel instanceof ProfileAddressResponse)
			{
				fetchingAddress = false;
				logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service),
					getString(StringResourceIds.analytics_action_service_profile_address_success));
				ProfileAddressResponse addressResponse = (ProfileAddressResponse)responseModel;
				ArrayList addressList = addressResponse.getResult();

				// An empty or missing suggestion list leaves the current adapter and dropdown
				// unchanged.
				if ((addressList != null) && (addressList.size() >= 1))
				{
					showAddressSuggestions(addressList);
				}
			}
		}
	}

	/**
	 * The flags are checked in a fixed order, and only the first one set is handled. An error with
	 * no flag set only dismisses the loading dialog.
	 */
	@Override
	public void onError(ApiResponse response)
	{
		dismissLoadingDialog();

		if (loadingProfile)
		{
			logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service),
				getString(StringResourceIds.analytics_action_service_profile_failed));
			loadingProfile = false;
			String message = response.getBody();
			// A failed load replaces the row list with the server's error body.
			noDataText.setText(message);
			noDataText.setTextColor(ThemeColors.getSecondaryTextColor(context));
			noDataText.setVisibility(View.VISIBLE);
			profileScrollView.setVisibility(View.GONE);
		}
		else if (updatingProfile)
		{
			if (awaitingRewardsLogin)
			{
				awaitingRewardsLogin = false;
				logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_newRewardsLogin),
					getString(StringResourceIds.analytics_action_service_rewards_failed));
			}

			updatingProfile = false;
			logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service),
				getString(StringResourceIds.analytics_action_service_profile_update_failed));
			editedProfile.setAddress(originalAddress);
			String message = response.getBody();
			showError(message);
			recordProfileChanges(false, message);
		}
		else if (fetchingAddress)
		{
			fetchingAddress = false;
			logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service),
				getString(StringResourceIds.analytics_action_service_profile_address_failed));
			// This runs the validator against the last suggestion list, so text that is not a
			// suggestion reverts to originalAddress. A profile without an address has no address
			// field set up (ProfileRowView sets it up only for an address), so there is none.
			if (addressField != null)
			{
				addressField.performValidation();
			}
		}
	}

	/**
	 * Works in two phases. The first time the text gets shorter than originalAddress while not
	 * editing, the field is cleared and the suggestions reset. For example, backspacing "12 Main
	 * St" to "12 Main S" empties the field. After that, each text of at least
	 * profile_address_minEdited characters starts a suggestion search.
	 */
	@Override
	public void onAddressTyped(String address)
	{
		if (StringUtils.hasValue(address))
		{
			if ((address.length() < originalAddress.length()) && !addressEditing)
			{
				addressEditing = true;
				addressField.setText("");
				showAddressSuggestions(new ArrayList());
			}
			else
			{
				// Text shorter than profile_address_minEdited closes the dropdown and sends no
				// request.
				if (address.length() >= getResources().getInteger(IntegerIds.profile_address_minEdited))
				{
					if ((addressField != null) && !isValidAddress(address))
					{
						addressField.dismissDropDown();
					}

					// Spaces are replaced with a resource string before the text goes into the
					// address request.
					address = address.replaceAll(" ",
						getString(StringResourceIds.restful_getRequest_replaceEmptySpace));

					boolean hasValidPhone = (CommonActivity.selectedSubscription != null) &&
						StringUtils.hasValue(CommonActivity.selectedSubscription.getPhoneNumber());

					if (hasValidPhone)
					{
						phoneNumber = CommonActivity.selectedSubscription.getPhoneNumber();
						String url = CommonActivity.selectedSubscription.getAutoCompleteAddress();
						boolean hasInternet = SessionState.isNetworkAvailable();

						if (hasInternet)
						{
							// Set only when a request is actually sent, so a failure revalidates
							// the field.
							fetchingAddress = true;
							presenter.getProfileAddress(url, address);
						}
						else
						{
							showNoNetworkDialog();
						}
					}
				}
				else
				{
					if (addressField != null)
					{
						addressField.dismissDropDown();
					}
				}
			}
		}
	}

	/**
	 * Closes the screen without setting a result.
	 */
	@Override
	public void onCancelClicked()
	{
		logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
			getString(StringResourceIds.analytics_action_button_profile_cancel));
		finish();
	}

	@Override
	public void onAddressFocusLost()
	{
		// Leaving the field always restores the last accepted address, discarding any partial
		// text; a profile without an address has no address field set up and nothing to restore.
		if (addressField != null)
		{
			addressField.setText(originalAddress);
		}
	}

	/**
	 * Handles the single-button alert. Only the update-success tag acts, returning the same result
	 * as the update branch of onPositiveClick. A failed dismiss is caught so the tag handling
	 * still runs.
	 */
	@Override
	public void onAlertPositiveClick(DialogFragment dialog)
	{
		if (dialog != null)
		{
			try
			{
				dialog.dismiss();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			String tag = dialog.getTag();

			if (StringUtils.hasValue(tag))
			{
				if (tag.equalsIgnoreCase(getString(StringResourceIds.profile_tag_update)))
				{
					String nickname = editedProfile.getNickName();
					Intent intent = new Intent();
					intent.putExtra(getString(StringResourceIds.profile_key_nickname), nickname);
					intent.putExtra(getString(StringResourceIds.profile_key_edr_updated), edrUpdated);
					edrUpdated = false;
					setResult(101, intent);
					finish();
				}
			}
		}
	}

	/**
	 * Only the contract-expiry tag logs an event; every other dialog is just dismissed.
	 */
	@Override
	public void onNegativeClick(DialogFragment dialog)
	{
		if (dialog != null)
		{
			dialog.dismiss();
			String tag = dialog.getTag();

			if (StringUtils.hasValue(tag) &&
				tag.equalsIgnoreCase(getString(StringResourceIds.myAccount_contractExpiry_tag)))
			{
				logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
					getString(StringResourceIds.analytics_action_myDetails_contractExpiry_close));
			}
		}

		if (alertDoubleDialogFragment != null)
		{
			alertDoubleDialogFragment.setShowsDialog(false);
		}
	}

	/**
	 * Called by the row view with the address control. It installs an empty adapter and a
	 * validator at once, so performValidation and fixText work before the first search returns.
	 */
	@Override
	public void setupAddressField(AutoCompleteTextView control)
	{
		addressField = control;
		showAddressSuggestions(new ArrayList());
	}

	/**
	 * Accepts only text that, once trimmed, exactly equals one of the suggestions; rejected text
	 * is replaced with originalAddress. An accepted text becomes the new originalAddress, so later
	 * length checks and restores use it.
	 */
	private class AddressValidator implements AutoCompleteTextView.Validator
	{
		private List suggestions = null;

		AddressValidator(ArrayList items)
		{
			this.suggestions = items;
		}

		@Override
		public CharSequence fixText(CharSequence invalidText)
		{
			addressEditing = false;
			return originalAddress;
		}

		@Override
		public boolean isValid(CharSequence text)
		{
			// After trimming, text is a String, so the cast when it is stored holds; "12 Main St "
			// matches the suggestion "12 Main St".
			text = String.valueOf(text).trim();
			boolean isValid = this.suggestions.contains(text);

			if (isValid)
			{
				addressEditing = false;
			}

			if (isValid)
			{
				originalAddress = (String)text;
			}

			return isValid;
		}
	}

	/**
	 * Shows the QR payload in a cancelable dialog, passing it as the dialog's message argument;
	 * any exception from show is logged.
	 */
	@Override
	public void onQrCodeClicked(String qrData)
	{
		try
		{
			Bundle dialogArguments = new Bundle();
			dialogArguments.putString(getString(StringResourceIds.key_dialog_message), qrData);
			QRCodeDialog newFragment = new QRCodeDialog();
			newFragment.setCancelable(true);
			newFragment.setShowsDialog(true);
			newFragment.setArguments(dialogArguments);
			newFragment.show(getFragmentManager(), getString(StringResourceIds.giftData_title));
		}
		catch (Exception ex)
		{
			logException(ex);
		}
	}

	/**
	 * Handles only request 110, the rewards login started by the edit click, and only when result
	 * data is present. On success the returned number is checked, shown in the row and stored. The
	 * auth tokens are copied when present, then the other edited fields are rechecked as
	 * onSaveClicked does; if all pass, the profile is saved with no confirmation. On cancel, any
	 * message returned is shown.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if ((requestCode == 110) && (data != null))
		{
			if (resultCode == Activity.RESULT_OK)
			{
				String edrNumber = data.getStringExtra(getString(StringResourceIds.rewardsAuth_key_edrNumber));

				if (StringUtils.hasValue(edrNumber))
				{
					// The length must equal one of the two configured lengths exactly. With
					// lengths of, say, 10 and 13, an 11-digit number is rejected.
					if ((edrNumber.length() == getResources().getInteger(IntegerIds.profile_rewardsNumber_minLength)) ||
							(edrNumber.length() == getResources().getInteger(IntegerIds.profile_rewardsNumber_maxLength)))
					{
						if (editedProfile != null)
						{
							logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
								getString(StringResourceIds.analytics_action_myDetails_rewards_valid));
							updateRewardsRow(edrNumber, true);
							editedProfile.setEdrNumber(edrNumber);
							EdrAuth edrAuth = (EdrAuth)data.getParcelableExtra(getString(StringResourceIds.rewardsAuth_key_edrData));

							if (edrAuth != null)
							{
								String originalEDR = (StringUtils.hasValue(originalProfile.getEdrNumber())) ?
									originalProfile.getEdrNumber() : "";
								// Records the server's previous number, or "" when there was none,
								// alongside the new card data in the request.
								editedProfile.setExistingEDRCard(originalEDR);
								editedProfile.setRewardsCardUpdated(true);
								editedProfile.setRewardsAccessToken(edrAuth.getRewardsAccessToken());
								editedProfile.setRewardsRefreshToken(edrAuth.getRewardsRefreshToken());
								editedProfile.setIsStaffRewards(edrAuth.getIsStaffRewards());
								String preferenceKey = getString(
									StringResourceIds.key_preferences_edrAuth_succeed);
								// Stores the returned auth data under the
								// key_preferences_edrAuth_succeed preference key.
								saveToPreferences(preferenceKey, edrAuth);
							}

							String originalPhone = (StringUtils.hasValue(originalProfile.getPhone())) ?
								originalProfile.getPhone() : "";
							String originalEmail = (StringUtils.hasValue(originalProfile.getEmail())) ?
								originalProfile.getEmail() : "";
							// This local hides the field. The address check passes when the edited
							// address equals the server address exactly or the last accepted
							// address ignoring case.
							String originalAddress = originalProfile.getAddress();
							String updatedPhone = editedProfile.getPhone();
							String updatedEmail = editedProfile.getEmail();
							String updatedAddress = editedProfile.getAddress();

							if (!PhoneUtils.isFullMobileNumber(updatedPhone) && !originalPhone.equals(updatedPhone))
							{
								showError(getString(StringResourceIds.profile_err_contactNumber));
							}
							else if (!StringUtils.isValidEmail(updatedEmail) && !originalEmail.equals(updatedEmail))
							{
								showError(getString(StringResourceIds.profile_err_emailAddress));
							}
							else if (!updatedAddress.equalsIgnoreCase(this.originalAddress) && !originalAddress.equals(updatedAddress))
							{
								showError(getString(StringResourceIds.profile_err_address));
							}
							else if (editedProfile != null)
							{
								// awaitingRewardsLogin drives the rewards analytics in
								// onResponse/onError, rewardsCardChanged drives
								// recordProfileChanges, and edrUpdated goes into the result
								// intent.
								awaitingRewardsLogin = true;
								rewardsCardChanged = true;
								edrUpdated = true;
								saveProfile();
							}
						}
					}
					else
					{
						logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
							getString(StringResourceIds.analytics_action_myDetails_rewards_invalid));
						showError(getString(StringResourceIds.profile_err_rewardsNumber));
					}
				}
			}
			else if (resultCode == Activity.RESULT_CANCELED)
			{
				String message = data.getStringExtra(getString(StringResourceIds.rewardsAuth_key_message));

				if (StringUtils.hasValue(message))
				{
					showError(message);
				}
			}
		}
	}

	@Override
	public void onClickedProfileRewardsNumberDelete(View rowView)
	{
		logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
			getString(StringResourceIds.analytics_action_button_profile_rewards_delete));
		// Kept so updateRewardsRow can change this row after the delete confirmation.
		rewardsRowView = rowView;
		showRewardsDeleteConfirmation();
	}

	@Override
	public void onClickedProfileRewardsNumberEdit(View rowView)
	{
		logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
			getString(StringResourceIds.analytics_action_button_profile_rewards_edit));
		rewardsRowView = rowView;
		Intent intent = new Intent(this, RewardsAuthActivity.class);
		// The request code 110 is the one onActivityResult matches.
		startActivityForResult(intent, 110);
	}

	/**
	 * The layout follows the theme. The no-data text and scroll view are looked up before
	 * loadProfile because a failed load writes to them in onError.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		boolean hasDarkTheme = ThemeColors.isDarkTheme();
		setContentView((hasDarkTheme) ? LayoutIds.activity_profile_dark : LayoutIds.activity_profile);
		BaseActivity.screenName = this.getClass().getSimpleName();
		setupHeaderTitle(getString(StringResourceIds.lbl_profile));
		noDataText = (TextView)findViewById(ResourceIds.textView_alert_noData);
		profileScrollView = (ScrollView)findViewById(ResourceIds.scroll_profileRowView);
		loadProfile();
	}

	/**
	 * Scrolls by the control's top on screen minus its bottom within its parent. A top at 900 and
	 * a bottom of 700 scroll down 200 from the current position, and the address field then gets
	 * the focus.
	 */
	@Override
	public void onScrollUpProfileAddress(View control)
	{
		if ((profileScrollView != null) && (control != null))
		{
			int[] bounds = new int[2];
			Rect scrollBounds = new Rect();
			profileScrollView.getHitRect(scrollBounds);
			control.getLocationOnScreen(bounds);
			int yScroll = bounds[1] - control.getBottom();
			profileScrollView.smoothScrollTo(0, profileScrollView.getScrollY() + yScroll);
			// A profile without an address has no address field set up; its row has the focus.
			if (addressField != null)
			{
				addressField.requestFocusFromTouch();
			}
		}
	}

	@Override
	public void onTouchedProfileBoundaries(View boundaries)
	{
		// Touches outside the inputs hide the keyboard.
		onHideKeyboard(boundaries);
	}

	/**
	 * Adopts the row view's request as editedProfile, then checks fields in order and shows only
	 * the first error. The rewards number must have one of the two configured lengths. Phone and
	 * email are checked only when they differ from the server values. The address passes when it
	 * matches the last accepted address ignoring case, or the server address exactly. Only when
	 * every check passes does the save confirmation appear.
	 */
	@Override
	public void onSaveClicked(ProfileUpdateRequest updatedProfile)
	{
		logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
			getString(StringResourceIds.analytics_action_button_profile_save));
		editedProfile = updatedProfile;
		String originalEDR = originalProfile.getEdrNumber();
		String originalPhone = (StringUtils.hasValue(originalProfile.getPhone())) ?
			originalProfile.getPhone() : "";
		String originalEmail = (StringUtils.hasValue(originalProfile.getEmail())) ?
			originalProfile.getEmail() : "";
		String originalAddress = originalProfile.getAddress();
		String updatedEDR = updatedProfile.getEdrNumber();
		String updatedPhone = updatedProfile.getPhone();
		String updatedEmail = updatedProfile.getEmail();
		String updatedAddress = updatedProfile.getAddress();

		if ((updatedEDR.length() != getResources().getInteger(IntegerIds.profile_rewardsNumber_minLength)) &&
				(updatedEDR.length() != getResources().getInteger(IntegerIds.profile_rewardsNumber_maxLength)))
		{
			showError(getString(StringResourceIds.profile_err_rewardsNumber));
		}
		else if (!PhoneUtils.isFullMobileNumber(updatedPhone) && !originalPhone.equals(updatedPhone))
		{
			showError(getString(StringResourceIds.profile_err_contactNumber));
		}
		else if (!StringUtils.isValidEmail(updatedEmail) && !originalEmail.equals(updatedEmail))
		{
			showError(getString(StringResourceIds.profile_err_emailAddress));
		}
		else if (!updatedAddress.equalsIgnoreCase(this.originalAddress) && !originalAddress.equals(updatedAddress))
		{
			showError(getString(StringResourceIds.profile_err_address));
		}
		else
		{
			showSaveConfirmation();
		}
	}

	/**
	 * Server reply kept as the baseline for every comparison.
	 */
	private ProfileResponse originalProfile;
	/**
	 * Pending update request; the rows write into it and saveProfile sends it.
	 */
	private ProfileUpdateRequest editedProfile;
	/**
	 * Row of the rewards number last edited or deleted; updateRewardsRow skips its work while this
	 * is null.
	 */
	private View rewardsRowView;
	private ScrollView profileScrollView;
	/**
	 * Rewards flags set by onActivityResult and the delete confirmation, each cleared by whichever
	 * method reads it.
	 */
	private boolean awaitingRewardsLogin = false;
	private boolean rewardsCardChanged = false;
	private boolean edrUpdated = false;
	private boolean edrDeleted = false;
	private String phoneNumber;
	/**
	 * At most one of these three flags is meant to be set per outstanding request; onError uses
	 * them to decide which failure it handles.
	 */
	private boolean loadingProfile = false;
	private boolean updatingProfile = false;
	private boolean fetchingAddress = false;
	/**
	 * Last accepted address: the server value at first, then a picked suggestion or
	 * validator-accepted text. It is the length threshold for typing and the value restored on
	 * focus loss or invalid text.
	 */
	private String originalAddress;
	/**
	 * Set when a suggestion is picked and cleared by saveProfile; without it the address is sent
	 * blank.
	 */
	private boolean addressSelected = false;
	private AutoCompleteTextView addressField;
	/**
	 * True between the first shortening of the address and the next pick or validation; it stops
	 * the field being cleared on every keystroke.
	 */
	private boolean addressEditing = false;
	private TextView noDataText;
}
