/*
 * Serializes a RageTapEvent as key=value pairs joined by ampersands, starting with the event type
 * code.
 */
package app.tracking;

import logging.Logger;

public class TrackingQueryBuilder {

    public StringBuilder buildQuery(RageTapEvent event){

        StringBuilder sb = new StringBuilder();
        sb.append("et=").append(event.getEventType().getCode());
        // The check is on getLabel, but the value written is getName passed through Logger.encode.
        if(event.getLabel()!=null){
            sb.append("&").append("na").append("=").append(Logger.encode(event.getName()));
        }
        sb.append("&").append("s0").append("=").append(event.getSequenceNumber());
        sb.append("&").append("t0").append("=").append(event.getFirstDuration());
        sb.append("&").append("t1").append("=").append(event.getSecondDuration());
        sb.append("&").append("nt").append("=").append(event.getNetworkType());
        // The foreground flag is written as 1 or 0.
        sb.append("&").append("fw").append("=").append(event.isForeground()?"1":"0");

        return sb;
    }

}
