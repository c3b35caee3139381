/*
 * Health check that treats a service as reachable if a TCP connection to its discovered host and
 * port can be opened. The location is fetched from the supplier on every ping, so a changed
 * address is picked up on the next check.
 */
package com.vallalor.voltron.health;

import com.vallalor.grpc.discovery.IServiceLocation;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.Supplier;

public class TcpConnectHealthCheck implements IServiceCheck {

    private String serviceName;
    private Supplier<IServiceLocation> locationSupplier;

    public TcpConnectHealthCheck( String serviceName, Supplier<IServiceLocation> locationSupplier ) {
        this.serviceName = serviceName;
        this.locationSupplier = locationSupplier;
    }

    @Override
    public void ping() throws Exception {
        Socket socket = new Socket();

        IServiceLocation iServiceLocation = locationSupplier.get();
        // No location means discovery found nothing, and the check fails before any connect
        // attempt.
        if (iServiceLocation == null) {
            throw new Exception("Could not find authentication service via service discovery");
        }
        // connect throws when the connection is refused or the host is unreachable, so those
        // failures surface as that exception rather than through the isConnected check below.
        socket.connect(new InetSocketAddress(iServiceLocation.getHost(), iServiceLocation.getPort()));

        if (!socket.isConnected()) {
            throw new Exception("Could not connect to service:" + serviceName + " at " + locationSupplier);
        }

        socket.close();
    }

    @Override
    public String getName() {
        return serviceName;
    }
}
