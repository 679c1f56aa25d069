/*
 * Builds a RolloutEventListener from user metadata and registers a callback with a deferred
 * registrar, so the registration runs once the provider is available.
 */
package app.crashlytics;

import app.analytics2.AnalyticsEvents;

import deferred.DeferredProvider;
import deferred.DeferredRegistrar;

public class RolloutsRegistrar {

  private final DeferredRegistrar nativeProvider;

  public RolloutsRegistrar(DeferredRegistrar nativeProvider) {
    this.nativeProvider = nativeProvider;
  }

  private static void registerRolloutListener(RolloutEventListener rolloutListener, DeferredProvider provider){
    android.support.v4.media.a_2.a(provider.get());
    throw null;
  }

  public void setUserMetadata(AnalyticsEvents userMetadata){
    // Null metadata only logs a warning and registers nothing.
    if(userMetadata == null) {
      CrashlyticsLogger.getInstance()
        .warn("Didn't successfully register with UserMetadata for rollouts listener");
      return;
    }
    final RolloutEventListener rolloutListener = new RolloutEventListener(userMetadata);
    this.nativeProvider.whenAvailable(provider -> registerRolloutListener(rolloutListener, provider));

  }
}
