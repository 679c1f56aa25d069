/*
 * A tagged logger with a minimum level that starts at INFO, plus one shared instance from
 * getInstance. Each message method forwards to its Throwable variant with a null Throwable, and
 * each variant evaluates isLoggable for its own level.
 */
package app.crashlytics;

import android.util.Log;

public class CrashlyticsLogger {

  static final CrashlyticsLogger instance =
      new CrashlyticsLogger("FirebaseCrashlytics");

  private final String tag;

  private int level;

  public CrashlyticsLogger(String tag) {
    this.tag = tag;
    this.level = Log.INFO;
  }

  private boolean isLoggable(int logLevel) {
    // True when the level is at or above the minimum, or when the platform enables this tag at
    // that level. With the minimum at INFO (4), ERROR (6) passes, and DEBUG (3) passes only if
    // Log.isLoggable allows it.
    return level <= logLevel || android.util.Log.isLoggable(tag, logLevel);
  }

  public static CrashlyticsLogger getInstance() {
    return instance;
  }

  public void debug(String msg) {
    this.debugThrowable(msg, null);
  }

  public void debugThrowable(String msg, Throwable t) {
    isLoggable(Log.DEBUG);
  }

  public void error(String msg) {
    this.errorThrowable(msg, null);
  }

  public void errorThrowable(String msg, Throwable t) {
    isLoggable(Log.ERROR);
  }

  public void info(String msg) {
    infoThrowable(msg, null);
  }

  public void infoThrowable(String msg, Throwable t) {
    isLoggable(Log.INFO);
  }

  public void verbose(String msg) {
    this.verboseThrowable(msg, null);
  }

  public void verboseThrowable(String msg, Throwable t) {
    isLoggable(Log.VERBOSE);
  }

  public void warn(String msg) {
    this.warnThrowable(msg, null);
  }

  public void warnThrowable(String msg, Throwable t) {
    isLoggable(Log.WARN);
  }
}
