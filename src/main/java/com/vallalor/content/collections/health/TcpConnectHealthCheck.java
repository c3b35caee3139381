/*
 * Treats a service as up when a TCP connection can be opened to the host and port given by its
 * location supplier. The supplier is asked on every ping, so a changed discovery result is used
 * without rebuilding the check. getName reports the service name passed in at construction.
 */
package com.vallalor.content.collections.health;

import com.vallalor.grpc.discovery.IServiceLocation;
import com.vallalor.voltron.health.IServiceCheck;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.Supplier;

public class TcpConnectHealthCheck implements IServiceCheck {
    private String serviceName;
    private Supplier<IServiceLocation> locationSupplier;

    public TcpConnectHealthCheck(String serviceName, Supplier<IServiceLocation> locationSupplier) {
        this.serviceName = serviceName;
        this.locationSupplier = locationSupplier;
    }

    @Override
    public void ping() throws Exception {
        Socket socket = new Socket();
        IServiceLocation iServiceLocation = locationSupplier.get();
        // A null location means discovery found nothing, and the ping fails with an exception.
        if (iServiceLocation == null) {
            throw new Exception(
                "Could not find authentication service via service discovery");
        }
        // connect without a timeout blocks until the operating system gives up. A refused or
        // unreachable target throws IOException here, before the isConnected test.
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
