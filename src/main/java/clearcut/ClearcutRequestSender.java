package clearcut;

import com.google.android.gms.clearcut.zze;
import com.google.android.gms.common.api.f_2;

/**
 * One request goes in per call, and the send result is returned to the caller.
 */
public interface ClearcutRequestSender {
  f_2 send(zze request);
}
