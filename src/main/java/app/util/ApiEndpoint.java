/*
 * Enumerates API endpoints, each constant carrying a fixed endpoint name string that its
 * constructor stores in a private field.
 */
package app.util;

public enum ApiEndpoint {
  ADDONS("API_Addons"), RECHARGE_PAYMENT("API_Recharge_Payment"), AUTO_RECHARGE("API_Auto_Recharge"),
  RECURRING_ADDONS("API_Recurring_Addons"), AVAILABLE_PLANS("API_Available_Plans"),
  CHANGE_PLAN("API_Change_Plan"),
  BLOCK_DATA_STATUS("API_Block_Data_Status"),
  BLOCK_DATA_FOR_SUBSCRIPTION("API_Block_Data_For_Subscription"),
  BLOCK_SCHEDULE_DATA("API_Schedule_Data");

  /**
   * Set once per constant when the enum class initialises.
   */
  private String endpointName;

  ApiEndpoint(String endpointName) {
    this.endpointName = endpointName;
  }
}
