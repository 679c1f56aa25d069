/*
 * Shown as a popup-sized window. onStart sizes it to 96% of the display width and 84% of its
 * height, anchored at the bottom centre. onCreate reads the state code from the intent, falling
 * back to NSW, and writes the state's full name into the header. For any code other than NSW or
 * ACT it swaps the front image for the Queensland sample and reveals the back image and its label.
 * The close button logs an analytics event and calls finish(), which plays a slide-down exit
 * animation.
 */
package com.torvetor.connect.login.views;

import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources.Animations;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.StringUtils;

import java.util.HashMap;

/**
 * Shows an example drivers licence for the selected state.
 */
public class DriversLicenceExampleActivity extends IdVerificationControllerActivity {

    /**
     * Kept from onCreate so that onStart can set its bottom margin after resizing the window.
     */
    private View containerView;

    // ** -------------------------------------------------------------------------- **
    // ** AppCompatActivity Methods
    // ** -------------------------------------------------------------------------- **

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that this pair of animations replaces the default exit
        // transition.
        overridePendingTransition(Animations.slide_up_screen_finish, Animations.slide_down_screen_finish);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every API level except 26 (O), where no orientation is requested.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(ThemeColors.isDarkTheme()
                ? LayoutIds.activity_drivers_licence_example_dark : LayoutIds.activity_drivers_licence_example);
        screenName = this.getClass().getSimpleName();

        containerView = findViewById(ResourceIds.viewContainer);

        ImageView closeButton = findViewById(ResourceIds.imageView_header_back);
        closeButton.setOnClickListener(view -> handleBackClick(this, view));

        HashMap<String, String> dlStateNames = new HashMap<>();
        dlStateNames.put("ACT", "Australian Capital Territory");
        dlStateNames.put("NSW", "New South Wales");
        dlStateNames.put("NT", "Northern Territory");
        dlStateNames.put("QLD", "Queensland");
        dlStateNames.put("SA", "South Australia");
        dlStateNames.put("TAS", "Tasmania");
        dlStateNames.put("VIC", "Victoria");
        dlStateNames.put("WA", "Western Australia");

        String dlStateCode = "NSW";
        // A missing or empty extra keeps the NSW default.
        if(getIntent() != null && StringUtils.hasValue(getIntent().getStringExtra(getString(StringResourceIds.idVerification_key_selectedDLStateCode)))) {
            dlStateCode = getIntent().getStringExtra(getString(StringResourceIds.idVerification_key_selectedDLStateCode));
        }

        // The lookup is exact, so "TAS" gives "Tasmania". A code not in the map gives null, and
        // the header then ends in " : null".
        String dlStateName = dlStateNames.get(dlStateCode);
        String dlHeaderString = getString(StringResourceIds.idVerification_headerDL) + " : " + dlStateName;
        TextView textView_dl_header = findViewById(ResourceIds.textView_dl_header);
        textView_dl_header.setText(dlHeaderString);

        // The comparison ignores case. NSW and ACT keep the layout's own images, while every other
        // code, unknown ones included, gets the Queensland front image plus the back view.
        if((!"NSW".equalsIgnoreCase(dlStateCode)) && (!"ACT".equalsIgnoreCase(dlStateCode))){
            ImageView imageView_dl_front = findViewById(ResourceIds.imageView_dl_front);
            ImageView imageView_dl_back = findViewById(ResourceIds.imageView_dl_back);
            TextView textView_dl_back = findViewById(ResourceIds.textView_dl_back);
            imageView_dl_front.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.image_dl_qld_front));
            imageView_dl_back.setVisibility(View.VISIBLE);
            textView_dl_back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        /* set the popup screen popup width and height compare to screen size */
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        //set width screen size
        int screenWidth = (width * 96) / 100;
        params.width = screenWidth;
        //set height screen size
        int screenHeight = ((height * 84) / 100);
        params.height = screenHeight;
        //anchor to the bottom centre of the screen
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The attributes must be set back on the window for the new size and gravity to take
        // effect.
        getWindow().setAttributes(params);
        // Runs after resizing, on every onStart, so the container margin matches the current
        // window.
        setViewContainerMarginBottom(containerView);
    }

    // ** -------------------------------------------------------------------------- **
    // ** Listener Methods
    // ** -------------------------------------------------------------------------- **

    // Wraps the click with the click tracer's enter/exit calls.
    private static void handleBackClick(DriversLicenceExampleActivity activity, View view) {
        ClickTracer.onClickEnter(view);
        try {
            activity.onBackButtonClicked(view);
        } finally {
            // In finally so the tracer is always told the click has ended, even if the handler
            // throws.
            ClickTracer.onClickExit();
        }
    }

    private void onBackButtonClicked(View view) {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_idVerification),
                getString(StringResourceIds.analytics_idVerification_clicked_dlExampleBackButton));
        finish();
    }

}//Ends-DriversLicenceExampleActivity
