package app.chat;

/**
 * Reply to the chat session request; the service acts on its arrival.
 */
public class UnreadMessageCountResponse {
}
