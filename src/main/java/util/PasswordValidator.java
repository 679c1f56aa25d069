package util;

/**
 * The rule a new password must meet: at least MIN_LENGTH characters, no white space, and at least
 * one letter and one digit.
 */
public class PasswordValidator {

    public static final int MIN_LENGTH = 8;

    public boolean isValid(String password) {
        if (password == null || password.length() < MIN_LENGTH) {
            return false;
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isWhitespace(c)) {
                return false;
            }
            hasLetter |= Character.isLetter(c);
            hasDigit |= Character.isDigit(c);
        }
        return hasLetter && hasDigit;
    }
}
