package com.torvetor.connect.product.tabs.mybills.views;

import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.product.views.ProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Alex's bills tab (0400000002): the earlier bills under the latest one. A session of its own, as MyBillsTest opens Sam's for each test. */
@RunWith(RobolectricTestRunner.class)
public class EarlierBillsTest {

    @Test
    public void anEarlierPaidBillShowsItsMark() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000002");
        Tabs.tapSideMenu(screen, R.id.postpaid_myBills);
        RecyclerView list = Tabs.shown(screen, MyBillsFragment.class).getView().findViewById(R.id.listView_myBills);
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000); // the rows, whatever height the tab leaves the list beneath its buttons
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.imageView_myBills_invoiceStatus)).getDrawable());
    }
}
