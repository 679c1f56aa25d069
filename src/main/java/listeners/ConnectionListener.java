/*
 * Callback invoked with a ConnectionInfo when a connection is reported.
 */
package listeners;

import network.ConnectionInfo;

public interface ConnectionListener {

    void onConnected(ConnectionInfo connection);
    
}
