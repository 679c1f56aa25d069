/*
 * Shows a bottom-aligned contact panel with up to three action buttons built from
 * ContactUsHelper.getContactUsActions(), which is loaded on demand into items. The first two
 * actions each carry a popup. onCreate writes an analytics event and a tag onto each popup. A
 * click logs an event, hides the container and calls showPopup, which builds HTML message text and
 * opens a hyperlinks dialog under that tag. The dialog callbacks route on the fragment tag: cancel
 * logs and finishes, and the positive button opens the popup's primary Android URL through
 * ACTION_VIEW. The third action opens ContactUsChildActivity, which reuses this class's popup and
 * routing methods, and every click goes through a static wrapper that brackets the handler with
 * ClickTracer.
 */
package com.torvetor.connect.hamburgermenu.menuitems.supports.views;

import app.theme.ThemeColors;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.settings.models.SettingsResponse;
import com.torvetor.connect.settings.models.SettingsResponse.ContactUs.ContactUsAction;

import app.resources.Animations;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import java.util.List;

import app.util.StringUtils;
import app.support.ContactUsHelper;
import tracing.ClickTracer;

/**
 * ContactUsChildActivity subclasses this screen, so it inherits items, showPopup, getPopupItem and
 * both dialog callbacks, and its onCreate runs this onCreate first.
 */
public class ContactUsActivity extends HamburgerMenuActivity {

    private View containerView;
    /**
     * Raw list whose elements are cast to ContactUsAction when read. Null means not loaded yet,
     * and ensureItemsLoaded fetches only while it is null. Positions 0, 1 and 2 hold the EDR App,
     * Shop App and Mobile App actions, and getPopupItem and getPopupOthersItem use the same fixed
     * indexes.
     */
    public List items = null;
    /**
     * Static so it can be set before ContactUsChildActivity starts. The child copies it into its
     * phone field only when it is a full mobile number, then always resets it to empty, so each
     * value is used once.
     */
    public static String prefilledPhoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Lock to portrait, except on Android 8.0
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(ThemeColors.isDarkTheme()
                ? LayoutIds.activity_contact_us_dark
                : LayoutIds.activity_contact_us);

        // Set screenName
        screenName = getClass().getSimpleName();
        // Kept in a field because the two popup clicks hide it and onAlertPositiveClick shows it
        // again when no app can open the download URL. onStart also passes it to
        // setViewContainerMarginBottom.
        containerView = findViewById(ResourceIds.viewContainer);

        // Setup Header Title
        TextView textView_header_title = findViewById(ResourceIds.textView_header_title);
        textView_header_title.setText(
                ContactUsHelper.onGetTitle(
                        getString(StringResourceIds.contactUs_title)
                )
        );
        // The back arrow is hidden, so the screen is left through Close, a dialog result or the
        // system back key.
        findViewById(ResourceIds.imageView_header_back).setVisibility(View.GONE);

        // Read contactus content
        ensureItemsLoaded();

