package app.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for email fields: drops white space and any character outside printable ASCII
 * (emoji and other symbols an address can't hold) from what is typed or pasted.
 */
public class CharacterFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c > ' ' && c < 0x7f) {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        if (!changed) {
            return null;
        }
        return kept.toString();
    }
}
