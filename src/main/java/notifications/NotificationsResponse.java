package notifications;

/**
 * Reply to the notifications request.
 */
public class NotificationsResponse {
}
