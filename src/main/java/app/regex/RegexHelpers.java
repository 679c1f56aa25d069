/*
 * Static entry points that search a Matcher from a given index and turn one group's start and end
 * offsets into an IntRange.
 */
package app.regex;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import app.range.IntRange;
import app.range.RangeUtils;

public abstract class RegexHelpers {
    public static final MatchItem findMatch(Matcher matcher, int start, CharSequence input) {
        return findMatchItem(matcher, start, input);
    }

    public static final IntRange groupRange(MatchResult matchResult, int group) {
        return toRange(matchResult, group);
    }

    private static final MatchItem findMatchItem(Matcher matcher, int start, CharSequence input) {
        // find(start) resets the matcher before searching, and a miss returns null rather than an
        // item.
        return !matcher.find(start) ? null : new MatcherMatchItemImpl(matcher, input);
    }

    private static final IntRange toRange(MatchResult matchResult, int group) {
        // A group that took no part in the match reports -1 for both offsets.
        return RangeUtils.of(matchResult.start(group), matchResult.end(group));
    }
}
