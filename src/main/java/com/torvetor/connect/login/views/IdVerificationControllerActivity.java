package com.torvetor.connect.login.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.R;
import com.torvetor.connect.common.views.BaseActivity;

import app.theme.ThemeColors;
import app.util.StringUtils;

/**
 * Base activity for the ID verification flow.
 */
public class IdVerificationControllerActivity extends LoginControllerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Make the hyperlink text in the spannable clickable, when called.
     * @param spannableText the spannable text containing hyperlink
     * @param span the hyperlink as URL span in the spannable
     */
    public void makeSpanClickable(SpannableStringBuilder spannableText, URLSpan span, String idType, String selectedState) {

        // Start, end and flags are read before the URLSpan is removed. After removal they would no
        // longer be available.
        int start = spannableText.getSpanStart(span);
        int end = spannableText.getSpanEnd(span);
        int flags = spannableText.getSpanFlags(span);
        // The ClickableSpan covers the same range with the same flags, so it takes over the link
        // text.
        spannableText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

                // Only "LN" or "CN" opens the licence example; any other idType, including an
                // empty one, follows the span's URL.
                if ("LN".equalsIgnoreCase(idType) || "CN".equalsIgnoreCase(idType)) {
                    // log event - clicked driver's licence example
                    logAnalyticsEvent(BaseActivity.screenName,
                            getString(R.string.analytics_category_idVerification),
                            getString(R.string.analytics_idVerification_clicked_dlExample) + idType + "_" + selectedState);

                    // go to Licence example page
                    Intent exampleI = new Intent(context, DriversLicenceExampleActivity.class);
                    exampleI.putExtra(getString(R.string.idVerification_key_selectedDLStateCode), selectedState);
                    startActivity(exampleI);
                    overridePendingTransition(R.anim.slide_down_screen, R.anim.slide_up_screen);

                } else {
                    // Show DVS link
                    String url = span.getURL();
                    // An empty or invalid URL makes the click do nothing, and no event is logged.
                    if (StringUtils.hasValue(url) && StringUtils.isValidUrl(url)) {
                        // log event - clicked DVS link
                        logAnalyticsEvent(BaseActivity.screenName,
                                getString(R.string.analytics_category_idVerification),
                                getString(R.string.analytics_idVerification_clicked_descDVSLink));

                        try {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(browserIntent);
                        } catch (ActivityNotFoundException ex) {
                            logException(ex);
                        }
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.app_primary_normal));
                ds.setUnderlineText(true); // set to false to remove underline
            }
        }, start, end, flags);
        // Removing the original URLSpan leaves the ClickableSpan as the only handler for the link
        // text.
        spannableText.removeSpan(span);
    }

    /**
     * Set spinner selected item text color to white or black based on theme
     * @param selectedItem the selected item view
     */
    public void setSpinnerSelectedItemTextColor(View selectedItem) {
        // Views that are not TextViews are left unchanged.
        if (selectedItem instanceof TextView) {
            ((TextView) selectedItem).setTextColor(
                    ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? R.color.app_white : R.color.app_black));
        }
    }

    /**
     * Enable or disable button
     * @param button Button item
     * @param isEnabled boolean flag
     */
    public void setButtonClickable(Button button, boolean isEnabled) {
        // Both are set so a disabled button neither looks enabled nor receives clicks. Passing
        // true restores both.
        button.setEnabled(isEnabled);
        button.setClickable(isEnabled);
    }

    /**
     * Make the edit text editable or neither editable nor selectable
     * @param editText EditText item
     * @param isEditable boolean flag
     */
    public void setEditTextEditable(EditText editText, boolean isEditable) {
        // All four are cleared so the field shows its value but cannot be focused, selected or
        // long-pressed. Passing true turns them back on.
        editText.setFocusable(isEditable);
        editText.setFocusableInTouchMode(isEditable);
        editText.setTextIsSelectable(isEditable);
        editText.setLongClickable(isEditable);
    }

    /**
     * New adapter class to override spinner adapter methods to show a hint
     * and disable the first item to not be selected.
     */
    public static class HintSpinnerAdapter extends ArrayAdapter {

        private final String hint;
        private final Context context;

        public HintSpinnerAdapter(Context context, int resource, int textViewResourceId, String[] objects, String hint)
        {
            super(context,resource,textViewResourceId,objects);
            this.context = context;
            this.hint = hint;
        }

        // the first item is the hint and cannot be selected
        @Override
        public boolean isEnabled(int position){
            // Disabling position 0 stops the hint row being chosen from the dropdown.
            return (position != 0);
        }

        // Override the dropdown
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            View view = super.getDropDownView(position, convertView, parent);
            // The cast requires the dropdown row view itself to be a TextView.
            TextView tv = (TextView)view;

            // set padding
            int padding = (int) context.getResources().getDimension(R.dimen.appDP_16);
            tv.setPadding(padding, padding, padding, padding);

            // Rows are recycled, so each branch sets text colour, background and gravity again
            // rather than relying on the view's previous state.
            if (position == 0) {
                int selectedTextColor = ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? R.color.app_white : R.color.app_black);
                int selectedBgColor = ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? R.color.dark_bg_primary : R.color.light_bg_primary);
                tv.setTextColor(selectedTextColor);
                tv.setTypeface(null, Typeface.BOLD);
                tv.setBackgroundColor(selectedBgColor);
                tv.setGravity(Gravity.CENTER);
                tv.setText(hint);
            } else {
                int itemTextColor = ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? R.color.app_white : R.color.app_black);
                int itemBgColor = ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? R.color.dark_bg_card : R.color.app_white);
                tv.setTextColor(itemTextColor);
                tv.setTypeface(null, Typeface.NORMAL);
                tv.setBackgroundColor(itemBgColor);
                tv.setGravity(Gravity.START);
            }
            return view;
        }
    }
}
