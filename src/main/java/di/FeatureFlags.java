/*
 * Contract for a source of flag settings: a default FlagPolicy, an asynchronous loadDefaults step,
 * and nullable enabled and ratio values.
 */
package di;

import flags.FlagPolicy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FeatureFlags {

    FlagPolicy getDefaultPolicy();

    Object loadDefaults(Continuation<? super Unit> continuation);

    Boolean isEnabled();
    Double getDefaultRatio();

    public static abstract class Defaults {
        /**
         * Ignores both arguments and completes at once by returning Unit.INSTANCE.
         */
        public static Object applyDefaults(FeatureFlags featureFlags, Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    }
}
