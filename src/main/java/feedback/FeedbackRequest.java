package feedback;

/**
 * Model object for representation of Feedback Request
 */
public class FeedbackRequest
{
    /**
     * Every field starts as null. No setter checks or trims its input, so a field stays null until
     * its setter runs.
     */
    private String appVersion;
    private String device;
    private String deviceOS;
    private String message;
    private String messageType;

    /**
     * Retrieves app version
     * @return app version
     */
    public String getAppVersion()
    {
        return appVersion;
    }

    /**
     * Retrieves device name
     * @return device name
     */
    public String getDevice()
    {
        return device;
    }

    /**
     * Retrieves name of device OS
     * @return name of device OS
     */
    public String getDeviceOS()
    {
        return deviceOS;
    }

    /**
     * Retrieves message
     * @return message
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * Retrieves message type
     * @return message type
     */
    public String getMessageType()
    {
        return messageType;
    }


    /**
     * Sets app version
     * @param appVersion app version
     */
    public void setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
    }

    /**
     * Sets name of the device
     * @param device name of the device
     */
    public void setDevice(String device)
    {
        this.device = device;
    }

    /**
     * Sets name of device OS
     * @param deviceOS name of device OS
     */
    public void setDeviceOS(String deviceOS)
    {
        this.deviceOS = deviceOS;
    }

    /**
     * Sets message
     * @param message message
     */
    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * Sets message type
     * @param messageType message type
     */
    public void setMessageType(String messageType)
    {
        this.messageType = messageType;
    }

    /**
     * Returns FeedbackRequest contents in a human-readable way
     * @return FeedbackRequest contents in a human-readable way
     */
    @Override
    public String toString()
    {
        // Fields print in a different order from their declaration, device first. An unset field
        // prints as the text null, e.g. device='null'.
        return "FeedbackRequest{" +
                "device='" + device + '\'' +
                ", deviceOS='" + deviceOS + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", messageType='" + messageType + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
