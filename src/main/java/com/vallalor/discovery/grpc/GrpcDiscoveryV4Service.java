/*
 * Serves the v4 discovery gRPC API on top of ServiceDiscoveryService. It adds a local-only
 * instance lookup and passes the calling service's name to ServiceDiscoveryService for ordinary
 * instance lookups. listServiceInstances and listLocalServiceInstances both delegate to
 * listServiceInstancesInternal, which chooses the backing query by a flag and converts the results
 * to v4 protobuf messages. It then sends a single response, or on any exception reports to New
 * Relic and returns an error status naming the RPC the client called. listServices follows the
 * same single-response and error pattern without a flag. The caller's name comes from
 * ClientInfoV1Context and is only looked up for the non-local query.
 */
package com.vallalor.discovery.grpc;

import com.newrelic.api.agent.NewRelic;
import com.vallalor.discovery.service.ServiceDiscoveryService;
import com.vallalor.discovery.v4.DiscoveryServiceGrpc;
import com.vallalor.discovery.v4.ListServiceInstancesRequest;
import com.vallalor.discovery.v4.ListServiceInstancesResponse;
import com.vallalor.discovery.v4.ListServicesRequest;
import com.vallalor.discovery.v4.ListServicesResponse;
import com.vallalor.discovery.v4.PortTypePair;
import com.vallalor.discovery.v4.Service;
import com.vallalor.discovery.v4.ServiceInstance;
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
public class GrpcDiscoveryV4Service extends DiscoveryServiceGrpc.DiscoveryServiceImplBase {
    private final ServiceDiscoveryService m_discoveryService;
    private final StatusServerFactory m_statusFactory;

    @Autowired
    public GrpcDiscoveryV4Service(ServiceDiscoveryService service) {
        m_discoveryService = service;
        // Error statuses from this class carry this v4 service name, which keeps them apart from
        // the v3 and v5 handlers that share the same method names.
        m_statusFactory = new StatusServerFactory("tableau.discovery.v4.DiscoveryService");
    }

    @Override
    public void listServices(
            ListServicesRequest request,
            StreamObserver<ListServicesResponse> responseObserver) {
        try {
            // The request is not read; every known service is listed in one response.
            Collection<ServiceInfo> serviceInfos = m_discoveryService.listServices();

            Collection<Service> grpcServices
                    = serviceInfos.stream()
                    .map(GrpcDiscoveryV4Service::convertServiceInfo)
                    .collect(Collectors.toList());

            responseObserver.onNext(
                    ListServicesResponse.newBuilder()
                            .addAllServices(grpcServices)
                            .build()
            );
            responseObserver.onCompleted();
        } catch(Exception e) {
            NewRelic.noticeError(e);
            responseObserver.onError(m_statusFactory.getProtoException("listServices", e));
        }
    }

    @Override
    public void listServiceInstances(
            ListServiceInstancesRequest request,
            StreamObserver<ListServiceInstancesResponse> responseObserver) {
        listServiceInstancesInternal(request, responseObserver, /* isLocalDiscovery */ false );
    }

    @Override
    public void listLocalServiceInstances(
            ListServiceInstancesRequest request,
            StreamObserver<ListServiceInstancesResponse> responseObserver) {
        listServiceInstancesInternal(request, responseObserver, /* isLocalDiscovery */ true );
    }

    /**
     * isLocalDiscovery selects both the query and the method name used in error statuses. false
     * gives listServiceInstances with the caller name, and true gives listLocalServiceInstances
     * without it.
     */
    private void listServiceInstancesInternal(
        ListServiceInstancesRequest request,
        StreamObserver<ListServiceInstancesResponse> responseObserver,
        boolean isLocalDiscovery) {
        try {
            // Only the non-local branch calls getCallerName, so the client context is never
            // consulted for local lookups.
            Collection<ServiceInstanceInfo> instanceInfos = isLocalDiscovery
                    ? m_discoveryService.listLocalServiceInstances(request.getServiceUri(), request.getPortType())
                    : m_discoveryService.listServiceInstances(request.getServiceUri(), request.getPortType(), getCallerName());

            Collection<ServiceInstance> serviceInstances
                    = instanceInfos.stream()
                    .map(GrpcDiscoveryV4Service::convertServiceInstanceInfo)
                    .collect(Collectors.toList());

            // Conversion completes before onNext, so a conversion failure reaches the catch with
            // nothing sent yet and the call can still end with onError.
            responseObserver.onNext(
                    ListServiceInstancesResponse.newBuilder()
                            .addAllServiceInstances(serviceInstances)
                            .build()
            );
            responseObserver.onCompleted();
        } catch(Exception e) {
            NewRelic.noticeError(e);

            // set the method name
            String methodName = "listServiceInstances";
            // The error status has to name the RPC the client actually invoked, so a failed local
            // lookup reports listLocalServiceInstances instead of the default name.
            if (isLocalDiscovery) {
                methodName = "listLocalServiceInstances";
            }

            // return the failure response
            responseObserver.onError(m_statusFactory.getProtoException(methodName, e));
        }
    }

    // returns the name of the service that is calling this particular API
    private String getCallerName() {
        // When no client info is attached to the current call, null is passed on as the caller
        // name rather than an exception being raised.
        IClientInfo clientInfo = ClientInfoV1Context.get();
        if (clientInfo != null) {
            return clientInfo.getCallingServiceName();
        }
        return null;
    }

    /**
     * Same mapping as the v3 converter but with v4 types: one PortTypePair per port-map entry. For
     * example, {"http"→8080} gives one pair with type "http", port 8080 and its
     * PortTypeMappingUri. An empty map gives no pairs.
     */
    private static ServiceInstance convertServiceInstanceInfo(ServiceInstanceInfo serviceInstanceInfo) {
        String id = serviceInstanceInfo.getId();
        ServiceInstance.Builder builder = ServiceInstance.newBuilder()
                .setUri(new ServiceInstanceUri(serviceInstanceInfo.getService(), id).toString())
                .setHost(serviceInstanceInfo.getHost());
        for (Map.Entry<String, Integer> port : serviceInstanceInfo.getPorts().entrySet()) {
            String uri =  new PortTypeMappingUri(serviceInstanceInfo, port.getKey()).toString();
            builder.addPortMapping(
                    PortTypePair.newBuilder().setUri(uri).setType(port.getKey()).setPort(port.getValue()));
        }
        return builder.build();
    }

    private static Service convertServiceInfo(ServiceInfo serviceInfo) {
        String name = serviceInfo.getName();
        // The service name is sent unchanged and also converted into its ServiceUri string form.
        return Service.newBuilder()
                .setUri(new ServiceUri(name).toString())
                .setServiceName(name)
                .build();
    }
}
