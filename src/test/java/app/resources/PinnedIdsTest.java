/*
 * check walks the public static int fields of an id class, looks up the field of the same name in
 * the matching R class, and asserts that both hold the same number.
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;

/** Each id that the code reads through the id classes is the number that aapt gave the resource. */
public class PinnedIdsTest {
    private static void check(Class<?> ids, Class<?> r) throws Exception {
        int seen = 0;
        for (Field f : ids.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
            Field pinned;
            try {
                pinned = r.getField(f.getName());
            } catch (NoSuchFieldException unread) {
                continue;
            }
            assertEquals(ids.getSimpleName() + "." + f.getName(), pinned.getInt(null), f.getInt(null));
            seen++;
        }
        // Without this, pairing a set with the wrong R class would skip every field and pass with
        // nothing checked.
        if (seen == 0) throw new AssertionError("no resource of " + ids.getSimpleName() + " in R");
    }

    @Test
    public void everyPinnedIdMatchesR() throws Exception {
        check(ResourceIds.class, R.id.class);
        check(StringResourceIds.class, R.string.class);
        check(ColorIds.class, R.color.class);
        check(DrawableIds.class, R.drawable.class);
        check(IntegerIds.class, R.integer.class);
        check(ArrayIds.class, R.array.class);
        check(StyleResources.class, R.style.class);
        check(DimenIds.class, R.dimen.class);
        check(Animations.class, R.anim.class);
    }
}
