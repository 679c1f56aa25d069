/*
 * A mutable data holder for a status record: phone number, numeric response code, error code and
 * message, response status and a status string. Each field has a getter and a setter, and toString
 * formats the whole record for logs.
 */
package app.zalteren;

public class ZalteRenStatus {
   private String phoneNumber;
   /**
    * A primitive, so it reads 0 until set, while the String fields read null.
    */
   private int responseCode;
   private String responseErrorCode;
   private String responseErrorMessage;
   private String responseStatus;
   private String zalteRenStatus;

   public String getPhoneNumber() {
      return this.phoneNumber;
   }

   public int getResponseCode() {
      return this.responseCode;
   }

   public String getResponseErrorCode() {
      return this.responseErrorCode;
   }

   public String getResponseErrorMessage() {
      return this.responseErrorMessage;
   }

   public String getResponseStatus() {
      return this.responseStatus;
   }

   public String getZalteRenStatus() {
      return this.zalteRenStatus;
   }

   public void setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
   }

   public void setResponseCode(int responseCode) {
      this.responseCode = responseCode;
   }

   public void setResponseErrorCode(String responseErrorCode) {
      this.responseErrorCode = responseErrorCode;
   }

   public void setResponseErrorMessage(String responseErrorMessage) {
      this.responseErrorMessage = responseErrorMessage;
   }

   public void setResponseStatus(String responseStatus) {
      this.responseStatus = responseStatus;
   }

   public void setZalteRenStatus(String zalteRenStatus) {
      this.zalteRenStatus = zalteRenStatus;
   }

   /**
    * Fields appear in a different order from their declarations, with Strings in single quotes.
    * Example: responseCode 200, responseStatus "OK" and the rest unset give
    * ZalteRenStatus{responseCode=200, responseStatus='OK', responseErrorCode='null',
    * responseErrorMessage='null', phoneNumber='null', zalteRenStatus='null'}.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ZalteRenStatus{responseCode=");
      builder.append(this.responseCode);
      builder.append(", responseStatus='");
      builder.append(this.responseStatus);
      builder.append('\'');
      builder.append(", responseErrorCode='");
      builder.append(this.responseErrorCode);
      builder.append('\'');
      builder.append(", responseErrorMessage='");
      builder.append(this.responseErrorMessage);
      builder.append('\'');
      builder.append(", phoneNumber='");
      builder.append(this.phoneNumber);
      builder.append('\'');
      builder.append(", zalteRenStatus='");
      builder.append(this.zalteRenStatus);
      builder.append('\'');
      builder.append('}');
      return builder.toString();
   }
}
