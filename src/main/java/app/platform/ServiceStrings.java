/*
 * Holds a fixed resource id for the Play services unknown-issue string.
 */
package app.platform;

public abstract class ServiceStrings {
    public static int common_google_play_services_unknown_issue = 2131756641;
}
