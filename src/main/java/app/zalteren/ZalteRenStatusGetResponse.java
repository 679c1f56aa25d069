/*
 * A mutable holder carrying a service name and a ZalteRenStatus, with getters, setters and
 * toString.
 */
package app.zalteren;

public class ZalteRenStatusGetResponse {
   private ZalteRenStatus zalteRenStatus;
   private String serviceName;

   public ZalteRenStatus getZalteRenStatus() {
      return this.zalteRenStatus;
   }

   public String getServiceName() {
      return this.serviceName;
   }

   public void setZalteRenStatus(ZalteRenStatus zalteRenStatus) {
      this.zalteRenStatus = zalteRenStatus;
   }

   public void setServiceName(String serviceName) {
      this.serviceName = serviceName;
   }

   /**
    * The service name is quoted and the nested status uses its own toString; with neither set this
    * gives ZalteRenStatusGetResponse{serviceName='null', zalteRenStatus=null}.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ZalteRenStatusGetResponse{serviceName='");
      builder.append(this.serviceName);
      builder.append('\'');
      builder.append(", zalteRenStatus=");
      builder.append(this.zalteRenStatus);
      builder.append('}');
      return builder.toString();
   }
}
