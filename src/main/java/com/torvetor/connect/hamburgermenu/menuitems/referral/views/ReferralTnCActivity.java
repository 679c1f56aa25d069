/*
 * Shows the in-app referral terms screen that the referral dialogs open when no terms URL is
 * configured. It picks a light or dark layout from the theme when the activity is created. It
 * writes its class name into the shared static BaseActivity.screenName. The back button then
 * passes that value as the screen name when it logs its analytics event, and finishes the
 * activity.
 */
package com.torvetor.connect.hamburgermenu.menuitems.referral.views;

import app.theme.ThemeColors;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;

import tracing.ClickTracer;

public class ReferralTnCActivity extends HamburgerMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = LayoutIds.activity_referral_tnc;
        // The theme is read only here, so the layout choice is fixed for the life of this activity
        // instance.
        if(ThemeColors.isDarkTheme()) layoutId = LayoutIds.activity_referral_tnc_dark;
        setContentView(layoutId);
        // This static field is shared by every BaseActivity, so it holds the name of whichever
        // screen set it last; the back listener reads it at click time.
        BaseActivity.screenName = getClass().getSimpleName();
        ((ImageView) findViewById(ResourceIds.imageView_header_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.start(view);
                try {
                    ReferralTnCActivity referralTnCActivity = ReferralTnCActivity.this;
                    referralTnCActivity.logAnalyticsEvent(
                            BaseActivity.screenName, referralTnCActivity.getString(StringResourceIds.analytics_category_offers), ReferralTnCActivity.this.getString(StringResourceIds.analytics_action_offers_referral_tnc_back));
                    ReferralTnCActivity.this.finish();
                } finally {
                    ClickTracer.stop();
                }
            }
        });
    }
}
