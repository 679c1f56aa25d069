/*
 * Robolectric tests of the widget's rules, run with the HostJobScheduler shadow, whose work list
 * holds the intents the widget enqueues for MyAccountValuesJobService. Setup places a widget
 * through WidgetTestHost, sends the system update and runs the recorded values job by hand, so
 * each test starts from a widget that already shows its first service. Tests act on the views the
 * widget manager last received for the id, or on single flipper pages that WidgetTestHost.page
 * builds from the stored response. They read results back through the text helper and
 * WidgetPreferencesUtil. Setup sets the fields app, widgets and id, which every test shares.
 */
package com.torvetor.connect.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.hamburgermenu.menuitems.paymentcentre.views.PaymentCentreActivity;
import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;
import com.torvetor.connect.widget.views.WidgetConfigurationActivity;
import com.torvetor.connect.widget.views.WidgetServiceListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import app.resources.ResourceIds;
import app.theme.ThemePreferences;
import app.theme.model.DarkModeSettings;
import app.resources.StringResourceIds;
import widgetmodels.WidgetVariables;

/** The rules the widget rests on: which service it shows, how a value is written, what signing out leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class)
public class WidgetRulesTest {

    private Application app;
    private ShadowAppWidgetManager widgets;
    /**
     * Always 7, because WidgetTestHost.placeWidget binds that fixed id.
     */
    private int id;

    @Before
    public void widgetWithValues() throws Exception {
        // Must come first: it drops the preferences object kept from an earlier test's application
        // and any jobs left in the work list.
        WidgetTestHost.freshPreferences();
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        app = RuntimeEnvironment.getApplication();
        // The first test clears the app's in-memory service list and still chooses a service, so
        // the chooser relies on this copy in the widget's preferences.
        WidgetPreferencesUtil.onStoreServiceList(CommonApplication.getInstance().getServiceList());
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        id = WidgetTestHost.placeWidget(app);
        // The update renders the bound widget; the next call fails unless the update left exactly
        // one job in the work list.
        WidgetTestHost.systemUpdate(app, id);
        WidgetTestHost.runAccountValuesService(app);
        SignedIn.waitFor(() -> "My phone".equals(text(ResourceIds.texView_serviceList_name)));
    }

    /** With two services the settings icon offers the list; the one chosen is shown from then on. */
    @Test
    public void settingsWithSeveralServicesChoosesTheServiceShown() throws Exception {
        widgets.getViewFor(id).findViewById(ResourceIds.imageView_widget_settings).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetServiceListActivity.class.getName(), opened.getComponent().getClassName());
        // Cleared only after the intent is taken, so the chooser can list services only from
        // setup's copy.
        CommonApplication.getInstance().setServiceList(null); // the app's process has ended since sign-in

        WidgetServiceListActivity list = Robolectric.buildActivity(WidgetServiceListActivity.class, opened).setup().get();
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("WidgetServiceList");
        RecyclerView services = dialog.getDialog().findViewById(ResourceIds.recyclerView_service_list);
        // A RecyclerView has no child views until it is measured and laid out. measure(0, 0)
        // passes UNSPECIFIED specs of size 0, and the 1000 by 2000 px layout creates the rows that
        // getChildAt reads.
        services.measure(0, 0);
        services.layout(0, 0, 1000, 2000);
        // Child 1 is the second service; choosing it enqueues a new values job, which the next
        // line waits for.
        services.getChildAt(1).performClick();
        SignedIn.waitFor(() -> !HostJobScheduler.work.isEmpty());
        WidgetTestHost.runAccountValuesService(app);
        SignedIn.waitFor(() -> "Work phone".equals(text(ResourceIds.texView_serviceList_name)));

        assertEquals("Work phone", text(ResourceIds.texView_serviceList_name));
        // The choice is stored per widget id, as index 1.
        assertEquals(1, WidgetPreferencesUtil.onGetWidgetVariables(id).getServiceListIndex());
    }

    /** A tap below the list closes the chooser. */
    @Test
    public void tapOutsideTheListClosesTheChooser() throws Exception {
        widgets.getViewFor(id).findViewById(ResourceIds.imageView_widget_settings).performClick();
        WidgetServiceListActivity list = Robolectric.buildActivity(WidgetServiceListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Dialog chooser = ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("WidgetServiceList")).getDialog();
        ShadowLooper.idleMainLooper(); // the chooser's window is laid out
        View outside = chooser.findViewById(ResourceIds.relative_view_container);
        int[] at = new int[2];
        outside.getLocationInWindow(at);
        // An ACTION_DOWN at the container's centre in window coordinates: a container at (0, 0)
        // sized 1080 by 1920 px gets the touch at (540, 960). The checks follow with no idling in
        // between.
        chooser.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + outside.getWidth() / 2f, at[1] + outside.getHeight() / 2f, 0));
        assertFalse(chooser.isShowing());
        // Closing the chooser must also finish the list activity that hosts it.
        assertTrue(list.isFinishing());
    }

    /** Amounts lose their cents, data its decimals, the percentage its fraction; two values a page on a wide widget. */
    @Test
    public void valuesAreWrittenShortTwoAPage() throws Exception {
        // Replaces the job's response with three values, so the pages show exactly this input.
        WidgetVariables variables = WidgetPreferencesUtil.onGetWidgetVariables(id);
        variables.setMyAccountResponse("{\"values\":[{\"name\":\"Data\",\"text\":\"512.4MB\",\"percentageRemaining\":\"42.7\"},"
                + "{\"name\":\"Credit\",\"text\":\"$12.50\"},{\"name\":\"Calls\",\"text\":\"$10.00\"}]}");
        WidgetPreferencesUtil.onSetWidgetVariables(variables, id);

        View first = WidgetTestHost.page(app, id, 0);
        View left = first.findViewById(ResourceIds.frame_myAccountValues_1);
        View right = first.findViewById(ResourceIds.frame_myAccountValues_2);
        assertEquals("512 MB", ((TextView) left.findViewById(ResourceIds.textView_myAccount_values_leftText)).getText().toString());
        assertEquals("42%", ((TextView) left.findViewById(ResourceIds.textView_myAccount_values_percentageRemaining)).getText().toString());
        // The progress is 42, not 43: the fraction of 42.7 is dropped rather than rounded.
        assertEquals(42, ((ProgressBar) left.findViewById(ResourceIds.progressbar_myAccount_values_primary)).getProgress());
        assertEquals("$12", ((TextView) right.findViewById(ResourceIds.textView_myAccount_values_leftText)).getText().toString());
        // a one-row widget's page, as high as the name, the amount and the percentage, shows the percentage whole
        TextView percentage = left.findViewById(ResourceIds.textView_myAccount_values_percentageRemaining);
        // An exact 500 px width and an unspecified height give each text its natural height.
        first.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // row is the least height that one value's three texts need, e.g. name 19 + amount 27 +
        // percentage 19 = 65 px.
        int line = percentage.getMeasuredHeight(), row = left.findViewById(ResourceIds.textView_myAccount_values_name).getMeasuredHeight()
                + left.findViewById(ResourceIds.textView_myAccount_values_leftText).getMeasuredHeight() + line;
        first.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(row, View.MeasureSpec.EXACTLY));
        first.layout(0, 0, 500, row);
        // Laid out at exactly that height, the percentage must keep its full line and not be
        // clipped.
        assertEquals(line, percentage.getHeight());
        View second = WidgetTestHost.page(app, id, 1);
        assertEquals("$10", ((TextView) second.findViewById(ResourceIds.textView_myAccount_values_leftText)).getText().toString());
        // Three values leave page 1's right frame with nothing to show, so it is GONE.
        assertEquals(View.GONE, second.findViewById(ResourceIds.frame_myAccountValues_2).getVisibility());
    }

    /** In the Large text style a one-row widget (100dp high) still shows the value's percentage whole, and at 110dp wide its amount. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void largeTextFitsAOneRowWidget() throws Exception {
        // The test's NATIVE graphics mode measures text with real fonts, so the Large style
        // changes the heights being checked.
        WidgetConfigurationActivity configure = Robolectric.buildActivity(WidgetConfigurationActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        configure.findViewById(ResourceIds.radio_widgetStyle_fontSizeLarge).performClick();
        configure.findViewById(ResourceIds.textView_header_action).performClick();
        // Runs what the two clicks posted on the main thread before the widget's views are read.
        ShadowLooper.idleMainLooper();

        View widget = widgets.getViewFor(id);
        View page = WidgetTestHost.page(app, id, 0);
        // 250 dp is the minimum width that setup wrote into the widget's options.
        assertKeepsItsLine(widget, page, ResourceIds.textView_myAccount_values_percentageRemaining, 250);
        // at 110dp wide (the provider's minWidth, 2 cells) the amount keeps its line too
        assertKeepsItsLine(widget, page, ResourceIds.textView_myAccount_values_leftText, 110);
    }

    /** Places the widget at the given width and 100dp high, lays its page out in the flipper's room and checks that the text has the height of its whole line. */
    private void assertKeepsItsLine(View widget, View page, int textId, int widthDp) {
        // Converts dp to px: at density 2.0, 110 dp is 220 px and 100 dp is 200 px; the casts drop
        // any fraction.
        float dp = app.getResources().getDisplayMetrics().density;
        // The widget is measured only to size the flipper. The page is a separate view from
        // WidgetTestHost.page, laid out in the flipper's measured room.
        widget.measure(View.MeasureSpec.makeMeasureSpec((int) (widthDp * dp), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int) (100 * dp), View.MeasureSpec.EXACTLY));
        View flipper = widget.findViewById(ResourceIds.flipper_myAccountValues);
        TextView text = page.findViewById(textId);
        page.measure(View.MeasureSpec.makeMeasureSpec(flipper.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        int line = text.getMeasuredHeight();
        // Second pass at the flipper's exact size; a smaller text height here means the line is
        // cut.
        page.measure(View.MeasureSpec.makeMeasureSpec(flipper.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(flipper.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        page.layout(0, 0, flipper.getMeasuredWidth(), flipper.getMeasuredHeight());
        assertEquals(line, text.getHeight());
    }

    /** With the dark theme the values (the app's purple) stay readable on the widget's foreground, the configure screen's texts on its page. */
    @Test
    public void darkThemeKeepsTheValuesReadable() throws Exception {
        AppTestSupport.saveDarkTheme();
        // The finally block writes the default settings back even when an assertion fails.
        try {
            WidgetTestHost.systemUpdate(app, id);
            // The cast throws ClassCastException unless the foreground's background is a
            // BitmapDrawable.
            Bitmap foreground = ((BitmapDrawable) widgets.getViewFor(id).findViewById(ResourceIds.linear_widget_fg).getBackground()).getBitmap();
            int value = ((TextView) WidgetTestHost.page(app, id, 0).findViewById(ResourceIds.textView_myAccount_values_leftText)).getCurrentTextColor();
            // calculateContrast returns a ratio from 1 to 21 and throws IllegalArgumentException
            // if the sampled background pixel is not fully opaque. 3 is the WCAG minimum for large
            // text, and 4.5, used below, is the minimum for normal text.
            assertTrue(ColorUtils.calculateContrast(value, foreground.getPixel(4, 4)) >= 3);
            // and the configure screen's titles and choices read on its page
            WidgetConfigurationActivity configure = Robolectric.buildActivity(WidgetConfigurationActivity.class,
                    new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
            assertTrue(AppTestSupport.contrastOnBackground(configure.findViewById(ResourceIds.textView_widgetConfiguration_title)) >= 4.5
                    && AppTestSupport.contrastOnBackground(configure.findViewById(ResourceIds.radio_widgetStyle_backgroundClassic)) >= 4.5);
        } finally {
            ThemePreferences.saveThemeSettings(new DarkModeSettings()); // the preferences outlive the test
        }
    }

    /** Signing out in the app forgets the widget's service and values; it shows the preview. */
    @Test
    public void signingOutLeavesThePreview() throws Exception {
        PaymentCentreActivity screen = Robolectric.buildActivity(PaymentCentreActivity.class).setup().get();
        screen.logout("", true, 0);
        SignedIn.waitFor(() -> app.getString(StringResourceIds.widget_message_preview).equals(text(ResourceIds.textView_alert_noData)));

        assertEquals(app.getString(StringResourceIds.widget_message_preview), text(ResourceIds.textView_alert_noData));
        assertEquals(0L, WidgetPreferencesUtil.onGetWidgetVariables(id).getId());
        assertEquals(null, WidgetPreferencesUtil.onGetWidgetVariables(id).getMyAccountResponse());
    }

    /**
     * Returns null when the widget has no views yet or lacks the view. Waiting conditions written
     * as "x".equals(text(...)) then stay false instead of throwing.
     */
    private String text(int viewId) {
        View view = widgets.getViewFor(id);
        TextView text = view == null ? null : view.findViewById(viewId);
        return text == null ? null : text.getText().toString();
    }
}
