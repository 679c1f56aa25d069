/*
 * compatFlag is 0x02000000 on API level S and above, and 0 below it.
 */
package app.binder.support;

import android.os.Build;

public abstract class ReceiverFlags {
    public static final int compatFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? 0x02000000
            : 0;
}
