/*
 * Builds a list of add-on groups inside this LinearLayout from an add-on response. setListItems
 * inflates one group view per non-null add-on, applies the theme and calls bindAddon, which picks
 * the header description, fills the optional information and description blocks, and hands the
 * group's purchase values to a nested AddonsSubscriptionsItem. The header description comes from
 * remote settings or from a cached or bundled group-description list, and is HTML whose links are
 * rewritten so taps are logged before a browser opens. In voice recharge mode a voucher entry is
 * appended whose taps reach onPurchaseTapped. The click listener has to be set before
 * setListItems, because each nested item view receives it when the group is built.
 */
package com.torvetor.connect.product.tabs.addons.views.customs;

import cache.AddonGroupCache;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.product.tabs.addons.models.AddonsResponse;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.theme.ThemeColors;

import app.util.ConfigLoader;
import app.util.DynatraceUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;

import java.util.ArrayList;

import monitoring.CrashReporter;

import selranix.SelraNixUtils;

public class AddonsSubscriptions extends LinearLayout implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private AddonsClickListener clickListener;

    /**
     * Every constructor stores the context and a LayoutInflater from it; setListItems, the bind
     * helpers and link taps all use this stored context.
     */
    public AddonsSubscriptions(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public AddonsSubscriptions(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public AddonsSubscriptions(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Serves both the voucher row and its add button; a tap only forwards to onPurchaseTapped and
     * is ignored when no listener is set.
     */
    @Override
    public void onClick(View view) {
        if (clickListener != null) clickListener.onPurchaseTapped();
    }

    public void setAddonsOnClickListener(AddonsClickListener listener) {
        clickListener = listener;
    }

    /**
     * Appends with addView and never removes earlier children, so a second call adds a second copy
     * of the groups. Null add-on entries are skipped, and with a null list the voucher entry is
     * still added when voiceRecharge is true.
     */
    public void setListItems(ArrayList<AddonsResponse.Addons> addons, boolean voiceRecharge, boolean voiceAutoRecharge, boolean addonsLimited, ScrollView scrollView) {
        if (addons != null) {
            for (AddonsResponse.Addons addon : addons) {
                if (addon != null) {
                    // Inflated without a parent, so the layout attributes on the item file's root
                    // are not applied; addView gives it this layout's default params instead.
                    View itemView = inflater.inflate(R.layout.layer_item_addons_purchase_parent, null);
                    AddonViews addonViews = new AddonViews();

                    addonViews.headerLayout = (LinearLayout) itemView.findViewById(R.id.linear_addons_header);
                    addonViews.iconView = (ImageView) itemView.findViewById(R.id.imageView_addons_icon);
                    addonViews.headerText = (TextView) itemView.findViewById(R.id.textView_addons_header);
                    addonViews.descriptionText = (TextView) itemView.findViewById(R.id.textView_addons_desc);
                    addonViews.itemsView = (AddonsSubscriptionsItem) itemView.findViewById(R.id.addons_purchaseItems);
                    // The listener held now is handed to the nested item view; a later
                    // setAddonsOnClickListener call only changes this view's field and does not
                    // reach groups already built.
                    addonViews.itemsView.setAddonsOnClickListener(clickListener);

                    addonViews.headerInclude = itemView.findViewById(R.id.include_header_information);
                    addonViews.infoInclude = itemView.findViewById(R.id.include_addons_information);
                    addonViews.descInclude = itemView.findViewById(R.id.include_addons_description);

                    // bindAddon never sets this back to VISIBLE, so in auto-recharge mode the
                    // text it assigns stays hidden.
                    addonViews.descriptionText.setVisibility(voiceAutoRecharge ? View.GONE : View.VISIBLE);

                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    // setMargins takes pixels, so the 24 above and below the header is raw pixels
                    // on every screen density.
                    params.setMargins(0, 24, 0, 24);
                    addonViews.headerLayout.setLayoutParams(params);

                    if (ThemeColors.isDarkTheme()) {
                        int whiteWarmCol = ContextCompat.getColor(context, R.color.app_white);
                        // SRC_IN tints the icon white; the filter stays on the ImageView, so the
                        // roaming icon that bindAddon may set later is tinted as well.
                        addonViews.iconView.setColorFilter(whiteWarmCol, PorterDuff.Mode.SRC_IN);
                        addonViews.headerText.setTextColor(whiteWarmCol);
                        addonViews.descriptionText.setTextColor(whiteWarmCol);
                        int darkGreenCol = ContextCompat.getColor(context, R.color.dark_bg_primary);
                        itemView.setBackgroundColor(darkGreenCol);
                    }

                    if (voiceAutoRecharge) {
                        addonViews.headerLayout.setVisibility(View.GONE);
                        addonViews.descriptionText.setVisibility(View.GONE);
                    }

                    // Binding runs after the visibility defaults above, so the GONE that bindAddon
                    // sets for missing text is not undone by them.
                    bindAddon(addonViews, addon, voiceRecharge, voiceAutoRecharge, addonsLimited, scrollView);
                    addView(itemView);
                }
            }
        }

        // The voucher entry goes after all groups and appears only in voice recharge mode.
        if (voiceRecharge) {
            View voucherView = inflater.inflate(ThemeColors.isDarkTheme() ? R.layout.layer_item_addons_voucher_parent_dark : R.layout.layer_item_addons_voucher_parent, null);
            LinearLayout voucherLayout = (LinearLayout) voucherView.findViewById(R.id.linear_addons_voucher_add);
            Button voucherAdd = (Button) voucherView.findViewById(R.id.button_addons_voucher_add);
            if (ThemeColors.isDarkTheme()) {
                ImageView voucherLogo = (ImageView) voucherView.findViewById(R.id.imageView_addons_voucher_logo);
                ImageView voucherIcon = (ImageView) voucherView.findViewById(R.id.imageView_addons_voucher_icon);
                voucherLogo.setColorFilter(ContextCompat.getColor(context, R.color.app_white), PorterDuff.Mode.SRC_IN);
                voucherIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_white), PorterDuff.Mode.SRC_IN);
            }

            voucherLayout.setOnClickListener(this);
            voucherAdd.setOnClickListener(this);
            addView(voucherView);
        }
    }

    /**
     * Header text and the header description exist only when the add-on has a name; otherwise both
     * are hidden and only the information, description and purchase blocks are filled.
     */
    private void bindAddon(AddonViews addonViews, AddonsResponse.Addons addon, boolean voiceRecharge, boolean voiceAutoRecharge, boolean addonsLimited, ScrollView scrollView) {
        String header = addon.getName();
        if (StringUtils.hasValue(header)) {
            addonViews.headerText.setText(header);

            String headerDesc;
            // voiceRecharge is checked first, so when both flags are true the voice recharge
            // description wins.
            if (voiceRecharge) {
                headerDesc = RemoteSettings.getVoiceRechargeDescription(context.getString(R.string.recharge_desc));
                // Text containing a pipe is reformatted by formatPipeLines; text without one is
                // used unchanged.
                if (headerDesc.contains("|"))
                    headerDesc = StringUtils.formatPipeLines(headerDesc);
            } else if (voiceAutoRecharge) {
                String autoRecharge = context.getString(R.string.lbl_autoRecharge);
                String buttonText = context.getString(R.string.action_select);
                // The bundled template is filled with the auto-recharge label and the select
                // button's label first, and that formatted text is what RemoteSettings receives.
                headerDesc = String.format(context.getString(R.string.autoRecharge_desc), autoRecharge, buttonText);
                headerDesc = RemoteSettings.getVoiceAutoRechargeDescription(headerDesc);
                if (headerDesc.contains("|"))
                    headerDesc = StringUtils.formatPipeLines(headerDesc);
            } else {
                headerDesc = "";

                // The cached group descriptions are used first; the config loader runs only when
                // the cache returns null, and if both give null the description stays empty and is
                // hidden below.
                ArrayList<SettingsResponse.Addons.AddonGroupDescription> addonGroupDescriptions = AddonGroupCache.getCached();
                if (addonGroupDescriptions == null) {
                    addonGroupDescriptions = ConfigLoader.loadAddonGroupDescriptions(context);
                }

                if (addonGroupDescriptions != null) {
                    String addonGroupId = addon.getAddonGroupId();

                    for (SettingsResponse.Addons.AddonGroupDescription addonDescription : addonGroupDescriptions) {
                        String newAddonGroupId = addonDescription.getAddonGroupId();
                        String newRoamingAddon = addonDescription.getRoamingAddon();
                        String newDescription = addonDescription.getDescription();

                        // Matching ignores case, so a group id "abc" on the add-on matches "ABC"
                        // in the list; entries with no id or no description are skipped, and the
                        // break makes the first usable match win.
                        if (StringUtils.hasValue(newAddonGroupId)
                                && StringUtils.hasValue(addonGroupId)
                                && newAddonGroupId.equalsIgnoreCase(addonGroupId)
                                && StringUtils.hasValue(newDescription)) {
                            String category = context.getString(R.string.analytics_category_addons);
                            // The action joins the configured prefix, the group id and the roaming
                            // flag as given; group "G1" with flag "1" ends in "G1Roaming-1". It is
                            // logged each time a matching group is bound.
                            String action = context.getString(R.string.analytics_addons_desc_addonGroupId) + newAddonGroupId + "Roaming-" + newRoamingAddon;
                            trackAnalytics(category, action);

                            // Only the exact flag "1" swaps in the roaming icon; any other value
                            // keeps the layout's icon.
                            if (StringUtils.hasValue(newRoamingAddon) && "1".equalsIgnoreCase(newRoamingAddon)) {
                                addonViews.iconView.setImageResource(R.drawable.ic_roaming);
                            }

                            headerDesc = newDescription;
                            break;
                        }
                    }
                }
            }

            if (StringUtils.hasValue(headerDesc)) {
                // The description is parsed as HTML; each URLSpan it yields is replaced by a
                // logging ClickableSpan, and LinkMovementMethod is needed for those spans to
                // receive taps.
                CharSequence html = StringUtils.fromHtml(headerDesc);
                SpannableStringBuilder spannable = new SpannableStringBuilder(html);
                // getSpans returns an array, so replacing spans inside the loop does not disturb
                // the iteration.
                URLSpan[] urls = spannable.getSpans(0, html.length(), URLSpan.class);
                for (URLSpan span : urls) {
                    linkifySpan(spannable, span);
                }

                addonViews.descriptionText.setText(spannable);
                addonViews.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // An empty description hides the text even in modes where setListItems left it
                // visible.
                addonViews.descriptionText.setVisibility(View.GONE);
            }
        } else {
            addonViews.headerText.setVisibility(View.GONE);
            addonViews.descriptionText.setVisibility(View.GONE);
        }

        // The information and description blocks are filled only when their text is present;
        // otherwise they keep the visibility the layout gives them.
        String information = addon.getInformation();
        if (StringUtils.hasValue(information)) {
            showInformation(addonViews.infoInclude, information);
        }

        String description = addon.getDescription();
        if (StringUtils.hasValue(description)) {
            showDescription(addonViews.descInclude, description);
        }

        // The nested item view receives the group's values with its name, the three mode flags and
        // the scroll view unchanged.
        addonViews.itemsView.setListItems(addon.getValues(), addon.getName(), voiceRecharge, voiceAutoRecharge, addonsLimited, scrollView);
    }

    /**
     * Swaps one URLSpan for a ClickableSpan over the same range with the same flags, then removes
     * the original so a tap runs only the new handler.
     */
    private void linkifySpan(final SpannableStringBuilder spannable, final URLSpan span) {
        int start = spannable.getSpanStart(span);
        int end = spannable.getSpanEnd(span);
        int flags = spannable.getSpanFlags(span);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = span.getURL();
                // A tap logs two hyperlink events, a fixed action and one built from the URL
                // itself, then opens the URL with ACTION_VIEW; if no app can handle it,
                // ActivityNotFoundException is caught and only printed.
                if (StringUtils.hasValue(url)) {
                    try {
                        if (context != null) {
                            String category = context.getString(R.string.analytics_category_hyperlink);
                            String action = context.getString(R.string.analytics_action_hyperlink_intlRoamingAddons);
                            trackAnalytics(category, action);
                            action = "IntlRoamingAddonsUrl" + url;
                            trackAnalytics(category, action);

                            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(browser);
                        }
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint drawState) {
                // Links are drawn in app_primary_strong and underlined instead of the default link
                // colour.
                drawState.setColor(ContextCompat.getColor(getContext(), R.color.app_primary_strong));
                drawState.setUnderlineText(true);
            }

        }, start, end, flags);

        spannable.removeSpan(span);
    }

    /**
     * Sends the event to the application analytics instance when one exists, with the action under
     * the "Action" key plus a second prefixed copy when SelraNix is enabled; separately, when
     * Dynatrace is enabled, an action named category-action is entered and left at once.
     */
    private void trackAnalytics(String category, String action) {
        if (CommonApplication.getAnalytics() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("Action", action);
            if (SelraNixUtils.isEnabled()) {
                bundle.putString("SelraNixEnabled", "ZR-" + action);
            }
            CommonApplication.getAnalytics().logEvent(category, bundle);
        }

        if (DynatraceUtils.isDynatraceEnabled()) {
            CrashReporter.enterAction(category + "-" + action).leaveAction();
        }
    }

    /**
     * Logs a recharge analytics event, then shows the HTML-parsed description inside the given
     * include; a null include skips both the event and the text.
     */
    private void showDescription(View view, String description) {
        if (view != null) {
            String category = context.getString(R.string.analytics_category_recharge);
            String action = context.getString(R.string.analytics_action_recharge_addons_description);
            trackAnalytics(category, action);

            TextView textView = (TextView) view.findViewById(R.id.textView_addons_desc);
            if (ThemeColors.isDarkTheme())
                textView.setTextColor(ContextCompat.getColor(context, R.color.app_white));
            textView.setText(StringUtils.fromHtml(description));
            view.setVisibility(View.VISIBLE);
        }
    }

    private void showInformation(View view, String information) {
        if (view != null) {
            String category = context.getString(R.string.analytics_category_recharge);
            String action = context.getString(R.string.analytics_action_recharge_addons_information);
            trackAnalytics(category, action);

            // In dark theme the info box gets the dark rounded border and white text; the
            // information is set as plain text, unlike the HTML descriptions.
            TextView textView = (TextView) view.findViewById(R.id.textView_smartCard_desc_info);
            if (ThemeColors.isDarkTheme()) {
                Drawable infoBorder = ContextCompat.getDrawable(context, R.drawable.rounded_border_smartcard_info_v2_dark);
                ((RelativeLayout) view.findViewById(R.id.relative_smartCard_info)).setBackground(infoBorder);
                textView.setTextColor(ContextCompat.getColor(context, R.color.app_white));
            }
            textView.setText(information);
            view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * onPurchaseTapped is called here from the voucher entry, and the same listener is also handed
     * down to every nested item view.
     */
    public interface AddonsClickListener {

        void onPurchaseTapped();

        void onPurchaseSelected(String itemLabel, AddonsResponse.Addons.AddonsPurchase addonsPurchase);

    }

    /**
     * Holds the views found in one inflated group so setListItems and bindAddon can pass them
     * around as one object.
     */
    private class AddonViews {

        private LinearLayout headerLayout;
        private ImageView iconView;
        private TextView headerText;
        private TextView descriptionText;
        private AddonsSubscriptionsItem itemsView;
        private View headerInclude;
        private View infoInclude;
        private View descInclude;
    }

}
