/*
 * Shows a dialog for typing a promo code, drawn without a title, full width and centred. The host
 * activity must implement PromoCodeListener; onAttach casts the host and stores it in listener.
 * Pressing Done on the keyboard or tapping the confirm button sends the typed text, together with
 * this dialog, to the listener, which is left to dismiss it. The close icon dismisses without any
 * callback, and setCancelable(false) keeps back presses and outside taps from closing it.
 */
package com.torvetor.connect.servicelist.views;

import tracing.ClickTracer;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StyleResources;
import app.theme.ThemeColors;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class RechargeActivityPromoCodeDialog extends DialogFragment {

    // local
    private Activity hostActivity;
    /**
     * Set in onAttach; both submit paths call it without a null check, so the dialog must be
     * attached before any input arrives.
     */
    public PromoCodeListener listener;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = requireDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Done in onStart because the window exists by then; this stretches the dialog to the
            // full screen width.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.hostActivity = activity;
            // A host that does not implement PromoCodeListener makes this cast fail, and a
            // ClassCastException naming the host is thrown.
            this.listener = (PromoCodeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement AlertDoubleDialog");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the no-title style and the slide animation theme before the dialog itself is
        // created.
        setStyle(STYLE_NO_TITLE, StyleResources.DialogSlideAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = ThemeColors.isDarkTheme() ? LayoutIds.dialog_recharge_promo_code_dark : LayoutIds.dialog_recharge_promo_code;
        View view = inflater.inflate(layoutId, container);

        final EditText promoCodeInput = view.findViewById(ResourceIds.editText_promoCode);
        final ImageView imageView_close = view.findViewById(ResourceIds.imageView_close);
        final Button button_confirm = view.findViewById(ResourceIds.button_confirm);

        // UI
        promoCodeInput.requestFocus();
        // Listener
        promoCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other IME actions return false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The text is sent exactly as typed, even when empty; no check is made here.
                    listener.onPromoCodeSubmitted(RechargeActivityPromoCodeDialog.this, promoCodeInput.getText().toString());
                    return true;
                }
                return false;
            }
        });

        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickTracer.onClickExit runs on both the normal and the thrown path, and the
                // throwable is rethrown unchanged.
                ClickTracer.onClickEnter(v);
                try {
                    listener.onPromoCodeSubmitted(RechargeActivityPromoCodeDialog.this, promoCodeInput.getText().toString());
                    ClickTracer.onClickExit();
                } catch (Throwable e) {
                    ClickTracer.onClickExit();
                    throw e;
                }
            }
        });

        imageView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    dismiss();
                    ClickTracer.onClickExit();
                } catch (Throwable e) {
                    ClickTracer.onClickExit();
                    throw e;
                }
            }
        });
        return view;
    }

    /**
     * The dialog is passed along with the code, so the host decides whether to dismiss it or keep
     * it open.
     */
    public interface PromoCodeListener {
        void onPromoCodeSubmitted(DialogFragment dialogFragment, String selectedCode);
    }
}