        // The action buttons are wired only when items is non-null and non-empty. Close is wired
        // after this block in either case.
        if (items != null && items.size() >= 1) {

            // Action 1
            if (items.get(0) != null) {

                // Get contact us action
                ContactUsAction contactUsAction = (ContactUsAction) items.get(0);

                // Check valid, proceed only if an available feature
                if (StringUtils.hasValue(contactUsAction.getText()) &&
                        contactUsAction.getPopup() != null
                ) {

                    // Update EDR App contact us popup
                    ContactUsAction.ContactUsPopup contactUsPopup = contactUsAction.getPopup();

                    // Set Analytics Event
                    contactUsPopup.setEvent(getString(StringResourceIds.analytics_contactUs_popup_edrApp_displayed));

                    // Set Popup Tag
                    contactUsPopup.setTag(getString(StringResourceIds.contactUs_tag_edrApp));

                    // BTN EDR App
                    Button btnEdrApp = findViewById(ResourceIds.action_edrApp);
                    // The event and tag were written onto the shared popup object just above.
                    // onDialogCancel and onAlertPositiveClick route on the tag, so it must equal
                    // contactUs_tag_edrApp.
                    btnEdrApp.setText(contactUsAction.getText());
                    // The lambda captures this local popup object, so a click shows the same
                    // instance that carries the event and tag set just above.
                    btnEdrApp.setOnClickListener(view -> {

                        runEdrAppClick(ContactUsActivity.this, contactUsPopup, view);
                    });

                }
            }

            // Action 2
            if (items.size() > 1 && items.get(1) != null) {

                // Get contact us action
                ContactUsAction contactUsAction = (ContactUsAction) items.get(1);

                // Check valid, proceed only if an available feature
                if (StringUtils.hasValue(contactUsAction.getText()) &&
                        contactUsAction.getPopup() != null
                ) {

                    // Update Shop App contact us popup
                    ContactUsAction.ContactUsPopup contactUsPopup = contactUsAction.getPopup();

                    // Set Analytics Event
                    contactUsPopup.setEvent(getString(StringResourceIds.analytics_contactUs_popup_shopApp_displayed));

                    // Set Popup Tag
                    contactUsPopup.setTag(getString(StringResourceIds.contactUs_tag_shopApp));

                    // BTN Shop App
                    Button btnShopApp = findViewById(ResourceIds.action_shopApp);
                    btnShopApp.setText(contactUsAction.getText());
                    // Its tag is contactUs_tag_shopApp, which onAlertPositiveClick maps back to
                    // getPopupItem(1) and onDialogCancel maps to the Shop App close event.
                    btnShopApp.setOnClickListener(view -> {

                        runShopAppClick(ContactUsActivity.this, contactUsPopup, view);
                    });

                }
            }

            // Action 3
            if (items.size() > 2 && items.get(2) != null) {

                // Get contact us action
                ContactUsAction contactUsAction = (ContactUsAction) items.get(2);

                // Check valid, proceed only if an available feature
                if (StringUtils.hasValue(contactUsAction.getText())) {

                    // BTN Mobile App
                    Button btnMobileApp = findViewById(ResourceIds.action_mobileApp);
                    btnMobileApp.setText(contactUsAction.getText());
                    btnMobileApp.setOnClickListener(view -> {

                        runMobileAppClick(ContactUsActivity.this, view);
                    });

                }
            }

        }

