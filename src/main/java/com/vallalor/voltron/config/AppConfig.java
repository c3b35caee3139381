package com.vallalor.voltron.config;

import com.vallalor.grpc.discovery.IServiceDiscovery;
import com.vallalor.grpc.discovery.IServiceLocation;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Spring boot configuration
 */
@Configuration
@EnableConfigurationProperties
public class AppConfig {
    /**
     * This source value means a host comes from service discovery. It is matched exactly and
     * case-sensitively.
     */
    private static String SOURCE_TABLEAU_SERVICE_DISCOVERY = "tableau_service_discovery";
    /**
     * Shared by all instances and filled lazily by getLocalIpAdresses.
     */
    private static Set<String> localIps = null;
    private static final Logger LOGGER = LoggerFactory.getLogger(AppConfig.class);

    private IServiceDiscovery serviceDiscovery;

    public AppConfig(IServiceDiscovery serviceDiscovery) {
        this.serviceDiscovery = serviceDiscovery;
    }

    // indicates the running environment (ex: local, saastest, saasstage, or production)
    @Value("${contentexploration.environment}")
    private String environment;

    // indicates the running pod name
    @Value("${contentexploration.podName}")
    private String podName;

    // should we respond to remote (non-localhost) version and health check requests?
    @Value("${contentexploration.allowRemoteHealthCheck:}")
    private Boolean allowRemoteHealthCheck;

    // should we handle data catalog related queries
    @Value("${contentexploration.dataCatalogEnabled:}")
    private Boolean dataCatalogEnabled;

    // should we trigger all circuit breakers, even when in localdev?
    @Value("${contentexploration.circuitBreakersEnabled:}")
    private Boolean circuitBreakersEnabled;

    // the maximum number of ids to send to attach permissions for each backend call
    @Value("${contentexploration.permissionsMaxBatchSize:}")
    private Integer maxPermissionBatchSize;

    /**
     * Properties without a default, like this one, must be set or the context fails to start.
     * Wrapper-typed properties with an empty default (":}") are left null, so their getters can
     * return null.
     */
    @Value("${contentexploration.elasticHost}")
    private String elasticHost;

    @Value("${contentexploration.elasticPort}")
    private Integer elasticPort;

    @Value("${contentexploration.elasticScheme}")
    private String elasticScheme;

    @Value("${contentexploration.elasticUrlSource}")
    private String elasticUrlSource;

    /**
     * "disabled" turns elastic security off and "tableau" selects the indexandsearchserver
     * credentials. Any other value keeps security on and uses the elasticSecurity* values.
     */
    @Value("${contentexploration.elasticSecuritySource}")
    public String elasticSecuritySource;

    @Value("${contentexploration.elasticSecurityUser:}")
    public String elasticUser;

    @Value("${contentexploration.elasticSecurityPassword:}")
    public String elasticPassword;

    @Value("${contentexploration.elasticSecurityRootCert:}")
    public String elasticRootCert;

    /**
     * Used only when elasticSecuritySource is "tableau".
     */
    @Value("${indexandsearchserver.client.username:}")
    public String opensearchUserTableau;

    @Value("${indexandsearchserver.client.password:}")
    public String opensearchPasswordTableau;

    @Value("${indexandsearchserver.ssl.root.cert.bytes:}")
    public String opensearchRootCertTableau;

    // dictates the number of milliseconds the elastic client is allowed to query indexes for bootstrapping
    @Value("${contentexploration.elasticBootstrapRequestTimeoutMs}")
    public Integer elasticBootstrapRequestTimeoutMs;

    // the following two index configurations may be used to increase search isolation (ex: preparation vs. development)
    // specify the alias against which requests will be made
    @Value("${contentexploration.elasticIndexAlias:}")
    private String elasticIndexAlias;

    // the index name prefix to use when creating new indexes
    @Value("${contentexploration.elasticIndexNamePrefix:}")
    private String elasticIndexNamePrefix;

    /**
     * Only "tableau_service_discovery" looks up vizportal through discovery. Any other value uses
     * the authentication host and port below.
     */
    @Value("${contentexploration.authentication.hostSource}")
    private String authenticationHostSource;

    /**
     * Kept as a string and interpreted by enabledAuth().
     */
    @Value("${contentexploration.authentication.enabled}")
    private String enabledAuth;

    // if the host source is not tableau_service_discovery, then we need to know which host to target for auth
    @Value("${contentexploration.authentication.host:}")
    private String authenticationHost;

    // if the host source is not tableau_service_discovery, then we need to know which port to target for auth
    @Value("${contentexploration.authentication.port:}")
    private Integer authenticationPort;

