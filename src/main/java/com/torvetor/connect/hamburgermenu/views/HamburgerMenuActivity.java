/*
 * Base screen for pages with a shared header and a back arrow. Subclasses call one of four header
 * setup methods, which look up the header views by id and also attach a touch listener to the
 * content container so that touching it hides the keyboard. The methods differ in three ways:
 * whether this activity handles taps on the back arrow, whether the arrow is tinted white in dark
 * theme, and whether the primary header style is applied. onCreate builds an ApiService with this
 * activity as its response listener. onClick logs an analytics event and closes the screen when
 * the back arrow is tapped.
 */
package com.torvetor.connect.hamburgermenu.views;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.BaseActivity;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.api2.ApiService;
import app.resources.ColorIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;

public class HamburgerMenuActivity extends AddHistoryControllerActivity
        implements ResponseListener, View.OnClickListener, View.OnTouchListener {

    public final int requestCodeBack = 1001;
    public final int requestCodeMenu = 2001;

    /**
     * Stays null until onCreate assigns it, so subclasses can use it only after super.onCreate has
     * returned.
     */
    protected ApiService presenter = null;

    /**
     * Must run after the layout is set, because each lookup goes through findViewById; a missing
     * header include makes the chained findViewById throw. Registering this activity as the back
     * arrow's click listener sends taps to onClick, which finishes the screen.
     */
    public void setupHeaderTitle(String title) {
        View include_header = findViewById(ResourceIds.include_header_actionMenu);
        ImageView imageView_headerBack = include_header.findViewById(ResourceIds.imageView_header_back);
        TextView textView_headerTitle = include_header.findViewById(ResourceIds.textView_header_title);
        textView_headerTitle.setText(title);
        imageView_headerBack.setOnClickListener(this);
        findViewById(ResourceIds.viewContainer).setOnTouchListener(this);

        // Styling comes from the base class here instead of the dark-theme tint used by the
        // sibling methods.
        applyPrimaryHeaderStyle();
    }

    /**
     * Wires the header the same way as setupHeaderTitle, but skips applyPrimaryHeaderStyle and
     * only recolours the back arrow.
     */
    public void setupHeaderTitleTinted(String title) {
        View include_header = findViewById(ResourceIds.include_header_actionMenu);
        ImageView imageView_headerBack = include_header.findViewById(ResourceIds.imageView_header_back);
        TextView textView_headerTitle = include_header.findViewById(ResourceIds.textView_header_title);
        textView_headerTitle.setText(title);
        imageView_headerBack.setOnClickListener(this);
        findViewById(ResourceIds.viewContainer).setOnTouchListener(this);

        // In light theme the arrow keeps its drawable's own colours.
        if (ThemeColors.isDarkTheme()) {
            // SRC_IN keeps the icon's alpha mask and replaces every visible pixel with the white
            // colour.
            imageView_headerBack.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * The back arrow gets no click listener here, so tapping it does nothing until the caller
     * attaches its own handler to the returned view.
     */
    public View setupHeaderAndGetBack(String title) {
        View include_header = findViewById(ResourceIds.include_header_actionMenu);
        ImageView imageView_headerBack = include_header.findViewById(ResourceIds.imageView_header_back);
        TextView textView_headerTitle = include_header.findViewById(ResourceIds.textView_header_title);
        textView_headerTitle.setText(title);
        findViewById(ResourceIds.viewContainer).setOnTouchListener(this);

        if (ThemeColors.isDarkTheme()) {
            imageView_headerBack.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
        }

        return imageView_headerBack;
    }

    /**
     * Sets only the title and the keyboard-hiding touch listener; the back arrow is neither looked
     * up nor wired.
     */
    public void setHeaderTitleOnly(String title) {
        View include_header = findViewById(ResourceIds.include_header_actionMenu);
        TextView textView_headerTitle = include_header.findViewById(ResourceIds.textView_header_title);
        textView_headerTitle.setText(title);
        findViewById(ResourceIds.viewContainer).setOnTouchListener(this);

        applyPrimaryHeaderStyle();
    }

    /**
     * Left empty so subclasses override it; the presenter created in onCreate reports to this
     * activity.
     */
    @Override
    public void onResponse(ApiResponse response) {
    }

    @Override
    public void onError(ApiResponse response) {
    }

    /**
     * Subclasses that override this and call super keep the back-arrow behaviour; ids other than
     * the back arrow fall through with no action here.
     */
    @Override
    public void onClick(View v) {
        // Enter and exit are paired on both the normal and the exception path, so every traced
        // click is closed even if the body throws.
        ClickTracer.onClickEnter(v);
        try {
            // Hides the keyboard for every click, before the id is checked.
            onHideKeyboard(v);

            if (v.getId() == ResourceIds.imageView_header_back) {
                // Inserts the static, shared BaseActivity.screenName into the localized action
                // template, then logs it under the button category.
                String sAction = String.format(getString(StringResourceIds.analytics_action_menu_back), BaseActivity.screenName);
                logAnalyticsEvent(BaseActivity.screenName,
                        getString(StringResourceIds.analytics_category_button),
                        sAction);
                finish();
            }
            ClickTracer.onClickExit();
            return;
        } catch (Throwable th) {
            ClickTracer.onClickExit();
            // Rethrowing Throwable compiles without a throws clause because the try body throws
            // only unchecked exceptions.
            throw th;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this as the listener routes API results to onResponse and onError.
        presenter = new ApiService(context, application, this);

        applyPrimaryBackground();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the container and its children still
        // receive the event after the keyboard is hidden.
        onHideKeyboard(v);
        return false;
    }
}
