/*
 * Shows a bonus screen with an earn row of three marks, a four-segment bank row and a redeem
 * block, and runs the redeem request with its dialogs. onCreate reads a cached account response
 * through loadBonusValues, rounds the earn and bank credit values to whole steps and passes them
 * to bindEarnView and bindBankView, which in turn calls bindRedeemView. The fields bonusName and
 * displayValue are read by every binder, dialog and history note, so they are set before any view
 * is bound. A redeem runs as button click, confirmation dialog, onPositiveClick, redeemBonus,
 * presenter call, then onResponse or onError, with dialog tags choosing what each button press
 * does. Pressing OK on the success dialog finishes the activity with RESULT_OK.
 */
package com.torvetor.connect.hamburgermenu.menuitems.quanovik.views;

import app.theme.ThemeColors;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.views.ProductsActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import app.api.ApiResponse;
import quanovik.QuanoVikValues;
import app.network.MessageResponse;
import app.network.SessionState;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import tracing.ClickTracer;
import app.util.DateUtils;
import app.util.MoneyUtils;
import app.util.StringUtils;

/**
 * Dialog button presses and network results arrive through the inherited callbacks overridden
 * below; presenter, context, the dialog fragments and the helper methods used here are all
 * inherited, not declared in this class.
 */
public class QuanoVikActivity extends HamburgerMenuActivity {

    /**
     * Used as the title of every message dialog and placed into most formatted strings; set once
     * in onCreate before any binding.
     */
    private String bonusName    = "";
    /**
     * Amount text shown in the bank segments, redeem subtitle, earn sentence, description, dialogs
     * and history notes. onCreate seeds it from a string resource, and loadBonusValues may replace
     * it when the cached accounts include the double data account, so anything read before that
     * call sees only the default.
     */
    private String displayValue = "";

    /**
     * Sends the redeem request for the selected subscription. When there is no selected
     * subscription or its URL is empty, nothing happens and no dialog is shown; only the network
     * check gives the user feedback.
     */
    private void redeemBonus() {
        /*---------------
         * Validate
         *---------------*/
        ServiceListResponse.Subscriptions subscription = CommonActivity.selectedSubscription;
        if (subscription != null) {
            String url = subscription.getQuanoVikURL();
            if (StringUtils.hasValue(url)) {
                // Without a network the request is skipped and the no-network dialog is shown
                // instead of the loading dialog.
                if (SessionState.isNetworkAvailable()) {
                    showLoadingDialog();
                    // The reply arrives later through onResponse or onError, and each of them
                    // dismisses the loading dialog opened just above.
                    presenter.getAccountInfo(url);
                } else {
                    showNoNetworkDialog();
                }
            }
        }
    }

