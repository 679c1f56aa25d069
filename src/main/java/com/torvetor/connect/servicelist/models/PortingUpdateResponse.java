package com.torvetor.connect.servicelist.models;

import app.network.MessageResponse;

/**
 * Response of {@link PortingUpdateRequest}: the service's message about the resubmitted port
 * (PortingResubmitActivity reads it as a MessageResponse).
 */
public class PortingUpdateResponse extends MessageResponse {
}
