/*
 * Wraps one list of phone number strings; the setter stores the given list reference and the
 * getter returns that same list.
 */
package app.gifting2;

import java.util.List;

public class GiftedSuccess {
   private List<String> targetedPhoneNumber;

   public void setTargetedPhoneNumber(List<String> targetedPhoneNumber) {
      this.targetedPhoneNumber = targetedPhoneNumber;
   }

   public List<String> getTargetedPhoneNumber() {
      return targetedPhoneNumber;
   }

   @Override
   public String toString() {
      return "GiftedSuccess{" +
              "targetedPhoneNumber=" + targetedPhoneNumber +
              '}';
   }
}
