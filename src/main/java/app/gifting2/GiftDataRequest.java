/*
 * Carries a data-gift request as two mutable beans: an outer object with a service name, and a
 * nested DataGifting with dirNum, target phone number and amount. Every field is a String that
 * starts null and is filled through its setter; nothing is checked or converted. The outer
 * toString embeds the nested object's own toString, so an unset nested part prints as null.
 */
package app.gifting2;

public class GiftDataRequest {
   private String serviceName;
   private DataGifting dataGifting;

   public void setServiceName(String serviceName) {
      this.serviceName = serviceName;
   }

   public String getServiceName() {
      return serviceName;
   }

   public void setDataGifting(DataGifting dataGifting) {
      this.dataGifting = dataGifting;
   }

   public DataGifting getDataGifting() {
      return dataGifting;
   }

   @Override
   public String toString() {
      return "GiftDataRequest{" +
              "serviceName='" + serviceName + '\'' +
              ", dataGifting=" + dataGifting +
              '}';
   }

   public static class DataGifting {
      private String dirNum;
      private String targetphoneNumber;
      /**
       * The amount stays text here, so any numeric form or unit is up to whoever fills or reads
       * it.
       */
      private String amount;

      public void setDirNum(String dirNum) {
         this.dirNum = dirNum;
      }

      public String getDirNum() {
         return dirNum;
      }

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

      @Override
      public String toString() {
         return "DataGifting{" +
                 "dirNum='" + dirNum + '\'' +
                 ", targetphoneNumber='" + targetphoneNumber + '\'' +
                 ", amount='" + amount + '\'' +
                 '}';
      }
   }
}
