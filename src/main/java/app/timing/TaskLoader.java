/*
 * Contract for loading items and refreshing from a data source for a request, reporting through a
 * callback, and exposing a delay.
 */
package app.timing;

import java.util.List;

public interface TaskLoader {
    Object load(data.DataSource dataSource, requests.LoadRequest loadRequest, List items,
                AppStrings appStrings, boolean flag, async.Callback callback);

    Object refresh(data.DataSource dataSource, requests.LoadRequest loadRequest,
                   AppStrings appStrings, async.Callback callback);

    long getDelay();
}
