/*
 * A mutable holder pairing a service name with a ZalteRenStatus, with getters, setters and
 * toString.
 */
package app.zalteren;

public class ZalteRenStatusSetRequest {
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
    * The nested status prints through its own toString, or as null when unset; serviceName "s"
    * alone gives ZalteRenStatusSetRequest{serviceName='s', zalteRenStatus=null}.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ZalteRenStatusSetRequest{serviceName='");
      builder.append(this.serviceName);
      builder.append('\'');
      builder.append(", zalteRenStatus=");
      builder.append(this.zalteRenStatus);
      builder.append('}');
      return builder.toString();
   }
}
