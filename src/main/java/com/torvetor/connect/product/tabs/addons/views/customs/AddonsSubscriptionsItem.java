/*
 * A LinearLayout that inflates one row per add-on purchase and appends the rows in list order.
 * setListItems picks each row's layout by plan kind and theme and fills an ItemViewHolder. It
 * wires click listeners that either call toggleDetails or forward the purchase to the
 * AddonsClickListener, then binds text through bindPurchase and, for auto-recharge,
 * bindAutoRechargeHeader. toggleDetails shows or hides a row's details panel and, when showing it,
 * registers a one-shot ScrollToDetailsListener that scrolls the given ScrollView to the panel.
 * setListItems only calls addView, so calling it again adds rows after the existing ones.
 */
package com.torvetor.connect.product.tabs.addons.views.customs;

import app.theme.ThemeColors;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.recharge.AutoRechargeText;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.util.BitmapLoaderTask;
import app.util.DynatraceUtils;
import app.util.StringUtils;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.product.tabs.addons.models.AddonsResponse;

import tracing.ClickTracer;

import monitoring.CrashReporter;

import selranix.SelraNixUtils;

import java.util.ArrayList;

public class AddonsSubscriptionsItem extends LinearLayout {

    /**
     * Set by init from every constructor; used for strings, colors, drawables and starting the
     * activity for description links.
     */
    private Context context = null;
    private LayoutInflater layoutInflater = null;
    /**
     * Stays null until setAddonsOnClickListener is called; while null, taps on the plan row and
     * the add button do nothing.
     */
    private AddonsSubscriptions.AddonsClickListener addonsClickListener = null;

    public AddonsSubscriptionsItem(Context context) {
        super(context);
        init(context);
    }

    public AddonsSubscriptionsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddonsSubscriptionsItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors call this, so context and layoutInflater are set before setListItems
     * runs.
     */
    private void init(Context context) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setAddonsOnClickListener(AddonsSubscriptions.AddonsClickListener addonsClickListener) {
        this.addonsClickListener = addonsClickListener;
    }

