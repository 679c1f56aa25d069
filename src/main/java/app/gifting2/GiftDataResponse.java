/*
 * Models the answer to a data-gift request: an outer bean with a service name wrapping a nested
 * DataGiftingResponse. The nested part echoes the target number and amount and adds the gift type,
 * the unit, and a status with an error code and message. All values are Strings set through
 * setters and start null, so a reader must treat any of them as possibly absent. toString nests
 * the inner object's text inside the outer one for logging.
 */
package app.gifting2;

public class GiftDataResponse {
   private String serviceName;
   private DataGiftingResponse dataGifting;

   public void setServiceName(String serviceName) {
      this.serviceName = serviceName;
   }

   public String getServiceName() {
      return serviceName;
   }

   public void setDataGifting(DataGiftingResponse dataGifting) {
      this.dataGifting = dataGifting;
   }

   public DataGiftingResponse getDataGifting() {
      return dataGifting;
   }

   @Override
   public String toString() {
      return "GiftDataResponse{" +
              "serviceName='" + serviceName + '\'' +
              ", dataGifting=" + dataGifting +
              '}';
   }

   /**
    * Unlike the request's nested type it has no dirNum, and it carries outcome fields next to the
    * echoed target and amount.
    */
   public static class DataGiftingResponse {
      private String targetphoneNumber;
      private String amount;
      private String giftType;
      private String giftUnit;
      /**
       * Status, error code and error message are independent strings; nothing here ties one to
       * another, so a status can be set while the error fields stay null.
       */
      private String responseStatus;
      private String responseErrorCode;
      private String responseErrorMessage;


      public void setTargetphoneNumber(String targetphoneNumber) {
         this.targetphoneNumber = targetphoneNumber;
      }

      public String getTargetphoneNumber() {
         return targetphoneNumber;
      }

      public void setAmount(String amount) {
         this.amount = amount;
      }

      public String getAmount() {
         return amount;
      }

      public void setGiftType(String giftType) {
         this.giftType = giftType;
      }

      public String getGiftType() {
         return giftType;
      }

      public void setGiftUnit(String giftUnit) {
         this.giftUnit = giftUnit;
      }

      public String getGiftUnit() {
         return giftUnit;
      }

      public void setResponseStatus(String responseStatus) {
         this.responseStatus = responseStatus;
      }

      public String getResponseStatus() {
         return responseStatus;
      }

      public void setResponseErrorCode(String responseErrorCode) {
         this.responseErrorCode = responseErrorCode;
      }

      public String getResponseErrorCode() {
         return responseErrorCode;
      }

      public void setResponseErrorMessage(String responseErrorMessage) {
         this.responseErrorMessage = responseErrorMessage;
      }

      public String getResponseErrorMessage() {
         return responseErrorMessage;
      }

      @Override
      public String toString() {
         // The text starts with DataGifting{ rather than the class name and lists all seven fields
         // in declaration order.
         return "DataGifting{" +
                 "targetphoneNumber='" + targetphoneNumber + '\'' +
                 ", amount='" + amount + '\'' +
                 ", giftType='" + giftType + '\'' +
                 ", giftUnit='" + giftUnit + '\'' +
                 ", responseStatus='" + responseStatus + '\'' +
                 ", responseErrorCode='" + responseErrorCode + '\'' +
                 ", responseErrorMessage='" + responseErrorMessage + '\'' +
                 '}';
      }
   }
}
