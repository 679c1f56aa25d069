/*
 * Sets the app's remote settings from a JSON with two sections. It then checks that each formatter
 * replaces the text of a screen's string resource with the value configured in that screen's
 * section, and returns any other text as given.
 */
package formatting;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The change-of-ownership and order-tracking texts come from the remote settings, each from its own
 * screen's section; texts of other screens pass through unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class FormattersTest {

    @Test
    public void eachScreenGetsItsOwnConfiguredText() {
        CommonApplication app = CommonApplication.getInstance();
        // Only these two sections are set; the test expects the outgoing-customer description
        // resource to map to outgoingCustomer's inputDescription.
        app.setSettings(new Gson().fromJson("{\"transferOwnership\":{\"title\":\"Transfer\",\"outgoingCustomer\":{\"inputDescription\":\"Enter the code\"}},"
                + "\"orderTracking\":{\"title\":\"Your order\"}}", SettingsResponse.AppSettings.class));

        assertEquals("Transfer", TitleFormatter.onGetTitle(app.getString(R.string.changeOwnership_title)));
        assertEquals("Your order", TitleFormatter.onGetTitle(app.getString(R.string.orderTracking_title)));
        assertEquals("Enter the code", TextFormatter.format(app.getString(R.string.changeOwnership_desc_outgoingCustomer)));
        assertEquals("Recharge again?", TextFormatter.format("Recharge again?"));
        assertEquals("Welcome", MessageFormatter.formatSuccessTitle("Welcome"));
    }
}
