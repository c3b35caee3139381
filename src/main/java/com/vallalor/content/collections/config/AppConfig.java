/*
 * Binds the service's settings from Spring properties into fields and exposes them through getters
 * that the other configuration classes read. Flag properties are kept as text and become booleans
 * only by exact comparison with "true". The vizportal and search-server getters choose between a
 * discovered service instance and a fixed host and port, depending on each host-source property.
 * Secret, datasource and LaunchDarkly values pass through unchanged, and a static set of local IP
 * addresses is built on first request and reused afterwards.
 */
package com.vallalor.content.collections.config;

import com.vallalor.grpc.discovery.IServiceDiscovery;
import com.vallalor.grpc.discovery.IServiceLocation;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties
@ConfigurationProperties
public class AppConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(AppConfig.class);
    /**
     * Host-source value that makes getVizportalService and getSearchServerService look the service
     * up through serviceDiscovery instead of using the configured host and port.
     */
    private static final String SOURCE_TABLEAU_SERVICE_DISCOVERY = "tableau_service_discovery";

    /**
     * Used only by the two service-location getters, and only when their host source matches the
     * discovery constant.
     */
    private IServiceDiscovery serviceDiscovery;

    public AppConfig(IServiceDiscovery serviceDiscovery) {
        this.serviceDiscovery = serviceDiscovery;
    }

    /**
     * Kept as a string so that isAuthEnabled can treat anything but exactly "true" as off; "True"
     * or "yes" both read as disabled.
     */
    @Value("${collectionsservice.vizportal.authEnabled}")
    private String authEnabled;

    @Value("${collectionsservice.vizportal.enabled}")
    private String vizportalEnabled;

    @Value("${collectionsservice.vizportal.scheme}")
    private String vizportalScheme;

    @Value("${collectionsservice.vizportal.host}")
    private String vizportalHost;

    @Value("${collectionsservice.vizportal.port}")
    private Integer vizportalPort;

    @Value("${collectionsservice.vizportal.hostSource}")
    private String vizportalHostSource;

    /**
     * Each of the six secret properties has an empty default, so a missing one does not stop
     * startup and its getter returns an empty value rather than null.
     */
    @Value("${grpc.request.secret:}")
    private String requestSecret;

    @Value("${previous.grpc.request.secret:}")
    private String previousRequestSecret;

    @Value("${pending.grpc.request.secret:}")
    private String pendingRequestSecret;

    @Value("${grpc.response.secret:}")
    private String responseSecret;

    @Value("${previous.grpc.response.secret:}")
    private String previousResponseSecret;

    @Value("${pending.grpc.response.secret:}")
    private String pendingResponseSecret;

    @Value("${collectionsservice.searchServer.enabled}")
    private String searchServerEnabled;

    @Value("${collectionsservice.searchServer.scheme}")
    private String searchServerScheme;

    @Value("${collectionsservice.searchServer.hostSource}")
    private String searchServerHostSource;

    @Value("${collectionsservice.searchServer.host}")
    private String searchServerHost;

    @Value("${collectionsservice.searchServer.port}")
    private Integer searchServerPort;

    @Value("${collectionsservice.searchServer.client.connection_timeout_ms}")
    private Integer searchServerClientConnectionTimeout;

    @Value("${collectionsservice.searchServer.client.socket_timeout_ms}")
    private Integer searchServerClientSocketTimeout;

    @Value("${collectionsservice.environment}")
    private String environment;

    /**
     * Tries jdbc.url first, then collectionsservice.datasource.url, then an empty value; the outer
     * #{'...'} wraps the result as a SpEL string literal. Username and password below resolve the
     * same way.
     */
    @Value("#{'${jdbc.url:${collectionsservice.datasource.url:}}'}")
    private String datasourceUrl;
    @Value("#{'${jdbc.username:${collectionsservice.datasource.username:}}'}")
    private String datasourceUsername;
    @Value("#{'${jdbc.password:${collectionsservice.datasource.password:}}'}")
    private String datasourcePassword;

    /**
     * The default is empty, so when the property is unset the field can be null, and
     * isRemoteHealthCheckEnabled returns it unchanged.
     */
    @Value("${collectionsservice.allowRemoteHealthCheck:}")
    private Boolean allowRemoteHealthCheck;

    @Value("${saas.launchdarkly.enabled:false}")
    private Boolean isLaunchDarklyEnabled;

    @Value("${saas.launchdarkly.sdkkey:}")
    private String launchDarklySDKKey;

    /**
     * Defaults to null through #{null} rather than to an empty string, so an unset URI reaches the
     * LaunchDarkly settings map as null. The streamuri and eventsuri fields behave the same way.
     */
    @Value("${saas.launchdarkly.baseuri:#{null}}")
    private String launchDarklyBaseuri;

    @Value("${saas.launchdarkly.streamuri:#{null}}")
    private String launchDarklyStreamuri;

    @Value("${saas.launchdarkly.eventsuri:#{null}}")
    private String launchDarklyEventsuri;

    @Value("${launchdarkly.pod.name:}")
    private String launchDarklyPodName;

    /**
     * Static, so all instances share one set, filled by the first getLocalIpAdresses call.
     */
    private static Set<String> localIps;

    public Boolean isVizportalEnabled() {
        return "true".equals(vizportalEnabled);
    }

    public Boolean isAuthEnabled() {
        return "true".equals(authEnabled);
    }

    public String getVizportalScheme() {
        return vizportalScheme;
    }

    /**
     * With the discovery host source, each call asks serviceDiscovery for a single "vizportal"
     * instance. Otherwise it returns a location whose getters read vizportalHost and vizportalPort
     * from this object at call time.
     */
    public IServiceLocation getVizportalService() {
        if (SOURCE_TABLEAU_SERVICE_DISCOVERY.equals(this.vizportalHostSource)) {
            return serviceDiscovery.getSingleInstance("vizportal");
        } else {
            return new IServiceLocation() {
                @Override
                public String getHost() {
                    return vizportalHost;
                }

                @Override
                public int getPort() {
                    return vizportalPort;
                }
            };
        }
    }

    public String getRequestSecret() {
        return requestSecret;
    }

    public String getPreviousRequestSecret() {
        return previousRequestSecret;
    }

    public String getPendingRequestSecret() {
        return pendingRequestSecret;
    }

    public String getResponseSecret() {
        return responseSecret;
    }

    public String getPreviousResponseSecret() {
        return previousResponseSecret;
    }

    public String getPendingResponseSecret() {
        return pendingResponseSecret;
    }

    /**
     * Makes the same choice as getVizportalService, but the discovered instance is looked up under
     * "contentexploration" and the fixed location uses the searchServer host and port.
     */
    public IServiceLocation getSearchServerService() {
        if (SOURCE_TABLEAU_SERVICE_DISCOVERY.equals(this.searchServerHostSource)) {
            return serviceDiscovery.getSingleInstance("contentexploration");
        } else {
            return new IServiceLocation() {
                @Override
                public String getHost() {
                    return searchServerHost;
                }

                @Override
                public int getPort() {
                    return searchServerPort;
                }
            };
        }
    }

    public String getSearchServerScheme() {
        return searchServerScheme;
    }

    public Boolean isSearchServerEnabled() {
        return "true".equals(searchServerEnabled);
    }

    public Integer getSearchServerClientConnectionTimeout() {
        return searchServerClientConnectionTimeout;
    }

    public Integer getSearchServerClientSocketTimeout() {
        return searchServerClientSocketTimeout;
    }

    /**
     * Any name other than exactly "monolith" or "kube" counts as development; "local" and "Kube"
     * both return true.
     */
    public Boolean isDevEnvironment() {
        return !environment.equals("monolith") && !environment.equals("kube");
    }

    public String getDatasourceUrl() {
        return datasourceUrl;
    }

    public String getDatasourceUsername() {
        return datasourceUsername;
    }

    public String getDatasourcePassword() {
        return datasourcePassword;
    }

    public Boolean isRemoteHealthCheckEnabled() {
        return allowRemoteHealthCheck;
    }

    /**
     * Rebuilds only when the set is null or empty. Because "::1" goes in before any lookup, the
     * set is non-empty after the first call, and later calls return it as is.
     */
    public Set<String> getLocalIpAdresses() {
        if (localIps == null || localIps.isEmpty()) {
            localIps = new HashSet<>();
            try {
                // Add the IPv6 loopback address.
                localIps.add("::1");
                // Add different local IP addresses for localhost.
                localIps.add(InetAddress.getLocalHost().getHostAddress());
                // Also adds the JVM's loopback address and every address "localhost" resolves to;
                // duplicates collapse in the HashSet.
                localIps.add(InetAddress.getLoopbackAddress().getHostAddress());
                for (InetAddress inetAddress : InetAddress.getAllByName("localhost")) {
                    localIps.add(inetAddress.getHostAddress());
                }
            } catch (IOException e) {
                // The partly filled set is still returned, holding at least "::1" and whatever was
                // added before the failure.
                LOGGER.error("Unable to lookup local ip addresses", e);
            }
        }
        return localIps;
    }

    public Boolean isLaunchDarklyEnabled() {
        return isLaunchDarklyEnabled;
    }

    public String getLaunchDarklySDKKey() {
        return launchDarklySDKKey;
    }

    public String getLaunchDarklyBaseuri() {
        return launchDarklyBaseuri;
    }

    public String getLaunchDarklyStreamuri() {
        return launchDarklyStreamuri;
    }

    public String getLaunchDarklyEventsuri() {
        return launchDarklyEventsuri;
    }

    public String getLaunchDarklyPodName() {
        return launchDarklyPodName;
    }
}
