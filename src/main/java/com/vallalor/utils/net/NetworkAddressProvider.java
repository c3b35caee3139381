package com.vallalor.utils.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Optional;

/**
 * The network names of this machine, as its resolver gives them.
 */
public class NetworkAddressProvider implements INetworkAddressProvider {
    @Override
    public Optional<String> getLocalHostFQDN() {
        try {
            return Optional.of(InetAddress.getLocalHost().getCanonicalHostName());
        } catch (UnknownHostException e) {
            return Optional.empty();
        }
    }
}
