package com.torvetor.connect.product.tabs.offers.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.hamburgermenu.menuitems.referral.views.ReferralV2Dialog;
import com.torvetor.connect.marketdayoffer.views.MarketDayOfferActivity;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.product.tabs.offers.models.OffersV2Response;
import com.torvetor.connect.product.views.ProductsActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.theme.ThemePreferences;
import app.theme.model.DarkModeSettings;

/** The offers tab: the stand-in's offers as tiles; a tile opens the offer's details, the referral tile the code to share in an invite;
 * the market day offer's banner (plans that have it) opens that offer. */
@RunWith(RobolectricTestRunner.class)
public class OffersTabTest {

    @Test
    public void offersTabShowsTilesAndOpensAnOffer() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        ViewGroup tiles = Tabs.choose(screen, 3).getView().findViewById(R.id.linear_offersTiles);
        SignedIn.waitFor(() -> tiles.getChildCount() > 0);
        assertTrue(tiles.getChildCount() > 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // laid out: the tile inside the window, its title inside the tile
        View tile = tiles.getChildAt(0);
        assertTrue(tile.getGlobalVisibleRect(new Rect()));
        assertTrue(tile.findViewById(R.id.textView_offers_title).getBottom() <= tile.getHeight());

        tile.performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        OfferImageV2Dialog offer = (OfferImageV2Dialog) screen.getSupportFragmentManager().findFragmentByTag(OfferImageV2Dialog.class.getSimpleName());
        assertWithinScreen(offer.getDialog().getWindow().getDecorView());
        AppTestSupport.assertUsable(offer.getDialog().getWindow().getDecorView()); // close icon, opaque page
        View ok = offer.getView().findViewById(R.id.textView_offers_action); // the large tile's button, a "close" at the stand-in
        assertEquals("OK", ((TextView) ok).getText().toString());
        assertTrue(AppTestSupport.contrastOnBackground((TextView) ok) >= 4.5); // its words read on the stand-in's button colour
        int[] at = new int[2];
        ok.getLocationInWindow(at);
        ok.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + ok.getWidth() / 2f, at[1] + ok.getHeight() / 2f, 0));
        ok.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0] + ok.getWidth() / 2f, at[1] + ok.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper();
        screen.getSupportFragmentManager().executePendingTransactions();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(OfferImageV2Dialog.class.getSimpleName())); // the dialog closed

        ArrayList<View> referral = new ArrayList<>();
        tiles.findViewsWithText(referral, "Refer a friend", View.FIND_VIEWS_WITH_TEXT);
        ((View) referral.get(0).getParent()).callOnClick();
        ReferralV2Dialog share = Tabs.shown(screen, ReferralV2Dialog.class); // the customer's code to share
        assertWithinScreen(share.getDialog().getWindow().getDecorView());
        AppTestSupport.assertUsable(share.getDialog().getWindow().getDecorView());
        assertEquals("ALEX10", share.getArguments().getString(screen.getString(R.string.referral_key_referralCode)));
        share.getView().findViewById(R.id.action_dialog_positive).performClick(); // the invite the customer sends
        Intent invite = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains("torvetorconnect://open?referralcode=ALEX10")); // the link that opens Redeem with the code
    }

    /** The offer an open offer page holds comes back from its saved state (a parcel), tiles and all. */
    @Test
    public void anOpenOfferComesBackFromAParcel() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        ViewGroup tiles = Tabs.choose(screen, 3).getView().findViewById(R.id.linear_offersTiles);
        SignedIn.waitFor(() -> tiles.getChildCount() > 0);
        tiles.getChildAt(0).performClick();
        Bundle arguments = Tabs.shown(screen, OfferImageV2Dialog.class).getArguments();
        Parcel parcel = Parcel.obtain();
        arguments.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        OffersV2Response.Data.Offer offer = restored.getParcelable(screen.getString(R.string.offers_key_data));
        OffersV2Response.Data.Offer shown = arguments.getParcelable(screen.getString(R.string.offers_key_data));
        assertEquals(shown.getLargeTile().getTitle().getText(), offer.getLargeTile().getTitle().getText());
    }

    /** An offer opened in the dark theme darkens its own page only: another page's #FFFFFFFF background (the card page) stays white. */
    @Test
    public void anOfferInTheDarkThemeLeavesOtherWhitePagesWhite() throws Exception {
        AppTestSupport.saveDarkTheme();
        try {
            ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
            ViewGroup tiles = Tabs.choose(screen, 3).getView().findViewById(R.id.linear_offersTiles);
            SignedIn.waitFor(() -> tiles.getChildCount() > 0);
            tiles.getChildAt(0).performClick();
            Tabs.shown(screen, OfferImageV2Dialog.class);
            View cardPage = LayoutInflater.from(screen).inflate(R.layout.fragment_recharge_webpay, null);
            assertEquals(Color.WHITE, ((ColorDrawable) cardPage.getBackground()).getColor());
        } finally {
            ThemePreferences.saveThemeSettings(new DarkModeSettings()); // the preferences outlive the test
        }
    }

    /** A dialog's window, once laid out: a size of its own, within the screen. */
    private static void assertWithinScreen(View window) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        android.util.DisplayMetrics screen = window.getResources().getDisplayMetrics();
        assertTrue(window.getWidth() > 0 && window.getWidth() <= screen.widthPixels);
        assertTrue(window.getHeight() > 0 && window.getHeight() <= screen.heightPixels);
    }

    @Test
    public void marketDayOfferBannerOpensTheOffer() throws Exception {
        ProductsActivity screen = Tabs.open("lee@example.com", "Autumn#Leaf8", "0400000006"); // a plan with the market day offer
        View tab = Tabs.choose(screen, 3).getView();
        View banner = tab.findViewById(R.id.include_header_offersBanner);
        SignedIn.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        assertEquals(MarketDayOfferActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
