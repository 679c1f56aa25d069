/*
 * Binds add-on purchase offers into RecyclerView rows, inflating a dark or light row layout to
 * match the theme. Each bind fills one row from one purchase: header label, plan icon, title,
 * price, bulleted description, optional link and coloured extra text. It then wires the taps: the
 * details area, its container and its toggle expand or collapse the details, and the add button
 * hands the purchase to the listener given to setListener. Expanding adds a one-shot layout
 * listener that scrolls the list when the opened details start below its bottom edge. A tap on the
 * description link logs analytics before opening the URL.
 */
package addons;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.product.tabs.addons.models.AddonsResponse;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.recharge.AutoRechargeText;
import app.util.BitmapLoaderTask;
import app.util.DynatraceUtils;
import app.util.StringUtils;
import selranix.SelraNixUtils;
import tracing.ClickTracer;

import monitoring.CrashReporter;

import java.util.ArrayList;

/**
 * isPlanSelected and canAutoRecharge are set only in the constructor and nothing in this class
 * changes them afterwards. They decide the header text of the first one or two rows and the add
 * button label on every row.
 */
public class AddonsAdapter extends RecyclerView.Adapter<AddonsAdapter.AddonViewHolder>
{

    /**
     * Used to resolve strings, drawables and colours, and to start the activity that opens a
     * description link.
     */
    private final Context context;
    /**
     * Stored by reference, not copied, so later changes the caller makes to the list show up only
     * after the caller notifies the adapter. A null list gives zero items.
     */
    private final ArrayList<AddonsResponse.Addons.AddonsPurchase> purchases;
    /**
     * Passed to each KeepVisibleListener so an expanded row can scroll the list.
     */
    private RecyclerView recyclerView;
    /**
     * Stays null until setListener is called. While it is null the add button and the plan area do
     * nothing on a tap.
     */
    private OnPurchaseSelectedListener listener;
    private boolean isPlanSelected;
    private boolean canAutoRecharge;

    public interface OnPurchaseSelectedListener
    {
        void onPurchaseSelected(AddonsResponse.Addons.AddonsPurchase purchase);
    }

    public AddonsAdapter(Context context, RecyclerView recyclerView, ArrayList<AddonsResponse.Addons.AddonsPurchase> purchases, boolean isPlanSelected, boolean canAutoRecharge)
    {
        this.context = context;
        this.recyclerView = recyclerView;
        this.purchases = purchases;
        this.isPlanSelected = isPlanSelected;
        this.canAutoRecharge = canAutoRecharge;
    }

