package app.chat;

/**
 * Body of the chat session request: the session whose unread messages are counted.
 */
public class ChatSessionRequest {
    private String chatSessionId;

    public void setChatSessionId(String chatSessionId) {
        this.chatSessionId = chatSessionId;
    }
}
