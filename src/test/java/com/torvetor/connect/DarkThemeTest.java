/*
 * Turns the dark theme on through the real options screen, then opens several screens and measures
 * WCAG contrast on them. It signs in through Tabs, taps the row holding "Manage my service" on tab
 * 4, lays out the options list and clicks the "Dark theme" row's switch. The checked texts and
 * empty-field hints must reach 4.5:1 on the dark page, as must an unticked usage checkbox; the
 * bill card's download icon must reach 3:1. The finally block saves default theme settings because
 * the preferences outlive the test.
 */
package com.torvetor.connect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.hamburgermenu.menuitems.changepassword.views.ChangePasswordActivity;
import com.torvetor.connect.hamburgermenu.menuitems.changesim.views.ChangeESimActivity;
import com.torvetor.connect.hamburgermenu.menuitems.feedback.views.FeedbackActivity;
import com.torvetor.connect.hamburgermenu.menuitems.voicemail.views.VoiceMailActivity;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.product.tabs.myaccount.views.UsageHistoryDownloadActivity;
import com.torvetor.connect.product.tabs.options.views.OptionsMenuDetailActivity;
import com.torvetor.connect.product.views.ProductsActivity;
import com.torvetor.connect.product.views.PostpaidActivity;
import com.torvetor.connect.product.views.UsageSearchActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.theme.ThemePreferences;
import app.theme.model.DarkModeSettings;

/** The dark theme turned on through its switch (Options → Manage my service → "Dark theme"): the screens' texts and hints read on their dark page. */
@RunWith(RobolectricTestRunner.class)
public class DarkThemeTest {

    @Test
    public void textsReadOnTheDarkScreens() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000002");
        ArrayList<View> found = new ArrayList<>();
        // The match is the label itself; its parent row is what gets clicked.
        Tabs.choose(screen, 4).getView().findViewsWithText(found, "Manage my service", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        OptionsMenuDetailActivity menu = Robolectric.buildActivity(OptionsMenuDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView list = menu.findViewById(R.id.recyclerView_optionsMenu);
        // A RecyclerView only creates rows for the space it is laid out in, so a 20000-pixel-tall
        // layout makes the "Dark theme" row exist before it is searched for.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        found.clear();
        list.findViewsWithText(found, "Dark theme", View.FIND_VIEWS_WITH_TEXT);
        Switch dark = ((View) found.get(0).getParent()).findViewById(R.id.switch_option_menu);
        dark.performClick();
        try {
            // Screens are built only after this check, so each one is created with dark mode
            // saved.
            assertTrue(ThemePreferences.getThemeSettings().isDarkMode());
            assertReadable(Robolectric.buildActivity(ChangePasswordActivity.class).setup().get());
            assertReadable(Robolectric.buildActivity(FeedbackActivity.class).setup().get());
            assertReadable(Robolectric.buildActivity(VoiceMailActivity.class).setup().get()); // its rows
            assertReadable(Robolectric.buildActivity(ChangeESimActivity.class).setup().get());
            UsageSearchActivity search = Robolectric.buildActivity(UsageSearchActivity.class).setup().get();
            // The intent that the download action starts is built into the next activity, so its
            // extras reach it as they would on a device.
            search.findViewById(R.id.action_download).performClick();
            ViewGroup boxes = Robolectric.buildActivity(UsageHistoryDownloadActivity.class, shadowOf(search).getNextStartedActivity()).setup().get().findViewById(R.id.linear_usageHistoryDownload_checkboxes);
            // The checkboxes appear only after a load, so the test waits until all three groups
            // are present.
            SignedIn.waitFor(() -> boxes.getChildCount() == 3);
            assertTrue("an unticked usage group", AppTestSupport.contrastOnBackground(boxes.getChildAt(0).findViewById(R.id.checkBox_usageHistoryDownload)) >= 4.5);
            ImageView download = Robolectric.buildActivity(PostpaidActivity.class).setup().get().findViewById(R.id.include_cardNo_3).findViewById(R.id.imageView_Download);
            SignedIn.waitFor(download::hasOnClickListeners); // the account tab's bill card has loaded
            // Icons are graphics, for which WCAG asks 3:1, a lower bar than the 4.5:1 for text.
            assertTrue("the bill card's download icon", iconContrast(download) >= 3);
        } finally {
            ThemePreferences.saveThemeSettings(new DarkModeSettings()); // the preferences outlive the test
        }
    }

    /** Every shown text below the header (buttons have their own light box) and every shown hint reads at 4.5:1 on the dark page. */
    private static void assertReadable(Activity activity) {
        View page = activity.findViewById(R.id.viewContainer);
        // An exact 1080 by 4000 measure and layout give every view a size, including views further
        // down a tall form.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 4000);
        int behind = ((ColorDrawable) page.getBackground()).getColor();
        // Luminance below 0.1 confirms the page really went dark, so the contrast checks below
        // test the dark theme and not the light one.
        assertTrue(ColorUtils.calculateLuminance(behind) < 0.1);
        ArrayList<TextView> texts = new ArrayList<>();
        collect(page, texts);
        // Requiring at least two texts keeps an empty collection from passing the loop without
        // checking anything.
        assertTrue(texts.size() >= 2);
        for (TextView text : texts) {
            String name = activity.getClass().getSimpleName() + " " + text.getText() + text.getHint();
            assertTrue(name, AppTestSupport.contrastOnBackground(text) >= 4.5);
            // An empty field draws its hint instead of its text, so the hint colour is checked
            // against the page colour directly.
            if (text instanceof EditText && text.getText().length() == 0) {
                assertTrue(name, ColorUtils.calculateContrast(text.getCurrentHintTextColor(), behind) >= 4.5);
            }
        }
    }

    /** The contrast (WCAG) of an icon's colour (the code's tint, else its one-colour placeholder) with the plain colour behind it: a parent's, else the window's. */
    private static double iconContrast(ImageView icon) {
        // A PorterDuff tint set by the code is the colour drawn; otherwise the icon is taken to be
        // one colour, read from its bitmap's top-left pixel.
        int drawn = icon.getColorFilter() instanceof PorterDuffColorFilter ? ((PorterDuffColorFilter) icon.getColorFilter()).getColor()
                : ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0);
        return AppTestSupport.contrastOnBackground(icon, drawn);
    }

    private static void collect(View view, ArrayList<TextView> texts) {
        // Button extends TextView, so without this check buttons would count as page text; the
        // header menu and hidden views are skipped together with their whole subtrees.
        if (view.getVisibility() == View.VISIBLE && view.getId() != R.id.include_header_actionMenu && !(view instanceof Button)) {
            if (view instanceof TextView) {
                texts.add((TextView) view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
