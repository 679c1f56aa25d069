/*
 * Shows a horizontally scrolling set of offer tiles for the selected subscription and handles the
 * FZ subscription that some detailed offers start. onCreateView asks the presenter for the offer
 * list, and the answers come back through onApiSuccess and onApiFailure. A success is routed by
 * the type of its result; a failure is routed by the isSubscribingFz flag, which subscribeFz sets
 * just before its request. Offers are filtered by type and account restrictions before tiles are
 * added, and any path that yields nothing shows the no-data text instead. Tile clicks open the
 * referral flow, a detailed dialog, an image dialog or a URL, and confirming the FZ dialog sends
 * the subscribe request, whose result becomes an alert and a history note.
 */
package com.torvetor.connect.product.tabs.offers.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import shared.tools.click.tracking.ClickTracker;
import shared.mobile.app.util.helpers.ConnectivityUtils;
import shared.mobile.app.util.helpers.ConfigUtils;
import shared.mobile.app.util.helpers.PhoneUtils;
import shared.mobile.app.util.helpers.StringChecks;
import shared.mobile.app.network.response.ApiResponse;
import shared.mobile.app.ui.views.theme.manager.ThemeManager;
import shared.mobile.app.config.remote.RemoteConfig;
import shared.mobile.app.menu.account.details.model.MyAccountResponse;

import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.menuitems.referral.views.RedeemActivity;
import com.torvetor.connect.product.tabs.offers.models.OffersResponse;
import com.torvetor.connect.product.tabs.offers.models.OffersV2Response;
import com.torvetor.connect.product.tabs.offers.models.SubscribeFzResponse;
import com.torvetor.connect.product.tabs.offers.views.custom.OffersTilesView;
import com.torvetor.connect.product.views.ProductTabsFragment;
import com.torvetor.connect.product.views.ProductsActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import java.util.List;

/**
 * Implements the tiles-view and both dialog listener interfaces, and passes itself as the
 * listener, so clicks, cancels and confirms from those views all come back to this fragment.
 */
public class OffersFragment extends ProductTabsFragment implements OffersTilesView.OffersTilesViewListener, OfferDetailedDialog.DetailedDialogListener, OfferImageDialog.ImageDialogListener {

    private HorizontalScrollView scrollContainer;
    private View bannerView;
    private TextView noDataText;
    private OffersTilesView tilesView;
    /**
     * True only between subscribeFz sending its request and the next response that clears it;
     * onApiFailure relies on it rather than the result type to tell which request failed.
     */
    private boolean isSubscribingFz = false;
    /**
     * Holds the last detailed dialog shown, so that a successful subscribe result can close the
     * dialog the user subscribed from.
     */
    private OfferDetailedDialog detailedDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is picked from the current theme each time the view is inflated.
        int resId = ThemeManager.isDarkTheme() ? R.layout.fragment_offers_dark : R.layout.fragment_offers;
        final View view = inflater.inflate(resId, container, false);

        // The tag must be set before trackScreen and before any trackEvent call, since every
        // analytics event in this class passes it.
        this.tag = OffersFragment.class.getSimpleName();
        this.trackScreen(tag);

        scrollContainer = (HorizontalScrollView) view.findViewById(R.id.viewContainer);
        scrollContainer.smoothScrollTo(0, 0); // to avoid auto scrolling to last focused view
        bannerView = view.findViewById(R.id.include_header_offersBanner);
        noDataText = (TextView) view.findViewById(R.id.textView_alert_noData);

        tilesView = (OffersTilesView) view.findViewById(R.id.linear_offersTiles);
        // The listener is registered before loadOffers, so tiles added from the response already
        // report clicks here.
        tilesView.setOffersTilesViewListener(OffersFragment.this);

        // A fetch starts on each view creation; the tiles appear later, when the response arrives
        // in onApiSuccess.
        loadOffers();

