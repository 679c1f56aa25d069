/*
 * Contract for session settings that load asynchronously from a SessionConfig and expose decimal,
 * count and flag values.
 */
package di;

import kotlin.coroutines.Continuation;

public interface SessionSettings {

    Object loadSession(SessionConfig preference, Continuation continuation);
    Double getDecimal();
    Integer getCount();
    boolean isEnabled();
    Boolean getFlag();
}
