/*
 * Builds http URLs for reaching a gateway service, either on this machine at a configured port or
 * at whatever single instance service discovery returns. The local lookup is pure string-to-URL
 * work with no network call. The discovery lookup wraps the discovery client in a shared retry
 * policy, then turns the returned host and port into a URL. Both methods turn construction
 * failures into unchecked RuntimeExceptions, so callers see one failure type.
 */
package com.vallalor.loom.vizportal;

import com.vallalor.grpc.discovery.IServiceDiscovery;
import com.vallalor.grpc.discovery.IServiceLocation;
import com.vallalor.microservices.status.service.ServiceDeadlineExceededException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Utility for obtaining different kinds of references to the Gateway service.
 */
@Component
public class GatewayAdapter {
    private static final Logger logger = LoggerFactory.getLogger(GatewayAdapter.class);

    /**
     * Raw text of the gateway.port property. It defaults to the empty string when the property is
     * absent, which makes findLocalGateway fail when it parses the port.
     */
    private String gatewayPort;
    private final IServiceDiscovery serviceDiscovery;

    private static final int MAX_RETRIES = 3;
    /**
     * Shared by every findAnyGateway call. Only ServiceDeadlineExceededException triggers a retry,
     * with waits growing from 100 ms toward a 500 ms cap (for example 100, 200, 400), so discovery
     * is called at most four times.
     */
    private static final RetryPolicy RETRY_POLICY = new RetryPolicy()
        .retryOn(ServiceDeadlineExceededException.class)
        .withBackoff(100, 500, TimeUnit.MILLISECONDS)
        .withMaxRetries(MAX_RETRIES);

    @Autowired
    public GatewayAdapter(IServiceDiscovery serviceDiscovery, @Value("${gateway.port:}") String gatewayPort) {
        this.serviceDiscovery = serviceDiscovery;
        this.gatewayPort = gatewayPort;
    }

    /**
     * Find this machine's gateway service.
     * @return the URL of the local gateway service.
     */
    public URL findLocalGateway() {
        String protocol = "http";
        String host = "localhost";
        String file = "";

        try {
            // A missing or non-numeric port, such as the empty default, throws
            // NumberFormatException here and is rethrown below as a RuntimeException.
            int port = Integer.parseInt(gatewayPort);
            return new URL(protocol, host, port, file);
        } catch (MalformedURLException | NumberFormatException e) {
            throw new RuntimeException("Local gateway URL cannot be constructed", e);
        }
    }

    /**
     * Find any available gateway service through service discovery.
     * @return the URL of an arbitrary gateway service available on the cluster.
     */
    public URL findAnyGateway() {
        // A null location from discovery is not retried and falls through to the null check below.
        // A timeout on the last attempt, or any other exception, leaves this call without a
        // location.
        IServiceLocation gateway = Failsafe.with(RETRY_POLICY)
            .onFailedAttempt(failure -> logger.warn("Service Discovery timed out trying to find gateway. Retrying."))
            .onFailure(failure -> logger.warn("Service Discovery timed out trying to find gateway after {} retries.", MAX_RETRIES))
            .get(() -> serviceDiscovery.getSingleInstance("gateway"));

        // Null means discovery answered but had no gateway instance, which is distinct from the
        // timeout path above.
        if (gateway == null) {
            String msg = "No gateway returned from service discovery client.";
            logger.error(msg);
            throw new RuntimeException(msg);
        }

        try {
            String protocol = "http";
            URL url = new URL(protocol, gateway.getHost(), gateway.getPort(), "");
            logger.debug("Gateway host URL found: {}", url.toString());
            return url;
        } catch (MalformedURLException | NumberFormatException e) {
            throw new RuntimeException("Any gateway URL cannot be constructed", e);
        }
    }
}
