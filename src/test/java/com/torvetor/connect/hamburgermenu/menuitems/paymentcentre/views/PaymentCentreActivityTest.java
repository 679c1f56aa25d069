package com.torvetor.connect.hamburgermenu.menuitems.paymentcentre.views;

import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;



import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.modules.prepaidpaymentoptions.views.PrepaidPOFragment;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.product.views.PostpaidActivity;
import com.torvetor.connect.product.views.ProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The payment centre shows the service's saved card and the options that go with it; replacing the card goes on to the recharge tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class PaymentCentreActivityTest {



    @Test
    public void showsTheSavedCardAndItsOptions() throws Exception {
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        PaymentCentreActivity activity = Robolectric.buildActivity(PaymentCentreActivity.class).setup().get();
        View container = activity.findViewById(R.id.linear_container);
        waitFor(() -> container.getVisibility() == View.VISIBLE);

        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        assertTrue(((TextView) activity.findViewById(R.id.textView_paymentCentre_cc_number)).getText().toString().contains("4242"));
        ListView options = activity.findViewById(R.id.listView_paymentCentre);
        assertEquals(4, options.getAdapter().getCount());
        assertEquals(R.id.prepaid_savedCardOptions, options.getAdapter().getView(0, null, options).getId());
        assertEquals(View.GONE, activity.findViewById(R.id.include_header_actionMenu).getVisibility()); // the shared header, whose back arrow nothing handles here
        assertEquals("0400 000 001", ((TextView) activity.findViewById(R.id.textView_header_actionbar_title)).getText().toString()); // the header the code drives
        activity.findViewById(R.id.frame_header_actionbar_close).performClick();
        assertTrue(activity.isFinishing());

        int visa = typeLogoColour(activity);
        MenuSession.signIn("lee@example.com", "Autumn#Leaf8", "0400000006");
        PaymentCentreActivity mastercard = Robolectric.buildActivity(PaymentCentreActivity.class).setup().get();
        waitFor(() -> mastercard.findViewById(R.id.linear_container).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) mastercard.findViewById(R.id.textView_paymentCentre_cc_number)).getText().toString().contains("5100"));
        assertNotEquals("the card types share a logo", visa, typeLogoColour(mastercard));
    }

    /** The colour of the saved card's type logo, a one-colour placeholder. */
    private static int typeLogoColour(PaymentCentreActivity centre) {
        return ((BitmapDrawable) ((ImageView) centre.findViewById(R.id.imageView_paymentCentre_cc_type)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** On the account tab, the side menu's payment centre and its "Replace or update card" end with result 92: the account tab, built again, runs the pending recharge. */
    @Test
    public void replacingTheCardFromTheAccountTabOpensTheCardPage() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        Intent request = openFromTheSideMenu(screen);
        PaymentCentreActivity centre = Robolectric.buildActivity(PaymentCentreActivity.class, request).setup().get();
        View container = centre.findViewById(R.id.linear_container);
        waitFor(() -> container.getVisibility() == View.VISIBLE);
        ListView options = centre.findViewById(R.id.listView_paymentCentre);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0); // Replace or update card
        SignedIn.press(centre, centre.getString(R.string.paymentOptions_prepaid_tag_popupConfirmation), R.id.action_dialog_positive);
        assertEquals(92, shadowOf(centre).getResultCode());

        shadowOf(screen).receiveResult(request, 92, null);
        Tabs.shown(screen, PrepaidPOFragment.class);
        assertEquals(1, ((TabHost) screen.findViewById(R.id.fragment_tab_host)).getCurrentTab());
    }

    /** A tap on the centre's titles offers the services; the chosen one (result 89) opens on the products screen. */
    @Test
    public void theTitlesSwitchTheService() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        Intent request = openFromTheSideMenu(screen);
        PaymentCentreActivity centre = Robolectric.buildActivity(PaymentCentreActivity.class, request).setup().get();
        centre.findViewById(R.id.linear_header_actionbar_titles).performClick();
        centre.getSupportFragmentManager().executePendingTransactions();
        Tabs.pickService(centre, 1); // 0400000002, postpaid
        assertEquals(89, shadowOf(centre).getResultCode());

        shadowOf(screen).receiveResult(request, 89, null);
        assertEquals(PostpaidActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the side menu's payment centre once what the screen started before (the dashboard's notification permission request) is passed, and returns its request. */
    private static Intent openFromTheSideMenu(ProductsActivity screen) {
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // what the screen started before
        }
        Tabs.tapSideMenu(screen, R.id.paymentCentre);
        return shadowOf(screen).getNextStartedActivity();
    }
}
