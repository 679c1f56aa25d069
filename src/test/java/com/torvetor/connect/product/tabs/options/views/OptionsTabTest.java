package com.torvetor.connect.product.tabs.options.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.R;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.hamburgermenu.menuitems.changepassword.views.ChangePasswordActivity;
import com.torvetor.connect.product.views.ProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The options tab: the settings' option groups; an option with a sub-menu opens its details, whose items open their screens. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTabTest {

    @Test
    public void optionOpensItsMenuAndAnItemItsScreen() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        View tab = Tabs.choose(screen, 4).getView();

        tab.findViewById(R.id.relative_options_child_header).performClick(); // "Manage my service"
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(OptionsMenuDetailActivity.class.getName(), details.getComponent().getClassName());

        OptionsMenuDetailActivity menu = Robolectric.buildActivity(OptionsMenuDetailActivity.class, details).setup().get();
        assertEquals("Manage my service", ((android.widget.TextView) menu.findViewById(R.id.textView_header_title)).getText().toString());
        RecyclerView list = menu.findViewById(R.id.recyclerView_optionsMenu);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Change password".contentEquals(((android.widget.TextView) row.findViewById(R.id.textView_option_menu_detail)).getText())) {
                row.performClick();
            }
        }
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
