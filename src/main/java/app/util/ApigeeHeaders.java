package app.util;

import com.torvetor.connect.common.views.CommonApplication;

import java.util.ArrayList;

public abstract class ApigeeHeaders extends AnalyticsBase{

    /**
     * This is used to get Apigee headers
     *
     * @return Apigee headers array list, or null if there are none
     */
     static ArrayList getApigeeHeaders() {
        // Returns null, not an empty list, when settings or headers are missing or the list is
        // empty, so callers must check for null.
        CommonApplication context = CommonApplication.getInstance();
        if (context != null && context.getSettings() != null && context.getSettings().getApigeeOperationHeaders() != null && context.getSettings().getApigeeOperationHeaders().size() >= 1)
            return context.getSettings().getApigeeOperationHeaders();
        else
            return null;
    }
}