        return view;
    }

    @Override
    public void onAppleAffiliateVisit() {
        // Called by the image dialog through its listener and by onOfferClick after an MSN
        // placeholder is filled in; the note text gets the service number formatted into it.
        trackEvent(this.tag, getString(R.string.analytics_category_offers), getString(R.string.analytics_action_offers_image_visitedAppleAffiliate));
        // History Note: Visited Apple Affiliate Website
        String historyNote = String.format(getString(R.string.addHistory_historyNote_offersAppleAffiliate), getServiceNumber());
        addHistoryNote(historyNote);
    }

    @Override
    public void onApiSuccess(final ApiResponse response) {
        // The loading dialog is closed first so it also goes away when the response is null and
        // the method returns early.
        activity.dismissLoadingDialog();

        if ((response == null) || (response.getResult() == null)) {
            return;
        }

        // The result's runtime type decides whether this answers the offer-list request or the FZ
        // subscribe request.
        final Object resObject = response.getResult();

        // Offers List
        if (resObject instanceof OffersResponse) {
            // Analytics calls are guarded by isAdded because getString needs the fragment attached
            // to its activity.
            if (isAdded()) {
                trackEvent(this.tag, getString(R.string.analytics_category_offers), getString(R.string.analytics_api_offers_success));
            }
            populateOffers((OffersResponse) response.getResult());
        }

        // SubscribeFZ
        else if (resObject instanceof SubscribeFzResponse) {
            // Clearing the flag here means a later failure is treated as an offer-list failure
            // again.
            this.isSubscribingFz = false;

            // The dialog is dismissed only when it exists, has a live Dialog that is showing, and
            // is not already being removed, so it is never dismissed twice.
            if ((detailedDialog != null) && (detailedDialog.getDialog() != null) &&
                detailedDialog.getDialog().isShowing() && !detailedDialog.isRemoving()) {
                detailedDialog.dismiss();
            }

            if (isAdded()) {
                trackEvent(this.tag, getString(R.string.analytics_category_offers), getString(R.string.analytics_api_subscribeFZ_success));
            }

            final SubscribeFzResponse resObjectSubscribeFz = (SubscribeFzResponse) response.getResult();

            final String message = resObjectSubscribeFz.getMessage();
            // With an empty message no alert or history note appears, although the flag is already
            // cleared and the detailed dialog closed.
            if (StringChecks.isNotEmpty(message) && isAdded()) {
                final String status = resObjectSubscribeFz.getStatus();
                // Success is a case-insensitive match of the status against a string resource; any
                // other status, null included, counts as failure.
                boolean isSuccess = getString(R.string.addHistory_updateResult_success).equalsIgnoreCase(status);

                showSubscribeFzResult(response, message, isSuccess);
            }
        }
    }

    @Override
    public void onApiFailure(final ApiResponse response) {
        activity.dismissLoadingDialog();

        final String message = response.getErrorMessage();
        // With an empty error message nothing is shown or tracked, and isSubscribingFz keeps its
        // value.
        if (StringChecks.isNotEmpty(message)) {

            // Subscribe Family Zone
            if (isSubscribingFz) {
                isSubscribingFz = false;

                if (isAdded()) {
                    trackEvent(this.tag, getString(R.string.analytics_category_offers), getString(R.string.analytics_api_subscribeFZ_failed));
                }

                showSubscribeFzResult(response, message, false);
            }

            // Offers List
            else {
                if (isAdded()) {
                    trackEvent(this.tag, getString(R.string.analytics_category_offers), getString(R.string.analytics_api_offers_failed));
                }
                // The server's message replaces the layout's default no-data text.
                showEmptyMessage(message);
            }
        }
    }

    @Override
    public void onOfferClick(final OffersResponse.Data.Offer offer) {
        // The type is tracked before it is checked, so even an empty or unknown type sends an
        // analytics event but then opens nothing.
        final String offerType = offer.getTypeOfOffer();
        if (isAdded()) {
            // Analytics - Open offer - "<offerType>"
            trackEvent(this.tag, getString(R.string.analytics_category_offers), String.format(getString(R.string.analytics_action_offers_type), offerType));
        }

        if (StringChecks.isNotEmpty(offerType)) {
            // open Redeem/Referral screen
            if ("ReferAFriend".equals(offerType)) {
                openReferral();
            }

            // open Detailed offer
            else if ("DETAILED".equals(offerType)) {
                showDetailedDialog(offer);
            }

            // open Image offer (general popup)
            else if ("IMAGE".equals(offerType)) {
                // Example: openDirect "1" with a URL that passes isValidUrl opens the URL straight
                // away; openDirect "0", or a "1" with an invalid URL, shows the image popup
                // instead.
                boolean isOpenDirect = false;
                final String openDirect = offer.getOpenDirect(); // "1" = open directly

                String positiveButtonUrl = offer.getPositiveButtonNavigationURL();

                if (StringChecks.isNotEmpty(openDirect) && "1".equalsIgnoreCase(openDirect)
                        && StringChecks.isValidUrl(positiveButtonUrl)) {
                    isOpenDirect = true;
                }

                if (isOpenDirect) {
                    // Analytics - Opened offer directly
                    trackEvent(this.tag, getString(R.string.analytics_category_offers), getString(R.string.analytics_action_offers_image_openedDirectly));

                    // if Positive Button URL has an MSN placeholder then - insert MSN
                    if (positiveButtonUrl.contains("REPLACE_MSN")) {
                        final ServiceListResponse.Subscriptions serviceListResponse = CommonActivity.selectedSubscription;
                        if ((serviceListResponse != null) && (StringChecks.isNotEmpty(serviceListResponse.getPhoneNumber()))) {
                            positiveButtonUrl = positiveButtonUrl.replace("REPLACE_MSN", PhoneUtils.formatNumber(serviceListResponse.getPhoneNumber(), false));

                            // history note - Visited AppleAffiliate Website
                            onAppleAffiliateVisit();
                        }
                    }
                    // open Positive Button URL
                    try {
                        // When no app can handle the view intent, the exception is printed and the
                        // user sees nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(positiveButtonUrl)));
                    } catch (ActivityNotFoundException ae) {
                        ae.printStackTrace();
                    }
                }

                // else show General Popup
                else {
                    showImageDialog(offer);
                }
            }
        }
    }

    @Override
    public void onDialogCancel(DialogFragment dialogFragment) {
        // Every dialog is dismissed, but the cancel event is tracked only for the FZ confirmation,
        // recognised by its fragment tag.
        if (dialogFragment != null) {
            dialogFragment.dismiss();

            final String tag = dialogFragment.getTag();
            if (StringChecks.isNotEmpty(tag) && tag.equalsIgnoreCase(getString(R.string.offers_tag_subscribeFZ_confirmation))
                    && isAdded()) {
                trackEvent(this.tag, getString(R.string.analytics_category_offers), getString(R.string.analytics_action_subscribeFZ_confirmation_cancel));
            }
        }

        // Also turns off dialog display on the inherited dialog field when it is set.
        if (dialog != null) {
            dialog.setShowsDialog(false);
        }
    }

    @Override
    public void onDialogConfirm(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();


            final String tag = dialogFragment.getTag();
            if (StringChecks.isNotEmpty(tag) && tag.equalsIgnoreCase(getString(R.string.offers_tag_subscribeFZ_confirmation))
                    && isAdded()) {
                trackEvent(this.tag, getString(R.string.analytics_category_offers), getString(R.string.analytics_action_subscribeFZ_confirmation_confirm));
                // Only the FZ confirmation, recognised by its tag, sends the subscribe request;
                // other confirmed dialogs are just dismissed.
                subscribeFz();
            }
        }
        if (dialog != null) {
            dialog.setShowsDialog(false);
        }
    }

    @Override
    public void showFzConfirmation(final OffersResponse.Data.Offer offer) {

        if (isAdded()) {
            // Each of the four texts comes from the offer when non-empty and otherwise falls back
            // to a string resource; the tag passed first is what onDialogConfirm and
            // onDialogCancel match on.
            showConfirmationDialog(getString(R.string.offers_tag_subscribeFZ_confirmation),
                    (StringChecks.isNotEmpty(offer.getFzConfirmationTitleText())) ? offer.getFzConfirmationTitleText() : getString(R.string.offers_title_subscribeFZ_confirmation),
                    (StringChecks.isNotEmpty(offer.getFzConfirmationMessageText())) ? offer.getFzConfirmationMessageText() : getString(R.string.offers_message_subscribeFZ_confirmation),
                    (StringChecks.isNotEmpty(offer.getFzConfirmationPositiveButtonText())) ? offer.getFzConfirmationPositiveButtonText() : getString(R.string.action_confirm),
                    (StringChecks.isNotEmpty(offer.getFzConfirmationNegativeButtonText())) ? offer.getFzConfirmationNegativeButtonText() : getString(R.string.action_cancel)
            );
        }

    }


    // method to show popup
    private void showDetailedDialog(final OffersResponse.Data.Offer offer) {
        // Any exception while building or showing the dialog is logged and not rethrown, so a
        // failed popup leaves the offers screen as it was.
        try {
            if (isAdded()) {
                trackEvent(this.tag, getString(R.string.analytics_category_offers), getString(R.string.analytics_popup_offers_detailed));

                Bundle bundle = new Bundle();
                bundle.putParcelable(getString(R.string.offers_key_data), offer);

                // Stored in the field so onApiSuccess can dismiss it after a successful
                // subscription.
                detailedDialog = OfferDetailedDialog.newInstance();
                detailedDialog.setArguments(bundle);
                detailedDialog.setListener(OffersFragment.this);
                detailedDialog.show(getFragmentManager(), getString(R.string.offers_tag_detailed));
            }
        } catch (Exception ee) {
            this.logException(ee);
        }
    }

    private void showImageDialog(final OffersResponse.Data.Offer offer) {
        try {
            if (isAdded()) {
                trackEvent(this.tag, getString(R.string.analytics_category_offers), getString(R.string.analytics_popup_offers_image));

                // userMsn stays empty when no subscription is selected, and may be null when the
                // subscription has no phone number; only a non-empty number is formatted.
                String userMsn = "";
                final ServiceListResponse.Subscriptions subscriptionsResponse = CommonActivity.selectedSubscription;
                if (subscriptionsResponse != null) {
                    userMsn = subscriptionsResponse.getPhoneNumber();
                    if (StringChecks.isNotEmpty(userMsn)) {
                        userMsn = PhoneUtils.formatNumber(userMsn, false);
                    }
                }


                Bundle bundle = new Bundle();

                // pass OFFER object to dialog
                bundle.putParcelable(getString(R.string.offers_key_data), offer);

                // pass UserMsn for extra user information
                bundle.putString(getString(R.string.offers_key_msn), userMsn);

                OfferImageDialog imageDialog = OfferImageDialog.newInstance();
                imageDialog.setArguments(bundle);
                imageDialog.setListener(OffersFragment.this);
                imageDialog.show(getFragmentManager(), getString(R.string.offers_tag_image));
            }

        } catch (Exception ee) {
            this.logException(ee);
        }
    }

    // method to populate offers list & Show Collection
    private void populateOffers(final OffersResponse offersResponse) {
        // Only the offer list inside the first data element is used, and it must hold at least one
        // offer; any null or empty level shows the empty message.
        if ((offersResponse != null) &&
                (offersResponse.getData() != null) && (offersResponse.getData().size() >= 1) &&
                (offersResponse.getData().get(0).getOffer() != null) && (offersResponse.getData().get(0).getOffer().size() >= 1)
                ) {

            // The banner is driven by remote config: a flag decides visibility, and the title's
            // degree placeholder is replaced with a string resource.
            if (RemoteConfig.getBoolean(getString(R.string.marketDayOffer_showBanner))) {
                TextView textTitleBanner = (TextView) bannerView.findViewById(R.id.textView_header_offersBanner);
                String titleBanner = RemoteConfig.getString(getString(R.string.marketDayOffer_titleBanner));
                if (StringChecks.isNotEmpty(titleBanner) && titleBanner.contains("REPLACE_CHAR_DEGREE")) {
                    titleBanner = titleBanner.replace("REPLACE_CHAR_DEGREE", getString(R.string.marketDayOffer_charDegree));
                }

                textTitleBanner.setText(titleBanner);
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Enter and exit are paired in try/finally so the exit call runs even if
                        // openOffersBanner throws.
                        ClickTracker.onClickEnter(v);
                        try {
                            OffersFragment.this.openOffersBanner();
                        } finally {
                            ClickTracker.onClickExit();
                        }
                    }
                });

            } else {
                bannerView.setVisibility(View.GONE);
            }

            showOffers(offersResponse.getData().get(0).getOffer()); // parent "offer" object has child List<"offer"> tag, hence getData().get(0) is added.
        } else {
            showEmptyMessage("");
        }
    }

    /**
     * Each offer becomes at most one tile, chosen by its type and that type's check, and tiles are
     * added in list order; if none passes, the empty message is shown.
     */
    private void showOffers(final List<OffersResponse.Data.Offer> offers) {
        if (isAdded()) {
            boolean isEmpty = true;

            // The saved account response is read once for all offers and may be null; the two
            // allow checks then behave differently, since isOfferAllowed returns true on its
            // exception while isDetailedOfferAllowed returns false.
            final MyAccountResponse myAccountResponse = (MyAccountResponse) activity.getSavedObject(getString(R.string.key_preferences_myAccountResponse), MyAccountResponse.class);
            for (final OffersResponse.Data.Offer offer : offers) {
                final String offerType = offer.getTypeOfOffer();

                if (StringChecks.isNotEmpty(offerType)) {
                    // Refer A Friend - offer
                    if ("ReferAFriend".equals(offerType) && shouldShowReferral()) {
                        tilesView.addReferralTile(offer);
                        isEmpty = false;
                    }
                    // Detailed offer
                    else if ("DETAILED".equals(offerType) && isDetailedOfferAllowed(myAccountResponse, offer)) {
                        tilesView.addDetailedTile(offer);
                        isEmpty = false;
                    }
                    // Image offer
                    else if ("IMAGE".equals(offerType) && isOfferAllowed(myAccountResponse, offer)) {
                        tilesView.addImageTile(offer);
                        isEmpty = false;
                    }

                }
            }

            if (isEmpty) {
                showEmptyMessage("");
            }
        }
    }

    private boolean shouldShowReferral() {

        // A referral tile needs the settings flag enabled for the current product type, a selected
        // subscription, and a non-empty referral URL or redeem URL.
        if (ConfigUtils.isEnabledFor(getContext().getString(R.string.settings_showReferral), ProductsActivity.getProductType()) && CommonActivity.selectedSubscription != null) {

            final String referralUrl = CommonActivity.selectedSubscription.getReferralURL();
            final String redeemUrl = CommonActivity.selectedSubscription.getRedeemURL();

            if (StringChecks.isNotEmpty(referralUrl) || StringChecks.isNotEmpty(redeemUrl)) {
                return true;
            }
        }
        return false;
    }

    private void loadOffers() {
        // Without a selected subscription or offers URL the empty message shows; when offline only
        // the no-internet dialog appears and no empty message is shown.
        final ServiceListResponse.Subscriptions menuItem = CommonActivity.selectedSubscription;
        if ((menuItem != null) && (StringChecks.isNotEmpty(menuItem.getOffersURL()))) {
            if (ConnectivityUtils.isConnected(activity)) {
                activity.showLoadingDialog();
                presenter.getOffers(CommonActivity.selectedSubscription.getOffersURL());
            } else {
                activity.showNoInternetDialog();
            }
        } else {
            showEmptyMessage("");
        }
    }

    /**
     * An empty message keeps the layout's default text and colour; a non-empty one replaces the
     * text and uses the theme's alert colour. The scroll container and banner are hidden in both
     * cases.
     */
    private void showEmptyMessage(String message) {
        if (StringChecks.isNotEmpty(message)) {
            noDataText.setText(message);
            noDataText.setTextColor(ThemeManager.getAlertTextColor(activity));
        }
        noDataText.setVisibility(View.VISIBLE);
        scrollContainer.setVisibility(View.GONE);
        bannerView.setVisibility(View.GONE);
    }

    /**
     * Needs a saved account with a non-empty name and a selected subscription, or an error alert
     * is shown. The referral URL takes priority over the redeem URL; with neither, only the first
     * analytics event is sent.
     */
    public void openReferral() {

        if (isAdded()) {
            trackEvent(this.tag, getString(R.string.analytics_category_offers), getString(R.string.analytics_popup_offers_referral));

            final MyAccountResponse myAccountResponse = (MyAccountResponse) activity.getSavedObject(getString(R.string.key_preferences_myAccountResponse), MyAccountResponse.class);
            if ((myAccountResponse == null) || (!StringChecks.isNotEmpty(myAccountResponse.getName())) || (CommonActivity.selectedSubscription == null)) {
                trackEvent(this.tag, getString(R.string.analytics_category_offers), getString(R.string.analytics_popup_offers_referral_myAccountResponseFailed));

                // show Error Dialog
                final String message = getString(R.string.referral_message_ifMyAccountError);
                activity.showAlertDialog(getString(R.string.dialog_tag_error), getString(R.string.referral_header_name), message, getString(R.string.action_ok));
                return;
            }
            else if (StringChecks.isNotEmpty(CommonActivity.selectedSubscription.getReferralURL())) {
                trackEvent(this.tag, getString(R.string.analytics_category_offers), getString(R.string.analytics_popup_offers_referral_shareCode));
                if (productsActivity != null) {
                    productsActivity.showReferral(true, (OffersV2Response.Data.Offer) null);
                }
                return;
            }
            else if (StringChecks.isNotEmpty(CommonActivity.selectedSubscription.getRedeemURL())) {
                trackEvent(this.tag, getString(R.string.analytics_category_offers), getString(R.string.analytics_popup_offers_referral_redeem));
                startActivity(new Intent(activity, RedeemActivity.class));
            }
        }
    }

    /**
     * The flag is set only when the request is actually sent; without a subscription or URL
     * nothing happens, and when offline only the no-internet dialog is shown.
     */
    private void subscribeFz() {
        final ServiceListResponse.Subscriptions menuItem = CommonActivity.selectedSubscription;
        if ((menuItem != null) && (StringChecks.isNotEmpty(menuItem.getSubscribeFZUrl()))) {
            if (ConnectivityUtils.isConnected(activity)) {
                isSubscribingFz = true;
                activity.showLoadingDialog();
                presenter.subscribeFamilyZone(CommonActivity.selectedSubscription.getSubscribeFZUrl());
            } else {
                activity.showNoInternetDialog();
            }
        }
    }

    // return true if @param targetAccounts does not contain any given account
    public boolean isAllowedForAccounts(final List<MyAccountResponse.Account> accounts, final List<String> targetAccounts) {
        try {
            if ((accounts != null) && (accounts.size() >= 1) &&
                    (targetAccounts != null) && (targetAccounts.size() >= 1)
                ) {

                for (MyAccountResponse.Account account : accounts) {
                    if ((account != null) && (StringChecks.isNotEmpty(account.getAccountId())) && (targetAccounts.contains(account.getAccountId()))) {
                        return false;
                    }
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
            this.logException(ee);
        }
        return true;
    }

    /**
     * An offer with no restrictions is always allowed, and any exception, such as a null account
     * response when restrictions exist, also counts as allowed.
     */
    private boolean isOfferAllowed(final MyAccountResponse myAccountResponse, final OffersResponse.Data.Offer offer) {
        try {

            // if response object List<RestrictForAccounts> doesn't contain any data
            if ((offer.getRestrictForAccounts() == null) || (offer.getRestrictForAccounts().size() == 0)) {
                return true;
            }

            final List<MyAccountResponse.Account> accounts = myAccountResponse.getAccounts();
            final List<String> targetAccounts = offer.getRestrictForAccounts();

            return isAllowedForAccounts(accounts, targetAccounts);

        } catch (Exception ee) {
            return true;
        }
    }

    /**
     * Needs an account response with a non-null name, otherwise false, and any exception also
     * returns false. An offer with no restrictions returns true before the FZ check is reached.
     */
    private boolean isDetailedOfferAllowed(final MyAccountResponse myAccountResponse, final OffersResponse.Data.Offer offer) {

        try {

            if ((myAccountResponse != null) && (myAccountResponse.getName() != null)) {

                // account is allowed if [ RestrictForAccounts is empty for current Offer ]
                if ((offer.getRestrictForAccounts() == null) || (offer.getRestrictForAccounts().size() == 0)) {
                    return true;
                }

                final List<MyAccountResponse.Account> accounts = myAccountResponse.getAccounts();
                final List<String> targetAccounts = offer.getRestrictForAccounts();

                // Family Zone Detailed - show only when [ User is "Not Subscribed" ]
                if ("true".equalsIgnoreCase(offer.getIsOfferFZ())) {
                    // Example: isOfferFZ "TRUE", subscription "0" and no restricted account gives
                    // true; subscription "1" gives false whatever the accounts.
                    return ("0".equals(myAccountResponse.getFamilyZoneSubscription())
                                && isAllowedForAccounts(accounts, targetAccounts));

                // Normal Detailed - "RestrictForAccounts" do not contain any user "account"
                } else {
                    return isAllowedForAccounts(accounts, targetAccounts);
                }
            }
        } catch (Exception ee) {
            return false;
        }
        return false;
    }

    /**
     * The alert tag differs for success and failure; the failure history note is formatted with
     * the service number and the detail from getErrorDetail, while the success note is a fixed
     * string.
     */
    private void showSubscribeFzResult(final ApiResponse response, final String resultMessage, final boolean isSuccess) {
        if (isAdded()) {

            final String tag = (isSuccess) ? getString(R.string.offers_tag_subscribeFZ_success) : getString(R.string.offers_tag_subscribeFZ_failed);

            activity.showAlertDialog(
                    tag,
                    getString(R.string.offers_title),
                    resultMessage,
                    getString(R.string.action_ok)
            );

            final String historyNote = (isSuccess) ? getString(R.string.addHistory_historyNote_offersSubscribeFZ_success) : String.format(getString(R.string.addHistory_historyNote_offersSubscribeFZ_failed), getServiceNumber(), getErrorDetail(response, resultMessage));

            addHistoryNote(historyNote);
        }
    }

}
