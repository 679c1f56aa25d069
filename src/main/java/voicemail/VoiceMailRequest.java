package voicemail;

/**
 * Body that turns voicemail on or off ("true"/"false" as text).
 */
public class VoiceMailRequest {
    private String voiceMailEnable;

    public void setVoiceMailEnable(String voiceMailEnable) {
        this.voiceMailEnable = voiceMailEnable;
    }
}