        // Close
        Button btnClose = findViewById(ResourceIds.action_close);
        // Close is wired whether or not any actions were loaded.
        btnClose.setOnClickListener(view -> {

            runCloseClick(ContactUsActivity.this, view);
        });
    }


    @Override
    protected void onStart() {

        // Runs on every start, so the window width and bottom margin are applied again after
        // returning from another activity.
        super.onStart();

        final Display display = getWindowManager().getDefaultDisplay();
        final Point size = new Point();

        display.getSize(size);
        final int width = size.x;

        final Window w = getWindow();
        // Example: a display 1080 pixels wide gives 1080 * 96 / 100 = 103680 / 100 = 1036 pixels,
        // because integer division drops the fraction.
        WindowManager.LayoutParams params = w.getAttributes();

        // 96% of the screen width
        params.width = (width * 96 / 100);

        // Align to bottom center
        params.gravity = Gravity.CENTER | Gravity.BOTTOM;


        // The attributes take effect on the window only once they are written back with
        // setAttributes.
        w.setAttributes(params);

        // Apply Margin Bottom
        setViewContainerMarginBottom(containerView);
    }

    //<editor-fold instance defined="Appearance / Navigation" >

    @Override
    public void onBackPressed() {

        finish();
        super.onBackPressed();
    }

    /**
     * Each click is bracketed by ClickTracer enter and exit. The finally block guarantees the
     * exit call even if the handler throws.
     */
    private static void runEdrAppClick(final ContactUsActivity contactUsActivity, final ContactUsAction.ContactUsPopup contactUsPopup, final View view) {

        ClickTracer.onClickEnter(view);

        try {
            contactUsActivity.onEdrAppClicked(contactUsPopup, view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    /**
     * The button click is logged here, and showPopup then logs the popup's own displayed event, so
     * one click produces two analytics events.
     */
    private void onEdrAppClicked(final ContactUsAction.ContactUsPopup contactUsPopup, final View view) {

        // Log Analytics Event
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_contactUs),
                getString(StringResourceIds.analytics_contactUs_action_edrApp_clicked)
        );

        // Show popup
        showPopup(contactUsPopup);

        // The panel stays hidden while the dialog is open. It comes back only through the
        // ActivityNotFoundException path in onAlertPositiveClick; the other dialog results finish
        // the activity or leave it hidden.
        containerView.setVisibility(View.GONE);
    }

    private static void runShopAppClick(final ContactUsActivity contactUsActivity, final ContactUsAction.ContactUsPopup contactUsPopup, final View view) {

        ClickTracer.onClickEnter(view);

        try {
            contactUsActivity.onShopAppClicked(contactUsPopup, view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    /**
     * Same sequence as onEdrAppClicked, but with the Shop App analytics action and the popup
     * tagged contactUs_tag_shopApp.
     */
    private void onShopAppClicked(final ContactUsAction.ContactUsPopup contactUsPopup, final View view) {

        // Log Analytics Event
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_contactUs),
                getString(StringResourceIds.analytics_contactUs_action_shopApp_clicked)
        );

        // Show popup
        showPopup(contactUsPopup);

        containerView.setVisibility(View.GONE);
    }

    private static void runMobileAppClick(final ContactUsActivity contactUsActivity, final View view) {

        ClickTracer.onClickEnter(view);

        try {
            contactUsActivity.onMobileAppClicked(view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    private void onMobileAppClicked(final View view) {

        // Log Analytics Event
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_contactUs),
                getString(StringResourceIds.analytics_contactUs_action_mobileApp_clicked)
        );

        // The child is itself a ContactUsActivity, so its creation runs this class's onCreate,
        // including loading items, before it builds its own form.
        startActivity(new Intent(context, ContactUsChildActivity.class));

        // The transition override is called right after startActivity so that it applies to this
        // transition instead of the default animation.
        overridePendingTransition(Animations.slide_down_screen, Animations.slide_up_screen);

        // This panel finishes, so back from the child screen does not return to it.
        finish();
    }

    private static void runCloseClick(final ContactUsActivity contactUsActivity, final View view) {

        ClickTracer.onClickEnter(view);

        try {
            contactUsActivity.onCloseClicked(view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    private void onCloseClicked(final View view) {

        // Log Analytics Event
        logAnalyticsEvent(
                screenName,
                getString(StringResourceIds.analytics_category_contactUs),
                getString(StringResourceIds.analytics_contactUs_action_close_clicked)
        );

        finish();
    }

    //</editor-fold>

    //<editor-fold instance defined="Popup">

    public String appendMessageLinks(final ContactUsAction.ContactUsPopup contactUsPopup,
                                     final String message) {

        // Replaces the REPLACE_LINK placeholder with an anchor whose href and text are both the
        // link, and REPLACE_EMAIL with a mailto anchor. String.replace covers every occurrence.
        // Example: "Visit REPLACE_LINK" with link L becomes "Visit <a href='L'>L</a>". The message
        // must be non-null because contains is called on it directly.
        String messageLink = contactUsPopup.getMessageLink();
        String messageEmail = contactUsPopup.getMessageEmail();

        String messageAppendedWithLinks = message;

        // Message Link
        if (messageAppendedWithLinks.contains("REPLACE_LINK")) {

            messageAppendedWithLinks = messageAppendedWithLinks.replace(
                    "REPLACE_LINK",
                    "<a href='" + messageLink + "'>" + messageLink + "</a>"
            );
        }

        // Message Email
        if (messageAppendedWithLinks.contains("REPLACE_EMAIL")) {

            // The email anchor text begins with a space, so the rendered text shows a space before
            // the address.
            messageAppendedWithLinks = messageAppendedWithLinks.replace(
                    "REPLACE_EMAIL",
                    "<a href='mailto:" + messageEmail + "'> " + messageEmail + "</a>"
            );
        }

        return messageAppendedWithLinks;
    }

    /**
     * The popup's tag is handed to showHyperlinksDialog, and onDialogCancel and
     * onAlertPositiveClick compare the fragment tag with the same tag resource strings. A missing
     * secondary CTA text is passed as an empty string.
     */
    public void showPopup(final ContactUsAction.ContactUsPopup contactUsPopup) {

        // Log Analytics Event
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_contactUs),
                contactUsPopup.getEvent()
        );

        // Prepare message based on messageLink / messageEmail, it possibly Contains or without Link / Email
        String message = contactUsPopup.getMessage();
        // Substitution runs only when both the link and the email are present. With only one of
        // them, both placeholders stay in the message as literal text.
        if (StringUtils.hasValue(contactUsPopup.getMessageLink()) &&
                StringUtils.hasValue(contactUsPopup.getMessageEmail())
        ) {

            message = appendMessageLinks(contactUsPopup, message);

        }

        // Append the support link only when all of its parts are present
        if (StringUtils.hasValue(contactUsPopup.getSupportAndroid()) &&
                StringUtils.hasValue(contactUsPopup.getSupportLinkAndroid()) &&
                StringUtils.hasValue(contactUsPopup.getSupportLinkText())
        ) {

            // The support text is appended after the main message, not substituted into it.
            message = appendSupportLink(contactUsPopup, message);
        }

        // Show popup
        showHyperlinksDialog(
                contactUsPopup.getTag(),
                contactUsPopup.getTitle(),
                message,
                contactUsPopup.getCtaPrimaryText(),
                (StringUtils.hasValue(contactUsPopup.getCtaSecondaryText())
                        ? contactUsPopup.getCtaSecondaryText()
                        : ""),
                false
        );
    }

    /**
     * Unlike showPopup, the message is shown exactly as received, with no link, email or
     * support-link substitution.
     */
    public void showPopupOthers(final SettingsResponse.ContactUs.ContactUsAction.ContactUsPopupOthers contactUsPopupOthers) {

        // Log Analytics Event
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_contactUs),
                contactUsPopupOthers.getEvent()
        );

        // Show popup
        showHyperlinksDialog(
                contactUsPopupOthers.getTag(),
                contactUsPopupOthers.getTitle(),
                contactUsPopupOthers.getMessage(),
                contactUsPopupOthers.getCtaPrimaryText(),
                (StringUtils.hasValue(contactUsPopupOthers.getCtaSecondaryText())
                        ? contactUsPopupOthers.getCtaSecondaryText()
                        : ""),
                false
        );
    }

    private String appendSupportLink(final ContactUsAction.ContactUsPopup contactUsPopup,
                                     String message) {

        String supportMessage = contactUsPopup.getSupportAndroid();
        String supportLinkUrl = contactUsPopup.getSupportLinkAndroid();
        String supportLinkText = contactUsPopup.getSupportLinkText();

        // Message Support Link
        if (supportMessage.contains("REPLACE_LINK_SUPPORT")) {

            // Two HTML line breaks separate the support text from the message. Example: message M
            // with support text "Help: REPLACE_LINK_SUPPORT", URL U and link text T gives M +
            // "<br/><br/>Help: <a href='U'>T</a>". If the support text has no placeholder, nothing
            // is appended.
            message += "<br/><br/>";

            message += supportMessage.replace(
                    "REPLACE_LINK_SUPPORT",
                    "<a href='" + supportLinkUrl + "'>" + supportLinkText + "</a>"
            );
        }

        return message;
    }

    @Override
    public void onDialogCancel(final DialogFragment dialogFragment) {

        if (dialogFragment != null) {

            // Kill Dialog
            dialogFragment.dismiss();

            final String dialogFrgTag = dialogFragment.getTag();

            // Tags are compared ignoring case. The mobileApp tag has no branch here, so cancelling
            // that popup only dismisses it and leaves the activity open.
            if (dialogFrgTag.equalsIgnoreCase(getString(StringResourceIds.contactUs_tag_edrApp))) {

                // Log Analytics Event
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_contactUs),
                        getString(StringResourceIds.analytics_contactUs_popup_edrApp_clicked_close)
                );

                finish();

            } else if (dialogFrgTag.equalsIgnoreCase(getString(StringResourceIds.contactUs_tag_shopApp))) {

                // Log Analytics Event
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_contactUs),
                        getString(StringResourceIds.analytics_contactUs_popup_shopApp_clicked_close)
                );

                finish();

            } else if (dialogFrgTag.equalsIgnoreCase(getString(StringResourceIds.contactUs_child_tag_edmPlans))) {

                // Log Analytics Event
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_contactUs),
                        getString(StringResourceIds.analytics_contactUs_popup_edmPlans_clicked_close)
                );

                finish();
            }
        }

        // alertDialogFragment is an inherited field, and this reset runs whether or not
        // dialogFragment was null.
        if (alertDialogFragment != null) {

            alertDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onAlertPositiveClick(final DialogFragment dialogFragment) {

        if (dialogFragment != null) {

            // Dismiss dialog
            dialogFragment.dismiss();

            final String dialogFrgTag = dialogFragment.getTag();

            // The EDR App tag maps to popup item 0, Shop App to item 1 and EDM Plans to item 2's
            // popupOthers. These indexes must match the button order set up in onCreate.
            if (dialogFrgTag.equalsIgnoreCase(getString(StringResourceIds.contactUs_tag_edrApp))) {

                // Log Analytics Event
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_contactUs),
                        getString(StringResourceIds.analytics_contactUs_popup_edrApp_clicked_download)
                );

                // Action EDR App Clicked
                try {

                    // Get EDR App contact us popup
                    ContactUsAction.ContactUsPopup contactUsPopup = getPopupItem(0);

                    // With no popup or no Android primary URL, nothing opens and the activity
                    // stays open with its container still hidden.
                    if (contactUsPopup != null &&
                            StringUtils.hasValue(contactUsPopup.getCtaPrimaryAndroid())) {

                        // Goto Download
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contactUsPopup.getCtaPrimaryAndroid())));

                        // Close activity
                        this.finish();

                    }

                } catch (final android.content.ActivityNotFoundException anfe) {

                    // This means no installed app can open the URL. finish() comes after
                    // startActivity, so the screen stays open and its content is shown again.
                    anfe.printStackTrace();
                    containerView.setVisibility(View.VISIBLE);
                }

            } else if (dialogFrgTag.equalsIgnoreCase(getString(StringResourceIds.contactUs_tag_shopApp))) {

                // Log Analytics Event
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_contactUs),
                        getString(StringResourceIds.analytics_contactUs_popup_shopApp_clicked_download)
                );

                // Action Shop App Clicked
                try {

                    // Get Shop App contact us popup
                    ContactUsAction.ContactUsPopup contactUsPopup = getPopupItem(1);

                    if (contactUsPopup != null &&
                            StringUtils.hasValue(contactUsPopup.getCtaPrimaryAndroid())) {

                        // Goto Download
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contactUsPopup.getCtaPrimaryAndroid())));

                        // Close activity
                        this.finish();

                    }

                } catch (final android.content.ActivityNotFoundException anfe) {

                    anfe.printStackTrace();
                    containerView.setVisibility(View.VISIBLE);
                }

            } else if (dialogFrgTag.equalsIgnoreCase(getString(StringResourceIds.contactUs_tag_mobileApp))) {

                // Log Analytics Event
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_contactUs),
                        getString(StringResourceIds.analytics_contactUs_popup_mobileApp_clicked_close)
                );

                // The mobileApp positive button only logs and finishes; it opens no URL.
                finish();

            } else if (dialogFrgTag.equalsIgnoreCase(getString(StringResourceIds.contactUs_child_tag_edmPlans))) {

                // Log Analytics Event
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_contactUs),
                        getString(StringResourceIds.analytics_contactUs_popup_edmPlans_clicked_continue)
                );

                // Action EDM Plans Clicked
                try {

                    // Get contact us action
                    SettingsResponse.ContactUs.ContactUsAction.ContactUsPopupOthers contactUsAction = getPopupOthersItem(2);

                    // This branch reads getCtaPrimary, not the getCtaPrimaryAndroid used by the
                    // two app popups.
                    if (contactUsAction != null &&
                            StringUtils.hasValue(contactUsAction.getCtaPrimary())) {

                        // Goto EDM Plans
                        startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(contactUsAction.getCtaPrimary()))
                        );

                        // Close activity
                        finish();

                    }

                } catch (final android.content.ActivityNotFoundException anfe) {

                    // Unlike the two app branches, this one does not show the container again
                    // after the exception.
                    anfe.printStackTrace();
                }
            }
        }

        if (alertDialogFragment != null) {

            alertDialogFragment.setShowsDialog(false);
        }
    }

    public ContactUsAction.ContactUsPopup getPopupItem(int position) {

        // Loads on demand, so callers do not depend on onCreate having filled items already.
        ensureItemsLoaded();

        // The size check only rules out an empty list. The position must still be below
        // items.size(), or get throws IndexOutOfBoundsException.
        if (items != null &&
                items.size() >= 1 &&
                items.get(position) != null) {

            ContactUsAction contactUsAction = (ContactUsAction) items.get(position);

            // Returns null when the action or its popup is missing.
            if (contactUsAction != null && contactUsAction.getPopup() != null) {

                return contactUsAction.getPopup();
            }
        }

        return null;
    }

    /**
     * Same lookup and preconditions as getPopupItem, but returns the action's popupOthers object.
     */
    public SettingsResponse.ContactUs.ContactUsAction.ContactUsPopupOthers getPopupOthersItem(int position) {

        ensureItemsLoaded();

        if (items != null &&
                items.size() >= 1 &&
                items.get(position) != null) {

            ContactUsAction contactUsAction = (ContactUsAction) items.get(position);

            if (contactUsAction != null && contactUsAction.getPopupOthers() != null) {

                return contactUsAction.getPopupOthers();
            }
        }

        return null;
    }

    //</editor-fold>

    //<editor-fold instance defined="ContactUs content">

    public void ensureItemsLoaded() {

        // A non-null result is fetched once per instance, and a null result is requested again on
        // the next call. items is an instance field, so each new activity, including the child,
        // fetches its own list.
        if (items == null) {

            items = ContactUsHelper.getContactUsActions();
        }
    }

    //</editor-fold>
}
