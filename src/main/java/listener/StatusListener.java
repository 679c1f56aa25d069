package listener;

import result.ResultData;

import status.Status;

/**
 * The Listener to get update on status
 */
public interface StatusListener {
    void onStatus(Status status);

    /**
     * Failure carries result data, unlike ResultListener, which reports an int code.
     */
    void onFailure(ResultData resultData);
}
