/*
 * Forwards activity lifecycle callbacks to an EventDispatcher, keyed by the ComponentIdentity the
 * ActivityIdentifier builds for each activity. Create, start and resume send ON_CREATE, ON_START
 * and ON_RESUME. Stop and destroy both call clearComponent. Pause and save-instance-state do
 * nothing. The identifier must give equal identities for the same activity on every call, or
 * clearComponent would not match the earlier events.
 */
package app.lifecycle.identity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.lifecycle.events.LifecycleEvent;
import app.lifecycle.tracking.EventDispatcher;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private final EventDispatcher delegate;
    private final ActivityIdentifier identifier;

    public ActivityLifecycleTracker(EventDispatcher delegate, ActivityIdentifier identifier) {
        this.delegate = delegate;
        this.identifier = identifier;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        delegate.dispatchEvent(identifier.toIdentity(activity), LifecycleEvent.ON_CREATE);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Also reached from onActivityStopped, so the same identity is usually cleared again here
        // after a stop.
        delegate.clearComponent(identifier.toIdentity(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        delegate.dispatchEvent(identifier.toIdentity(activity), LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        delegate.dispatchEvent(identifier.toIdentity(activity), LifecycleEvent.ON_START);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A restarted activity next sends ON_START and then ON_RESUME, without a fresh ON_CREATE.
        delegate.clearComponent(identifier.toIdentity(activity));
    }
}
