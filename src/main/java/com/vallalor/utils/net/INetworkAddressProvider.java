package com.vallalor.utils.net;

import java.util.Optional;

/**
 * The network names of this machine.
 */
public interface INetworkAddressProvider {
    /**
     * @return the fully qualified host name of this machine, when it has one
     */
    Optional<String> getLocalHostFQDN();
}
