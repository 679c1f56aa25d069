/*
 * Character comparison helper for the regex classes, with optional case-insensitive matching.
 */
package app.regex;

abstract class CharOps extends RegexRoot {

    public static final boolean equalsIgnoreCaseChar(char char1, char char2, boolean ignoreCase) {
        if (char1 == char2) return true;
        if (!ignoreCase) return false;
        char1 = Character.toUpperCase(char1);
        char2 = Character.toUpperCase(char2);
        // Lower case is compared too, since some letters match only after both case folds.
        return char1 == char2 || Character.toLowerCase(char1) == Character.toLowerCase(char2);
    }
}
