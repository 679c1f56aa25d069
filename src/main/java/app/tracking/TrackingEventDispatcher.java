/*
 * Receives rage-tap callbacks and, only while CrashReporter is enabled, builds a RageTapEvent for
 * the current view and records it through AgentCore. When reporting is disabled, the callback does
 * nothing. The view label is encoded first, the timing comes from the offline flag and the first
 * tap's down time, and the session type is passed as the event type.
 */
package app.tracking;

import agent.AgentCore;
import agent.CrashReporter;
import agent.SessionState;
import encoders.DefaultLabelEncoder;
import encoding.LabelEncoder;
import gestures.RageTap;
import gestures.RageTapListener;
import timing.EventTiming;
import views.ViewTracker;

public class TrackingEventDispatcher implements RageTapListener {

    private final RageTapEventFactory factory = new RageTapEventFactory();
    private final LabelEncoder encoder = new DefaultLabelEncoder();

    @Override
    public void onRageTap(EventTiming source, RageTap request, boolean isOnline){
        if(CrashReporter.isEnabled()){
            String label = ViewTracker.getInstance().getCurrentLabel();
            String encodedLabel = null ;

            // A null label stays null, and TrackingQueryBuilder then leaves out the na parameter.
            if(label!=null){
                encodedLabel = encoder.encode(label);

            }
            RageTapEvent event = factory.createEvent(request, encodedLabel, EventTiming.create(!isOnline, request.getFirstTap().getDownEvent().getTimestamp()), SessionState.getInstance().type);
            AgentCore.getInstance().markActivity();
            AgentCore.record(event);
        }

    }

}
