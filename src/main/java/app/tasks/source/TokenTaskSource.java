/*
 * Exposes two raw Play services Task results, one of them requested with a forceRefresh argument.
 */
package app.tasks.source;

import com.google.android.gms.tasks.Task;

public interface TokenTaskSource {
    Task getId();
    Task requestTokenTask(boolean forceRefresh);
}