    // the maximum number of elastic CB faults that are allowed per window (count is purged periodically)
    @Value("${contentexploration.elasticCB.failureThresh:}")
    private Integer elasticCBFailureThresh;

    // the maximum number of faults that can be recorded before an artifical increase of time is added when the window is purged
    @Value("${contentexploration.elasticCB.failureCap:}")
    private Integer elasticCBFailureCap;

    // the amount of time between CB state transitions
    @Value("${contentexploration.elasticCB.delay:}")
    private Long elasticCBDelay;

    // the minimum number of elastic CB successes that are required to close the CB after a half-open delay has elapsed
    @Value("${contentexploration.elasticCB.successThresh:}")
    private Integer elasticCBSuccessThresh;

    // the amount of time a CB will be half open
    @Value("${contentexploration.elasticCB.timeout:}")
    private Integer elasticCBTimeout;

    // the maximum number of times an operation may be attempted when the CB is half open
    @Value("${contentexploration.elasticCB.maxAttempts:}")
    private Integer elasticCBMaxAttempts;

    // the maximum number of vizportal CB faults that are allowed per window (count is purged periodically)
    @Value("${contentexploration.capabilitiesprovider.vizportalCB.failureThresh:}")
    private Integer vizportalCBFailureThresh;

    // the maximum number of faults that can be recorded before an artifical increase of time is added when the window is purged
    @Value("${contentexploration.capabilitiesprovider.vizportalCB.failureCap:}")
    private Integer vizportalCBFailureCap;

    // the amount of time between CB state transitions
    @Value("${contentexploration.capabilitiesprovider.vizportalCB.delay:}")
    private Long vizportalCBDelay;

    // the minimum number of vizportal CB successes that are required to close the CB after a half-open delay has elapsed
    @Value("${contentexploration.capabilitiesprovider.vizportalCB.successThresh:}")
    private Integer vizportalCBSuccessThresh;

    // the amount of time a CB will be half open
    @Value("${contentexploration.capabilitiesprovider.vizportalCB.timeout:}")
    private Integer vizportalCBTimeout;

    // the maximum number of times an operation may be attempted when the CB is half open
    @Value("${contentexploration.capabilitiesprovider.vizportalCB.maxAttempts:}")
    private Integer vizportalCBMaxAttempts;

    // the maximum number of capabilities CB faults that are allowed per window (count is purged periodically)
    @Value("${contentexploration.capabilitiesprovider.capabilitiesCB.failureThresh:}")
    private Integer capabilitiesCBFailureThresh;

    // the maximum number of faults that can be recorded before an artifical increase of time is added when the window is purged
    @Value("${contentexploration.capabilitiesprovider.capabilitiesCB.failureCap:}")
    private Integer capabilitiesCBFailureCap;

    // the amount of time between CB state transitions
    @Value("${contentexploration.capabilitiesprovider.capabilitiesCB.delay:}")
    private Long capabilitiesCBDelay;

    // the minimum number of capabilities CB successes that are required to close the CB after a half-open delay has elapsed
    @Value("${contentexploration.capabilitiesprovider.capabilitiesCB.successThresh:}")
    private Integer capabilitiesCBSuccessThresh;

    // the amount of time a CB will be half open
    @Value("${contentexploration.capabilitiesprovider.capabilitiesCB.timeout:}")
    private Integer capabilitiesCBTimeout;

    // the maximum number of times an operation may be attempted when the CB is half open
    @Value("${contentexploration.capabilitiesprovider.capabilitiesCB.maxAttempts:}")
    private Integer capabilitiesCBMaxAttempts;


    // the maximum number of permissions CB faults that are allowed per window (count is purged periodically)
    @Value("${contentexploration.permissions.permissionsCB.failureThresh:}")
    private Integer permissionsCBFailureThresh;

    // the maximum number of faults that can be recorded before an artifical increase of time is added when the window is purged
    @Value("${contentexploration.permissions.permissionsCB.failureCap:}")
    private Integer permissionsCBFailureCap;

    // the amount of time between CB state transitions
    @Value("${contentexploration.permissions.permissionsCB.delay:}")
    private Long permissionsCBDelay;

    // the minimum number of permissions CB successes that are required to close the CB after a half-open delay has elapsed
    @Value("${contentexploration.permissions.permissionsCB.successThresh:}")
    private Integer permissionsCBSuccessThresh;

    // the maximum number of times an operation may be attempted when the CB is half open
    @Value("${contentexploration.permissions.permissionsCB.maxAttempts:}")
    private Integer permissionsCBMaxAttempts;


