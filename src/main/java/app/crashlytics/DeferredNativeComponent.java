/*
 * Stands in for a NativeComponent that becomes available later through a DeferredRegistrar. The
 * constructor registers a callback that stores the provided component in an AtomicReference. The
 * query methods read that reference and answer as if nothing is present while it is empty, giving
 * no-op session files and false. openSession does not read the reference: it hands its arguments
 * to whenAvailable, so the session is opened on the provider's component once the registrar
 * supplies it.
 */
package app.crashlytics;

import deferred.DeferredProvider;
import deferred.DeferredRegistrar;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import session.FileInfo;
import session.SessionMetadata;

public final class DeferredNativeComponent implements NativeComponent {

  private static final SessionFiles NO_OP_SESSION_FILES = new NoOpSessionFiles();
  /**
   * Written by the availability callback and read by the query methods; AtomicReference makes the
   * write visible to readers on other threads.
   */
  private final AtomicReference<NativeComponent> nativeComponent = new AtomicReference<>(null);

  private final DeferredRegistrar<NativeComponent> nativeProvider;

  public DeferredNativeComponent(final DeferredRegistrar<NativeComponent> nativeProvider) {
    this.nativeProvider = nativeProvider;
    // Registered in the constructor so the component is captured as soon as the registrar makes it
    // available.
    this.nativeProvider.whenAvailable(provider -> onNativeComponentAvailable(provider));
  }

  private void onNativeComponentAvailable(final DeferredProvider<NativeComponent> provider) {
    CrashlyticsLogger.getInstance().debug("Crashlytics native component now available.");
    nativeComponent.set(provider.get());
  }

  private static void openSessionNative(
      String sessionId,
      String generatorName,
      long startedAtSeconds,
      SessionMetadata sessionData,
      final DeferredProvider<NativeComponent> provider) {
    // Gets the component from the provider on each call instead of using the stored reference.
    provider.get().openSession(sessionId, generatorName, startedAtSeconds, sessionData);
  }

  @Override
  public SessionFiles getSessionFiles(String sessionId) {
    final NativeComponent nativeComponent = this.nativeComponent.get();
    // While the reference is empty, callers get the shared no-op files, whose getters all return
    // null.
    return nativeComponent == null ? NO_OP_SESSION_FILES : nativeComponent.getSessionFiles(sessionId);
  }

  @Override
  public boolean isNativeComponentAvailable() {
    final NativeComponent nativeComponent = this.nativeComponent.get();
    // False until the component arrives, and also when the arrived component reports itself
    // unavailable.
    return nativeComponent != null && nativeComponent.isNativeComponentAvailable();
  }

  @Override
  public void openSession(
      String sessionId, String generatorName, long startedAtSeconds, SessionMetadata sessionData) {
    CrashlyticsLogger.getInstance()
        .verbose("Deferring native open session: " + sessionId);
    // Nothing is returned to the caller; the captured arguments are replayed when the provider is
    // available.
    this.nativeProvider.whenAvailable(
        provider -> DeferredNativeComponent.openSessionNative(
            sessionId, generatorName, startedAtSeconds, sessionData, provider));
  }

  @Override
  public boolean hasSessionData(String sessionId) {
    final NativeComponent nativeComponent = this.nativeComponent.get();
    return nativeComponent != null && nativeComponent.hasSessionData(sessionId);
  }

  /**
   * Holds no state, so one shared instance serves every session id.
   */
  private static final class NoOpSessionFiles implements SessionFiles {
    NoOpSessionFiles() {}

    @Override
    public File getMinidumpFile() {
      return null;
    }

    @Override
    public File getBinaryImagesFile() {
      return null;
    }

    @Override
    public File getMetadataFile() {
      return null;
    }

    @Override
    public FileInfo.Source getSource() {
      return null;
    }

    @Override
    public File getLogFile() {
      return null;
    }

    @Override
    public File getCustomFile() {
      return null;
    }

    @Override
    public File getEventsFile() {
      return null;
    }
  }
}
