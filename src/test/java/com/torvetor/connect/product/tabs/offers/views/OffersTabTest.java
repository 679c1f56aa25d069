package com.torvetor.connect.product.tabs.offers.views;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.product.views.ProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The offers tab: the stand-in's offers as tiles; a tile opens the offer's details. */
@RunWith(RobolectricTestRunner.class)
public class OffersTabTest {

    @Test
    public void offersTabShowsTilesAndOpensAnOffer() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        ViewGroup tiles = Tabs.choose(screen, 3).getView().findViewById(R.id.linear_offersTiles);
        SignedIn.waitFor(() -> tiles.getChildCount() > 0);
        assertTrue(tiles.getChildCount() > 0);

        tiles.getChildAt(0).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(OfferImageV2Dialog.class.getSimpleName()));
    }
}
