/*
 * Pairs an Android MotionEvent with a kind code and a sequence number so an observer receives all
 * three together; TouchRecorder.update reads them.
 */
package app.touch;

import android.view.MotionEvent;

class TouchEventHolder {

  private final MotionEvent event;
  private final int sequence;
  private final int kind;

  /**
   * The arguments arrive as event, kind, sequence, which is a different order from the fields.
   */
  TouchEventHolder(MotionEvent event, int kind, int sequence) {
    this.event = event;
    this.sequence = sequence;
    this.kind = kind;
  }

  public MotionEvent getEvent() {
    return event;
  }

  public int getSequence() {
    return sequence;
  }

  public int getKind() {
    return kind;
  }
}
