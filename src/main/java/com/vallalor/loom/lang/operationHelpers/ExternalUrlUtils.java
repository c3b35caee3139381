/*
 * Resolves the hosts of two URI strings to network addresses and reports whether they are the same
 * address, logging an error when they differ.
 */
package com.vallalor.loom.lang.operationHelpers;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExternalUrlUtils {
    private static final Logger logger = LoggerFactory.getLogger(ExternalUrlUtils.class);

    /**
     * Given a host from an external URL and an external node server URL, return whether they both
     * resolve to the same address.
     */
    public static boolean doesServerHostEqualNodeServerUrl(String externalServerHost,
                                                           String nodeServerUrl) {

        try {
            URI signedInServerUri = new URI(externalServerHost);
            URI publishNodeServerUri = new URI(nodeServerUrl);

            // Each host is resolved by a name lookup; a string without a scheme has a null host,
            // which getByName resolves to the loopback address.
            InetAddress publishNodeServerAddress = InetAddress
                    .getByName(publishNodeServerUri.getHost());
            InetAddress signedInServerAddress = InetAddress.getByName(signedInServerUri.getHost());

            if (publishNodeServerAddress.equals(signedInServerAddress)) {
                return true;
            }

            // Only a successful lookup that finds different addresses is logged.
            logger.error("The node uses server host {}, but the current signed in server is {}",
                    nodeServerUrl, externalServerHost);

        } catch (URISyntaxException | UnknownHostException e) {
            // Unparseable URIs and unresolvable hosts return false without logging.
            return false;
        }

        return false;
    }

}
