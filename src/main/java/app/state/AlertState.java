/*
 * Holds two independent boolean flags, each read and written through a plain getter and setter,
 * with no logic tying them together.
 */
package app.state;

public class AlertState {

  private boolean displayedAlert;
  private boolean flagGlobal;

  public boolean isDisplayedAlert() {
    return displayedAlert;
  }

  public boolean isFlagGlobal() {
    return flagGlobal;
  }

  public void setDisplayedAlert(boolean isDisplayedAlert) {
    displayedAlert = isDisplayedAlert;
  }

  public void setFlagGlobal(boolean isFlagGlobal) {
    flagGlobal = isFlagGlobal;
  }
}
