/*
 * Base screen for option pages that sets up a shared header, where setHeaderTitle fills in the
 * title, sends back-arrow clicks and container touches to this activity and applies the primary
 * header style, so the back arrow logs an analytics event and finishes while any container touch
 * only hides the keyboard.
 */
package com.torvetor.connect.product.tabs.options.views;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tracing.ClickTracer;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.product.views.ProductsActivity;

public class OptionsControllerActivity extends ProductsActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Call only after the content view is set, because the header, back arrow and container are
     * looked up here and used without null checks.
     */
    public void setHeaderTitle(String title){
        final View actionHeader = findViewById(ResourceIds.include_header_actionMenu);

        final ImageView backButton 				= 	actionHeader.findViewById(ResourceIds.imageView_header_back);
        final TextView titleTextView 			= 	actionHeader.findViewById(ResourceIds.textView_header_title);
        titleTextView.setText(title);

        backButton.setOnClickListener(this);

        final View viewContainer = findViewById(ResourceIds.viewContainer);
        viewContainer.setOnTouchListener(this);

        applyPrimaryHeaderStyle();
    }

    @Override
    public void onClick(View view) {
        // Exit sits in finally so every enter stays paired even if analytics or finish throws.
        ClickTracer.onClickEnter(view);
        try {
            onHideKeyboard(view);
            //Back button pressed
            if (view.getId() == ResourceIds.imageView_header_back){
                String action 	= 	String.format(getString(StringResourceIds.analytics_action_menu_back), BaseActivity.screenName);
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), action);
                finish();
            }
        } finally {
            ClickTracer.onClickExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        onHideKeyboard(view);
        // Returning false leaves the touch unconsumed, so child views still receive it after the
        // keyboard is hidden.
        return false;
    }
}
