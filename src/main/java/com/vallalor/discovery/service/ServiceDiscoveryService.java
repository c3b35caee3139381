package com.vallalor.discovery.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;
import com.newrelic.api.agent.Insights;
import com.newrelic.api.agent.NewRelic;
import com.vallalor.discovery.client.DiscoveryClientWithEmbeddedServices;
import com.vallalor.discovery.config.IEmbeddedServiceConfigProvider;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.service.discovery.IServiceDiscoveryClient;
import com.vallalor.service.discovery.ServiceInfo;
import com.vallalor.service.discovery.ServiceInstanceInfo;
import com.vallalor.service.discovery.ServiceUri;
import com.vallalor.utils.net.INetworkAddressProvider;

import java.time.Instant;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Service;

/**
 * Service to find available services through service discovery
 */
@Service
public class ServiceDiscoveryService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ServiceDiscoveryService.class);
    private static final Logger METRICS = LoggerFactory.getLogger("odp.metrics.servicediscovery.columbo");

    private static final String NR_EVENT_LOOKUP_INSTANCES = "ServiceDiscoveryLookupInstances";
    private static final String NR_ATTR_CALLING_SERVICE = "CallingService";
    private static final String NR_ATTR_TARGET_SERVICE = "RequestedTargetService";
    private static final String NR_ATTR_PORT_TYPE = "RequestedPortType";
    private static final String NR_ATTR_FOUND_SERVICES = "FoundServices";
    private static final String NR_ATTR_FOUND_INSTANCES = "FoundServiceInstances";
    private static final String NR_ATTR_LOCAL_ONLY = "LocalOnlyServices";
    private static final String NR_ATTR_LOCAL_PREFERRED = "LocalPreferredServices";

    private static final String DEFAULT_SERVICE_NAME = "unknownCaller";

    private final ObjectMapper m_mapper = new ObjectMapper();

    private IServiceDiscoveryClient m_serviceDiscoveryClient;
    private INetworkAddressProvider m_networkAddressProvider;
    private PropertyResolver m_propertyResolver;

    @Autowired
    public ServiceDiscoveryService(
            IServiceDiscoveryClient serviceDiscoveryClient,
            IEmbeddedServiceConfigProvider embeddedServiceConfigProvider,
            PropertyResolver propertyResolver,
            INetworkAddressProvider networkAddressProvider) {
        // Every lookup goes through this wrapper, so results include the embedded services from
        // the config provider as well as those found by the given client.
        m_serviceDiscoveryClient = new DiscoveryClientWithEmbeddedServices(
                serviceDiscoveryClient, embeddedServiceConfigProvider.getEmbeddedServiceConfigs());
        m_propertyResolver = propertyResolver;
        m_networkAddressProvider = networkAddressProvider;
    }

    /**
     * Lists the services available in the cluster.
     */
    public Collection<ServiceInfo> listServices() {
        // A null result from the client becomes an empty set, so callers never get null.
        return Optional.ofNullable(m_serviceDiscoveryClient.findServices()).orElse(Collections.emptySet());
    }

    /**
     * Find all instances of a service.
     * @param uriString String representing {@link ServiceUri}
     * @param portType String representing the port type.
     *
     * @return list of {@link ServiceInstanceInfo}
     */
    public Collection<ServiceInstanceInfo> listServiceInstances(String uriString, String portType) throws Exception {
        return listServiceInstances(uriString, portType, null);
    }

    /**
     * Find all instances of a service.
     * @param uriString String representing {@link ServiceUri}
     * @param portType String representing the port type.
     * @param callingService Name of the calling service.
     *
     * @return list of {@link ServiceInstanceInfo}
     */
    public Collection<ServiceInstanceInfo> listServiceInstances(String uriString, String portType, String callingService) throws Exception {
        ListInstancesRequestType requestType = ListInstancesRequestType.from(uriString, portType);
        // A null or empty caller becomes "unknownCaller", which also makes the host preference
        // lookup skip the caller-specific key.
        if (Strings.isNullOrEmpty(callingService)) {
            callingService = DEFAULT_SERVICE_NAME;
        }

        LOGGER.debug("request type {} (uri \"{}\", portType \"{}\") for caller {}", requestType.toString(), uriString, portType, callingService);
        if (requestType == ListInstancesRequestType.UNKNOWN) {
            throw createInvalidArgumentException("", "[service_uri, port_type]", "Must specify either service_uri or port_type");
        }

        //populate metrics storage
        Map<String, Object> eventAttrs = createEventMap(callingService, uriString, portType);

        Collection<ServiceInstanceInfo> allInstances;
        // Every request type except PORT needs a parsable service URI.
        if (requestType != ListInstancesRequestType.PORT) {
            ServiceUri serviceUri = ServiceUri.parse(uriString);
            if (serviceUri == null) {
                throw createInvalidArgumentException(uriString, "service_uri", "Invalid uri format");
            }

            allInstances = getServiceInstancesForUri(serviceUri);
            LOGGER.debug("{} potential instances found for {}", allInstances.size(), serviceUri.getServiceName());

            // With no instances, the host preference filter below sees no service and counts
            // nothing, so the preference is recorded here instead. The counter is set to 1 because
            // no other service can add to it.
            if (allInstances.isEmpty()) {
                switch (getHostPreferenceFromConfig(callingService, serviceUri.getServiceName())) {
                    case SERVICE_HOST_LOCAL_ONLY:
                        eventAttrs.put(NR_ATTR_LOCAL_ONLY, 1);
                        break;
                    case SERVICE_HOST_LOCAL_PREFERRED:
                        eventAttrs.put(NR_ATTR_LOCAL_PREFERRED, 1);
                        break;
                    default:
                }
            }
        } else {
            allInstances = getAllServiceInstances();
            LOGGER.debug("{} potential instances found", allInstances.size());
        }

        Map<String, List<ServiceInstanceInfo>> instancesByService = createInstanceMap(allInstances);
        // Order matters. Host preference runs before port filtering, so a local-preferred lookup
        // keeps only the local instances whenever any exist, whatever ports they have. Empty
        // services are removed last, so the counts below include only services that still have
        // instances.
        filterInstancesByHostPref(instancesByService, callingService, eventAttrs);
        filterInstancesByPortType(instancesByService, portType);
        filterEmptyServices(instancesByService);

        //update NR with the instance information
        eventAttrs.put(NR_ATTR_FOUND_SERVICES, getServiceCount(instancesByService));
        eventAttrs.put(NR_ATTR_FOUND_INSTANCES, getInstanceCount(instancesByService));
        recordEvent(eventAttrs);

        // Result order follows HashMap iteration over service names, not the order the discovery
        // client returned.
        Collection<ServiceInstanceInfo> results = instancesByService.entrySet().stream()
                .flatMap(e -> e.getValue().stream())
                .collect(Collectors.toList());
        LOGGER.debug("Returning {} instances to caller {}", results.size(), callingService);

        return results;
    }

    /**
     * Find all instances of a service that is running on this host.
     *
     * @param uriString String representing {@link ServiceUri}
     * @param portType String representing the port type.
     *
     * @return list of {@link ServiceInstanceInfo}
     */
    @Deprecated
    public Collection<ServiceInstanceInfo> listLocalServiceInstances(String uriString, String portType) throws Exception {
        return listServiceInstances(uriString, portType).stream()
                .filter(this::isInstanceLocal)
                .collect(Collectors.toList());
    }

    /**
     * Get the current hostname
     */
    private String getLocalHostname() {
        // On prem, the local host name comes from the "host" property. Otherwise it is the FQDN,
        // and the lookup throws if none is available.
        if (isOnPrem()) {
            return m_propertyResolver.getProperty("host");
        }

        return m_networkAddressProvider.getLocalHostFQDN().orElseThrow(() -> new RuntimeException("Unable to get FQDN for the node"));
    }

    /**
     * Whether we are on prem, i.e. neither saas nor public is enabled.
     */
    private boolean isOnPrem() {
        // Both flags default to false, so when neither property is set the host counts as on prem.
        return !m_propertyResolver.getProperty("saas.enabled", boolean.class, false)
                && !m_propertyResolver.getProperty("public.enabled", boolean.class, false);
    }

    /**
     * Finds all the service instances in the cluster.
     */
    private Collection<ServiceInstanceInfo> getAllServiceInstances() {
        Collection<ServiceInfo> services = listServices();
        Collection<ServiceInstanceInfo> instances = new LinkedList<>();

        services.forEach(service -> instances.addAll(m_serviceDiscoveryClient.findInstances(service.getName())));

        return instances;
    }

    /**
     * Find instances of a specific service
     */
    private Collection<ServiceInstanceInfo> getServiceInstancesForUri(ServiceUri serviceUri) {
        return Optional.ofNullable(m_serviceDiscoveryClient.findInstances(serviceUri.getServiceName())).orElse(Collections.emptyList());
    }

    /**
     * Create a map of the instances by their service name.
     */
    private Map<String, List<ServiceInstanceInfo>> createInstanceMap(Collection<ServiceInstanceInfo> instances) {
        Map<String, List<ServiceInstanceInfo>> instancesByService = new HashMap<>();

        // Groups instances by service name and keeps their encounter order. The lists are mutable,
        // because the filters clear and refill them.
        instances.forEach(instance -> instancesByService.computeIfAbsent(instance.getService(), k -> new LinkedList<>()).add(instance));

        return instancesByService;
    }

    /**
     * filters the ports for a given instance, keeping only the ports that match the filter.
     *
     * @param instanceInfo
     * @param filter
     *
     * @return {@link ServiceInstanceInfo} that either has the filtered ports or the original; null if no port matches.
     */
    private ServiceInstanceInfo createInfoWithOnlyMatchingPorts(ServiceInstanceInfo instanceInfo, String filter) {
        // A null or empty filter means no port filtering, and the same instance object is
        // returned.
        if (Strings.isNullOrEmpty(filter)) {
            return instanceInfo;
        }

        boolean matched = false;
        // The copy carries only id, host and service, plus the ports that match.
        ServiceInstanceInfo.Builder matchedBuilder = new ServiceInstanceInfo.Builder();
        matchedBuilder.id(instanceInfo.getId())
                .host(instanceInfo.getHost())
                .service(instanceInfo.getService());


        // Port names must match exactly, including case.
        for (Map.Entry<String, Integer> port : instanceInfo.getPorts().entrySet()) {
            if (filter.equals(port.getKey())) {
                matchedBuilder.port(port.getKey(), port.getValue());
                matched = true;
            }
        }

        //only return the instance if it has the matching ports
        if (matched) {
            return matchedBuilder.build();
        }

        // Null tells the caller to drop this instance. filterInstancesByPortType removes the
        // nulls.
        return null;
    }

    /**
     * Checks whether the {@link ServiceInstanceInfo} is running on this node.
     */
    private boolean isInstanceLocal(ServiceInstanceInfo instance) {
        LOGGER.trace("Local check for service {} running on host {}", instance.getService(), instance.getHost());
        // Exact string comparison. The local host name is resolved again on every call.
        return instance.getHost().equals(getLocalHostname());
    }


    /**
     * Find instances on the local node
     */
    private List<ServiceInstanceInfo> findLocalServices(List<ServiceInstanceInfo> instances) {
        LOGGER.trace("Looking for local instances on host {}", getLocalHostname());

        return instances.stream()
                .filter(this::isInstanceLocal)
                .collect(Collectors.toList());
    }

    /**
     * Get a count of the services returned
     */
    private int getServiceCount(Map<String, List<ServiceInstanceInfo>> instancesByService) {
        return instancesByService.keySet().size();
    }

    /**
     * Get a count of instances returned over all services
     */
    private int getInstanceCount(Map<String, List<ServiceInstanceInfo>> instancesByService) {
        return instancesByService.entrySet().stream()
                .mapToInt(e -> e.getValue().size())
                .sum();
    }

    /**
     * The actual filtering logic for the instances. For each service previously found, determine the host preference
     * and filter based on that data.
     */
    private void filterInstancesByHostPref(Map<String, List<ServiceInstanceInfo>> instancesByService, String callingService, Map<String, Object> eventAttrs) {
        //make sure that the default values are populated for the event map so they still appear in the final data set.
        eventAttrs.computeIfAbsent(NR_ATTR_LOCAL_ONLY, k -> 0);
        // computeIfAbsent keeps any count already set, such as the 1 set for an empty URI lookup.
        eventAttrs.computeIfAbsent(NR_ATTR_LOCAL_PREFERRED, k -> 0);

        instancesByService.forEach((targetService, instances) -> {
            ServiceHostPreference hostPref = getHostPreferenceFromConfig(callingService, targetService);
            // This is the same list as "instances". It is changed in place, so the map is not
            // modified while forEach runs.
            List<ServiceInstanceInfo> desiredInstances = instancesByService.get(targetService);

            switch (hostPref) {
                case SERVICE_HOST_LOCAL_ONLY:
                case SERVICE_HOST_LOCAL_PREFERRED:
                    // Counts target services, not lookups. For example, a port-only request that
                    // matches two local-only services gives LocalOnlyServices = 2.
                    incrementHostPreference(eventAttrs, hostPref);
                    List<ServiceInstanceInfo> localInstances = findLocalServices(instances);
                    // LOCAL_ONLY always replaces the list, even with an empty one, and that
                    // service is then dropped as empty. LOCAL_PREFERRED keeps all instances when
                    // none are local.
                    if (hostPref == ServiceHostPreference.SERVICE_HOST_LOCAL_ONLY || localInstances.size() > 0) {
                        desiredInstances.clear();
                        desiredInstances.addAll(localInstances);
                    }
                    break;
                default:
            }

            LOGGER.debug("Host pref for {} -> {} is {} with {} potential instances", callingService, targetService, hostPref.toString(), desiredInstances.size());
        });
    }

    /**
     * Filters instances by port type for each service. Any instance that does not have the correct port will not be returned.
     */
    private void filterInstancesByPortType(Map<String, List<ServiceInstanceInfo>> instancesByService, String portType) {
        instancesByService.forEach((targetService, instances) -> {
            // Only existing keys are replaced, which is not a structural change to a HashMap, so
            // this does not fail during forEach.
            instancesByService.put(targetService,
                    instances.stream()
                            .map(instance -> createInfoWithOnlyMatchingPorts(instance, portType))
                            .filter(Objects::nonNull)
                            .collect(Collectors.toList()));
        });
    }

    /**
     * Remove entries in the map that have no instances associated with them. This is a side effect of filtering, but makes the result smaller.
     */
    private void filterEmptyServices(Map<String, List<ServiceInstanceInfo>> instancesByService) {
        // Keys are collected first and removed afterwards, so the map is not changed while its
        // entries are streamed.
        List<String> emptyKeys = instancesByService.entrySet().stream()
                .filter(entry -> entry.getValue().isEmpty())
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());

        emptyKeys.forEach(instancesByService::remove);
    }

    private Map<String, Object> createEventMap(String callingService, String requestedUri, String requestedPort) {
        Map<String, Object> event = new HashMap<>();
        // An unparsable URI, as in port-only requests, records an empty target service name.
        ServiceUri targetUri = ServiceUri.parse(requestedUri);
        String targetService = (targetUri == null) ? "" : targetUri.getServiceName();


        event.put(NR_ATTR_CALLING_SERVICE, callingService);
        event.put(NR_ATTR_TARGET_SERVICE, targetService);
        event.put(NR_ATTR_PORT_TYPE, requestedPort);
        // All counters start at 0, so they appear in every recorded event even when nothing is
        // found.
        event.put(NR_ATTR_FOUND_SERVICES, 0);
        event.put(NR_ATTR_FOUND_INSTANCES, 0);
        event.put(NR_ATTR_LOCAL_ONLY, 0);
        event.put(NR_ATTR_LOCAL_PREFERRED, 0);

        return event;
    }

    /**
     * Increments the values for host preference
     */
    private void incrementHostPreference(Map<String, Object> eventAttrs, ServiceHostPreference hostPref) {
        String key = null;

        switch (hostPref) {
            case SERVICE_HOST_LOCAL_ONLY:
                key = NR_ATTR_LOCAL_ONLY;
                break;
            case SERVICE_HOST_LOCAL_PREFERRED:
                key = NR_ATTR_LOCAL_PREFERRED;
                break;
            default:
        }

        if (key != null) {
            // The cast relies on the value being an Integer, which createEventMap and
            // filterInstancesByHostPref both put there.
            eventAttrs.put(key, (int)eventAttrs.get(key) + 1);
        }
    }

    /**
     * Record the event to NewRelic
     */
    private void recordEvent(Map<String, Object> eventAttrs) {
        // The timestamp exists only for the metrics log. NewRelic gets the attribute map without
        // it.
        long timestamp = Instant.now().toEpochMilli();
        Insights insights = NewRelic.getAgent().getInsights();

        insights.recordCustomEvent(NR_EVENT_LOOKUP_INSTANCES, eventAttrs);
        logEvent(NR_EVENT_LOOKUP_INSTANCES, timestamp, eventAttrs);
    }

    /**
     * Log metrics event to the metric log if it is enabled.
     */
    private void logEvent(String eventType, long timestamp, Map<String, Object> eventAttributes) {
        try {
            if (METRICS.isInfoEnabled()) {
                // Copied so that eventType and timestamp are not added to the map already passed
                // to NewRelic.
                Map<String, Object> odpAttrs = new HashMap<>(eventAttributes);
                odpAttrs.put("eventType", eventType);
                odpAttrs.put("timestamp", timestamp);

                String event = m_mapper.writeValueAsString(odpAttrs);
                METRICS.info(event);
            }

        } catch (JsonProcessingException e) {
            // A serialization failure is only logged, and the lookup result is unaffected.
            LOGGER.warn("Unable to convert metrics event (" + eventType + ") to JSON");
        }
    }

    /**
     * Gets the host preference for the service.
     * Property lookup is in decreasing order of specificity. For example, a calling service of "worker" looking for "basenode" service
     * would first check <code>servicediscovery.grpc.include.basenode.worker</code> (unless the caller is unknown), followed by
     * <code>servicediscovery.grpc.include.basenode</code> and finally <code>servicediscovery.grpc.include.default</code>.
     */
    private ServiceHostPreference getHostPreferenceFromConfig(String callingService, String targetService) {
        String configPrefix = "servicediscovery.grpc.include";

        // The unknown caller never gets a caller-specific entry, so it starts at the target-only
        // key.
        if (!callingService.equals(DEFAULT_SERVICE_NAME)) {
            String targetCallerConfigKey = String.format("%s.%s.%s", configPrefix, targetService, callingService);
            if (m_propertyResolver.containsProperty(targetCallerConfigKey)) {
                return ServiceHostPreference.fromString(m_propertyResolver.getProperty(targetCallerConfigKey));
            }
        }

        String targetOnlyConfigKey = String.format("%s.%s", configPrefix, targetService);
        if (m_propertyResolver.containsProperty(targetOnlyConfigKey)) {
            return ServiceHostPreference.fromString(m_propertyResolver.getProperty(targetOnlyConfigKey));
        }

        String defaultConfigKey = String.format("%s.default", configPrefix);
        return ServiceHostPreference.fromString(m_propertyResolver.getProperty(defaultConfigKey));
    }

    /**
     * Built with an empty validation code and marked as a client error. The first argument becomes
     * the resource id.
     */
    private static Exception createInvalidArgumentException(String uri, String argumentName, String description) {
        return new OperationArgumentInvalidException.Builder()
                .withAttributeName(argumentName)
                .withResourceId(uri)
                .withValidationCode("")
                .withDescription(description)
                .withErrorSource(ErrorSource.Client)
                .build();
    }

}
