/*
 * Serves the v5 discovery gRPC API: it lists all known services, and it lists the instances of one
 * service for a port type. For instance lookups, it passes the calling service's name from
 * ClientInfoV1Context to ServiceDiscoveryService. Results are converted to v5 protobuf messages
 * and sent as a single response followed by completion. Any exception is reported to New Relic and
 * ends the call with an error status built from the method name. Unlike v4, this version has no
 * local-only lookup, so every instance request goes through the caller-aware query.
 */
package com.vallalor.discovery.grpc;

import com.newrelic.api.agent.NewRelic;
import com.vallalor.discovery.service.ServiceDiscoveryService;
import com.vallalor.discovery.v5.DiscoveryServiceGrpc;
import com.vallalor.discovery.v5.ListServiceInstancesRequest;
import com.vallalor.discovery.v5.ListServiceInstancesResponse;
import com.vallalor.discovery.v5.ListServicesRequest;
import com.vallalor.discovery.v5.ListServicesResponse;
import com.vallalor.discovery.v5.PortTypePair;
import com.vallalor.discovery.v5.Service;
import com.vallalor.discovery.v5.ServiceInstance;
import com.vallalor.grpc.context.v1.ClientInfoV1Context;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.context.IClientInfo;
import com.vallalor.service.discovery.ServiceInfo;
import com.vallalor.service.discovery.ServiceInstanceInfo;
import com.vallalor.service.discovery.ServiceInstanceUri;
import com.vallalor.service.discovery.ServiceUri;

import io.grpc.stub.StreamObserver;

import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GrpcDiscoveryV5Service extends DiscoveryServiceGrpc.DiscoveryServiceImplBase {

    private final ServiceDiscoveryService m_discoveryService;
    private final StatusServerFactory m_statusFactory;

    @Autowired
    public GrpcDiscoveryV5Service(ServiceDiscoveryService service) {
        m_discoveryService = service;
        // Error statuses from this class carry this v5 service name, distinguishing them from the
        // v3 and v4 handlers that have the same method names.
        m_statusFactory = new StatusServerFactory("tableau.discovery.v5.DiscoveryService");
    }

    @Override
    public void listServices(
            final ListServicesRequest request,
            final StreamObserver<ListServicesResponse> responseObserver
    ) {
        try {
            // The request is not read; every service from the discovery service is returned in one
            // response.
            Collection<ServiceInfo> serviceInfos = m_discoveryService.listServices();
            Collection<Service> grpcServices = serviceInfos
                    .stream()
                    .map(GrpcDiscoveryV5Service::convertServiceInfo)
                    .collect(Collectors.toList());
            // Conversion is finished before onNext, so an exception in conversion leaves the
            // stream untouched and the catch can still call onError.
            responseObserver.onNext(
                    ListServicesResponse.newBuilder()
                            .addAllServices(grpcServices)
                            .build()
            );
            responseObserver.onCompleted();
        } catch (Exception e) {
            NewRelic.noticeError(e);
            responseObserver.onError(m_statusFactory.getProtoException("listServices", e));
        }
    }

    @Override
    public void listServiceInstances(
            final ListServiceInstancesRequest request,
            final StreamObserver<ListServiceInstancesResponse> responseObserver
    ) {
        try {
            // The service URI and port type come from the request unchanged, and the caller name
            // may be null when no client info is attached.
            final Collection<ServiceInstanceInfo> instanceInfos = m_discoveryService.listServiceInstances(
                    request.getServiceUri(),
                    request.getPortType(),
                    getCallerName()
            );
            final Collection<ServiceInstance> serviceInstances = instanceInfos
                    .stream()
                    .map(GrpcDiscoveryV5Service::convertServiceInstanceInfo)
                    .collect(Collectors.toList());
            responseObserver.onNext(
                    ListServiceInstancesResponse.newBuilder()
                            .addAllServiceInstances(serviceInstances)
                            .build()
            );
            responseObserver.onCompleted();
        } catch (Exception e) {
            NewRelic.noticeError(e);
            final String methodName = "listServiceInstances";
            // With only one instance RPC in this version, the method name in the error status is
            // fixed.
            responseObserver.onError(m_statusFactory.getProtoException(methodName, e));
        }
    }

    // returns the name of the service that is calling this particular API
    private String getCallerName() {
        // A missing client info yields null instead of an exception, so the lookup still runs
        // without a caller name.
        IClientInfo clientInfo = ClientInfoV1Context.get();
        if (clientInfo != null) {
            return clientInfo.getCallingServiceName();
        }
        return null;
    }

    /**
     * Builds the instance URI from the service and id, then adds one PortTypePair per port-map
     * entry, each with its own PortTypeMappingUri. For example, {"http"→8080, "grpc"→9090}
     * produces two pairs in the map's iteration order, and an empty map produces none.
     */
    private static ServiceInstance convertServiceInstanceInfo(ServiceInstanceInfo serviceInstanceInfo) {
        final String id = serviceInstanceInfo.getId();
        final ServiceInstance.Builder builder = ServiceInstance.newBuilder()
                .setUri(new ServiceInstanceUri(serviceInstanceInfo.getService(), id).toString())
                .setHost(serviceInstanceInfo.getHost());
        for (final Map.Entry<String, Integer> port : serviceInstanceInfo.getPorts().entrySet()) {
            final String uri = new PortTypeMappingUri(serviceInstanceInfo, port.getKey()).toString();
            builder.addPortMapping(
                    PortTypePair.newBuilder().setUri(uri).setType(port.getKey()).setPort(port.getValue())
            );
        }
        return builder.build();
    }

    /**
     * The name is sent as-is and also as its ServiceUri string, so both fields describe the same
     * service.
     */
    private static Service convertServiceInfo(final ServiceInfo serviceInfo) {
        final String name = serviceInfo.getName();
        return Service.newBuilder()
                .setUri(new ServiceUri(name).toString())
                .setServiceName(name)
                .build();
    }
}
