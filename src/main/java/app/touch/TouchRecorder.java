/*
 * Records touch points from a window by installing a TouchWindowCallback in place of the window's
 * current callback and observing it. Each TouchEventHolder becomes TouchPoint entries under two
 * quotas of 50. Kind 1 events store one point per pointer; all other kinds store one point per
 * event. When both quotas are full, computeResult runs on a one-thread executor and builds a
 * serialized string plus a numeric sum. getResult waits for that Pair or computes it inline. reset
 * clears the counters and points and cancels pending work.
 */
package app.touch;

import common.AppLogger;
import android.os.SystemClock;
import android.util.Pair;
import android.view.Window;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class TouchRecorder implements Observer {

  public static int guard = 1483;
  /**
   * A fixed US locale keeps digits and separators the same on every device, because the formatted
   * numbers are written into the serialized text and fed to NumberParser.parse.
   */
  private static final Locale numberLocale;

  static {
    numberLocale = Locale.US;
  }

  /**
   * Base for each point's relative time. It is set by attach and reset, and after every accepted
   * event.
   */
  private long lastEventTime;
  private AtomicBoolean computing;
  private Future extractFuture;
  private long totalLength;
  private String serialized;
  private DecimalFormat formatter;
  /**
   * Quota counters, each capped at 50: singlePointerCount for kind 1 points and multiPointerCount
   * for all other kinds.
   */
  private int singlePointerCount;
  private int multiPointerCount;
  /**
   * Counts every TouchEventHolder that passes the type check, including those dropped because
   * their quota is full.
   */
  private long eventCount;
  private ArrayList < TouchPoint > points;

  public TouchRecorder() {
    lastEventTime = 0;
    eventCount = 0L;
    serialized = "";
    points = new ArrayList < TouchPoint > ();
    computing = new AtomicBoolean(false);
    formatter = (DecimalFormat) NumberFormat.getNumberInstance(TouchRecorder.numberLocale);
    formatter.applyPattern("");
  }

  /**
   * Creates a new executor only when no task is pending. Calling shutdown after submit lets the
   * task finish and the thread end, and submit failures are reported rather than thrown.
   */
  private void scheduleCompute() {
    try {
      if (extractFuture == null || extractFuture.isCancelled() || extractFuture.isDone()) {
        ExecutorService executor = Executors.newFixedThreadPool(1);
        extractFuture = executor.submit(new ComputeTask());
        executor.shutdown();
      }
    } catch (Exception e) {
      ErrorReporter.report(e);
    }
  }

  /**
   * Interrupts a running task and clears the reference so that a new task can be scheduled.
   */
  private void cancelPending() {
    if (extractFuture != null) {
      if (!extractFuture.isCancelled() && !extractFuture.isDone()) {
        extractFuture.cancel(true);
      }
      extractFuture = null;
    }
  }

  private Pair computeResult() {
    // No points gives an empty string and 0 rather than null, which getResult treats as a finished
    // result.
    if (points.isEmpty()) {
      return new Pair < String, Long > ("", 0L);
    }
    // Only one computation may run at a time; a concurrent caller gets null. While the gate is
    // held, update ignores incoming events.
    if (!computing.compareAndSet(false, true)) {
      return null;
    }
    try {
      long computeStart = SystemClock.uptimeMillis();
      serialized = "";
      totalLength = 0L;
      for (TouchPoint p : points) {
        // Appends each point's sequence, time, formatted y and formatted x, kind and pointer
        // count, with y written before x.
        serialized += p.getSequence() + ""
          + p.getTime() + "" + formatter.format(p.getY()) + ""
          + formatter.format(p.getX()) + "" + p.getKind() + StringDecoder
          .decode("") + p.getPointerCount() + StringDecoder.decode("");
        // The sum uses the formatted, and therefore rounded, coordinates parsed back to numbers,
        // so it matches what went into the serialized text rather than the raw floats.
        totalLength += p.getTime() + p.getSequence() + NumberParser.parse(formatter.format(p
          .getY())) + NumberParser.parse(formatter.format(p.getX()));
      }
      long computeTime = SystemClock.uptimeMillis() - computeStart;
      AppLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + points
        .size() + StringDecoder.decode("") + singlePointerCount +
        StringDecoder.decode("") + multiPointerCount + "");
      AppLogger.debug(StringDecoder.decode(""),
        StringDecoder.decode("") + computeTime + StringDecoder.decode(""));
      return new Pair < String, Long > (serialized, totalLength);
    } catch (Exception e) {
      // After logging, the method returns the empty pair at the bottom.
      AppLogger.warn(StringDecoder.decode(""), StringDecoder.decode(""), e);
      ErrorReporter.report(e);
    } finally {
      // Clears the gate even on failure so that update accepts events again.
      computing.set(false);
    }

    // Never entered while guard keeps its initial value 0x5cb.
    if ((TouchRecorder.guard ^ 0x5cb) != 0) {
      while (true) {
        int current = TouchRecorder.guard;
        int selector = current + 65;
        int next = 0;
        boolean step;
        if (selector != 26) {
          if (selector != 42) {
            continue;
          }
          next = (current + current + current) * 116;
          step = false;
        } else {
          step = true;
        }
        while (true) {
          if (step) {
            next = ((TouchRecorder.guard >> 94) + current) % 32;
            step = false;
            continue;
          }
          TouchRecorder.guard = next;
          step = true;
        }
      }
    }
    return new Pair < String, Long > ("", 0L);
  }

  /**
   * Synchronized so that two callers don't race on extractFuture. It waits on the background task,
   * falls back to computing inline, and waits again if the inline attempt is blocked by the
   * running task. It may return null.
   */
  public synchronized Pair getResult() {
    Pair < String, Long > result = null;
    if (extractFuture != null) {
      try {
        result = (Pair < String, Long > ) extractFuture.get();
      } catch (InterruptedException e) {
        AppLogger.warn(StringDecoder.decode(""), StringDecoder.decode("") + e
          .getMessage());
      } catch (ExecutionException e) {
        AppLogger.warn(StringDecoder.decode(""), StringDecoder.decode("") + e
          .getMessage());
      }
    }
    if (result == null) {
      result = computeResult();
      if (result == null && extractFuture != null) {
        try {
          result = (Pair < String, Long > ) extractFuture.get();
        } catch (InterruptedException e) {
          AppLogger.warn(StringDecoder.decode(""), StringDecoder.decode("") + e
            .getMessage());
        } catch (ExecutionException e) {
          AppLogger.warn(StringDecoder.decode(""), StringDecoder.decode("") + e
            .getMessage());
        }
      }
    }
    return result;
  }

  public long getEventCount() {
    return eventCount;
  }

  /**
   * Starts the time base at attach time. It passes the window's existing callback to the wrapper,
   * installs the wrapper, and subscribes this recorder to it.
   */
  public void attach(Window window) {
    AppLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
    lastEventTime = SystemClock.uptimeMillis();
    Window.Callback targetCallback = window.getCallback();
    TouchWindowCallback callback = new TouchWindowCallback(targetCallback);
    window.setCallback(callback);
    callback.addObserver(this);
  }

  public void reset() {
    multiPointerCount = singlePointerCount = 0;
    eventCount = 0L;
    serialized = "";
    totalLength = 0L;
    lastEventTime = SystemClock.uptimeMillis();
    points.clear();
    cancelPending();
  }

  /**
   * Unsubscribes all observers from the wrapper, but the wrapper stays installed as the window's
   * callback.
   */
  public void detach(Window window) {
    Window.Callback callback = window.getCallback();
    if (callback instanceof TouchWindowCallback) {
      ((TouchWindowCallback) callback).deleteObservers();
    }
  }

  @Override
  public void update(Observable observable, Object event) {
    try {

      if (event == null) {
        return;
      }

      // Events that arrive during a computation are discarded and not counted.
      if (computing.get()) {
        return;
      }

      if (!(event instanceof TouchEventHolder)) {
        return;
      }

      ++eventCount;
      TouchEventHolder uiEvent = (TouchEventHolder) event;
      int pointerCount = uiEvent.getEvent().getPointerCount();

      boolean singleFull = singlePointerCount >= 50;
      boolean multiFull = multiPointerCount >= 50;

      // An event is processed only if its own quota is still open, so the kind 1 quota and the
      // other-kinds quota fill independently.
      if ((uiEvent.getKind() == 1 && !singleFull) || (uiEvent.getKind() != 1 && !multiFull)) {

        if (uiEvent.getKind() == 1) {
          // Adds one point per pointer until the quota is reached, and may stop partway through an
          // event. For example, with 49 stored, a 3-pointer event stores only pointer 0 and the
          // count becomes 50.
          for (int p = 0; p < pointerCount; ++p) {
            if (singlePointerCount < 50) {
              // Every point from one event gets the same relative time, because lastEventTime
              // changes only after the loop.
              TouchPoint aPoint = new TouchPoint(
                uiEvent.getSequence(),
                uiEvent.getEvent().getEventTime() - lastEventTime,
                uiEvent.getKind(),
                pointerCount,
                uiEvent.getEvent().getY(p),
                uiEvent.getEvent().getX(p),
                uiEvent.getEvent().getToolType(p)
              );
              points.add(aPoint);
              ++singlePointerCount;
            }
          }
        }

        if (uiEvent.getKind() != 1) {
          // Uses the MotionEvent's pointer-0 coordinates and the tool type of the pointer at the
          // action index.
          TouchPoint aPoint = new TouchPoint(
            uiEvent.getSequence(),
            uiEvent.getEvent().getEventTime() - lastEventTime,
            uiEvent.getKind(),
            pointerCount,
            uiEvent.getEvent().getY(),
            uiEvent.getEvent().getX(),
            uiEvent.getEvent().getToolType(uiEvent.getEvent().getActionIndex())
          );
          points.add(aPoint);
          ++multiPointerCount;
        }

        singleFull = singlePointerCount >= 50;
        multiFull = multiPointerCount >= 50;

        // Extraction is queued only when both quotas are full; scheduleCompute itself skips if a
        // task is already pending.
        if (singleFull && multiFull) {
          scheduleCompute();
        }

        // Only accepted events move the time base, so the next point's time is measured from the
        // last stored event.
        lastEventTime = uiEvent.getEvent().getEventTime();
      }
    } catch (Exception e) {
      AppLogger.warn(StringDecoder.decode(""), StringDecoder.decode(""), e);
      ErrorReporter.report(e);
    }
  }

  /**
   * Runs computeResult on the executor thread; getResult reads its Pair from the future.
   */
  class ComputeTask implements Callable {

    @Override
    public Pair call() {
      return computeResult();
    }
  }
}
