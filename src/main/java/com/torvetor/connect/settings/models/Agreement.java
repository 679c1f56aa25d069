/*
 * A plain holder for an agreement screen: a header, a list of description paragraphs, and the text
 * and button label for a confirmation popup. It does no validation and has no defaults, so every
 * field is null until its setter runs. toString prints every field for logging.
 */
package com.torvetor.connect.settings.models;

import java.util.List;

public class Agreement {

  /**
   * The setter stores the caller's list reference as given.
   */
  private List<String> descriptions;
  private String header;
  private String popupConfirmButton;
  private String popupConfirmMessage;

  public List<String> getDescriptions() {
    return descriptions;
  }

  public String getHeader() {
    return header;
  }

  public String getPopupConfirmButton() {
    return popupConfirmButton;
  }

  public String getPopupConfirmMessage() {
    return popupConfirmMessage;
  }

  public void setDescriptions(List<String> descriptions) {
    this.descriptions = descriptions;
  }

  public void setHeader(String header) {
    this.header = header;
  }

  public void setPopupConfirmButton(String popupConfirmButton) {
    this.popupConfirmButton = popupConfirmButton;
  }

  public void setPopupConfirmMessage(String popupConfirmMessage) {
    this.popupConfirmMessage = popupConfirmMessage;
  }

  @Override
  public String toString() {
    // Prints the fields in a different order from their declaration, with descriptions last.
    return "Agreement{" +
        "header='" + header + '\'' +
        ", popupConfirmMessage='" + popupConfirmMessage + '\'' +
        ", popupConfirmButton='" + popupConfirmButton + '\'' +
        ", descriptions=" + descriptions +
        '}';
  }

}
