package com.torvetor.connect.hamburgermenu.menuitems;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.product.tabs.options.models.v2.Option;
import com.torvetor.connect.product.tabs.options.views.OptionsMenuDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The options tab's "Manage my service" menu (from the settings) opens each side-menu screen. */
@RunWith(RobolectricTestRunner.class)
public class ManageServiceMenuTest {

    @Test
    public void eachItemOpensItsScreen() throws Exception {
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000002");
        // the dashboard keeps the account details that the SIM items ask for
        String account = SignedIn.call("GET", CommonActivity.selectedSubscription.getAccountDetailsURL(),
                CommonApplication.getInstance().getLoginResponse().getAccessToken(), null);
        CommonApplication.getPreferences().edit()
                .putString(CommonApplication.getInstance().getString(R.string.key_preferences_myAccountResponse), account).commit();
        Option manage = CommonApplication.getInstance().getSettings().getOptionsTab().get(0).getOptions().get(0);
        Intent intent = new Intent().putExtra(CommonApplication.getInstance().getString(R.string.options_key_menuDetails), manage);
        OptionsMenuDetailActivity menu = Robolectric.buildActivity(OptionsMenuDetailActivity.class, intent).setup().get();

        RecyclerView list = menu.findViewById(R.id.recyclerView_optionsMenu);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            row.itemView.performClick();
            SignedIn.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
            Intent next = shadowOf(menu).getNextStartedActivity();
            opened.add(((TextView) row.itemView.findViewById(R.id.textView_option_menu_detail)).getText() + " -> "
                    + (next == null ? "-" : next.getComponent().getShortClassName().replaceAll(".*\\.", "")));
        }
        assertEquals(String.join("\n", "Change plan -> ChangePlanActivity", "Change to prepaid -> ChangePrepaidActivity",
                "Change SIM -> ChangeSimActivity", "Change to eSIM -> ChangeESimActivity",
                "Change of ownership -> ChangeOwnershipAgreementActivity", "Cancel recurring add-ons -> DorlaLorActivity",
                "Gift data -> GiftDataActivity", "Marketing preferences -> MarketingPreferenceActivity",
                "Change password -> ChangePasswordActivity", "Feedback -> FeedbackActivity", "Cancel service -> CancelServiceActivity",
                "Coverage -> CoverageActivity", "Payment centre -> PaymentCentreActivity"), String.join("\n", opened));
    }
}
