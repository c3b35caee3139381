package com.vallalor.grpc.discovery;

/**
 * Where one instance of a service can be reached.
 */
public interface IServiceLocation {

    String getHost();

    int getPort();
}
