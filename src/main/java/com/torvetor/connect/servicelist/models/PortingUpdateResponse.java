package com.torvetor.connect.servicelist.models;

/**
 * Response of {@link PortingUpdateRequest}. The app reads nothing from it: a reply of this type is
 * the success.
 */
public class PortingUpdateResponse {
}
