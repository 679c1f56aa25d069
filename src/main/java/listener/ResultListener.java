/*
 * A callback that receives either result data or an integer error code.
 */
package listener;

import result.ResultData;

public interface ResultListener {
    void onResult(ResultData resultData);

    void onError(int errorCode);
}
