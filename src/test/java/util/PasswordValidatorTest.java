/*
 * Checks PasswordValidator.isValid: eight or more characters with a letter and a digit pass.
 */
package util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rule a new password must meet on the change-password screen. */
public class PasswordValidatorTest {
    private final PasswordValidator validator = new PasswordValidator();

    @Test
    public void acceptsEightOrMoreCharactersWithLetterAndDigit() {
        assertTrue(validator.isValid("abcdefg1"));
        assertTrue(validator.isValid("1234567X!"));
    }

    @Test
    public void rejectsShortMissingClassesWhitespaceAndNull() {
        // Each rejected case breaks one rule: seven characters, no digit, no letter, a space, or
        // null.
        assertFalse(validator.isValid("abcdef1"));
        assertFalse(validator.isValid("abcdefgh"));
        assertFalse(validator.isValid("12345678"));
        assertFalse(validator.isValid("abcd 1234"));
        assertFalse(validator.isValid(null));
    }
}
