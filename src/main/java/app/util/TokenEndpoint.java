/*
 * Enumerates token-related API endpoints, each constant storing its fixed endpoint name in a
 * private field.
 */
package app.util;

public enum TokenEndpoint {
  STATE_TOKEN("API_StateToken"), CHECK_STATE_TOKEN("API_CheckStateToken"),
  REWARDS_DETAILS("API_RewardsDetails"), REFRESH_TOKEN("API_RefreshToken");

  private String endpointName;

  TokenEndpoint(String endpointName) {
    this.endpointName = endpointName;
  }
}
