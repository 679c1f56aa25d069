/*
 * Carries settings for one request: a map of header names to values, an operation action string,
 * and a flag for adding a recaptcha header. It only stores these and does nothing with them.
 */
package app.network;

import java.util.HashMap;

public class RestfulHeader {
    private HashMap<String, String> hashMapHeaders;
    private String operationAction;
    private boolean shouldAddRecaptchaHeader;

    /**
     * Returns the stored map reference, not a copy, so changes a caller makes to it are seen by
     * anyone else holding this object.
     */
    public HashMap<String, String> getHashMapHeaders() {
        return this.hashMapHeaders;
    }

    public String getOperationAction() {
        return this.operationAction;
    }

    public boolean isShouldAddRecaptchaHeader() {
        return this.shouldAddRecaptchaHeader;
    }

    public void setHashMapHeaders(HashMap<String, String> hashMapHeaders) {
        this.hashMapHeaders = hashMapHeaders;
    }

    public void setOperationAction(String operationAction) {
        this.operationAction = operationAction;
    }

    public void setShouldAddRecaptchaHeader(boolean shouldAddRecaptchaHeader) {
        this.shouldAddRecaptchaHeader = shouldAddRecaptchaHeader;
    }

    public String toString() {
        return "RestfulHeader{shouldAddRecaptchaHeader=" + this.shouldAddRecaptchaHeader + ", operationAction='" + this.operationAction + '\'' + ", hashMapHeaders=" + this.hashMapHeaders + '}';
    }
}