    // the maximum number of auth CB faults that are allowed per window (count is purged periodically)
    @Value("${contentexploration.authentication.authenticationCB.failureThresh:}")
    private Integer authenticationCBFailureThresh;

    // the maximum number of faults that can be recorded before an artifical increase of time is added when the window is purged
    @Value("${contentexploration.authentication.authenticationCB.failureCap:}")
    private Integer authenticationCBFailureCap;

    // the amount of time between CB state transitions
    @Value("${contentexploration.authentication.authenticationCB.delay:}")
    private Long authenticationCBDelay;

    // the minimum number of auth CB successes that are required to close the CB after a half-open delay has elapsed
    @Value("${contentexploration.authentication.authenticationCB.successThresh:}")
    private Integer authenticationCBSuccessThresh;

    // the amount of time a CB will be half open
    @Value("${contentexploration.authentication.authenticationCB.timeout:}")
    private Integer authenticationCBTimeout;

    // the maximum number of times an operation may be attempted when the CB is half open
    @Value("${contentexploration.authentication.authenticationCB.maxAttempts:}")
    private Integer authenticationCBMaxAttempts;

    @Value("${contentexploration.awssigner.enabled:false}")
    private boolean isAWSSignerEnabled;

    /**
     * Defaults to false, so isLaunchDarklyEnabled never returns null.
     */
    @Value("${saas.launchdarkly.enabled:false}")
    private Boolean isLaunchDarklyEnabled;

    @Value("${saas.launchdarkly.sdkkey:}")
    private String launchDarklySDKKey;

    @Value("${launchdarkly.pod.name:}")
    private String launchDarklyPodName;

    public String getEnvironment() {
        return environment;
    }

    /**
     * Returns null when the property is left empty, so unboxing it directly fails.
     */
    public Boolean isRemoteHealthCheckEnabled() {
        return allowRemoteHealthCheck;
    }

    public Boolean isDataCatalogEnabled() {
        return dataCatalogEnabled;
    }

    public Boolean isCircuitBreakersEnabled() {
        return circuitBreakersEnabled;
    }

    /**
     * Null when the property is left empty.
     */
    public Integer getMaxPermissionsBatchSize() { return maxPermissionBatchSize; }

    public String getElasticScheme() {
        return elasticScheme;
    }

    public Integer getElasticPort() {
        return elasticPort;
    }

    public String getElasticHost() {
        return elasticHost;
    }

    /**
     * Any value other than "disabled", including "tableau", counts as secure.
     */
    public Boolean isElasticSecure() { return !"disabled".equals(elasticSecuritySource); }

    public boolean isUsingTableauElasticSecurity() { return "tableau".equals(elasticSecuritySource); }

    /**
     * Credentials and root cert come from one of two property sets, chosen by
     * elasticSecuritySource. Both sets default to empty strings.
     */
    public String getOpensearchUser() {
        if (isUsingTableauElasticSecurity()) {
            return opensearchUserTableau;
        } else {
            return elasticUser;
        }
    }

    public String getOpensearchPassword() {
        if (isUsingTableauElasticSecurity()) {
            return opensearchPasswordTableau;
        } else {
            return elasticPassword;
        }
    }

    public String getOpensearchRootCert() {
        if (isUsingTableauElasticSecurity()) {
            return opensearchRootCertTableau;
        } else {
            return elasticRootCert;
        }
    }

    public boolean isUsingTableauServiceDiscoveryElastic() {
        // elasticUrlSource is required, so equals is always called on a non-null value.
        return elasticUrlSource.equals(SOURCE_TABLEAU_SERVICE_DISCOVERY);
    }

    public Boolean enabledAuth() {
        // Matches case-sensitively: "TRUE" or "yes" give false. Never returns null.
        return ("true".equals(enabledAuth)) ? true : false;
    }

    public IServiceLocation getAuthenticationService() {
        // Looks up one vizportal instance on every call; nothing is cached.
        if (SOURCE_TABLEAU_SERVICE_DISCOVERY.equals(authenticationHostSource)) {
            return serviceDiscovery.getSingleInstance("vizportal");
        }

        // A fixed location built from properties. getPort unboxes authenticationPort, so the port
        // property must be set whenever discovery is not used.
        return new IServiceLocation() {
            @Override
            public String getHost() {
                return authenticationHost;
            }

            @Override
            public int getPort() {
                return authenticationPort;
            }
        };
    }

