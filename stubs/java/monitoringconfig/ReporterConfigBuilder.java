/*
 * Stand-in for the outside monitoring agent's configuration builder (application id, beacon address,
 * crash reporting), which cannot be had. See monitoring.CrashReporter.
 */
package monitoringconfig;

public class ReporterConfigBuilder {

    private final String applicationId;
    private final String beaconUrl;
    private boolean crashReporting;

    public ReporterConfigBuilder(String applicationId, String beaconUrl) {
        this.applicationId = applicationId;
        this.beaconUrl = beaconUrl;
    }

    public ReporterConfigBuilder withCrashReporting(boolean crashReporting) {
        this.crashReporting = crashReporting;
        return this;
    }

    public Configuration build() {
        return new Configuration(applicationId, beaconUrl, crashReporting);
    }

    public static final class Configuration {
        private final String applicationId;
        private final String beaconUrl;
        private final boolean crashReporting;

        Configuration(String applicationId, String beaconUrl, boolean crashReporting) {
            this.applicationId = applicationId;
            this.beaconUrl = beaconUrl;
            this.crashReporting = crashReporting;
        }

        public String getBeaconUrl() { return beaconUrl; }
    }
}
