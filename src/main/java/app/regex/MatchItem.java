/*
 * Match handle: next() returns another MatchItem and getValue() returns a string.
 */
package app.regex;

public interface MatchItem {
    MatchItem next();

    String getValue();

}
