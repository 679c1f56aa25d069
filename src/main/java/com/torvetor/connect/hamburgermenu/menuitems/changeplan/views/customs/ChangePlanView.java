/*
 * Builds a vertical list of selectable plan cards from a change-plan response, adding one inflated
 * child per non-null plan. setChangePlanView inflates each card, keeps its subviews in a holder
 * and wires its clicks. It then calls bindPlan to fill the title, price, comma-split description
 * rows and an optional link row. Card and button clicks, and clicks on links in the link row, are
 * passed to the listener stored by setChangePlanListener. That listener is read at click time, so
 * it may be set after the cards are built. Toggling details shows or hides a card's description
 * row and, on show, scrolls the enclosing ScrollView once layout settles.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changeplan.views.customs;

import tracing.ClickTracer;

import app.plan.ChangePlanDetailsResponse.ChangePlanResponse;
import app.plan.ChangePlanDetailsResponse.ChangePlanResponse.NewAirtimePlan;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.InfoLinks;
import app.util.StringUtils;

import android.content.Context;
import android.graphics.Rect;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ChangePlanView extends LinearLayout {

	/**
	 * Callbacks for the host; neither is invoked while no listener has been set.
	 */
	public interface ChangePlanListener {

		void onPlanSelected(ChangePlanResponse response, NewAirtimePlan plan);

		void onLinkClicked(String url);
	}

	/**
	 * One holder per card; the click handlers capture it, so each card toggles and binds only its
	 * own rows.
	 */
	private class PlanItemHolder {
		private TextView title;
		private TextView price;
		private TextView priceEveryMonth;
		private TextView detailsToggle;
		private TextView cisText;
		private TableLayout showHideTable;
		private TableLayout descTable;
		private TableRow descRow;
		private TableRow cisRow;
		private RelativeLayout addLayout;
		private Button addButton;
	}

	private Context context;
	private ChangePlanListener listener;
	private LayoutInflater inflater;

	public ChangePlanView(Context context) {
		super(context);
		initialize(context);
	}

	public ChangePlanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public ChangePlanView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	/**
	 * Every constructor runs this; the stored inflater is used by setChangePlanView.
	 */
	private void initialize(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * A null plan leaves the card's views as inflated.
	 */
	private void bindPlan (PlanItemHolder holder, final NewAirtimePlan plan) {
		if (plan != null) {

			// Get the item data
			String title = plan.getTitle();
			String value = plan.getValue();
			String desc = plan.getDescription();
			String cisUrl = plan.getCisLink();

			// Set the title
			holder.title.setText(title);

			// Set the price data
			if (StringUtils.hasValue(value)) {
				// The per-month label is hidden in both branches; INVISIBLE keeps its space in the
				// layout.
				holder.price.setText(value);
				holder.priceEveryMonth.setVisibility(View.INVISIBLE);
			} else {
				holder.price.setVisibility(View.INVISIBLE);
				holder.priceEveryMonth.setVisibility(View.INVISIBLE);
			}

			// Set the details data
			if (StringUtils.hasValue(desc)) {
		        // For example "5GB data, Unlimited calls" gives two rows, trimmed in
		        // addDescriptionRow to "5GB data" and "Unlimited calls"; a leading comma yields an
		        // empty first row, while trailing empty pieces are dropped by split.
		        if (desc.contains(",")) {
		        		String[] descriptions = desc.split(",");
		        		for (String string : descriptions) {
		        			addDescriptionRow(holder, string);
						}
		        } else {
		        		addDescriptionRow(holder, desc);
		        }
			}

			// Set the cis link data
			if (StringUtils.hasValue(cisUrl)) {
				// The template's REPLACE_LINK placeholder becomes the plan URL, the result is
				// parsed as HTML, and every URLSpan in it is swapped for a ClickableSpan.
				String linkFormat = InfoLinks.criticalInfoSummaryLink;
				String htmlFormat = linkFormat.replace("REPLACE_LINK", cisUrl);
				CharSequence sequence = StringUtils.fromHtml(htmlFormat);
				SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
				URLSpan spans[] = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
				for (URLSpan urlSpan : spans) {
					replaceLinkSpan(strBuilder, urlSpan);
				}
				holder.cisText.setText(strBuilder);
				// Without LinkMovementMethod the spans would draw but never receive taps; the link
				// row is made visible only when a link exists.
				holder.cisText.setMovementMethod(LinkMovementMethod.getInstance());
				holder.cisRow.setVisibility(View.VISIBLE);
			}

		}

	}

	/**
	 * Rows are appended to the card's description table in call order, with web URLs in the text
	 * turned into links drawn in the primary colour.
	 */
	private void addDescriptionRow (PlanItemHolder holder, String text) {
		TableRow descRow = (TableRow) LayoutInflater.from(context)
				.inflate(ThemeColors.isDarkTheme()
						? LayoutIds.layer_item_addons_purchase_child_row_dark
						: LayoutIds.layer_item_addons_purchase_child_row, null);
		TextView descText = descRow.findViewById(ResourceIds.textView_addons_purchase_desc_column2);
		descText.setText(text.trim());
		descText.setLinkTextColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
		Linkify.addLinks(descText, Linkify.WEB_URLS);

		holder.descTable.addView(descRow);
	}

	/**
	 * The current state is read from the toggle's own label: only a case-insensitive match with
	 * the hide label counts as shown, so any other text, empty included, leads to the show branch.
	 */
	private void toggleDetails (PlanItemHolder holder, ScrollView scrollView) {
		String toggleText = holder.detailsToggle.getText().toString();
		if (StringUtils.hasValue(toggleText) && toggleText.equalsIgnoreCase(context.getString(StringResourceIds.recharge_lbl_hideDetails))) {
			holder.detailsToggle.setText(context.getString(StringResourceIds.recharge_lbl_showDetails));
			holder.descRow.setVisibility(GONE);
		} else {
			holder.detailsToggle.setText(context.getString(StringResourceIds.recharge_lbl_hideDetails));
			holder.descRow.setVisibility(VISIBLE);
			// A fresh one-shot listener is registered on each show, so the scroll check runs after
			// the row has been laid out.
			ScrollToRowListener scrollToRowListener = new ScrollToRowListener(scrollView, holder.descRow);
			holder.descRow.getViewTreeObserver().addOnGlobalLayoutListener(scrollToRowListener);
		}
	}

	/**
	 * Replaces a URLSpan with a ClickableSpan over the same range and flags, so link taps go to
	 * the listener rather than being handled by the URLSpan.
	 */
	private void replaceLinkSpan(SpannableStringBuilder strBuilder, final URLSpan span) {
		int start = strBuilder.getSpanStart(span);
		int end = strBuilder.getSpanEnd(span);
		int flags = strBuilder.getSpanFlags(span);
		ClickableSpan clickable = new ClickableSpan() {
			public void onClick(View view) {
				String url = span.getURL();
				// Empty URLs and an unset listener make the tap do nothing.
				if (StringUtils.hasValue(url) && listener != null) {
					listener.onLinkClicked(url);
				}
			}

			public void updateDrawState(TextPaint paint) {
				paint.setColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
				// Draws link text in the primary colour without an underline.
				paint.setUnderlineText(false);
			}
		};
		strBuilder.setSpan(clickable, start, end, flags);
		strBuilder.removeSpan(span);
	}

	public void setChangePlanListener(ChangePlanListener listener) {
		this.listener = listener;
	}

	/**
	 * The response and its plan list must be non-null; cards are appended after any children
	 * already present, and null plans are skipped.
	 */
	public void setChangePlanView(final ScrollView scrollView, final ChangePlanResponse response) {
		for (final NewAirtimePlan plan : response.getNewAirtimePlan()) {
			if (plan != null) {

				// Get the child view from the layout
				View childView = inflater.inflate(ThemeColors.isDarkTheme()
						? LayoutIds.layer_item_addons_purchase_child_dark
						: LayoutIds.layer_item_addons_purchase_child, null);

				// Initialize all layout items and hold in memory for easy re-use
				final PlanItemHolder holder = new PlanItemHolder();
				holder.title = childView.findViewById(ResourceIds.textView_addons_purchase_title);
				holder.price = childView.findViewById(ResourceIds.textView_addons_purchase_price);
				holder.priceEveryMonth = childView.findViewById(ResourceIds.textView_addons_purchase_price_everyMonth);
				holder.detailsToggle = childView.findViewById(ResourceIds.textView_addons_purchase_details);
				holder.cisText = childView.findViewById(ResourceIds.textView_changePlanCis);
				holder.showHideTable = childView.findViewById(ResourceIds.table_addons_purchase_showHide);
				holder.descTable = childView.findViewById(ResourceIds.table_addons_purchase_desc);
				holder.descRow = childView.findViewById(ResourceIds.tableRow_addons_purchase_desc);
				holder.cisRow = childView.findViewById(ResourceIds.tableRow_changePlanCis);
				holder.addLayout = childView.findViewById(ResourceIds.relative_addons_purchase_add);
				holder.addButton = childView.findViewById(ResourceIds.button_addons_purchase_add);

				// Set the button
				holder.addButton.setText(context.getString(StringResourceIds.action_select));

				// Listeners
				holder.addLayout.setOnClickListener(new OnClickListener() {
					// The card layout and its button report the same selection; trackClickEnd sits
					// in finally so it runs even if the callback throws.
					@Override
					public void onClick(View view) {

						ClickTracer.trackClickStart(view);
						try {
							if (listener != null) {
								listener.onPlanSelected(response, plan);
							}
						} finally {
							ClickTracer.trackClickEnd();
						}
					}
				});

				holder.addButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {

						ClickTracer.trackClickStart(view);
						try {
							if (listener != null) {
								listener.onPlanSelected(response, plan);
							}
						} finally {
							ClickTracer.trackClickEnd();
						}
					}
				});

				// Taps on either the show/hide table or the description table toggle the same
				// card's details.
				holder.showHideTable.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {

						ClickTracer.trackClickStart(view);
						try {
							toggleDetails(holder, scrollView);
						} finally {
							ClickTracer.trackClickEnd();
						}
					}
				});

				holder.descTable.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {

						ClickTracer.trackClickStart(view);
						try {
							toggleDetails(holder, scrollView);
						} finally {
							ClickTracer.trackClickEnd();
						}
					}
				});

				// Render the content on the view
				bindPlan(holder, plan);

				// Add the child to parent view
				addView(childView);
		}
		}
	}

	/**
	 * Receives the card's description row, a TableRow, as its LinearLayout container.
	 */
	private class ScrollToRowListener implements ViewTreeObserver.OnGlobalLayoutListener {

		private ScrollView scrollView;
		private LinearLayout container;

		private ScrollToRowListener(ScrollView scrollView, LinearLayout container) {
			this.scrollView = scrollView;
			this.container = container;
		}

		@Override
		public void onGlobalLayout() {
			if (scrollView != null) {
				final int[] containerPos = new int[2];
				final Rect itemOffsetRec = new Rect();
				// Compares the row's top on screen with the bottom of the scroll view's hit
				// rectangle.
				scrollView.getHitRect(itemOffsetRec);

				container.getLocationOnScreen(containerPos);
				final int top = containerPos[1];
				final int bottom = itemOffsetRec.bottom;

				// For example, a top of 1500 and a bottom of 1200 scrolls 300 pixels further than
				// the current scrollY; a row at or above the bottom causes no scroll.
				if (top > bottom) {
					// Posting defers the scroll until after the current layout pass finishes.
					scrollView.post(new Runnable() {
						@Override
						public void run() {
							scrollView.smoothScrollTo(0, scrollView.getScrollY() + (top - bottom));
						}
					});
				}

			}
			// Removed on the first callback, even when scrollView is null, so each registration
			// fires at most once.
			container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	}
}
