/*
 * Sends one zze request and returns a PendingResult that completes with a Status.
 */
package clearcut;

import com.google.android.gms.clearcut.zze;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface ClearcutRequestSender {
  PendingResult<Status> send(zze request);
}
