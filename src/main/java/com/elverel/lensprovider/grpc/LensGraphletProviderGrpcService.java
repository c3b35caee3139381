/*
 * Serves the gRPC graphlet call for a single lens. It checks that the type is "Lens", then splits
 * the id "sites/{siteId}/lenses/{luid}" into a site id and luid and loads the lens from
 * LensProviderService. From these it computes node ids for the lens, its owner user, its published
 * datasource and its site with NodeIdCalculator. LensGraphletBuilder joins them into a graphlet
 * with the lens fields and writes it to the observer. Any failure after the type check is logged
 * and sent as INTERNAL.
 */
package com.elverel.lensprovider.grpc;

import com.google.protobuf.Timestamp;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse;
import com.vallalor.datacat.graphletprovider.v2.GraphletProviderGrpc;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.metadata.graphletbuilder.LensGraphletBuilder;
import com.vallalor.nlp.lens.Lens;
import com.elverel.datacat.nodes.NodeIdCalculator;
import com.elverel.lensprovider.service.LensProviderService;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.time.Instant;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * LensGraphletProviderGrpcService provides a grpc endpoint returning the graphlet of a lens
 */
@Component
@Slf4j
public class LensGraphletProviderGrpcService extends GraphletProviderGrpc.GraphletProviderImplBase {
    /**
     * Used only for the invalid-type error; other failures go out as a plain INTERNAL status.
     */
    private final StatusServerFactory statusServerFactory;
    private final LensProviderService lensProviderService;

    @Autowired
    public LensGraphletProviderGrpcService(LensProviderService lensProviderService) {
        this.lensProviderService = lensProviderService;
        statusServerFactory = new StatusServerFactory(GrpcServerConfig.SERVICE_NAME);
    }

    @Override
    public void getGraphlet(GetGraphletRequest request, StreamObserver<GetGraphletResponse> responseObserver) {
        // Any type other than exactly "Lens" is rejected before the id is parsed.
        if (!request.getType().equals("Lens")) { //TODO: Validation function
            responseObserver.onError(statusServerFactory.getProtoException("getTotalContentCount", GrpcServiceHelpers.createArgumentInvalidException("type")));
            return;
        }
        try {
            // For "sites/5/lenses/abc-123" the parts are ["sites","5","lenses","abc-123"]; only
            // indexes 1 and 3 are read, so the literal segments are never checked.
            String[] parts = request.getId().split("/"); //TODO: Validation function
            Integer siteId = Integer.parseInt(parts[1]);
            String lensLuid = parts[3];

            log.info("received getGraphlet request with following parameters siteID: {}, lensLuid : {}", siteId, lensLuid);

            // If the lookup throws, the catch below turns it into INTERNAL.
            Lens lens = lensProviderService.getLens(lensLuid, siteId);

            // The lens node id comes from the site id and luid, so the same lens always maps to
            // the same node.
            String lensNodeId = NodeIdCalculator.calculateLensNodeId(siteId.toString(), lensLuid).toString();
            // The owner URI is built from the site and the lens owner id, e.g. site 5 and owner 17
            // give "sites/5/users/17".
            String ownerNodeId = NodeIdCalculator.calculateUserNodeId(String.format("sites/%d/users/%d",
                    siteId, lens.getOwnerId())).toString();
            // The same pattern is used for the datasource, e.g. "sites/5/datasources/9" for
            // datasource 9.
            String datasourceNodeId = NodeIdCalculator
                    .calculatePublishedDatasourceNodeId(String.format("sites/%d/datasources/%d",
                            siteId, lens.getDatasourceId())).toString();
            // The site node ties the lens graphlet to its site.
            String siteNodeId =
                    NodeIdCalculator.calculateSiteNodeId(String.format("sites/%d", siteId)).toString();

            // TODO: Get Permission for a particular lens from site_data_owner
            LensGraphletBuilder builder = new LensGraphletBuilder(lensNodeId)
                    .addExternalOwnerEdge(ownerNodeId)
                    .addExternalDatasourcePublishedDatasourceEdge(datasourceNodeId)
                    .addExternalSiteEdge(siteNodeId)
                    .setDescription(lens.getDescription())
                    .setName(lens.getName())
                    .setProjectVizportalUrlId(String.valueOf(lens.getProjectId()))
                    .setProjectName("") // TODO: Call to read metadata and get project name
                    .setLuid(lens.getLuid())
                    .setVizportalUrlId(String.valueOf(lens.getId()))
                    .setCreatedAt(instantFromProtoTimestamp(lens.getCreatedAt()))
                    .setUpdatedAt(instantFromProtoTimestamp(lens.getUpdatedAt()))
                    .setLensPermissions(Permissions.newBuilder().build());

            // The builder sends the response and completes the observer itself, so this method
            // writes nothing more.
            builder.handleResponse(responseObserver);
        } catch (Exception e) {
            // Logged with the raw request id, so malformed ids can be traced.
            log.warn("getGraphlet failed for lens [" + request.getId() + "] with exception", e);
            responseObserver.onError(new StatusRuntimeException(Status.INTERNAL));
        }
    }

    private Instant instantFromProtoTimestamp(com.google.protobuf.Timestamp timestamp) {
        // Combines whole seconds and nanos into an Instant, e.g. 10 seconds and 500000000 nanos
        // give 10.5 seconds after the epoch.
        return Instant.ofEpochSecond((timestamp.getSeconds()), timestamp.getNanos());
    }
}
