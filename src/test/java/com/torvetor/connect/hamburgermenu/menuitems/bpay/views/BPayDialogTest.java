package com.torvetor.connect.hamburgermenu.menuitems.bpay.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torvetor.connect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** BPAY details: how to pay by BPAY, with a link to more information; the close icon dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class BPayDialogTest {

    @Test
    public void showsHowToPayAndCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BPayDialog dialog = BPayDialog.newInstance();
        dialog.show(host.getSupportFragmentManager(), "BPayDialog");
        ShadowLooper.idleMainLooper();

        TextView message = dialog.getView().findViewById(R.id.textView_dialog_message);
        assertTrue(message.getText().toString().contains("BPAY"));
        dialog.getView().findViewById(R.id.imageView_close).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, host.getSupportFragmentManager().findFragmentByTag("BPayDialog"));
    }
}
