/*
 * Checks the static add-on helpers and the expiry formatter with hand-made inputs. Add-ons are
 * built by Gson from one-field JSON, so only their titles are set.
 */
package app.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.product.tabs.addons.models.AddonsResponse.Addons.AddonsPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import app.plan2.ExpiryDateFormatter;

/** The rules the add-on purchase and recharge screens rest on: plan name, plan query, list order, expiry text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class AddonRulesTest {

    private static AddonsPurchase addon(String title) {
        return new Gson().fromJson("{\"title\":\"" + title + "\"}", AddonsPurchase.class);
    }

    @Test
    public void planNameAndPlanQueryComeFromTheirMarkers() {
        // Both \r\n and \n line breaks are handled; text with no colon gives an empty string, not
        // null.
        assertEquals("Extra 5GB", AddonUtils.extractPlan("You are about to buy\r\nPlan: Extra 5GB\nCost: $10"));
        assertEquals("", AddonUtils.extractPlan("No colon here\nplan only"));
        // The id parameter is renamed to planID and the rest of the query is kept; a URL without
        // id gives an empty string.
        assertEquals("?planID=42&x=1", AddonUtils.buildPlanIdQuery("http://h/addon?id=42&x=1"));
        assertEquals("", AddonUtils.buildPlanIdQuery("http://h/addon?plan=42"));
    }

    @Test
    public void matchingAddonMovesToFrontIgnoringCase() {
        ArrayList<AddonsPurchase> list = new ArrayList<>(Arrays.asList(addon("1GB"), addon("5GB"), addon("10GB")));
        AddonUtils.moveAddonToFront(list, "5gb");
        assertEquals("5GB", list.get(0).getTitle());
        assertEquals("1GB", list.get(1).getTitle());
        // With no matching title, the list keeps its current order.
        AddonUtils.moveAddonToFront(list, "none");
        assertEquals("5GB", list.get(0).getTitle());
        assertNull(AddonUtils.moveAddonToFront(null, "5GB"));
    }

    @Test
    public void expiryDateShowsDayAndMonthName() {
        assertEquals("29-Oct", ExpiryDateFormatter.formatExpiryDate(RuntimeEnvironment.getApplication(), "2020-10-29T12:00:00Z"));
        // Month 00 is kept as digits rather than turned into a name, and null input gives an empty
        // string.
        assertEquals("29-00", ExpiryDateFormatter.formatExpiryDate(RuntimeEnvironment.getApplication(), "2020-00-29T12:00:00Z"));
        assertEquals("", ExpiryDateFormatter.formatExpiryDate(RuntimeEnvironment.getApplication(), null));
    }
}