    /**
     * Builds { earnValue, bankValue, bankExpDate } from the my-account response cached in
     * preferences. The defaults "0.0", "0.0" and "" mean a missing cache or empty account list
     * gives zero steps and no expiry. As a side effect it may overwrite displayValue when the
     * double data account is present.
     */
    private String[] loadBonusValues() {
        String[] values = {"0.0", "0.0", ""};
        // Any exception is logged and swallowed; the array is still returned with whichever slots
        // were filled before the failure.
        try {
            MyAccountResponse myAccountResponse = loadFromPreferences(getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);
            if (myAccountResponse != null && myAccountResponse.getAccounts() != null && myAccountResponse.getAccounts().size() >= 1) {
                // Postpaid and prepaid use different double data account ids and display values,
                // each resolved through QuanoVikValues from its own string resource.
                boolean isPostpaid = ProductsActivity.isPostpaid();
                String doubleDataAccountId = isPostpaid
                        ? QuanoVikValues.getDoubleDataAccountIdPostpaid(getString(StringResourceIds.quanoVik_doubleDataAccountIdPostpaid))
                        : QuanoVikValues.getDoubleDataAccountId(getString(StringResourceIds.quanoVik_doubleDataAccountId));
                // Account ids are compared ignoring case. If the same id occurs more than once,
                // the later account overwrites the values taken from the earlier one.
                for (MyAccountResponse.Accounts account : myAccountResponse.getAccounts()) {
                    // Null accounts and accounts with no id are skipped, so they never reach any
                    // of the three branches.
                    if (account != null && StringUtils.hasValue(account.getAccountId())) {
                        /*---------------
                         * Vars
                         *---------------*/
                        String accountId = account.getAccountId();
                        /*---------------
                         * Earn Bonus
                         *---------------*/
                        if (accountId.equalsIgnoreCase(getString(StringResourceIds.quanoVik_defaultAccountId_earn))) {
                            values[0] = account.getCreditvalue();
                        }
                        /*---------------
                         * Bank Bonus
                         *---------------*/
                        else if (accountId.equalsIgnoreCase(getString(StringResourceIds.quanoVik_defaultAccountId_bank))) {
                            String creditValue = account.getCreditvalue();
                            String expDate = account.getExpdate();
                            values[1] = creditValue;
                            // A missing expiry date is stored as "", which bindBankView treats as
                            // no date to show.
                            values[2] = (StringUtils.hasValue(expDate)) ? expDate : "";
                        }
                        /*---------------
                         * Double Data
                         *---------------*/
                        else if (accountId.equalsIgnoreCase(doubleDataAccountId)) {
                            // Only the display text changes here; no slot of the returned array
                            // depends on this account.
                            displayValue = (isPostpaid) ? QuanoVikValues.getDoubleDataDisplayValueInGBPostpaid(getString(StringResourceIds.quanoVik_doubleDataDisplayValueInGBPostpaid)) : QuanoVikValues.getDoubleDataDisplayValueInGB(getString(StringResourceIds.quanoVik_doubleDataDisplayValueInGB));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
        }
        return values;
    }

    /**
     * Opens the yes/no confirmation under a tag that onPositiveClick and onNegativeClick match to
     * tell this dialog apart from the others.
     */
    private void showRedeemConfirmation(String bonusName) {
        // The analytics event is logged before the dialog appears. The message format receives
        // displayValue first and bonusName second, so the resource's placeholders must follow that
        // order.
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_dialog_quanoVikRedeem_confirmation));
        /*---------------
         * ACTION YES / NO
         *---------------*/
        showDoubleAlertDialogWithTag(getString(StringResourceIds.quanoVik_tag_redeemConfirmation),
                bonusName,
                String.format(getString(StringResourceIds.quanoVik_message_redeemConfirmation), displayValue, bonusName),
                getString(StringResourceIds.action_yes), getString(StringResourceIds.action_no));
    }

    /**
     * Every message dialog uses the bonus name as its title. The tag decides what onAlertPositiveClick does
     * afterwards.
     */
    private void showMessageDialog(String tag, String message) {
        showAlertDialog(tag, bonusName, message, getString(StringResourceIds.action_ok));
    }

    /**
     * Colours the four bank segments by starsCount and decides whether redeem is possible. Counts
     * 1 to 4 fill that many segments from the left in the primary colour and allow redeem; 0,
     * negatives and anything above 4 take the all-gray branch and keep redeem off. For example a
     * bank value of 2.6 rounds to 3 in onCreate, giving three primary segments, a gray fourth and
     * an enabled redeem button.
     */
    private void bindBankView(View parent, View view_bonus_redeem, int starsCount, String expDate) {
        /*---------------
         * Colors
         *---------------*/
        int colorWhite = ContextCompat.getColor(context, ColorIds.app_white);
        int colorPrimary = ContextCompat.getColor(context, ColorIds.app_primary_normal);
        int colorGrayLight = ContextCompat.getColor(context, ColorIds.app_secondary_gray_light_mid);
        /*---------------
         * Bank Progress
         *---------------*/
        FrameLayout frame_bank_1 = (FrameLayout) parent.findViewById(ResourceIds.frame_quanoVik_bankText_1);
        FrameLayout frame_bank_2 = (FrameLayout) parent.findViewById(ResourceIds.frame_quanoVik_bankText_2);
        FrameLayout frame_bank_3 = (FrameLayout) parent.findViewById(ResourceIds.frame_quanoVik_bankText_3);
        FrameLayout frame_bank_4 = (FrameLayout) parent.findViewById(ResourceIds.frame_quanoVik_bankText_4);
        /*---------------
         * Text
         *---------------*/
        TextView bank_text_1 = (TextView) parent.findViewById(ResourceIds.textView_quanoVik_bankText_1);
        TextView bank_text_2 = (TextView) parent.findViewById(ResourceIds.textView_quanoVik_bankText_2);
        TextView bank_text_3 = (TextView) parent.findViewById(ResourceIds.textView_quanoVik_bankText_3);
        TextView bank_text_4 = (TextView) parent.findViewById(ResourceIds.textView_quanoVik_bankText_4);
        // Every segment label shows the same displayValue; only the colours differ from segment to
        // segment.
        bank_text_1.setText(displayValue);
        bank_text_2.setText(displayValue);
        bank_text_3.setText(displayValue);
        bank_text_4.setText(displayValue);
        /*---------------
         * Show/Hide Redeem Button
         *---------------*/
        boolean canRedeem = false;
        /*
         * ProgressBars Variations
         *
         * 0 = 0000
         * 1 = 1000
         * 2 = 1100
         * 3 = 1110
         * 4 = 1111
         */
        switch (starsCount) {
            /*---------------
             * White / Gray
             *---------------*/
            case 0:
            // case 0 shares this block with default, so any count outside 1 to 4 looks like an
            // empty bank and leaves canRedeem false.
            default: {
                frame_bank_1.setBackgroundColor(colorGrayLight);
                frame_bank_2.setBackgroundColor(colorGrayLight);
                frame_bank_3.setBackgroundColor(colorGrayLight);
                frame_bank_4.setBackgroundColor(colorGrayLight);
                /*---------------
                 * Background / Text
                 *---------------*/
                bank_text_1.setBackgroundColor(colorWhite);
                bank_text_2.setBackgroundColor(colorWhite);
                bank_text_3.setBackgroundColor(colorWhite);
                bank_text_4.setBackgroundColor(colorWhite);
                /*---------------
                 * Gray / Default
                 *---------------*/
                bank_text_1.setTextColor(colorGrayLight);
                bank_text_2.setTextColor(colorGrayLight);
                bank_text_3.setTextColor(colorGrayLight);
                bank_text_4.setTextColor(colorGrayLight);
                break;
            }
            /*---------------
             * 1
             *---------------*/
            case 1: {
                // A filled segment gets a primary frame and background with white text; an
                // unfilled one keeps a gray frame, white background and gray text. Cases 2 to 4
                // repeat this pattern with more filled segments.
                frame_bank_1.setBackgroundColor(colorPrimary);
                frame_bank_2.setBackgroundColor(colorGrayLight);
                frame_bank_3.setBackgroundColor(colorGrayLight);
                frame_bank_4.setBackgroundColor(colorGrayLight);
                /*---------------
                 * Background / Text
                 *---------------*/
                bank_text_1.setBackgroundColor(colorPrimary);
                bank_text_2.setBackgroundColor(colorWhite);
                bank_text_3.setBackgroundColor(colorWhite);
                bank_text_4.setBackgroundColor(colorWhite);
                /*---------------
                 * White / Gray
                 *---------------*/
                bank_text_1.setTextColor(colorWhite);
                bank_text_2.setTextColor(colorGrayLight);
                bank_text_3.setTextColor(colorGrayLight);
                bank_text_4.setTextColor(colorGrayLight);
                // Any count from 1 to 4 allows redeem; the number of filled segments changes only
                // the colours, not the button.
                canRedeem = true;
                break;
            }
            /*---------------
             * 2
             *---------------*/
            case 2: {
                frame_bank_1.setBackgroundColor(colorPrimary);
                frame_bank_2.setBackgroundColor(colorPrimary);
                frame_bank_3.setBackgroundColor(colorGrayLight);
                frame_bank_4.setBackgroundColor(colorGrayLight);
                /*---------------
                 * Background / Text
                 *---------------*/
                bank_text_1.setBackgroundColor(colorPrimary);
                bank_text_2.setBackgroundColor(colorPrimary);
                bank_text_3.setBackgroundColor(colorWhite);
                bank_text_4.setBackgroundColor(colorWhite);
                /*---------------
                 * White / Gray
                 *---------------*/
                bank_text_1.setTextColor(colorWhite);
                bank_text_2.setTextColor(colorWhite);
                bank_text_3.setTextColor(colorGrayLight);
                bank_text_4.setTextColor(colorGrayLight);
                canRedeem = true;
                break;
            }
            /*---------------
             * 3
             *---------------*/
            case 3: {
                frame_bank_1.setBackgroundColor(colorPrimary);
                frame_bank_2.setBackgroundColor(colorPrimary);
                frame_bank_3.setBackgroundColor(colorPrimary);
                frame_bank_4.setBackgroundColor(colorGrayLight);
                /*---------------
                 * Background / Text
                 *---------------*/
                bank_text_1.setBackgroundColor(colorPrimary);
                bank_text_2.setBackgroundColor(colorPrimary);
                bank_text_3.setBackgroundColor(colorPrimary);
                bank_text_4.setBackgroundColor(colorWhite);
                /*---------------
                 * White / Gray
                 *---------------*/
                bank_text_1.setTextColor(colorWhite);
                bank_text_2.setTextColor(colorWhite);
                bank_text_3.setTextColor(colorWhite);
                bank_text_4.setTextColor(colorGrayLight);
                canRedeem = true;
                break;
            }
            /*---------------
             * 4
             *---------------*/
            case 4: {
                frame_bank_1.setBackgroundColor(colorPrimary);
                frame_bank_2.setBackgroundColor(colorPrimary);
                frame_bank_3.setBackgroundColor(colorPrimary);
                frame_bank_4.setBackgroundColor(colorPrimary);
                /*---------------
                 * Background / Text
                 *---------------*/
                bank_text_1.setBackgroundColor(colorPrimary);
                bank_text_2.setBackgroundColor(colorPrimary);
                bank_text_3.setBackgroundColor(colorPrimary);
                bank_text_4.setBackgroundColor(colorPrimary);
                /*---------------
                 * White
                 *---------------*/
                bank_text_1.setTextColor(colorWhite);
                bank_text_2.setTextColor(colorWhite);
                bank_text_3.setTextColor(colorWhite);
                bank_text_4.setTextColor(colorWhite);
                canRedeem = true;
                break;
            }
        }

        /*---------------
         * Redeem View
         *---------------*/
        bindRedeemView(view_bonus_redeem, canRedeem);

        /*---------------
         * Exp Date
         *---------------*/
        TextView textView_quanoVik_bank_expDate = (TextView) parent.findViewById(ResourceIds.textView_quanoVik_bank_expDate);
        // INVISIBLE rather than GONE keeps the expiry line's space in the layout, so the bank row
        // does not shift when redeem is off.
        textView_quanoVik_bank_expDate.setVisibility((canRedeem) ? View.VISIBLE : View.INVISIBLE);
        // The expiry text is replaced only when the date reformats to a non-empty string;
        // otherwise the view keeps the text the layout gave it.
        if (canRedeem && StringUtils.hasValue(expDate)) {
            // Both the input and output date patterns come from string resources, so the expected
            // date format of the account response is set there.
            String reformatParsedDate = DateUtils.reformatParsedDate(expDate,
                    getString(StringResourceIds.format_quanoVik_bankExpDate_input),
                    getString(StringResourceIds.format_quanoVik_bankExpDate_output));
            if (StringUtils.hasValue(reformatParsedDate)) {
                // Dots are stripped from the formatted date before it goes into the expiry
                // sentence.
                reformatParsedDate = StringUtils.removeDots(reformatParsedDate);
                textView_quanoVik_bank_expDate.setText(String.format(getString(StringResourceIds.quanoVik_bankExpDate), reformatParsedDate));
            }
        }

        /*---------------
         * Dark Theme - White icons / backgrounds
         *---------------*/
        if (ThemeColors.isDarkTheme()) {
            // In the dark theme the bank icon is tinted white with SRC_IN, which keeps the icon's
            // shape and replaces its colour.
            ImageView imageView_quanoVik_bank = (ImageView) parent.findViewById(ResourceIds.imageView_quanoVik_bank);
            imageView_quanoVik_bank.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Sets the three earn marks and the sentence telling how far the customer is from the bonus.
     * Counts 0, 1 and 2 light that many marks and show 3, 2 or 1 bill cycles for postpaid or
     * recharges for prepaid still needed; 3 lights all marks and any other count lights none, both
     * with an empty count text. For example a prepaid earn value of 1.2 rounds to 1, lighting one
     * mark and giving "<b>2 recharges</b>".
     */
    private void bindEarnView(View parent, int starsCount) {
        /*---------------
         * Icons
         *---------------*/
        Drawable drawable_enabled = ContextCompat.getDrawable(context, DrawableIds.ic_yellowmark_enabled);
        Drawable drawable_disabled = ContextCompat.getDrawable(context, DrawableIds.ic_yellowmark_disabled);

        /*---------------
         * Stars
         *---------------*/
        ImageView star_1 = (ImageView) parent.findViewById(ResourceIds.imageView_quanoVik_earnStar_1);
        ImageView star_2 = (ImageView) parent.findViewById(ResourceIds.imageView_quanoVik_earnStar_2);
        ImageView star_3 = (ImageView) parent.findViewById(ResourceIds.imageView_quanoVik_earnStar_3);
        /*---------------
         * Prepaid / Postpaid
         *---------------*/
        boolean isPostpaid = ProductsActivity.isPostpaid();

        /*---------------
         * Bill cycles
         *---------------*/
        String bill_cycles = "";
        // The count text carries bold tags that Html.fromHtml renders below; the singular form is
        // used when one cycle or recharge remains.
        switch (starsCount) {
            /*---------------
             * 0 / Off
             *---------------*/
            case 0: {
                /*---------------
                 * Bill cycles
                 *---------------*/
                bill_cycles = (isPostpaid) ? "<b>" + 3 + " bill cycles</b>" : "<b>" + 3 + " recharges</b>";
                /*---------------
                 * Stars
                 *---------------*/
                star_1.setImageDrawable(drawable_disabled);
                star_2.setImageDrawable(drawable_disabled);
                star_3.setImageDrawable(drawable_disabled);
                break;
            }
            /*---------------
             * 1 / 1st On
             *---------------*/
            case 1: {
                /*---------------
                 * Bill cycles
                 *---------------*/
                bill_cycles = (isPostpaid) ? "<b>" + 2 + " bill cycles</b>" : "<b>" + 2 + " recharges</b>";
                /*---------------
                 * Stars
                 *---------------*/
                star_1.setImageDrawable(drawable_enabled);
                star_2.setImageDrawable(drawable_disabled);
                star_3.setImageDrawable(drawable_disabled);
                break;
            }
            /*---------------
             * 2 / 2nd On
             *---------------*/
            case 2: {
                /*---------------
                 * Bill cycles
                 *---------------*/
                bill_cycles = (isPostpaid) ? "<b>" + 1 + " bill cycle</b>" : "<b>" + 1 + " recharge</b>";
                /*---------------
                 * Stars
                 *---------------*/
                star_1.setImageDrawable(drawable_enabled);
                star_2.setImageDrawable(drawable_enabled);
                star_3.setImageDrawable(drawable_disabled);
                break;
            }
            /*---------------
             * 3 / All On
             *---------------*/
            case 3: {
                /*---------------
                 * Bill cycles
                 *---------------*/
                bill_cycles = "";
                /*---------------
                 * Stars
                 *---------------*/
                star_1.setImageDrawable(drawable_enabled);
                star_2.setImageDrawable(drawable_enabled);
                star_3.setImageDrawable(drawable_enabled);
                break;
            }
            /*---------------
             * Default / Off
             *---------------*/
            default: {
                /*---------------
                 * Bill cycles
                 *---------------*/
                bill_cycles = "";
                /*---------------
                 * Stars
                 *---------------*/
                star_1.setImageDrawable(drawable_disabled);
                star_2.setImageDrawable(drawable_disabled);
                star_3.setImageDrawable(drawable_disabled);
            }
        }
        /*---------------
         * Credit value in bold
         *---------------*/
        String creditValue = "<b>" + displayValue + "</b>";
        // The sentence format receives count text, bold amount and bonus name in that order; with
        // an empty count text the sentence still renders, just without a count.
        String text_html = String.format(getString(StringResourceIds.quanoVik_earnRechargeAway), bill_cycles, creditValue, bonusName);
        TextView textView_quanoVik_earn_rechargeAway = (TextView) parent.findViewById(ResourceIds.textView_quanoVik_earn_rechargeAway);
        textView_quanoVik_earn_rechargeAway.setText(Html.fromHtml(text_html));

        /*---------------
         * Dark Theme - White icons / backgrounds
         *---------------*/
        if (ThemeColors.isDarkTheme()) {
            ImageView imageView_quanoVik_earn = (ImageView) parent.findViewById(ResourceIds.imageView_quanoVik_earn);
            imageView_quanoVik_earn.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Fills the redeem block's header, title and subtitle and wires its button. Enabled text is
     * white in the dark theme or the add-on font colour otherwise; when redeem is off all three
     * texts take the theme's muted colour instead.
     */
    private void bindRedeemView(View parent, boolean canRedeem) {
        /*---------------
         * Light / Dark
         *---------------*/
        int redFont_colorIds = ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.quanoVik_addons_font;
        int defaultState_colorIds = ThemeColors.isDarkTheme() ? ColorIds.dark_font_tabBar : ColorIds.bg_grey_lite;
        int color = ContextCompat.getColor(context, redFont_colorIds);
        int defaultStateColor = ContextCompat.getColor(context, defaultState_colorIds);
        // Both colours are resolved first and only one is applied, so the muted colour replaces
        // the enabled one when redeem is not allowed.
        if (!canRedeem)
            color = defaultStateColor;

        /*---------------
         * Button Text
         *---------------*/
        String redeemHeader = String.format(getString(StringResourceIds.quanoVik_redeemHeader), bonusName);
        String redeemTitle = String.format(getString(StringResourceIds.quanoVik_redeemTitle), bonusName);
        /*---------------
         * TextViews
         *---------------*/
        TextView textView_quanoVik_redeemHeader = (TextView) parent.findViewById(ResourceIds.textView_quanoVik_redeemHeader);
        TextView textView_quanoVik_redeemTitle = (TextView) parent.findViewById(ResourceIds.textView_quanoVik_redeemTitle);
        TextView textView_quanoVik_redeemSubTitle = (TextView) parent.findViewById(ResourceIds.textView_quanoVik_redeemSubTitle);
        /*---------------
         * Set
         *---------------*/
        textView_quanoVik_redeemHeader.setText(redeemHeader);
        textView_quanoVik_redeemTitle.setText(redeemTitle);
        textView_quanoVik_redeemSubTitle.setText(displayValue);
        /*---------------
         * Color
         *---------------*/
        textView_quanoVik_redeemHeader.setTextColor(color);
        textView_quanoVik_redeemTitle.setTextColor(color);
        textView_quanoVik_redeemSubTitle.setTextColor(color);

        /*---------------
         * Button
         *---------------*/
        Button button_quanoVik_redeem_add = (Button) parent.findViewById(ResourceIds.button_quanoVik_redeem_add);
        // The listener is attached only when redeem is allowed; the disabled button is left
        // without one.
        button_quanoVik_redeem_add.setEnabled(canRedeem);
        if (canRedeem) {
            // The click only opens the confirmation; no request is sent until the user confirms in
            // onPositiveClick.
            button_quanoVik_redeem_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*---------------
                     * Click trace START
                     *---------------*/
                    ClickTracer.onClickEnter(v);
                    // onClickExit sits in finally so each onClickEnter is paired with an exit even
                    // if logging or showing the dialog throws.
                    try {
                        /*---------------
                         * Analytics
                         *---------------*/
                        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_quanoVikRedeem_add));
                        /*---------------
                         * Redeem
                         *---------------*/
                        showRedeemConfirmation(bonusName);
                    } finally {
                        /*---------------
                         * Click trace END
                         *---------------*/
                        ClickTracer.onClickExit();
                    }
                }
            });
        }
        /*---------------
         * Dark Theme - White icons / backgrounds
         *---------------*/
        if (ThemeColors.isDarkTheme()) {
            ImageView imageView_quanoVik_redeem = (ImageView) parent.findViewById(ResourceIds.imageView_quanoVik_redeem);
            imageView_quanoVik_redeem.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Handles the positive button of a two-button dialog. The fragment is dismissed first, then
     * its tag picks the action; only the redeem confirmation tag leads to redeemBonus, and any
     * other tag just closes the dialog.
     */
    @Override
    public void onPositiveClick(DialogFragment fragment) {
        if (fragment != null) {
            /*---------------
             * Dismiss
             *---------------*/
            fragment.dismiss();

            /*---------------
             * Tag
             *---------------*/
            String tag = fragment.getTag();
            // Tags are compared ignoring case against the same string resource used when the
            // dialog was shown.
            if (StringUtils.hasValue(tag)) {
                /*---------------
                 * Redeem Confirmation
                 *---------------*/
                if (tag.equalsIgnoreCase(getString(StringResourceIds.quanoVik_tag_redeemConfirmation))) {
                    /*---------------
                     * Analytics
                     *---------------*/
                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_quanoVikRedeem_add_yes));
                    /*---------------
                     * Redeem
                     *---------------*/
                    redeemBonus();
                }
            }
        }
        /*---------------
         * Stop showing the confirmation fragment as a dialog
         *---------------*/
        if (alertDoubleDialogFragment != null) {
            // This runs after the tag handling and even when fragment is null.
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * Handles a reply to the redeem request. Only a MessageResponse model counts as success: it
     * logs the success event, shows the server message if there is one and adds a history note;
     * any other model is ignored once the loading dialog closes.
     */
    @Override
    public void onResponse(ApiResponse response) {
        // Progress is hidden first for every response, including ones that are not a
        // MessageResponse, so a stray response cannot leave the spinner up.
        dismissLoadingDialog();

        if (response != null && response.getResponseModel() != null && response.getResponseModel() instanceof MessageResponse) {
            /*---------------
             * Analytics
             *---------------*/
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_quanoVikRedeem_success));
            /*---------------
             * Show Success
             *---------------*/
            MessageResponse serviceMessage = (MessageResponse) response.getResponseModel();
            // The history note below is added even when the message is empty and no dialog
            // appears; it records displayValue and the selected phone number.
            String message = serviceMessage.getMessage();
            // The success dialog appears only with a non-empty message. Without it, onAlertPositiveClick
            // never sees the success tag and the activity stays open.
            if (StringUtils.hasValue(message)) {
                // This tag makes onAlertPositiveClick finish the activity with RESULT_OK.
                String tag = getString(StringResourceIds.quanoVik_tag_redeemSuccess);
                showMessageDialog(tag, message);
            }
            /*---------------
             * History Note
             *---------------*/
            addHistoryNote(String.format(getString(StringResourceIds.addHistory_historyNote_quanoVik_redeemSuccess), displayValue, getSelectedPhoneNumber()));
        }
    }

    /**
     * Handles a failed redeem request. The loading dialog is dismissed and the failure event
     * logged for every error, but the error dialog and history note appear only when the response
     * body is non-empty.
     */
    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();
        /*---------------
         * Analytics
         *---------------*/
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_quanoVikRedeem_failed));
        /*---------------
         * Show Error
         *---------------*/
        String body = response.getBody();
        // The history note's format takes the phone number, displayValue and the value from
        // getValueOrDefault, which receives both the response and the body, in that order.
        if (StringUtils.hasValue(body)) {
            // The generic error tag matches nothing in onAlertPositiveClick, so OK only closes
            // this dialog and the screen stays open.
            String tag = getString(StringResourceIds.dialog_tag_error);
            showMessageDialog(tag, body);
            /*---------------
             * History Note
             *---------------*/
            addHistoryNote(String.format(getString(StringResourceIds.addHistory_historyNote_quanoVik_redeemError),
                    getSelectedPhoneNumber(), displayValue, getValueOrDefault(response, body)));
        }
    }

    /**
     * Handles OK on a single-button message dialog. Only the redeem success tag ends the screen;
     * the error tag and any other tag just dismiss the dialog.
     */
    @Override
    public void onAlertPositiveClick(DialogFragment fragment) {
        if (fragment != null) {
            /*---------------
             * Dismiss
             *---------------*/
            fragment.dismiss();

            /*---------------
             * Tag
             *---------------*/
            String tag = fragment.getTag();
            if (StringUtils.hasValue(tag)) {
                /*---------------
                 * Redeem Success
                 *---------------*/
                if (tag.equalsIgnoreCase(getString(StringResourceIds.quanoVik_tag_redeemSuccess))) {
                    /*---------------
                     * Finish Activity
                     *---------------*/
                    setResult(Activity.RESULT_OK);
                    // RESULT_OK is set before finish so the calling activity receives a completed
                    // redeem.
                    finish();
                }
            }
        }
        /*---------------
         * Stop showing the alert fragment as a dialog
         *---------------*/
        if (alertDialogFragment != null) {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * Handles No on the two-button dialog. For the confirmation tag it only records the refusal
     * event; no request is sent and the screen stays as it was.
     */
    @Override
    public void onNegativeClick(DialogFragment fragment) {
        if (fragment != null) {
            /*---------------
             * Dismiss
             *---------------*/
            fragment.dismiss();

            /*---------------
             * Tag
             *---------------*/
            String tag = fragment.getTag();
            if (StringUtils.hasValue(tag)) {
                /*---------------
                 * Redeem Confirmation
                 *---------------*/
                if (tag.equalsIgnoreCase(getString(StringResourceIds.quanoVik_tag_redeemConfirmation))) {
                    /*---------------
                     * Analytics
                     *---------------*/
                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_quanoVikRedeem_add_no));
                }
            }
        }
        /*---------------
         * Stop showing the confirmation fragment as a dialog
         *---------------*/
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * Builds the screen in a fixed order: layout, shared fields, bank texts, cached values and
     * bindings, then the description. The description is formatted after loadBonusValues so it
     * picks up a double data displayValue when one was found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every view id looked up below is taken from whichever layout is chosen here.
        setContentView((ThemeColors.isDarkTheme()) ? LayoutIds.activity_holiday_bonus_dark : LayoutIds.activity_holiday_bonus);
        // screenName is static on BaseActivity and is read by every analytics call on this screen,
        // so it is set before any event can fire.
        BaseActivity.screenName = this.getClass().getSimpleName();

        /*---------------
         * Fields
         *---------------*/
        bonusName = QuanoVikValues.getQuanoVikName(getString(StringResourceIds.settings_quanoVik_quanoVikName));
        // The default amount; loadBonusValues may replace it a few steps later.
        displayValue = getString(StringResourceIds.quanoVik_defaultValue);
        setupHeaderTitle(bonusName);

        /*---------------
         * Views
         *---------------*/
        View include_holiday_bonus_desc = findViewById(ResourceIds.include_holiday_bonus_desc);
        View include_holiday_bonus_earn = findViewById(ResourceIds.include_holiday_bonus_earn);
        View include_holiday_bonus_bank = findViewById(ResourceIds.include_holiday_bonus_bank);
        View include_holiday_bonus_redeem = findViewById(ResourceIds.include_holiday_bonus_redeem);

        /*---------------
         * Bank Bonus
         *---------------*/
        String bankHeader = String.format(getString(StringResourceIds.quanoVik_bankHeader), bonusName);
        // The bank header and description use only bonusName, so they can be set before the cached
        // values are read.
        String bankDesc = String.format(getString(StringResourceIds.quanoVik_bankDesc), bonusName);
        TextView textView_quanoVik_bankHeader = (TextView) include_holiday_bonus_bank.findViewById(ResourceIds.textView_quanoVik_bankHeader);
        TextView textView_quanoVik_bankDesc = (TextView) include_holiday_bonus_bank.findViewById(ResourceIds.textView_quanoVik_bankDesc);
        textView_quanoVik_bankHeader.setText(bankHeader);
        textView_quanoVik_bankDesc.setText(bankDesc);

        /*---------------
         * Earn / Bank Values
         * String[] { earnValue, bankValue, bankExpDate }
         *---------------*/
        String[] bonusValues = loadBonusValues();
        if (bonusValues != null && bonusValues.length == 3) {
            /*---------------
             * Earn Values
             *---------------*/
            String earnValue = bonusValues[0];
            /*---------------
             * Bank Values
             *---------------*/
            String bankValue = bonusValues[1];
            String bankExpDate = bonusValues[2];
            /*---------------
             * Earn
             *---------------*/
            float float_earnValue = MoneyUtils.parseFloatSafe(earnValue);
            /*---------------
             * Bank
             *---------------*/
            float float_bankValue = MoneyUtils.parseFloatSafe(bankValue);
            /*---------------
             * Steps
             *---------------*/
            int stepsEarn = Math.round(float_earnValue);
            // Math.round turns a credit value into a step count, rounding half up: 1.5 becomes 2
            // and 0.4 becomes 0. The bank count feeds bindBankView, which treats anything above 4
            // the same as zero.
            int stepsBank = Math.round(float_bankValue);
            /*---------------
             * Views
             *---------------*/
            bindEarnView(include_holiday_bonus_earn, stepsEarn);
            // bindBankView also binds the redeem block, which is why it receives the redeem
            // include as well.
            bindBankView(include_holiday_bonus_bank, include_holiday_bonus_redeem, stepsBank, bankExpDate);

            /*---------------
             * ProgressBar Steps
             *---------------*/
            ProgressBar progressbar_quanoVik_earn = (ProgressBar) include_holiday_bonus_earn.findViewById(ResourceIds.progressbar_quanoVik_earn);
            // The earn bar moves 33 per unit of earn value: 1 gives 33, 2 gives 66 and 3 gives 99.
            int calculateSteps = Math.round(float_earnValue * 33);
            progressbar_quanoVik_earn.setProgress(calculateSteps);
        }

        /*---------------
         * Desc
         *---------------*/
        String bonusDescription = String.format(getString(StringResourceIds.quanoVik_desc),
                bonusName, displayValue);
        TextView textView_quanoVik_desc = (TextView) include_holiday_bonus_desc.findViewById(ResourceIds.textView_quanoVik_desc);
        textView_quanoVik_desc.setText(bonusDescription);

        /*---------------
         * Dark Theme
         *---------------*/
        if (ThemeColors.isDarkTheme()) {
            // Only the description needs a colour change here in the dark theme; the other
            // dark-theme tints are applied inside the binders.
            textView_quanoVik_desc.setTextColor(ContextCompat.getColor(context, ColorIds.app_white));
        }
    }
}