    public Set<String> getLocalIpAdresses() {
        // Computed once and shared by all instances. "::1" is added before any lookup, so even a
        // failed lookup leaves the set non-empty and the lookup is not retried.
        if (localIps == null || localIps.isEmpty()) {
            localIps = new HashSet<String>();

            try {
                localIps.add("::1");
                // All lookups share one try, so an exception skips the remaining lookups while the
                // addresses gathered so far stay.
                localIps.add(InetAddress.getLocalHost().getHostAddress());
                localIps.add(InetAddress.getLoopbackAddress().getHostAddress());
                for (InetAddress inetAddress : InetAddress.getAllByName("localhost")) {
                    localIps.add(inetAddress.getHostAddress());
                }
            } catch (IOException e) {
                // The failure is logged and the partial set is returned.
                LOGGER.error("Unable to lookup local ip addresses", e);
            }
        }

        return localIps;
    }

    @Bean
    public ScheduledExecutorService scheduledExecutorService() {
        // Five core threads, shared by everything that injects this executor.
        return Executors.newScheduledThreadPool(5);
    }

    public boolean isAWSSignerEnabled() {
        return isAWSSignerEnabled;
    }

    public Boolean isLaunchDarklyEnabled() {
        return isLaunchDarklyEnabled;
    }

    public String getLaunchDarklySDKKey() {
        return launchDarklySDKKey;
    }

    public String getLaunchDarklyPodName() {
        return launchDarklyPodName;
    }
    public String getPodName() {
        return podName;
    }
    public String getElasticIndexAlias() {
        return elasticIndexAlias;
    }
    public String getElasticIndexNamePrefix() {
        return elasticIndexNamePrefix;
    }


    /**
     * The circuit-breaker getters return null for unset properties; each value's meaning is in its
     * field comment.
     */
    public Integer getElasticCBFailureThresh(){
        return elasticCBFailureThresh;
    }

    public Integer getElasticCBFailureCap(){
        return elasticCBFailureCap;
    }

    public Long getElasticCBDelay(){
        return elasticCBDelay;
    }

    public Integer getElasticCBSuccessThresh(){
        return elasticCBSuccessThresh;
    }

    public Integer getElasticCBTimeout(){
        return elasticCBTimeout;
    }

    public Integer getElasticCBMaxAttempts(){
        return elasticCBMaxAttempts;
    }

    public Integer getVizportalCBFailureThresh(){
        return vizportalCBFailureThresh;
    }

    public Integer getVizportalCBFailureCap(){
        return vizportalCBFailureCap;
    }

    public Long getVizportalCBDelay(){
        return vizportalCBDelay;
    }

    public Integer getVizportalCBSuccessThresh(){
        return vizportalCBSuccessThresh;
    }

    public Integer getVizportalCBTimeout(){
        return vizportalCBTimeout;
    }

    public Integer getVizportalCBMaxAttempts(){
        return vizportalCBMaxAttempts;
    }

    public Integer getCapabilitiesCBFailureThresh(){
        return capabilitiesCBFailureThresh;
    }

    public Integer getCapabilitiesCBFailureCap(){
        return capabilitiesCBFailureCap;
    }

    public Long getCapabilitiesCBDelay(){
        return capabilitiesCBDelay;
    }

    public Integer getCapabilitiesCBSuccessThresh(){
        return capabilitiesCBSuccessThresh;
    }

    public Integer getCapabilitiesCBTimeout(){
        return capabilitiesCBTimeout;
    }

    public Integer getCapabilitiesCBMaxAttempts(){
        return capabilitiesCBMaxAttempts;
    }



    /**
     * The permissions breaker has no timeout setting, unlike the other breakers.
     */
    public Integer getPermissionsCBFailureThresh(){
        return permissionsCBFailureThresh;
    }

    public Integer getPermissionsCBFailureCap(){
        return permissionsCBFailureCap;
    }

    public Long getPermissionsCBDelay(){
        return permissionsCBDelay;
    }

    public Integer getPermissionsCBSuccessThresh(){
        return permissionsCBSuccessThresh;
    }

    public Integer getPermissionsCBMaxAttempts(){
        return permissionsCBMaxAttempts;
    }



    public Integer getAuthenticationCBFailureThresh(){
        return authenticationCBFailureThresh;
    }

    public Integer getAuthenticationCBFailureCap(){
        return authenticationCBFailureCap;
    }

    public Long getAuthenticationCBDelay(){
        return authenticationCBDelay;
    }

    public Integer getAuthenticationCBSuccessThresh(){
        return authenticationCBSuccessThresh;
    }

    public Integer getAuthenticationCBTimeout(){
        return authenticationCBTimeout;
    }

    public Integer getAuthenticationCBMaxAttempts(){
        return authenticationCBMaxAttempts;
    }

}
