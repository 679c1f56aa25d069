/*
 * Gathers TouchEvent objects that TouchMonitor pushes through update, up to 128 of them. The
 * listener is told once when 16 have arrived. When the cap is hit, observation stops and feature
 * extraction is queued on a one-thread executor. computeFeatures splits the events into ten float
 * series: nine per-event features plus the time deltas. It fingerprints each series through
 * AudioFingerprinter and packs the results into an ExtractionResult, recording gap positions in
 * pairs for serialize. awaitResult either waits for that background task or computes inline. The
 * computing flag makes sure only one extraction runs at a time, and reset clears everything for a
 * new session.
 */
package app.touch;

import common.AppLogger;
import common.ExtractionResult;
import android.app.Application;
import android.os.SystemClock;
import android.util.Pair;
import app.signal.AudioFingerprinter;
import app.signal.SignalEncoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class TouchFeatureCollector implements Observer {

  public static int counter = 8495;
  /**
   * All of these text fields are assigned by initStrings, which the static block runs once, and
   * they are used only as log tags and messages.
   */
  static String batchLabel;
  static String logTag;
  static String updateErrorMessage;
  static String pairsErrorMessage;
  static String computeErrorMessage;
  static String serializeErrorMessage;
  static String startMessage;
  static String durationLabel;
  static String skipMessage;
  static String awaitErrorMessage;
  static String durationSuffix;

  static {
    initStrings(false);
  }

  /**
   * Source of TouchEvent notifications; start subscribes this collector to it and stop
   * unsubscribes everything.
   */
  private TouchMonitor recorder;
  private long startTime;
  /**
   * Filled only by update and capped there at 128 entries; computeFeatures works on a copy, so
   * events added during extraction don't change a running computation.
   */
  private ArrayList events = new ArrayList();
  /**
   * Gate shared by the executor thread and awaitResult: compareAndSet lets only one
   * computeFeatures proceed, and the other caller gets null.
   */
  private AtomicBoolean computing = new AtomicBoolean(false);
  private boolean started;
  private StringUtils listener;
  private Future extractFuture;
  /**
   * Holds (event index, raw elapsed ms) for each gap event. It is rebuilt by every computeFeatures
   * and read by serialize, so serialize is only meaningful after a computation.
   */
  private ArrayList pairs = new ArrayList();
  /**
   * Makes listener.onReady fire at most once per instance; reset does not clear it.
   */
  private boolean notified;

  public TouchFeatureCollector(Application application, StringUtils listener) {
    AppLogger.debug(TouchFeatureCollector.logTag, TouchFeatureCollector.startMessage);
    this.startTime = SystemClock.uptimeMillis();
    this.recorder = new TouchMonitor(application, listener);
    this.listener = listener;
  }

  /**
   * With reinit true the method first calls itself with false, so the same assignments simply run
   * twice.
   */
  public static void initStrings(boolean reinit) {
    if (reinit) {
      initStrings(false);
    }
    batchLabel = StringDecoder.decode("");
    logTag = StringDecoder.decode("");
    updateErrorMessage = StringDecoder.decode("");
    pairsErrorMessage = StringDecoder.decode("");
    computeErrorMessage = StringDecoder.decode("");
    serializeErrorMessage = StringDecoder.decode("");
    startMessage = StringDecoder.decode("");
    durationLabel = StringDecoder.decode("");
    skipMessage = StringDecoder.decode("");
    awaitErrorMessage = StringDecoder.decode("");
    durationSuffix = StringDecoder.decode("");
  }

  /**
   * A fresh one-thread executor is created only when no task is pending. Calling shutdown right
   * after submit still lets the queued ComputeTask run to completion and then lets the pool thread
   * end. Failures to submit are swallowed.
   */
  private void scheduleCompute() {
    try {
      if (extractFuture == null || extractFuture.isCancelled() || extractFuture.isDone()) {
        ExecutorService executor = Executors.newFixedThreadPool(1);
        extractFuture = executor.submit(new ComputeTask());
        executor.shutdown();
      }
    } catch (Exception ignored) {}
  }

  /**
   * Interrupts a task that is still running and drops the reference, so the next scheduleCompute
   * creates a new one.
   */
  private void cancelPending() {
    if (extractFuture != null) {
      if (!extractFuture.isCancelled() && !extractFuture.isDone()) {
        extractFuture.cancel(true);
      }
      extractFuture = null;
    }
  }

  private ExtractionResult computeFeatures() {
    pairs.clear();
    // Zero or one event yields an empty result with zero score and round, not null, so awaitResult
    // treats it as final.
    if (events == null || events.size() <= 1) {
      return new ExtractionResult(
          new Pair < String, String > ("", ""), Long.valueOf(0), Long.valueOf(0));
    }

    List<TouchEvent> snapshot = new ArrayList<>();
    snapshot.addAll(events);

    if (!computing.compareAndSet(false, true)) {
      return null;
    }

    try {
      long computeStart = SystemClock.uptimeMillis();

      // round fixes the length of all ten arrays. The loop below stops once index reaches round,
      // so only the first round events are used, and any slots beyond the snapshot size stay 0.
      final int round = (int) SignalEncoder.highestOneBit(snapshot.size());
      float[] tsW1 = new float[round];
      float[] tsW2 = new float[round];
      float[] tsW3 = new float[round];
      float[] tsW4 = new float[round];
      float[] tsW5 = new float[round];
      float[] tsW6 = new float[round];
      float[] tsW7 = new float[round];
      float[] tsW8 = new float[round];
      float[] tsW9 = new float[round];
      float[] tsW10 = new float[round];

      long prev = startTime;
      int index = 0;

      for (TouchEvent e : snapshot) {
        tsW1[index] = e.getFeature1();
        tsW2[index] = e.getFeature2();
        tsW3[index] = e.getFeature3();
        tsW4[index] = e.getFeature4();
        tsW5[index] = e.getFeature5();
        tsW6[index] = e.getFeature6();
        tsW7[index] = e.getFeature7();
        tsW8[index] = e.getFeature8();
        tsW9[index] = e.getFeature9();
        // Delta from the previous event, with the first measured from startTime and clamped at 0.
        // For example, startTime 1000 with timestamps 1040 and 1100 gives 40 and then 60.
        long time = Math.max(0, e.getTimestamp() - prev);

        // A gap event anywhere but the first slot uses its own gap time instead and records the
        // raw delta. For example, index 3 with timestamp 5200 and prev 5000 adds the pair (3,
        // 200).
        if (e.isGap() && index != 0) {
          time = Math.max(0, e.getGapTime());
          pairs.add(new Pair < Integer, Long > (index, e.getTimestamp() - prev));
        }

        tsW10[index] = time;

        SystemClock.uptimeMillis();
        e.getTimestamp();
        // prev always advances to this event's timestamp, even for gap events, so the next delta
        // is measured from here.
        prev = e.getTimestamp();

        index++;
        if (index >= round) {
          break;
        }
      }

      // The nine feature series each get the same fingerprint call. Their text parts are joined in
      // order, and their numeric parts are summed below.
      Pair < String, Long > spanents1 = AudioFingerprinter.fingerprint(tsW1);
      Pair < String, Long > spanents2 = AudioFingerprinter.fingerprint(tsW2);
      Pair < String, Long > spanents3 = AudioFingerprinter.fingerprint(tsW3);
      Pair < String, Long > spanents4 = AudioFingerprinter.fingerprint(tsW4);
      Pair < String, Long > spanents5 = AudioFingerprinter.fingerprint(tsW5);
      Pair < String, Long > spanents6 = AudioFingerprinter.fingerprint(tsW6);
      Pair < String, Long > spanents7 = AudioFingerprinter.fingerprint(tsW7);
      Pair < String, Long > spanents8 = AudioFingerprinter.fingerprint(tsW8);
      Pair < String, Long > spanents9 = AudioFingerprinter.fingerprint(tsW9);

      // The time-delta series goes through computeFingerprint with a 0.0f argument instead. Only
      // its text part is kept, and it is excluded from totalScore.
      Pair < String, Long > spanents10 = AudioFingerprinter.computeFingerprint(tsW10, 0.0f);

      String concatenated = spanents1.first + "" +
        spanents2.first + "" +
        spanents3.first + "" +
        spanents4.first + "" +
        spanents5.first + "" +
        spanents6.first + "" +
        spanents7.first + "" +
        spanents8.first + "" +
        spanents9.first;

      Pair < String, String > result = new Pair < String, String > (
        concatenated, spanents10.first);
      long totalScore = spanents1.second + spanents2.second + spanents3.second +
        spanents4.second + spanents5.second + spanents6.second + spanents7.second + spanents8
          .second + spanents9.second;

      long computeTime = SystemClock.uptimeMillis() - computeStart;

      AppLogger.debug(TouchFeatureCollector.logTag,
        TouchFeatureCollector.batchLabel + round + "" + snapshot.size());
      AppLogger.debug(TouchFeatureCollector.logTag,
        TouchFeatureCollector.durationLabel + computeTime +
        TouchFeatureCollector.durationSuffix);

      // The result carries the joined feature text plus the time text, the summed score of the
      // nine series, and the number of slots used.
      return new ExtractionResult(result, totalScore, Long.valueOf(round));
    } catch (Exception e) {
      // The exception is logged and reported, and the method then ends with the empty result at
      // the bottom rather than null.
      AppLogger.warn(TouchFeatureCollector.logTag, TouchFeatureCollector.pairsErrorMessage, e);
      ErrorReporter.report(e);
    } finally {
      // Reopens the gate even after an exception, so later calls are not locked out.
      computing.set(false);
    }

    // Never entered while counter keeps its initial value.
    if (TouchFeatureCollector.counter <= 8494) {
      while (true) {
        int current = TouchFeatureCollector.counter;
        int selector = current + 104;
        int next = 0;
        boolean step;
        if (selector != 25) {
          if (selector == 168) {
            while (true) {
              TouchFeatureCollector.counter >>= 9;
            }
          }
          if (selector == 239) {
            while (true) {
              TouchFeatureCollector.counter = TouchFeatureCollector.counter * 86 % 66 >> 70;
            }
          }
          if (selector != 288) {
            continue;
          }
          next = current + current;
          step = false;
        } else {
          step = true;
        }
        while (true) {
          if (step) {
            next = TouchFeatureCollector.counter * 83 % 113;
            step = false;
            continue;
          }
          TouchFeatureCollector.counter = next + current;
          step = true;
        }
      }
    }

    // Reached only after an exception in the try block.
    return new ExtractionResult(new Pair < String, String > ("", ""), Long.valueOf(0), Long
        .valueOf(0));
  }

  /**
   * Builds text from pairs, which only computeFeatures fills. The length check keeps deleteCharAt
   * off an empty builder, so no gaps gives an empty string, and any error also yields an empty
   * string.
   */
  public String serialize() {
    try {
      StringBuilder serialized = new StringBuilder();
      for (Pair < Integer, Long > gap : (ArrayList < Pair < Integer, Long > >) pairs) {
        serialized.append(gap.first);
        serialized.append("");
        serialized.append(gap.second);
        serialized.append("");
      }
      if (serialized.length() > 0) {
        serialized.deleteCharAt(serialized.length() - 1);
      }
      return serialized.toString();
    } catch (Exception e) {
      AppLogger.error(TouchFeatureCollector.logTag, TouchFeatureCollector.serializeErrorMessage,
        e);
      ErrorReporter.report(e);
      return "";
    }
  }

  /**
   * Blocks on the background task if one exists. If that produced nothing or failed, it computes
   * inline on the caller's thread. If the inline attempt returns null because the background task
   * holds the gate, it waits on the future again. The result can still be null.
   */
  public ExtractionResult awaitResult() {
    ExtractionResult result = null;
    try {
      if (extractFuture != null) {
        try {
          result = (ExtractionResult) extractFuture.get();
        } catch (InterruptedException e) {
          AppLogger.warn(TouchFeatureCollector.logTag,
            TouchFeatureCollector.awaitErrorMessage + e.getMessage());
        } catch (ExecutionException e) {
          AppLogger.warn(TouchFeatureCollector.logTag,
            TouchFeatureCollector.awaitErrorMessage + e.getMessage());
        }
      }
      if (result == null) {
        result = computeFeatures();
        if (result == null && extractFuture != null) {
          try {
            result = (ExtractionResult) extractFuture.get();
          } catch (InterruptedException e) {
            AppLogger.warn(TouchFeatureCollector.logTag,
              TouchFeatureCollector.awaitErrorMessage + e.getMessage());
          } catch (ExecutionException e) {
            AppLogger.warn(TouchFeatureCollector.logTag,
              TouchFeatureCollector.awaitErrorMessage + e.getMessage());
          }
        }
      }
    } catch (Exception e) {
      AppLogger.error(TouchFeatureCollector.logTag, TouchFeatureCollector.computeErrorMessage,
        e);
      ErrorReporter.report(e);
    }
    return result;
  }

  public long getEventCount() {
    return events.size();
  }

  public boolean isStarted() {
    return started;
  }

  /**
   * Availability is decided entirely by the TouchMonitor.
   */
  public boolean isReady() {
    return recorder.isAvailable();
  }

  /**
   * Restarts the time base used for the first delta and cancels pending work. It leaves the
   * subscription, started and notified unchanged.
   */
  public void reset() {
    startTime = SystemClock.uptimeMillis();
    events.clear();
    cancelPending();
    pairs.clear();
  }

  /**
   * Refuses to start once 128 events are held or while extraction runs. Re-adding the same
   * observer to a java.util.Observable has no effect, so repeated calls don't double
   * notifications.
   */
  public void start() {
    if (events.size() >= 128) {
      return;
    }

    if (computing.get()) {
      return;
    }

    if (recorder.isSupported()) {
      started = true;
      recorder.addObserver(this);
    } else {
      AppLogger.error(TouchFeatureCollector.logTag, TouchFeatureCollector.skipMessage);
    }
  }

  /**
   * Removes every observer from the monitor, not just this one.
   */
  public void stop() {
    recorder.detach();
    recorder.deleteObservers();
  }

  @Override
  public void update(Observable observable, Object event) {
    if (event == null) {
      return;
    }
    try {

      // The first event that arrives after 128 are stored is dropped. It triggers stop and queues
      // extraction instead, so the list never grows past 128.
      if (events.size() >= 128) {
        com.lormeto.cyfsecurity.c_2.l().Y();
        stop();
        scheduleCompute();
        return;
      }

      // The size is checked before adding, so onReady fires when the 17th event arrives (16
      // already stored).
      if (events.size() >= 16 && !notified) {
        notified = true;
        listener.onReady();
      }

      // An object that is not a TouchEvent throws ClassCastException here, which the catch below
      // logs and reports.
      TouchEvent e = (TouchEvent) event;
      events.add(e);

    } catch (Exception e) {
      AppLogger.warn(TouchFeatureCollector.logTag, TouchFeatureCollector.updateErrorMessage, e);
      ErrorReporter.report(e);
    }
  }

  /**
   * Runs computeFeatures on the executor thread; its return value is what awaitResult gets from
   * the future.
   */
  class ComputeTask implements Callable {

    @Override
    public ExtractionResult call() {
      return computeFeatures();
    }
  }
}
