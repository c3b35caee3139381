/*
 * Checks the discovery server in three API versions and the licensing server, each on the port it
 * was given at start. All calls use caller(port, null), so they carry the request secret but no
 * actor. The discovery tests compare listed services and instances with names the server is
 * expected to know, filter instances by port type, and check requests that name nothing. The
 * licensing test expects every licence call to fail with a status.
 */
package com.elverel.domain;

import static com.elverel.domain.SiteUserProjectGrpcTest.assertCode;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.Empty;
import com.vallalor.discovery.v4.ListServiceInstancesRequest;
import com.vallalor.discovery.v4.ListServicesRequest;
import com.vallalor.discovery.v4.Service;
import com.vallalor.discovery.v4.ServiceInstance;
import com.vallalor.laas.v1.LAASServiceGrpc;
import com.vallalor.laas.v1.LicenseKey;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The discovery server (v3, v4, v5) and the licensing server, which asks the licensing server
 * stand-in and so never grants a licence.
 */
class DiscoveryAndLicensingGrpcTest extends DomainServerTestSupport {

    @Test
    void listsTheServicesOfTheRegistryAndTheEmbeddedOnes() {
        // Fully qualified stub and message names are used because versions v3, v4 and v5 share
        // simple names.
        var discovery = com.vallalor.discovery.v4.DiscoveryServiceGrpc.newBlockingStub(caller(s_discoveryPort, null));
        List<String> services = discovery.listServices(ListServicesRequest.getDefaultInstance()).getServicesList().stream()
                .map(Service::getServiceName).collect(Collectors.toList());
        // containsAll, since the registry may list services beyond these three.
        assertTrue(services.containsAll(List.of("vizportal", "activationservice", "monolith_grpc")), services.toString());

        List<ServiceInstance> embedded = discovery.listServiceInstances(ListServiceInstancesRequest.newBuilder()
                .setServiceUri("services/monolith_grpc").build()).getServiceInstancesList();
        // The instance URI nests under the service URI, and the port mapping URI nests the port
        // type under the instance URI.
        assertEquals("services/monolith_grpc/service_instances/vizportal-0", embedded.get(0).getUri());
        assertEquals(9361, embedded.get(0).getPortMapping(0).getPort());
        assertEquals("services/monolith_grpc/service_instances/vizportal-0/port_type_mappings/grpc", embedded.get(0).getPortMapping(0).getUri());
    }

    @Test
    void filtersInstancesByPortTypeInEveryVersion() {
        // In v5 a port type alone, with no service URI, filters across all services. Only the
        // message bus instance matches "http", and it is expected to carry one port mapping.
        var v5 = com.vallalor.discovery.v5.DiscoveryServiceGrpc.newBlockingStub(caller(s_discoveryPort, null));
        List<com.vallalor.discovery.v5.ServiceInstance> http = v5.listServiceInstances(com.vallalor.discovery.v5.ListServiceInstancesRequest
                .newBuilder().setPortType("http").build()).getServiceInstancesList();
        assertEquals(List.of("services/messagebus/service_instances/messagebus-0"),
                http.stream().map(com.vallalor.discovery.v5.ServiceInstance::getUri).collect(Collectors.toList()));
        assertEquals(1, http.get(0).getPortMappingCount());

        // In v3 a service together with a port type it does not offer gives an empty list, not an
        // error.
        var v3 = com.vallalor.discovery.v3.DiscoveryServiceGrpc.newBlockingStub(caller(s_discoveryPort, null));
        assertEquals(0, v3.listServiceInstances(com.vallalor.discovery.v3.DiscoveryServiceOuterClass.ListServiceInstancesRequest
                .newBuilder().setServiceUri("services/activationservice").setPortType("http").build()).getServiceInstancesCount());
    }

    @Test
    void refusesInstanceRequestsThatNameNothing() {
        // A v4 instance request with no service is refused. So is a local request that names a
        // service by bare name instead of a "services/..." URI.
        var v4 = com.vallalor.discovery.v4.DiscoveryServiceGrpc.newBlockingStub(caller(s_discoveryPort, null));
        assertCode(Status.Code.INVALID_ARGUMENT, () -> v4.listServiceInstances(ListServiceInstancesRequest.getDefaultInstance()));
        assertCode(Status.Code.INVALID_ARGUMENT, () -> v4.listLocalServiceInstances(ListServiceInstancesRequest.newBuilder()
                .setServiceUri("vizportal").build()));
    }

    @Test
    void theLicensingServerGrantsNothing() {
        // No licence call succeeds. Licence info fails with a description that says the grant was
        // refused. Activating a key or a trial gives PERMISSION_DENIED, and an empty key gives
        // INVALID_ARGUMENT.
        LAASServiceGrpc.LAASServiceBlockingStub licensing = LAASServiceGrpc.newBlockingStub(caller(s_licensingPort, null));
        StatusRuntimeException info = assertThrows(StatusRuntimeException.class, () -> licensing.getLicenseInfo(Empty.getDefaultInstance()));
        assertTrue(info.getStatus().getDescription().contains("did not grant"), info.getStatus().toString());
        assertCode(Status.Code.PERMISSION_DENIED, () -> licensing.activate(LicenseKey.newBuilder().setLicenseKey("TSAB-1234-5678").build()));
        assertCode(Status.Code.PERMISSION_DENIED, () -> licensing.activateTrial(Empty.getDefaultInstance()));
        assertCode(Status.Code.INVALID_ARGUMENT, () -> licensing.activate(LicenseKey.getDefaultInstance()));
    }
}
