/*
 * Keeps the analytics state of one session (two key-value stores, a breadcrumb buffer and a user
 * id) and writes it to a FileStore through EventTransport. create rebuilds that state from what
 * the FileStore already holds for a session id, while the constructor starts empty. addAttribute
 * marks the persistent store dirty and queues one background flush on the TlsSetup worker.
 * setSessionId captures the non-persistent keys and breadcrumbs and has the same worker write
 * them, with the user id, under the new session.
 */
package app.analytics2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.crashlytics.CrashlyticsLogger;
import persistence.FileStore;
import setup.TlsSetup;

public class AnalyticsEvents {
  /**
   * Non-persistent store whose keys are the base map for sanitizeAttributes and are handed to the
   * new session by setSessionId.
   */
  private final AttributeStore attributeStore = new AttributeStore(false);
  private final BreadcrumbBuffer breadcrumbs = new BreadcrumbBuffer(128);
  private final EventTransport transport;
  /**
   * Persistent store behind addAttribute and getAttributes; its flushes pass true to writeKeys.
   */
  private final AttributeStore longAttributeStore = new AttributeStore(true);
  private final AtomicMarkableReference<String> userId = new AtomicMarkableReference<>(null, false);
  private final TlsSetup tls;
  private String sessionId;

  public AnalyticsEvents(@NonNull String sessionId, @NonNull FileStore transport, @NonNull TlsSetup tls) {
    this.sessionId = sessionId;
    this.transport = new EventTransport(transport);
    this.tls = tls;
  }

  private void sendPending(String sessionId, Map<String, String> attributes, List breadcrumbs) {
    if (getUserId() != null) {
      transport.writeUserId(sessionId, getUserId());
    }
    if (!attributes.isEmpty()) {
      transport.writeCustomKeys(sessionId, attributes);
    }
    if (!breadcrumbs.isEmpty()) {
      transport.writeBreadcrumbs(sessionId, breadcrumbs);
    }
  }

  public static AnalyticsEvents create(@NonNull String sessionId, @NonNull FileStore transport, @NonNull TlsSetup tls) {
    EventTransport eventTransport = new EventTransport(transport);
    AnalyticsEvents events = new AnalyticsEvents(sessionId, transport, tls);
    // Each part is loaded from the FileStore for this session before returning. The user id is set
    // unmarked and the stores' dirty marks stay false, so no flush runs until a key is set.
    events.attributeStore.cache.getReference().setKeys(eventTransport.readKeys(sessionId, false));
    events.longAttributeStore.cache.getReference().setKeys(eventTransport.readKeys(sessionId, true));
    events.userId.set(eventTransport.readUserId(sessionId), false);
    events.breadcrumbs.setEntries(eventTransport.readBreadcrumbs(sessionId));
    return events;
  }

  public static String readSessionValue(String sessionId, FileStore transport) {
    return new EventTransport(transport).readUserId(sessionId);
  }

  /**
   * Overlays the sanitized custom keys on the non-persistent keys, capped at 64 entries. With 63
   * stored keys and three new ones, the first is added (size 64), the other two are counted, and
   * the warning reports 2. An empty argument returns getKeys() directly, without the unmodifiable
   * wrapper.
   */
  public Map<String, String> sanitizeAttributes(@NonNull Map<String, String> customAttributes) {
    if (customAttributes.isEmpty()) {
      return attributeStore.getKeys();
    }

    Map<String, String> combinedAttributes = attributeStore.getKeys();
    Map<String, String> combinedSanitizedAttributes = new HashMap<>(combinedAttributes);

    int ignoredNewAttributes = 0;

    for (Map.Entry<String, String> entry : customAttributes.entrySet()) {
      // The key is sanitized before the containsKey check, so raw keys that sanitize alike become
      // one entry and the later one in iteration order wins.
      String key = Checksum.sanitize(entry.getKey(), 1024);
      // Once the map is full, keys already present are still overwritten; only new keys are
      // dropped.
      if (combinedSanitizedAttributes.size() < 64 || combinedSanitizedAttributes.containsKey(key)) {
        String value = entry.getValue();
        String sanitizedValue = Checksum.sanitize(value, 1024);
        combinedSanitizedAttributes.put(key, sanitizedValue);
      } else {
        ignoredNewAttributes++;
      }
    }

    if (ignoredNewAttributes > 0) {
      CrashlyticsLogger.getInstance().warn("Ignored " + ignoredNewAttributes
        + " keys when adding event specific keys. Maximum allowable: 1024");
    }

    return Collections.unmodifiableMap(combinedSanitizedAttributes);
  }

  public Map<String, String> getAttributes() {
    return longAttributeStore.getKeys();
  }

  public List getBreadcrumbs() {
    return breadcrumbs.getEntries();
  }

  @Nullable
  public String getUserId() {
    return userId.getReference();
  }

  public boolean addAttribute(@NonNull String key, @NonNull String value) {
    return longAttributeStore.setKey(key, value);
  }

  public void setSessionId(@NonNull String newSession) {
    // The session switch and the capture of keys and breadcrumbs happen under one lock. The queued
    // sendPending then writes the captured values under newSession rather than reading them again
    // on the worker.
    synchronized (this) {
      sessionId = newSession;
      Map<String, String> attributes = attributeStore.getKeys();
      List breadcrumbs = this.breadcrumbs.copyEntries();
      tls.worker.submit(() -> sendPending(newSession, attributes,
        breadcrumbs));
    }
  }

  private class AttributeStore {
    private final boolean persistent;
    /**
     * Mark true means the map holds keys not yet written; setKey sets it and flush clears it.
     */
    final AtomicMarkableReference<Checksum> cache;
    private final AtomicReference<Runnable> flushTask = new AtomicReference<>(null);

    public AttributeStore(boolean persistent) {
      this.persistent = persistent;
      Checksum storage = new Checksum(64, persistent ? 8192 : 1024);
      cache = new AtomicMarkableReference<>(storage, false);
    }

    private void runFlush() {
      // Clearing the slot before flushing lets a setKey that lands during the write queue another
      // flush, so its change is still written.
      flushTask.set(null);
      flush();
    }

    private void scheduleFlush() {
      Runnable task = this::runFlush;
      // Only one flush is queued at a time.
      if (flushTask.compareAndSet(null, task)) {
        tls.worker.submit(task);
      }
    }

    private void flush() {
      Map<String, String> flushedCache = null;
      // Reading the keys and clearing the mark happen together under the store's lock, as in
      // setKey, while the file write runs outside it.
      synchronized (this) {
        if (cache.isMarked()) {
          flushedCache = cache.getReference().getKeys();
          cache.set(cache.getReference(), false);
        }
      }
      if (flushedCache != null) {
        // sessionId is read when the flush runs, so a flush that runs after setSessionId writes
        // under the new session.
        transport.writeKeys(sessionId, flushedCache, persistent);
      }
    }

    public Map<String, String> getKeys() {
      return cache.getReference().getKeys();
    }

    /**
     * When the Checksum rejects the pair, this returns false without marking or scheduling.
     * Otherwise the mark is set under the lock and a flush is queued after the lock is released.
     */
    public boolean setKey(String key, String value) {
      synchronized (this) {
        if (!cache.getReference().setKey(key, value)) {
          return false;
        }
        cache.set(cache.getReference(), true);
      }
      scheduleFlush();
      return true;
    }
  }
}
