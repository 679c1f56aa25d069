/*
 * Immutable tracked event for a rage tap, made only through its nested builder because the
 * constructor is private. The constructor hands the label, source, type and foreground flag to
 * TrackedEvent, then sets the inherited timestamp, event type, flags and completed state itself.
 * buildParameters turns the event into query text through TrackingQueryBuilder, which reads the
 * getters below.
 */
package app.tracking;

import agent.EventType;
import agent.TrackedEvent;
import logging.Logger;
import timing.EventTiming;

public class RageTapEvent extends TrackedEvent {

    private final String label;
    private final long firstDuration;
    private final long secondDuration;
    /**
     * RageTapEventFactory fills this from the gesture's tap count, and the query writes it as nt.
     */
    private final int networkType;
    private final boolean foreground;


    /**
     * Creates a new TrackingQueryBuilder on each call, so every call returns a fresh
     * StringBuilder.
     */
    @Override
    public StringBuilder buildParameters(){

        return new TrackingQueryBuilder().buildQuery(this);
    }

    public String getLabel() {
        return label;
    }

    public long getFirstDuration() {
        return firstDuration;
    }

    public boolean isForeground() {
        return foreground;
    }

    public long getSecondDuration() {
        return secondDuration;
    }

    public int getNetworkType() {
        return networkType;
    }

    private RageTapEvent(RageTapEventBuilder builder) {
        // The superclass gets the builder's label as given, while the local label field is passed
        // through Logger.truncate with a limit of 250.
        super(builder.label,16, builder.source, builder.type, builder.foreground);

        timestamp = builder.firstDuration;
        eventType = EventType.RAGE_TAP;
        flags = builder.flags;
        label = Logger.truncate(builder.label,250);
        firstDuration = builder.firstDuration;
        secondDuration = builder.secondDuration;
        networkType= builder.networkType;
        // The event counts as completed as soon as it is constructed.
        completed = true;
        foreground = builder.foreground;
    }



    /**
     * Unset fields keep Java defaults: null label and source, 0 for numbers and false for
     * foreground. Each build call makes a new event from the current values.
     */
    public static class RageTapEventBuilder {
        private String label;
        private long firstDuration;
        private long secondDuration;
        private int networkType;
        private EventTiming source;
        private int flags;
        private int type;
        private boolean foreground;

        public RageTapEvent build() {
            return new RageTapEvent(this);
        }

        public RageTapEventBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public RageTapEventBuilder setFirstDuration(long firstDuration) {
            this.firstDuration = firstDuration;
            return this;
        }

        public RageTapEventBuilder setForeground(boolean foreground) {
            this.foreground = foreground;
            return this;
        }

        public RageTapEventBuilder setSecondDuration(long secondDuration) {
            this.secondDuration = secondDuration;
            return this;
        }

        public RageTapEventBuilder setNetworkType(int networkType) {
            this.networkType = networkType;
            return this;
        }

        public RageTapEventBuilder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public RageTapEventBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public RageTapEventBuilder setSource(EventTiming source) {
            this.source = source;
            return this;
        }
    }
}
