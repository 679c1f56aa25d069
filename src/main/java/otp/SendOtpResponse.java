package otp;

/**
 * Reply to a send-code request; its arrival moves the flow on to entering the code.
 */
public class SendOtpResponse {
}
