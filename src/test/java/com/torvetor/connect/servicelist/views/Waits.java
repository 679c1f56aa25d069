package com.torvetor.connect.servicelist.views;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.cancelservice.services.MyAccountEtcService;
import com.torvetor.connect.hamburgermenu.menuitems.changeprepaid.services.CheckActiveService;
import com.torvetor.connect.hamburgermenu.menuitems.paymentextension.services.PaymentExtensionEligibleService;
import com.torvetor.connect.product.tabs.addons.services.RechargeHistoryService;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Waiting for the stand-in's replies to reach a part-7 screen, and reading the dialogs it shows. */
final class Waits {

    private Waits() {
    }

    /** Binding one of the screens' services hands them the running service, as Android does (Robolectric's default binder is null). */
    static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : List.of(CheckActiveService.class, MyAccountEtcService.class,
                PaymentExtensionEligibleService.class, RechargeHistoryService.class)) {
            Service service = Robolectric.buildService(type).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type), new ComponentName(app, type),
                    service.onBind(new Intent(app, type)));
        }
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    /** The dialog the screen shows under this tag (string resource), once it is there. */
    static DialogFragment dialog(Activity screen, int tag) throws InterruptedException {
        String name = screen.getString(tag);
        until(() -> screen.getFragmentManager().findFragmentByTag(name) != null);
        return (DialogFragment) screen.getFragmentManager().findFragmentByTag(name);
    }

    static String message(Activity screen, DialogFragment dialog) {
        return dialog.getArguments().getString(screen.getString(R.string.key_dialog_message));
    }
}
