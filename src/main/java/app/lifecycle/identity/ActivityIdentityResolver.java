/*
 * Keys an Activity by its component class name plus its identity hash code, so two live instances
 * of one activity class get different keys.
 */
package app.lifecycle.identity;

import android.app.Activity;
import android.content.ComponentName;

public class ActivityIdentityResolver implements ActivityIdentifier {
    @Override
    public ComponentIdentity toIdentity(Object source) {
        // The cast is unchecked, so a source that is not an Activity throws ClassCastException.
        return resolveActivity((Activity) source);
    }

    public ComponentIdentity resolveActivity(Activity activity) {
        ComponentName componentName = activity.getComponentName();
        return new ComponentIdentity(componentName.getClassName(), System.identityHashCode(activity));
    }
}
