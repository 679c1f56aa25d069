package util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for the profile nickname: drops emoji and other pictographic symbols (surrogate
 * pairs and other-symbol characters) from what is typed or pasted; letters, digits, spaces and
 * punctuation pass.
 */
public class TouchEvent implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                changed = true;
            } else {
                kept.append(c);
            }
        }
        if (!changed) {
            return null;
        }
        return kept.toString();
    }
}
