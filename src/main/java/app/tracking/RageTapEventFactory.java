/*
 * Turns a detected RageTap into a RageTapEvent, deriving two durations from tap timestamps and
 * taking the current logger flags.
 */
package app.tracking;

import gestures.RageTap;
import logging.Logger;
import timing.EventTiming;

public class RageTapEventFactory {


    /**
     * firstDuration is the first tap's down time minus the source start. secondDuration subtracts
     * both of those from the last tap's up time, so it spans first down to last up. Example: a
     * start of 1000, first down at 1200 and last up at 1500 give 200 and 300. Foreground is always
     * true.
     */
    public RageTapEvent createEvent(RageTap request,
                                           String label,
                                           EventTiming source,
                                           int type
    ) {
        long timestamp = source.getStartTime();
        long firstDuration = request.getFirstTap().getDownEvent().getTimestamp() -  timestamp;
        long secondDuration = request.getLastTap().getUpEvent().getTimestamp() - firstDuration - timestamp;

        int flags = Logger.currentFlags();
        RageTapEvent.RageTapEventBuilder builder = new RageTapEvent.RageTapEventBuilder();

        builder.setLabel(label)
                .setSource(source)
                .setType(type)
                .setFlags(flags)
                .setFirstDuration(firstDuration)
                .setSecondDuration(secondDuration)
                .setNetworkType(request.getCount())
                .setForeground(true);
        return builder.build();
    }

}
