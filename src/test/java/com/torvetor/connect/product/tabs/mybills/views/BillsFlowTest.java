package com.torvetor.connect.product.tabs.mybills.views;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.views.PostpaidActivity;
import com.torvetor.connect.product.views.ProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillsFlowTest {

    static <T> T find(PostpaidActivity screen, Class<T> type) {
        screen.getSupportFragmentManager().executePendingTransactions();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void explore() throws Exception {
        SignedIn.as("sam@example.com", "Harbour!77", "0400000003");
        ProductsActivity.subscriptionMode = 0;
        PostpaidActivity screen = Robolectric.buildActivity(PostpaidActivity.class).setup().get();
        SignedIn.waitFor(() -> false);
        androidx.recyclerview.widget.RecyclerView menu = screen.findViewById(R.id.recyclerView_drawer);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 5000);
        for (int i = 0; i < menu.getChildCount(); i++) if (menu.getChildAt(i).getId() == R.id.postpaid_myBills) menu.getChildAt(i).performClick();
        SignedIn.waitFor(() -> false);
        MyBillsFragment bills = find(screen, MyBillsFragment.class);
        System.out.println("BILLS " + bills);
        TextView amount = bills.getView().findViewById(R.id.textView_myBills_invoiceAmount);
        System.out.println("AMOUNT " + amount.getText() + " due " + ((TextView) bills.getView().findViewById(R.id.textView_myBills_dueDate)).getText());
        bills.getView().findViewById(R.id.button_payBill).performClick();
        SignedIn.waitFor(() -> false);
        PayBillDialog dialog = find(screen, PayBillDialog.class);
        System.out.println("DIALOG " + dialog);
        dialog.getDialog().findViewById(R.id.button_confirm).performClick();
        SignedIn.waitFor(() -> find(screen, PayBillDialog.class) != null && find(screen, PayBillDialog.class) != dialog);
        PayBillDialog saved = find(screen, PayBillDialog.class);
        System.out.println("SAVED DIALOG " + saved);
        saved.getDialog().findViewById(R.id.button_payBill_savedCard).performClick();
        SignedIn.waitFor(() -> false);
        PayBillSavedCardFragment card = find(screen, PayBillSavedCardFragment.class);
        System.out.println("CARD " + card);
    }
}
