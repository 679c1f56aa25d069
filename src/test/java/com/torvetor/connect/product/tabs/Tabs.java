package com.torvetor.connect.product.tabs;

import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.views.PostpaidActivity;
import com.torvetor.connect.product.views.PrepaidActivity;
import com.torvetor.connect.product.views.ProductsActivity;

import org.robolectric.Robolectric;

/** The products screen of a signed-in customer's service (settings loaded), and one of its tabs chosen as the tab bar does. */
public final class Tabs {

    private Tabs() {
    }

    public static ProductsActivity open(String username, String password, String msn) throws Exception {
        MenuSession.signIn(username, password, msn);
        return ProductsActivity.isPostpaid() ? Robolectric.buildActivity(PostpaidActivity.class).setup().get()
                : Robolectric.buildActivity(PrepaidActivity.class).setup().get();
    }

    /** The fragment of this type the screen shows, once the stand-in's replies have brought it. */
    public static <T> T shown(ProductsActivity screen, Class<T> type) throws InterruptedException {
        FragmentManager fm = screen.getSupportFragmentManager();
        SignedIn.waitFor(() -> fm.getFragments().stream().anyMatch(type::isInstance));
        return type.cast(fm.getFragments().stream().filter(type::isInstance).findFirst().orElseThrow());
    }

    /** Taps the side menu's item with this id, as the user does with the drawer open. */
    public static void tapSideMenu(ProductsActivity screen, int itemId) {
        RecyclerView menu = screen.findViewById(R.id.recyclerView_drawer);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 5000);
        View item = menu.findViewById(itemId);
        if (item == null) {
            throw new AssertionError("no menu item " + itemId);
        }
        item.performClick();
    }

    /** Chooses tab (0 account, 1 bills/recharge, 2 add-ons, 3 offers, 4 options) and returns its fragment. */
    public static Fragment choose(ProductsActivity screen, int tab) {
        ((TabHost) screen.findViewById(R.id.fragment_tab_host)).setCurrentTab(tab);
        screen.getSupportFragmentManager().executePendingTransactions();
        return screen.getSupportFragmentManager().findFragmentByTag("tab" + tab);
    }

    /** Taps the service at this row of the service choice ("AccountSelection") that the screen shows. */
    public static void pickService(FragmentActivity screen, int row) {
        RecyclerView services = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AccountSelection"))
                .getView().findViewById(R.id.recyclerView_service_list);
        services.measure(0, 0);
        services.layout(0, 0, 1000, 2000);
        services.getChildAt(row).performClick();
    }
}
