/*
 * Drives the filter through a real EditText, so both setText and append pass through it as typed
 * or pasted input would.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The e-mail fields of the change-of-ownership and recovery screens take only what an address can hold. */
@RunWith(RobolectricTestRunner.class)
public class CharacterFilterTest {

    @Test
    public void dropsSpacesAndNonAsciiFromTypedOrPastedText() {
        EditText email = new EditText(RuntimeEnvironment.getApplication());
        email.setFilters(new InputFilter[]{new CharacterFilter()});
        email.setText(" new.owner@example.com ");
        assertEquals("new.owner@example.com", email.getText().toString());
        // The non-ASCII letter and the surrogate pair are dropped, while the plus sign and the
        // letters stay.
        email.getText().append("\u00e9\uD83D\uDE00+tag");
        assertEquals("new.owner@example.com+tag", email.getText().toString());
    }
}
