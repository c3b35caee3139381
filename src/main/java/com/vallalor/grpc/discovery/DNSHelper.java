package com.vallalor.grpc.discovery;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resolves host names to their IP addresses.
 */
class DNSHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger(DNSHelper.class);

    /**
     * @param host a host name or address
     * @return the textual addresses of the host; empty if it cannot be resolved
     */
    List<String> getHostAddresses(final String host) {
        try {
            return Arrays.stream(InetAddress.getAllByName(host))
                    .map(InetAddress::getHostAddress)
                    .distinct()
                    .collect(Collectors.toList());
        } catch (UnknownHostException e) {
            LOGGER.warn("Could not resolve host {}", host, e);
            return Collections.emptyList();
        }
    }
}
