/*
 * Serves the v3 discovery gRPC API by reading services and service instances from
 * ServiceDiscoveryService and converting each into its v3 protobuf message. Each handler either
 * sends one response and completes, or catches any exception, reports it to New Relic and ends the
 * call with an error status built from the method name. Unlike the v4 and v5 handlers, this
 * class's listServiceInstances passes no calling-service name to the discovery service.
 */
package com.vallalor.discovery.grpc;

import com.newrelic.api.agent.NewRelic;
import com.vallalor.discovery.service.ServiceDiscoveryService;
import com.vallalor.discovery.v3.DiscoveryServiceGrpc;
import com.vallalor.discovery.v3.DiscoveryServiceOuterClass;
import com.vallalor.grpc.status.StatusServerFactory;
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
public class GrpcDiscoveryService extends DiscoveryServiceGrpc.DiscoveryServiceImplBase {
    private final ServiceDiscoveryService m_discoveryService;
    private final StatusServerFactory m_statusFactory;
    @Autowired
    public GrpcDiscoveryService(ServiceDiscoveryService service) {
        m_discoveryService = service;
        // The v3 service name given here is combined with the method name that each handler passes
        // to getProtoException when building error statuses.
        m_statusFactory = new StatusServerFactory("com.vallalor.discovery.v3.DiscoveryService");
    }

    /**
     * The request is not read; every service returned by the discovery service goes into a single
     * response.
     */
    public void listServices(
            DiscoveryServiceOuterClass.ListServicesRequest request,
            StreamObserver<DiscoveryServiceOuterClass.ListServicesResponse> responseObserver) {
        try {
            Collection<ServiceInfo> serviceInfos = m_discoveryService.listServices();

            Collection<DiscoveryServiceOuterClass.Service> grpcServices
                    = serviceInfos.stream()
                    .map(GrpcDiscoveryService::convertServiceInfo)
                    .collect(Collectors.toList());

            // All conversion finishes before onNext. An exception during conversion therefore
            // leaves the stream untouched, and the catch can still end the call with onError.
            responseObserver.onNext(
                    DiscoveryServiceOuterClass.ListServicesResponse.newBuilder()
                            .addAllServices(grpcServices)
                            .build()
            );
            responseObserver.onCompleted();
        } catch(Exception e) {
            NewRelic.noticeError(e);
            responseObserver.onError(m_statusFactory.getProtoException("listServices", e));
        }
    }

    public void listServiceInstances(
            DiscoveryServiceOuterClass.ListServiceInstancesRequest request,
            StreamObserver<DiscoveryServiceOuterClass.ListServiceInstancesResponse> responseObserver) {
        try {
            // The service URI and port type are taken from the request unchanged; any filtering by
            // them happens inside ServiceDiscoveryService.
            Collection<ServiceInstanceInfo> instanceInfos = m_discoveryService.listServiceInstances(request.getServiceUri(), request.getPortType());

            Collection<DiscoveryServiceOuterClass.ServiceInstance> serviceInstances
                    = instanceInfos.stream()
                    .map(GrpcDiscoveryService::convertServiceInstanceInfo)
                    .collect(Collectors.toList());

            responseObserver.onNext(
                    DiscoveryServiceOuterClass.ListServiceInstancesResponse.newBuilder()
                            .addAllServiceInstances(serviceInstances)
                            .build()
            );
            responseObserver.onCompleted();
        } catch(Exception e) {
            NewRelic.noticeError(e);
            responseObserver.onError(m_statusFactory.getProtoException("listServiceInstances", e));
        }
    }

    /**
     * Builds the instance URI from the service and id, then adds one PortTypePair per entry of the
     * instance's port map, each with its own PortTypeMappingUri. For example, ports {"http"→8080,
     * "grpc"→9090} produce two pairs in the map's iteration order. An empty map yields an instance
     * with no port mappings.
     */
    private static DiscoveryServiceOuterClass.ServiceInstance convertServiceInstanceInfo(ServiceInstanceInfo serviceInstanceInfo) {
        String id = serviceInstanceInfo.getId();
        DiscoveryServiceOuterClass.ServiceInstance.Builder builder = DiscoveryServiceOuterClass.ServiceInstance.newBuilder()
                .setUri(new ServiceInstanceUri(serviceInstanceInfo.getService(), id).toString())
                .setHost(serviceInstanceInfo.getHost());
        for (Map.Entry<String, Integer> port : serviceInstanceInfo.getPorts().entrySet()) {
            String uri =  new PortTypeMappingUri(serviceInstanceInfo, port.getKey()).toString();
            builder.addPortMapping(
                    DiscoveryServiceOuterClass.PortTypePair.newBuilder().setUri(uri).setType(port.getKey()).setPort(port.getValue()));
        }
        return builder.build();
    }

    /**
     * The name is sent as-is and also turned into a ServiceUri string, so both fields always
     * describe the same service.
     */
    private static DiscoveryServiceOuterClass.Service convertServiceInfo(ServiceInfo serviceInfo) {
        String name = serviceInfo.getName();
        return DiscoveryServiceOuterClass.Service.newBuilder()
                .setUri(new ServiceUri(name).toString())
                .setServiceName(name)
                .build();
    }
}
