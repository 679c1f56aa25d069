/*
 * Signs in before each test and builds the usage search screen. Each activity it starts is then
 * built from the intent Robolectric recorded: the history pager with its group arrows, a day's
 * details, and the download screen that writes the checked groups to a PDF in the public Downloads
 * directory. The history is ready once its pager has an adapter.
 */
package com.torvetor.connect.product.tabs.myaccount.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.views.UsageSearchActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Usage search as the side menu's usage history opens it: its results, a day's details and the PDF download. */
@RunWith(RobolectricTestRunner.class)
public class UsageHistoryTest {

    private UsageSearchActivity search;

    @Before
    public void openSearch() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        search = Robolectric.buildActivity(UsageSearchActivity.class).setup().get();
    }

    /**
     * Robolectric records the started intent without launching anything. The history activity is
     * therefore built from that intent and returned only after its pager adapter is set.
     */
    private UsageHistoryActivity results() throws Exception {
        search.findViewById(R.id.action_search).performClick();
        UsageHistoryActivity history = Robolectric.buildActivity(UsageHistoryActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        ViewPager pager = history.findViewById(R.id.viewPager_usageHistory);
        SignedIn.waitFor(() -> pager.getAdapter() != null);
        return history;
    }

    private static String valueName(UsageHistoryActivity history) {
        return ((TextView) history.findViewById(R.id.textView_usageHistory_valueName)).getText().toString();
    }

    @Test
    public void searchListsTheGroupsOfTheLast30DaysAndArrowsWrapAround() throws Exception {
        UsageHistoryActivity history = results();
        AppTestSupport.assertUsable(history.getWindow().getDecorView());
        // Alex's calls of 40 days ago fall outside the default range; data, calls and SMS remain.
        assertEquals(3, ((ViewPager) history.findViewById(R.id.viewPager_usageHistory)).getAdapter().getCount());
        assertEquals("Data", valueName(history));
        // The arrows wrap around: left from the first group, Data, goes to the last, SMS, and
        // right from there returns to Data.
        history.findViewById(R.id.textView_usageHistory_leftArrow).performClick();
        assertEquals("SMS", valueName(history));
        history.findViewById(R.id.textView_usageHistory_rightArrow).performClick();
        assertEquals("Data", valueName(history));
    }

    @Test
    public void anArrowTappedBeforeAnyUsageArrivedLeavesTheScreenAsItIs() throws Exception {
        // Cleared after the sign-in in setup, so the history screen has no service to ask about.
        // The right arrow must then change nothing and leave the group label empty.
        CommonActivity.selectedSubscription = null; // no service chosen, so no usage is asked for
        UsageHistoryActivity history = Robolectric.buildActivity(UsageHistoryActivity.class).setup().get();
        history.findViewById(R.id.textView_usageHistory_rightArrow).performClick();
        assertEquals("", valueName(history));
    }

    @Test
    public void aDayOpensItsUsageDetails() throws Exception {
        UsageHistoryActivity history = results();
        ViewPager pager = history.findViewById(R.id.viewPager_usageHistory);
        // The pager's page must be measured and laid out before its RecyclerView binds rows;
        // otherwise getChildAt(0) is null.
        pager.measure(0, 0);
        pager.layout(0, 0, 1000, 3000);
        RecyclerView days = pager.findViewById(R.id.listView_usageHistory);
        days.getChildAt(0).performClick();

        UsageDetailsActivity details = Robolectric.buildActivity(UsageDetailsActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        RecyclerView records = details.findViewById(R.id.listView_usageHistory);
        SignedIn.waitFor(() -> records.getAdapter() != null);
        AppTestSupport.assertUsable(details.getWindow().getDecorView());
        // Exactly one record, shown under the Data group.
        assertEquals(1, records.getAdapter().getItemCount());
        assertEquals("Data", ((TextView) details.findViewById(R.id.textView_usageHistory_valueName)).getText().toString());
    }

    @Test
    public void downloadWritesTheCheckedGroupsToAPdf() throws Exception {
        search.findViewById(R.id.action_download).performClick();
        UsageHistoryDownloadActivity download = Robolectric.buildActivity(UsageHistoryDownloadActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        ViewGroup boxes = download.findViewById(R.id.linear_usageHistoryDownload_checkboxes);
        // Three checkboxes, one per group of usage in the last 30 days, which appear only after
        // the groups load.
        SignedIn.waitFor(() -> boxes.getChildCount() == 3);
        AppTestSupport.assertUsable(download.getWindow().getDecorView()); // the download button has its word

        // Clicking a CompoundButton toggles it; the second box clicked below is the calls group.
        boxes.getChildAt(0).findViewById(R.id.checkBox_usageHistoryDownload).performClick();
        boxes.getChildAt(1).findViewById(R.id.checkBox_usageHistoryDownload).performClick(); // the calls
        download.findViewById(R.id.action_download).performClick();

        // The viewer chooser goes out through startActivityIfNeeded; the file is in Downloads.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // Exactly one file, so the download wrote a single PDF for the checked groups.
        assertEquals(1, files.length);
        // The name must be that digit prefix, then two dates of two digits, three capital letters
        // and four digits, then 14 digits and .pdf; the name itself is the failure message.
        assertTrue(files[0].getName(), files[0].getName().matches("61400000001-\\d{2}[A-Z]{3}\\d{4}-\\d{2}[A-Z]{3}\\d{4}-\\d{14}\\.pdf"));
        assertTrue(files[0].length() > 0);
        // the calls section has its call's row (the caller column); data rows name no number
        assertTrue(PdfTextExtractor.getTextFromPage(new PdfReader(files[0].getPath()), 1).contains("0412345678"));
    }
}
