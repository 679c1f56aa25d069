/*
 * Carries one batch of touch samples: x and y coordinate arrays, a start and end time, a count and
 * a flag, all fixed when the object is built.
 */
package app.touch;

class TouchBatch {

  private final int count;
  private final boolean flagged;
  private float[] xs;
  private float[] ys;
  private final long startTime;
  private final long endTime;

  /**
   * The parameter order differs from the field order (count comes after startTime, and endTime
   * comes last), so callers must pass arguments in exactly this order.
   */
  TouchBatch(float[] xs, float[] ys, long startTime, int count, boolean flagged, long endTime) {
    this.xs = xs;
    this.ys = ys;
    this.startTime = startTime;
    this.count = count;
    this.flagged = flagged;
    this.endTime = endTime;
  }

  public long getStartTime() {
    return startTime;
  }

  public long getEndTime() {
    return endTime;
  }

  /**
   * Returns the stored array itself, so a caller that writes into it changes this batch's
   * contents.
   */
  public float[] getXs() {
    return xs;
  }

  public float[] getYs() {
    return ys;
  }

  public boolean isFlagged() {
    return flagged;
  }
}
