package app.rewards.callbacks;

/**
 * Callback interface for loading states.
 */
public interface LoadingStateListener {
    /**
     * Three independent flags, each reported through its own callback.
     */
    void onLoadingChanged(boolean isLoading);
    void onRefreshChanged(boolean isRefreshing);
    void onErrorChanged(boolean isError);
}
