package com.torvetor.connect.servicelist.views;

import android.app.Activity;
import android.app.DialogFragment;

import com.torvetor.connect.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Waiting for the stand-in's replies to reach a screen, and reading the dialogs it shows. */
final class Waits {

    private Waits() {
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