    /**
     * A null or empty list adds no rows, and null entries are skipped. The plain add-on layout is
     * used only when neither isFamilyPlan nor isAutoRecharge is set; otherwise the family-plan
     * child layout is used, with a dark variant of either when ThemeColors.isDarkTheme() is true.
     */
    public void setListItems(ArrayList<AddonsResponse.Addons.AddonsPurchase> purchases, String type, boolean isFamilyPlan, boolean isAutoRecharge, boolean hasValidPlan, ScrollView scrollView) {
        if (purchases != null && purchases.size() >= 1) {
            for (int i = 0; i < purchases.size(); i++) {
                AddonsResponse.Addons.AddonsPurchase purchase = purchases.get(i);
                if (purchase != null) {
                    // A new holder is made for each row and captured by that row's listeners, so
                    // every toggle acts on its own row's views.
                    final ItemViewHolder holder = new ItemViewHolder();
                    View view;
                    if (!isFamilyPlan && !isAutoRecharge) {
                        if (ThemeColors.isDarkTheme()) {
                            view = layoutInflater.inflate(LayoutIds.layer_item_addons_purchase_addon_dark, null);
                        } else {
                            view = layoutInflater.inflate(LayoutIds.layer_item_addons_purchase_addon, null);
                        }
                    } else {
                        if (ThemeColors.isDarkTheme()) {
                            view = layoutInflater.inflate(LayoutIds.layer_item_addons_purchase_child_familyplan_dark, null);
                        } else {
                            view = layoutInflater.inflate(LayoutIds.layer_item_addons_purchase_child_familyplan, null);
                        }
                    }
                    // Every lookup here runs for both layouts. detailsHeaderLayout is looked up
                    // only in the family-plan or auto-recharge branch below, so it stays null for
                    // plain add-on rows.
                    holder.planLayout = (LinearLayout) view.findViewById(ResourceIds.linear_addons_purchase_plan);
                    holder.detailsLayout = (LinearLayout) view.findViewById(ResourceIds.linear_addons_purchase_details);
                    holder.addLayout = (LinearLayout) view.findViewById(ResourceIds.linear_addons_purchase_add);
                    holder.planIcon = (ImageView) view.findViewById(ResourceIds.imageView_myAccount_plan);
                    holder.label = (TextView) view.findViewById(ResourceIds.textView_label);
                    holder.title = (TextView) view.findViewById(ResourceIds.textView_addons_purchase_title);
                    holder.price = (TextView) view.findViewById(ResourceIds.textView_addons_purchase_price);
                    holder.priceEveryMonth = (TextView) view.findViewById(ResourceIds.textView_addons_purchase_price_everyMonth);
                    holder.description = (TextView) view.findViewById(ResourceIds.textView_addons_purchase_desc);
                    holder.descriptionLink = (TextView) view.findViewById(ResourceIds.textView_addons_purchase_descLink);
                    holder.descriptionExtra = (TextView) view.findViewById(ResourceIds.textView_addons_purchase_descExtra);
                    holder.details = (TextView) view.findViewById(ResourceIds.textView_addons_purchase_details);
                    holder.addButton = (Button) view.findViewById(ResourceIds.button_addons_purchase_add);

                    //Set icon
                    if (isFamilyPlan || isAutoRecharge) {
                        // A non-empty icon URL is loaded into the icon view by BitmapLoaderTask;
                        // otherwise setPlanIcon picks a bundled drawable by matching the purchase
                        // value.
                        if (StringUtils.hasValue(purchase.getPlanIconUrl())) {
                            new BitmapLoaderTask(holder.planIcon).execute(purchase.getPlanIconUrl());
                        } else {
                            setPlanIcon(holder, purchase.getValue());
                        }
                        holder.detailsHeaderLayout = (RelativeLayout) view.findViewById(ResourceIds.relative_addons_purchase_details);
                        holder.detailsHeaderLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClickTracer.onClickEnter(v); try {

                                toggleDetails(holder, scrollView);
                            } finally { ClickTracer.onClickExit(); }
                        }
                        });
                    }

                    //Set listeners
                    holder.planLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTracer.onClickEnter(v); try {

                            // The plan row toggles only when a listener is set, unlike the details
                            // layout and details label, which toggle regardless.
                            if (addonsClickListener != null) {
                                toggleDetails(holder, scrollView);
                            }
                        } finally { ClickTracer.onClickExit(); }
                    }
                    });
                    // The add button forwards this row's type and purchase, so the callback knows
                    // which row was tapped.
                    final String typeTemp = type;
                    holder.addButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTracer.onClickEnter(v); try {

                            if (addonsClickListener != null) {
                                addonsClickListener.onPurchaseSelected(typeTemp, purchase);
                            }
                        } finally { ClickTracer.onClickExit(); }
                    }
                    });
                    holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTracer.onClickEnter(v); try {

                            toggleDetails(holder, scrollView);
                        } finally { ClickTracer.onClickExit(); }
                    }
                    });
                    holder.details.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTracer.onClickEnter(v); try {

                            toggleDetails(holder, scrollView);
                        } finally { ClickTracer.onClickExit(); }
                    }
                    });

                    //Bind values
                    bindPurchase(holder, purchase, type, isFamilyPlan, isAutoRecharge);
                    // The header is bound after the listeners above are attached, because for the
                    // first row with a valid plan bindAutoRechargeHeader clears the plan row's
                    // click listener. The button reads "change" when a valid plan exists and
                    // "select" otherwise.
                    if (isAutoRecharge) {
                        bindAutoRechargeHeader(holder, i, hasValidPlan);

                        if (hasValidPlan) {
                            holder.addButton.setText(context.getString(StringResourceIds.action_change_withArrow));
                        } else {
                            holder.addButton.setText(context.getString(StringResourceIds.action_select_withArrow));
                        }
                    }

                    // Check plan is in Ending soon state
                    try {
                        // This checks getTitle even in family-plan and auto-recharge modes, where
                        // the shown title is getTitleV2. A title ending exactly with "(Ending
                        // soon)" dims the whole row to 60% opacity.
                        String strPlanName = purchase.getTitle();
                        if (StringUtils.hasValue(strPlanName) && strPlanName.endsWith("(Ending soon)")) {
                            view.setAlpha(0.6f);
                        }
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }

                    addView(view);
                }
            }
        }
    }

    /**
     * Views are only filled or shown when their source field has a value, so missing fields keep
     * whatever the inflated layout sets. A description link needs both a URL and a title, and
     * extra text needs both text and a color.
     */
    private void bindPurchase(ItemViewHolder holder, AddonsResponse.Addons.AddonsPurchase purchase, String type, boolean isFamilyPlan, boolean isAutoRecharge) {
        if (purchase != null) {
            //Text values
            String strTitle;
            if (isFamilyPlan || isAutoRecharge) {
                strTitle = purchase.getTitleV2();
            } else {
                strTitle = purchase.getTitle();
            }

            String strValue = purchase.getValue();
            String strDescription = purchase.getDescription();
            String strDescLink = purchase.getDescriptionLink();
            String strDescLinkTitle = purchase.getDescriptionLinkTitle();
            String strExtra = purchase.getExtraText();
            String strExtraColor = purchase.getExtraTextColor();

            if (StringUtils.hasValue(strTitle)) {
                holder.title.setText(strTitle);
                holder.title.setVisibility(View.VISIBLE);
            }

            if (StringUtils.hasValue(strValue)) {
                holder.price.setText(strValue);
                // The monthly suffix is shown only when type starts with the recurring add-ons
                // title string. A missing price makes both views INVISIBLE rather than GONE, so
                // they keep their space in the row.
                if (type.startsWith(context.getString(StringResourceIds.addons_recurring_title))) {
                    holder.priceEveryMonth.setVisibility(View.VISIBLE);
                }
            } else {
                holder.price.setVisibility(View.INVISIBLE);
                holder.priceEveryMonth.setVisibility(View.INVISIBLE);
            }

            if (StringUtils.hasValue(strDescription)) {
                setDescriptionBullets(holder, strDescription);
            }

            if (StringUtils.hasValue(strDescLink) && StringUtils.hasValue(strDescLinkTitle)) {
                setDescriptionLink(holder, strDescLink, strDescLinkTitle);
            }

            if (StringUtils.hasValue(strExtra) && StringUtils.hasValue(strExtraColor)) {
                setExtraText(holder, strExtra, strExtraColor);
            }
        }
    }

    /**
     * Splits on commas into dash-prefixed lines, for example "5GB data, Unlimited calls" becomes
     * "- 5GB data\n- Unlimited calls". The final trim drops the last newline. Trailing commas add
     * nothing because split discards trailing empty strings, but two commas in a row give a line
     * holding only "-".
     */
    private void setDescriptionBullets(ItemViewHolder holder, String description) {
        StringBuilder builder = new StringBuilder();

        if (description.contains(",")) {
            String[] list = description.split(",");

            for (String item : list) {
                builder.append("- ");
                builder.append(item.trim());
                builder.append("\n");
            }
        } else {
            builder.append("- ");
            builder.append(description.trim());
        }
        holder.description.setText(builder.toString().trim());
        holder.description.setLinkTextColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
        // Web URLs in the bullet text become links in the primary color. The resulting text is
        // then passed to StringUtils.setSuperscriptOne.
        Linkify.addLinks(holder.description, Linkify.WEB_URLS);
        StringUtils.setSuperscriptOne(holder.description, holder.description.getText().toString());
    }

    /**
     * The color is inserted into a font tag, so a missing hash is added first; for example
     * "FF0000" becomes "#FF0000".
     */
    private void setExtraText(ItemViewHolder holder, String text, String color) {
        // check # is included in the color code
        if (!color.startsWith("#")) {
            color = "#" + color;
        }
        CharSequence spanned = StringUtils.fromHtml("<font color='" + color + "'" + ">" + text + "</font>");
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spanned);

        holder.descriptionExtra.setText(clickableHtmlBuilder);
        holder.descriptionExtra.setVisibility(View.VISIBLE);
    }

    /**
     * The link is built as an anchor tag and parsed. Each URLSpan the parse produced is then
     * swapped by replaceLinkSpan for a tracked, styled ClickableSpan. LinkMovementMethod is
     * required for those spans to receive taps.
     */
    private void setDescriptionLink(ItemViewHolder holder, String link, String linkTitle) {
        CharSequence spanned = StringUtils.fromHtml("<a href='" + link + "'>" + linkTitle + "</a>");
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spanned);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spanned.length(), URLSpan.class);

        for (final URLSpan span : urls) {
            replaceLinkSpan(clickableHtmlBuilder, span);
        }
        holder.descriptionLink.setText(clickableHtmlBuilder);
        holder.descriptionLink.setMovementMethod(LinkMovementMethod.getInstance());
        holder.descriptionLink.setVisibility(View.VISIBLE);
    }

    /**
     * The open or closed state lives only in the details label's text. If it currently equals the
     * hide-details string (ignoring case), the panel collapses to GONE; any other text, including
     * empty, expands it. The scroll listener is added on expand because the panel's position is
     * known only after the next layout pass.
     */
    private void toggleDetails(ItemViewHolder holder, ScrollView scrollView) {
        String strDetails = holder.details.getText().toString();
        if (StringUtils.hasValue(strDetails) && strDetails.equalsIgnoreCase(context.getString(StringResourceIds.recharge_lbl_hideDetails))) {
            holder.details.setText(context.getString(StringResourceIds.recharge_lbl_showDetails));
            holder.detailsLayout.setVisibility(View.GONE);
        } else {
            holder.details.setText(context.getString(StringResourceIds.recharge_lbl_hideDetails));
            holder.detailsLayout.setVisibility(View.VISIBLE);

            ScrollToDetailsListener scrollToDetailsListener = new ScrollToDetailsListener(scrollView, holder.detailsLayout);
            holder.detailsLayout.getViewTreeObserver().addOnGlobalLayoutListener(scrollToDetailsListener);
        }
    }

    /**
     * Chooses the label by row position. With a valid plan and three rows, row 0 gets the "my
     * recharge" header with no add area and no plan click listener, row 1 gets the highlighted
     * "change" header, and row 2 gets no label. Without a valid plan, row 0 gets the "select"
     * header with the add area, and later rows get no label.
     */
    private void bindAutoRechargeHeader(ItemViewHolder holder, int position, boolean hasValidPlan) {
        if (position == 0) {
            if (hasValidPlan) {
                holder.label.setText(AutoRechargeText.getAutoRechargeListHeaderExisting(context.getString(StringResourceIds.autoRecharge_myRecharge)));
                holder.label.setVisibility(View.VISIBLE);
                holder.addLayout.setVisibility(View.GONE);
                holder.planLayout.setOnClickListener(null);
            } else {
                holder.label.setText(AutoRechargeText.getAutoRechargeListHeaderSelect(context.getString(StringResourceIds.autoRecharge_selectRecharge)));
                holder.label.setVisibility(View.VISIBLE);
                holder.addLayout.setVisibility(View.VISIBLE);
            }
        } else if (position == 1 && hasValidPlan) {
            setListHeaderChangeHighlight(holder);
            holder.label.setVisibility(View.VISIBLE);
            holder.addLayout.setVisibility(View.VISIBLE);
        } else {
            holder.label.setVisibility(View.GONE);
            holder.addLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When both the highlight text and its color are present, the colored highlight is placed on
     * its own line above the normal header text via a br tag. Otherwise only the normal text is
     * shown. This parses with Html.fromHtml directly rather than StringUtils.fromHtml.
     */
    private void setListHeaderChangeHighlight(ItemViewHolder holder) {
        String strNormalText = AutoRechargeText.getAutoRechargeListHeaderChange(context.getString(StringResourceIds.autoRecharge_changeRecharge));
        String strHighlightText = AutoRechargeText.getAutoRechargeListHeaderChangeHighlight();
        String strHighlightColor = AutoRechargeText.getTextHighlightColorCode();
        if (StringUtils.hasValue(strHighlightText) && StringUtils.hasValue(strHighlightColor)) {
            String strColoredHighlightText = "<font color='" + strHighlightColor + "'>" + strHighlightText + "</font>";
            holder.label.setText(Html.fromHtml(strColoredHighlightText + "<br/>" + strNormalText));
        } else {
            holder.label.setText(strNormalText);
        }
    }

    /**
     * The value is lowercased and tested with contains against each plan icon string in a fixed
     * order, and the first match wins. Order matters when a value contains more than one of the
     * strings. When nothing matches, the icon from the inflated layout stays.
     */
    private void setPlanIcon(ItemViewHolder holder, String strValue) {
        Drawable drawable = null;
        if (strValue.toLowerCase().contains(context.getString(StringResourceIds.planIcon_prepaid_rechargeValue_d25))) {
            drawable = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_shortexpiry_d25);
        } else if (strValue.toLowerCase().contains(context.getString(StringResourceIds.planIcon_prepaid_rechargeValue_d30))) {
            drawable = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_shortexpiry_d30);
        } else if (strValue.toLowerCase().contains(context.getString(StringResourceIds.planIcon_prepaid_rechargeValue_d35))) {
            drawable = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_shortexpiry_d35);
        } else if (strValue.toLowerCase().contains(context.getString(StringResourceIds.planIcon_prepaid_rechargeValue_d100))) {
            drawable = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_longexpiry_d100);
        } else if (strValue.toLowerCase().contains(context.getString(StringResourceIds.planIcon_prepaid_rechargeValue_d170))) {
            drawable = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_longexpiry_d170);
        } else if (strValue.toLowerCase().contains(context.getString(StringResourceIds.planIcon_prepaid_rechargeValue_d220))) {
            drawable = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_longexpiry_d220);
        }
        if (drawable != null) {
            holder.planIcon.setImageDrawable(drawable);
        }
    }

    /**
     * The new span reuses the old span's start, end and flags, so it covers exactly the same text.
     * The URLSpan is removed afterwards so only the custom click handling and styling apply.
     */
    private void replaceLinkSpan(SpannableStringBuilder clickableHtmlBuilder, final URLSpan span) {
        int start = clickableHtmlBuilder.getSpanStart(span);
        int end = clickableHtmlBuilder.getSpanEnd(span);
        int flags = clickableHtmlBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The analytics event is sent before the URL check, so it is logged even when the
                // URL is empty or no app can open it.
                trackEvent(context.getString(StringResourceIds.analytics_category_hyperlink), context.getString(StringResourceIds.analytics_action_addon_descriptionLink));

                String url = span.getURL();
                if (context != null && StringUtils.hasValue(url)) {
                    try {
                        // Opens the link with ACTION_VIEW. If no installed app can handle it, the
                        // ActivityNotFoundException is caught and printed, and the tap does
                        // nothing else.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the app's primary color with an underline, the same color used
                // for the linkified description text.
                ds.setColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
                ds.setUnderlineText(true);
            }
        };
        clickableHtmlBuilder.setSpan(clickable, start, end, flags);
        clickableHtmlBuilder.removeSpan(span);
    }

    /**
     * The two sinks are independent. An analytics event with an "Action" entry is sent only when
     * CommonApplication.getAnalytics() is non-null, plus a "SelraNixEnabled" entry of "ZR-" plus
     * the action when SelraNix is enabled. A CrashReporter message of the form category-action is
     * sent whenever Dynatrace is enabled.
     */
    private void trackEvent(String category, String action) {
        if (CommonApplication.getAnalytics() != null) {
            Bundle eventBundle = new Bundle();
            eventBundle.putString("Action", action);

            if (SelraNixUtils.isSelraNixEnabled())
                eventBundle.putString("SelraNixEnabled",
                        "ZR-" + action);

            CommonApplication.getAnalytics().logEvent(category, eventBundle);
        }

        if (DynatraceUtils.isDynatraceEnabled()) {
            CrashReporter.log(category + "-" + action).send();
        }
    }

    /**
     * Holds one row's views so the click listeners and binding methods can reach them without
     * repeated lookups. detailsHeaderLayout is null on plain add-on rows.
     */
    private class ItemViewHolder {
        private LinearLayout planLayout;
        private LinearLayout detailsLayout;
        private LinearLayout addLayout;
        private RelativeLayout detailsHeaderLayout;
        private ImageView planIcon;
        private TextView label;
        private TextView price;
        private TextView priceEveryMonth;
        private TextView title;
        private TextView description;
        private TextView descriptionLink;
        private TextView descriptionExtra;
        private TextView details;
        private Button addButton;
    }

    /**
     * Runs once after the details panel is laid out. If the panel's top lies below the scroll
     * view's bottom edge, it smooth-scrolls down by the difference.
     */
    private class ScrollToDetailsListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private ScrollView scrollView;
        private LinearLayout detailsView;

        ScrollToDetailsListener(ScrollView scrollView, LinearLayout detailsView) {
            this.scrollView = scrollView;
            this.detailsView = detailsView;
        }

        @Override
        public void onGlobalLayout() {
            if (scrollView != null) {
                int scrollBounds[] = new int[2];
                Rect scrollHitRect = new Rect();
                scrollView.getHitRect(scrollHitRect);
                detailsView.getLocationOnScreen(scrollBounds);
                // top is the panel's on-screen y, and bottom is the scroll view's hit-rect bottom
                // in its parent's coordinates. For example, top 1800 and bottom 1600 scroll the
                // view 200 pixels further down.
                int top = scrollBounds[1];
                int bottom = scrollHitRect.bottom;
                if (top > bottom) {
                    // The scroll is posted so it runs after the current layout pass has finished.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, scrollView.getScrollY() + (top - bottom));
                        }
                    });
                }
            }
            // Removing the listener here makes it fire only once per expansion, even when
            // scrollView is null, so layouts from later expansions don't stack scroll calls.
            detailsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
