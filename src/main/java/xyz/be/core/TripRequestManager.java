/*
 * Contract to fetch a RequestRideInfo, clear every waiting request, and attempt to process the
 * next one.
 */
package xyz.be.core;

import xyz.be.model.RequestRideInfo;

public interface TripRequestManager {
    RequestRideInfo getNextRequest();

    void clearAllWaitingRequests();

    void tryProcessNextRequest();
}
