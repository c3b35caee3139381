package com.vallalor.grpc.channels;

/**
 * Which discovered instances a name resolver offers.
 */
public enum ServiceDiscoveryHostType {
    /** Every instance. */
    ANY,
    /** Only instances on a loopback address. */
    LOCAL,
    /** Only instances not on a loopback address. */
    REMOTE
}