    @NonNull
    @Override
    public AddonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView attaches the row itself; attaching it
        // here would add it to the parent twice.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(ThemeColors.isDarkTheme()
                        ? LayoutIds.adapter_auto_recharge_dark
                        : LayoutIds.adapter_auto_recharge,
                        parent, false);
        return new AddonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddonViewHolder holder, int position)
    {
        bindAddonItem(holder, position);
    }

    public void setListener(OnPurchaseSelectedListener listener)
    {
        this.listener = listener;
    }

    /**
     * The position must be inside purchases, because get is called before any check. Each call
     * replaces all five click listeners on the holder, so a recycled holder acts only on the
     * purchase it was last bound to.
     */
    public void bindAddonItem(AddonViewHolder holder, int position)
    {
        if (purchases == null || purchases.get(position) == null)
        {
            return;
        }

        // Bind item
        AddonsResponse.Addons.AddonsPurchase purchase = (AddonsResponse.Addons.AddonsPurchase) purchases.get(position);

        // Update label selection
        bindActionState(holder, position, isPlanSelected);

        // Bind image
        if (StringUtils.hasValue(purchase.getPlanIconUrl()))
        {
            // A non-empty icon URL loads the image remotely into planIcon. Otherwise a bundled
            // drawable is picked by matching the purchase value text.
            new BitmapLoaderTask(holder.planIcon).execute(purchase.getPlanIconUrl());
        }
        else
        {
            bindPlanIcon(holder, purchase.getValue());
        }

        // Bind details
        bindPurchaseDetails(holder, purchase);

        // The label is the same on every row: "change" once a plan is selected, "select" before.
        holder.addButton.setText(isPlanSelected
                ? context.getString(StringResourceIds.action_change_withArrow)
                : context.getString(StringResourceIds.action_select_withArrow));

        // Bind click events
        holder.detailsLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ClickTracer.onClickEnter(view);
                // The finally keeps each ClickTracer.onClickEnter call paired with ClickTracer.onClickExit even if the handler
                // throws. The same pattern repeats in every listener below.
                try
                {
                    toggleDetails(holder);
                }
                finally
                {
                    ClickTracer.onClickExit();
                }
            }
        });
        // Tapping the container, the details area or the toggle text all toggle the same holder,
        // so any of them opens or closes the details.
        holder.detailsContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ClickTracer.onClickEnter(view);
                try
                {
                    toggleDetails(holder);
                }
                finally
                {
                    ClickTracer.onClickExit();
                }
            }
        });
        holder.detailsToggle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ClickTracer.onClickEnter(view);
                try
                {
                    toggleDetails(holder);
                }
                finally
                {
                    ClickTracer.onClickExit();
                }
            }
        });
        // This tap toggles the details only after a listener has been set; otherwise it is
        // ignored.
        holder.planLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ClickTracer.onClickEnter(view);
                try
                {
                    if (listener != null)
                    {
                        toggleDetails(holder);
                    }
                }
                finally
                {
                    ClickTracer.onClickExit();
                }
            }
        });
        // The anonymous class keeps the purchase bound at this moment, so the listener gets the
        // row's purchase as it was at bind time.
        holder.addButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ClickTracer.onClickEnter(view);
                try
                {
                    if (listener != null)
                    {
                        listener.onPurchaseSelected(purchase);
                    }
                }
                finally
                {
                    ClickTracer.onClickExit();
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        if (purchases != null)
        {
            return purchases.size();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Picks the header and the add-layout visibility from the row position. Example with
     * isSelected true and canAutoRecharge true: row 0 shows the "existing" header and hides the
     * add layout, row 1 shows the change header with the add layout, and rows 2 and later show no
     * label. With isSelected true but no auto-recharge, row 0 gets the change header instead. With
     * isSelected false, row 0 gets the select header.
     */
    private void bindActionState(AddonViewHolder holder, int position, boolean isSelected)
    {
        if (position == 0)
        {
            if (isSelected && canAutoRecharge)
            {
                holder.labelText.setText(AutoRechargeText.getAutoRechargeListHeaderExisting(context.getString(StringResourceIds.autoRecharge_myRecharge)));
                holder.labelText.setVisibility(View.VISIBLE);
                holder.addLayout.setVisibility(View.GONE);
                holder.planLayout.setOnClickListener(null);
            }
            else
            {
                if (isSelected)
                {
                    bindAutoRechargeText(holder);
                }
                else
                {
                    holder.labelText.setText(AutoRechargeText.getAutoRechargeListHeaderSelect(context.getString(StringResourceIds.autoRecharge_selectRecharge)));
                }
                holder.labelText.setVisibility(View.VISIBLE);
                holder.addLayout.setVisibility(View.VISIBLE);
            }
        }
        else if (position == 1 && isSelected && canAutoRecharge)
        {
            bindAutoRechargeText(holder);
            holder.labelText.setVisibility(View.VISIBLE);
            holder.addLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.labelText.setVisibility(View.GONE);
            holder.addLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When both a highlight text and a highlight colour exist, builds HTML. Example: highlight
     * "Current" and colour "#00AA00" give "<font color='#00AA00'>Current</font><br/><br/>"
     * followed by the title and a trailing "<br/>". The colour is used exactly as given, with no
     * "#" added. If either value is missing, the plain title is shown.
     */
    private void bindAutoRechargeText(AddonViewHolder holder)
    {
        String title = AutoRechargeText.getAutoRechargeListHeaderChange(context.getString(StringResourceIds.autoRecharge_changeRecharge));
        String titleFormat = AutoRechargeText.getAutoRechargeListHeaderChangeHighlight();
        String highlightColour = AutoRechargeText.getTextHighlightColorCode();

        if (StringUtils.hasValue(titleFormat) && StringUtils.hasValue(highlightColour))
        {
            titleFormat = "<font color='" + highlightColour + "'>" + titleFormat + "</font>";
            holder.labelText.setText(Html.fromHtml(titleFormat + "<br/><br/>" + title + "<br/>"));
            return;
        }

        holder.labelText.setText(title);
    }

    /**
     * Lower-cases the value and tests it against six resource strings in a fixed order. The first
     * one it contains picks the drawable, so the order decides which wins when several match. With
     * no match, planIcon keeps whatever image it already had.
     */
    private void bindPlanIcon(AddonViewHolder holder, String value)
    {
        Drawable d = null;

        if (value.toLowerCase().contains(context.getString(StringResourceIds.planIcon_prepaid_rechargeValue_d25)))
        {
            d = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_shortexpiry_d25);
        }
        else if (value.toLowerCase().contains(context.getString(StringResourceIds.planIcon_prepaid_rechargeValue_d30)))
        {
            d = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_shortexpiry_d30);
        }
        else if (value.toLowerCase().contains(context.getString(StringResourceIds.planIcon_prepaid_rechargeValue_d35)))
        {
            d = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_shortexpiry_d35);
        }
        else if (value.toLowerCase().contains(context.getString(StringResourceIds.planIcon_prepaid_rechargeValue_d100)))
        {
            d = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_longexpiry_d100);
        }
        else if (value.toLowerCase().contains(context.getString(StringResourceIds.planIcon_prepaid_rechargeValue_d170)))
        {
            d = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_longexpiry_d170);
        }
        else if (value.toLowerCase().contains(context.getString(StringResourceIds.planIcon_prepaid_rechargeValue_d220)))
        {
            d = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_longexpiry_d220);
        }

        if (d != null)
        {
            holder.planIcon.setImageDrawable(d);
        }
    }

    /**
     * The open or closed state lives only in the toggle's text. If the text equals the
     * hide-details string, ignoring case, the details collapse. Any other text, including an empty
     * one, expands them and sets the text to hide-details.
     */
    private void toggleDetails(final AddonViewHolder holder)
    {
        String detailsToggle = holder.detailsToggle.getText().toString();

        if (StringUtils.hasValue(detailsToggle) && detailsToggle.equalsIgnoreCase(context.getString(StringResourceIds.recharge_lbl_hideDetails)))
        {
            holder.detailsToggle.setText(context.getString(StringResourceIds.recharge_lbl_showDetails));
            holder.detailsContainer.setVisibility(View.GONE);
        }
        else
        {
            holder.detailsToggle.setText(context.getString(StringResourceIds.recharge_lbl_hideDetails));
            holder.detailsContainer.setVisibility(View.VISIBLE);

            // Scroll the expanded details into view
            KeepVisibleListener keepVisibleListener = new KeepVisibleListener(recyclerView, holder.detailsContainer);
            // The listener waits for the next layout pass, when the newly visible container has a
            // real position on screen. It removes itself after that pass, so each expansion checks
            // for a scroll once.
            holder.detailsContainer.getViewTreeObserver().addOnGlobalLayoutListener(keepVisibleListener);
        }
    }

    /**
     * Each field is applied only when present. A missing title, description, link or extra text
     * leaves that view's visibility as it was.
     */
    private void bindPurchaseDetails(AddonViewHolder holder, AddonsResponse.Addons.AddonsPurchase purchase)
    {
        if (purchase == null)
        {
            return;
        }

        String title = purchase.getTitleV2();
        String price = purchase.getValue();
        String description = purchase.getDescription();

        if (StringUtils.hasValue(title))
        {
            holder.titleText.setText(title);
            holder.titleText.setVisibility(View.VISIBLE);
        }

        if (StringUtils.hasValue(price))
        {
            holder.priceText.setText(price);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the space the price views take, so the rest of the
            // row does not shift.
            holder.priceText.setVisibility(View.INVISIBLE);
            holder.priceMonthlyText.setVisibility(View.INVISIBLE);
        }

        if (StringUtils.hasValue(description))
        {
            bindDescription(holder, description);
        }

        // Description Link
        String descriptionLink = purchase.getDescriptionLink();
        String descriptionLinkTitle = purchase.getDescriptionLinkTitle();

        // The link is shown only when both the URL and its title are present.
        if (StringUtils.hasValue(descriptionLink) && StringUtils.hasValue(descriptionLinkTitle))
        {
            bindDescriptionLink(holder, descriptionLink, descriptionLinkTitle);
        }

        // Description Extra Text
        String extraText = purchase.getExtraText();
        String extraTextColour = purchase.getExtraTextColor();

        // The extra text is shown only when both the text and its colour are present.
        if (StringUtils.hasValue(extraText) && StringUtils.hasValue(extraTextColour))
        {
            bindExtraText(holder, extraText, extraTextColour);
        }
    }

    /**
     * Splits the description on commas into one bullet per line. Example: "5GB data, Unlimited
     * calls" becomes "- 5GB data\n- Unlimited calls". The final trim removes the last newline.
     * Text without a comma becomes a single bullet.
     */
    private void bindDescription(AddonViewHolder holder, String description)
    {
        StringBuilder descText = new StringBuilder();

        if (description.contains(","))
        {
            final String[] details = description.split(",");

            for (String item : details)
            {
                descText.append("- ").append(item.trim()).append("\n");
            }
        }
        else
        {
            // Description sent as 1 set of details
            descText.append("- ").append(description.trim());
        }

        holder.descriptionText.setText(descText.toString().trim());
        // Sets the colour of the web links that Linkify adds on the next line.
        holder.descriptionText.setLinkTextColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));

        // Make web URLs in the text clickable
        android.text.util.Linkify.addLinks(holder.descriptionText, android.text.util.Linkify.WEB_URLS);

        StringUtils.setSuperscriptOne(holder.descriptionText, holder.descriptionText.getText().toString());
    }

    /**
     * Wraps the text in a font tag with the given colour. A colour without a hash gets one, so
     * "FF8800" becomes "#FF8800" and "#FF8800" stays as it is.
     */
    private void bindExtraText(AddonViewHolder holder, String text, String colourCode)
    {
        // Prefix hash to colour code
        colourCode = colourCode.startsWith("#") ? colourCode : "#".concat(colourCode);

        // Format HTML text
        text = "<font color='" + colourCode + "'>" + text + "</font>";
        CharSequence spanned = StringUtils.fromHtml(text);

        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(spanned);

        holder.extraText.setText(ssBuilder);
        holder.extraText.setVisibility(View.VISIBLE);
    }

    /**
     * Builds an anchor from the URL and title and parses it into spans. Each URLSpan is then
     * swapped for a ClickableSpan that logs analytics before opening the link. LinkMovementMethod
     * must be set, or the TextView does not pass taps to the spans.
     */
    private void bindDescriptionLink(AddonViewHolder holder, String descLink, String descLinkTxt)
    {
        // Replace URL spans with clickable spans that are tracked
        String htmlDescLink = "<a href='" + descLink + "'>" + descLinkTxt + "</a>";
        CharSequence spanned = StringUtils.fromHtml(htmlDescLink);
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(spanned);
        URLSpan[] uRLSpans = ssBuilder.getSpans(0, spanned.length(), URLSpan.class);

        for (URLSpan urlSpan : uRLSpans)
        {
            replaceUrlSpan(ssBuilder, urlSpan);
        }

        holder.descriptionLinkText.setText(ssBuilder);
        holder.descriptionLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        holder.descriptionLinkText.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the old span's start, end and flags before removing it, so the new span covers the
     * same text range with the same behaviour.
     */
    private void replaceUrlSpan(SpannableStringBuilder ssBuilder, final URLSpan span)
    {
        int start = ssBuilder.getSpanStart(span);
        int end = ssBuilder.getSpanEnd(span);
        int flags = ssBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                // Analytics is logged before the URL is checked, so a tap counts even when there
                // is no URL to open.
                trackAnalytics(context.getString(StringResourceIds.analytics_category_hyperlink), context.getString(StringResourceIds.analytics_action_addon_descriptionLink));

                // Open the link
                String url = span.getURL();

                if (StringUtils.hasValue(url))
                {
                    try
                    {
                        // A catch for ActivityNotFoundException means a device with no app for
                        // ACTION_VIEW prints a stack trace and does not crash.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    catch (ActivityNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds)
            {
                // Gives the link the primary colour and an underline, in place of the default link
                // styling.
                ds.setColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
                ds.setUnderlineText(true);
            }
        };
        ssBuilder.setSpan(clickable, start, end, flags);
        ssBuilder.removeSpan(span);
    }

    /**
     * The two outputs are checked separately, so either one can record the event without the
     * other.
     */
    private void trackAnalytics(String trackEventCategory, String trackEventAction)
    {
        // The bundle always carries "Action". With zero rating on, it also carries
        // "SelraNixEnabled", e.g. action descLink gives "ZR-descLink". The Dynatrace name joins
        // category and action with a hyphen, e.g. hyperlink-descLink.
        if (CommonApplication.getAnalytics() != null)
        {
            Bundle bundle = new Bundle();

            bundle.putString("Action", trackEventAction);

            if (SelraNixUtils.isSelraNixEnabled())
            {
                bundle.putString("SelraNixEnabled", "ZR-" + trackEventAction);
            }

            CommonApplication.getAnalytics().logEvent(trackEventCategory, bundle);
        }
        if (DynatraceUtils.isDynatraceEnabled())
        {
            // Enters and at once leaves an action whose name is the category and action joined by
            // a hyphen.
            CrashReporter.enterAction(trackEventCategory + "-" + trackEventAction).leaveAction();
        }
    }

    /**
     * Holds the list and the expanded container between the moment a row opens and the next layout
     * pass.
     */
    private class KeepVisibleListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
        private RecyclerView recyclerView;
        private LinearLayout container;

        KeepVisibleListener(RecyclerView recyclerView, LinearLayout container)
        {
            this.recyclerView = recyclerView;
            this.container = container;
        }

        @Override
        public void onGlobalLayout()
        {
            if (recyclerView != null)
            {
                int[] location = new int[2];

                // Retrieve visible area of recyclerview
                Rect scrollBounds = new Rect();
                // getHitRect gives the list's bounds in its parent, and the bottom of those bounds
                // is the cut-off the container's top is compared against.
                recyclerView.getHitRect(scrollBounds);

                container.getLocationOnScreen(location);

                final int viewTop = location[1];
                final int bottomEdge = scrollBounds.bottom;

                // Scroll when the details start below the visible area
                if (viewTop > bottomEdge)
                {
                    // post defers the scroll until the current layout pass ends. Example: viewTop
                    // 1900 and bottomEdge 1800 scroll by getScrollY() plus 100.
                    recyclerView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            recyclerView.smoothScrollBy(0, recyclerView.getScrollY() + (viewTop - bottomEdge));
                        }
                    });
                }
            }

            // Runs whether or not recyclerView is null, so the listener is always removed after
            // its first call.
            container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Looks up each child view once when the holder is created. The outer adapter reads these
     * private fields directly, which Java permits for nested classes.
     */
    class AddonViewHolder extends RecyclerView.ViewHolder
    {
        private RelativeLayout detailsLayout;
        private LinearLayout planLayout;
        private LinearLayout detailsContainer;
        private LinearLayout addLayout;
        private ImageView planIcon;
        private TextView labelText;
        private TextView titleText;
        private TextView priceText;
        private TextView priceMonthlyText;
        private TextView descriptionText;
        private TextView descriptionLinkText;
        private TextView extraText;
        private TextView detailsToggle;
        private Button addButton;

        AddonViewHolder(View itemView)
        {
            super(itemView);

            detailsLayout = (RelativeLayout) itemView.findViewById(ResourceIds.relative_addons_purchase_details);
            planLayout = (LinearLayout) itemView.findViewById(ResourceIds.linear_addons_purchase_plan);
            detailsContainer = (LinearLayout) itemView.findViewById(ResourceIds.linear_addons_purchase_details);
            addLayout = (LinearLayout) itemView.findViewById(ResourceIds.linear_addons_purchase_add);
            planIcon = (ImageView) itemView.findViewById(ResourceIds.imageView_myAccount_plan);
            labelText = (TextView) itemView.findViewById(ResourceIds.textView_label);
            titleText = (TextView) itemView.findViewById(ResourceIds.textView_addons_purchase_title);
            priceText = (TextView) itemView.findViewById(ResourceIds.textView_addons_purchase_price);
            priceMonthlyText = (TextView) itemView.findViewById(ResourceIds.textView_addons_purchase_price_everyMonth);
            descriptionText = (TextView) itemView.findViewById(ResourceIds.textView_addons_purchase_desc);
            descriptionLinkText = (TextView) itemView.findViewById(ResourceIds.textView_addons_purchase_descLink);
            extraText = (TextView) itemView.findViewById(ResourceIds.textView_addons_purchase_descExtra);
            detailsToggle = (TextView) itemView.findViewById(ResourceIds.textView_addons_purchase_details);
            addButton = (Button) itemView.findViewById(ResourceIds.button_addons_purchase_add);
        }
    }
}
