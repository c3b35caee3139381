/*
 * Builds and starts the telemetry client lazily on the first getReporter call, then returns the
 * cached reporter on every later call. The client settings come from the endpoint property with a
 * built-in fallback, the server product family, the package's implementation version, fixed
 * deployment info and the local host name.
 */
package com.vallalor.datacat.eventing.backfill;

import com.elverel.telemetry.client.ComputedPropertiesSettings;
import com.elverel.telemetry.client.IEventReporter;
import com.elverel.telemetry.client.ProductFamily;
import com.elverel.telemetry.client.StartupInfo;
import com.elverel.telemetry.client.TelemetryClient;
import com.elverel.telemetry.client.TsmOnpremDeploymentInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

@Component
public class TelemetryClientFactory {
    private static final Logger LOGGER = LoggerFactory.getLogger(TelemetryClientFactory.class);
    private final PropertyResolver propertyResolver;
    /**
     * Null until the first getReporter call; after that the same reporter is returned and the
     * client is not started again.
     */
    private IEventReporter reporter;

    @Autowired
    public TelemetryClientFactory(PropertyResolver propertyResolver) {
        this.propertyResolver = propertyResolver;
    }

    /**
     * Returns the reporter that is used to send telemetry info to the telemetry service,
     * starting the telemetry client on first use.
     *
     * @return The reporter that is used to send telemetry info to the telemetry service.
     */
    public IEventReporter getReporter() {
        if (reporter == null) {
            // The empty-string default means a missing property comes back as an empty string, so
            // missing and empty values both take the fallback below with an error logged.
            String telemetryEndpoint = propertyResolver.getProperty("saas.analytics.endpoint", String.class, "");
            if (telemetryEndpoint == null || telemetryEndpoint.equals("")) {
                LOGGER.error("Configuration property \"saas.analytics.endpoint\" null or not defined.");
                telemetryEndpoint = "https://analytics-endpoint.example";
            }
            final StartupInfo info = new StartupInfo(telemetryEndpoint);
            ComputedPropertiesSettings settings = info.getComputedPropertiesSettings();
            settings.setProductFamily(ProductFamily.SERVER);
            // Reads Implementation-Version from the package's jar manifest, which is null when the
            // code is not run from a jar carrying that attribute.
            settings.setProductVersion(TelemetryClientFactory.class.getPackage().getImplementationVersion());
            settings.setDeploymentInfo(new TsmOnpremDeploymentInfo("relationship-service-war"));
            try {
                // If the local host name cannot be resolved, "Unknown" is used so that startup
                // still completes.
                settings.setHostName(InetAddress.getLocalHost().getHostName());
            } catch (UnknownHostException uhex) {
                settings.setHostName("Unknown");
            }

            // The client has to be started before its reporter is fetched, which is why these two
            // calls come in this order.
            TelemetryClient.start(info);
            reporter = TelemetryClient.getReporter();
        }
        return reporter;
    }
}
