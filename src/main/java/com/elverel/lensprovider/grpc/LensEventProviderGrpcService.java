/*
 * Serves the content-event gRPC calls for lenses: listing lens URIs page by page and counting
 * lenses, optionally limited to one site. Both calls first reject any content type other than
 * "Lens" with an invalid-argument error. They then turn an optional site URI into a numeric site
 * id, ask LensProviderService for the data, and on success reply with one message followed by
 * completion. Failures inside the main try are logged and reported to the client as a bare
 * INTERNAL status, with no details.
 */
package com.elverel.lensprovider.grpc;

import com.google.common.base.Strings;
import com.vallalor.datacat.eventstream.v1.ContentEventService;
import com.vallalor.datacat.eventstream.v1.ContentEventStreamGrpc;
import com.vallalor.grpc.status.StatusServerFactory;
import com.elverel.lensprovider.entity.ListLensResponse;
import com.elverel.lensprovider.service.LensProviderService;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * LensEventProviderGrpcService provides grpc endpoints listing lens ids and counting lenses
 */
@Component
@Slf4j
public class LensEventProviderGrpcService extends ContentEventStreamGrpc.ContentEventStreamImplBase {
    /**
     * Turns the service's own exceptions into gRPC errors, labelled with the lens_provider service
     * name.
     */
    private final StatusServerFactory statusServerFactory;
    private final LensProviderService lensProviderService;

    @Autowired
    public LensEventProviderGrpcService(LensProviderService lensProviderService) {
        this.lensProviderService = lensProviderService;
        statusServerFactory = new StatusServerFactory(GrpcServerConfig.SERVICE_NAME);
    }

    @Override
    public void listContentIds(ContentEventService.ListContentIdsRequest request, StreamObserver<ContentEventService.ListContentIdsResponse> responseObserver) {
        // The match is exact and case-sensitive, so "lens" is rejected too.
        if (!request.getContentType().equals("Lens")) { // TODO: where to get enum from BE DSM?
            // invalid argument
            responseObserver.onError(statusServerFactory.getProtoException("getTotalContentCount", GrpcServiceHelpers.createArgumentInvalidException("content_type")));
            return;
        }
        // Site parsing sits inside the try, so a malformed site URI ends as INTERNAL rather than
        // an invalid-argument error.
        try {
            Optional<Integer> siteId;
            // A null or empty site URI means no site filter, and lenses from all sites are listed.
            if (Strings.isNullOrEmpty(request.getSiteUri())) {
                siteId = Optional.empty();
            } else {
                // The site id is the second segment, e.g. "sites/42" gives 42.
                siteId = Optional.of(parseSiteIdFromUri(request.getSiteUri()));
            }

            log.info("received listContentIds request with following parameters siteID: {}, pageToken: {}, pageSize: {}",
                    siteId, request.getPageToken(), request.getPageSize());

            // The page token is passed through as the client sent it; an empty token is the usual
            // start of paging.
            ListLensResponse lensResponse = lensProviderService.getLensLuids(request.getPageToken(), request.getPageSize(), siteId);

            log.info("query for lenses completed with number of lenses: {}, hasMore: {}, nextPageStartId: {}",
                    lensResponse.getLenses().size(), lensResponse.hasMore(), lensResponse.getNextPageStartId());

            // Each identifier becomes a full URI, e.g. site 3 and luid "abc" give
            // "sites/3/lenses/abc".
            List<String> lensUris = lensResponse.getLenses().stream()
                    .map(x -> "sites/" + x.getSiteId() + "/lenses/" + x.getLuid())
                    .collect(Collectors.toList());

            // An empty token tells the client that this is the last page.
            String nextPageToken = "";
            if (lensResponse.hasMore()) {
                // The numeric start id becomes the token, e.g. 250 gives "250", which the client
                // sends back on its next call.
                nextPageToken = String.valueOf(lensResponse.getNextPageStartId());
            }

            // setIdsContainLuids(false) tells the client that the ids are URIs, not bare luids.
            ContentEventService.ListContentIdsResponse response = ContentEventService.ListContentIdsResponse.newBuilder()
                    .addAllIds(lensUris)
                    .setNextPageToken(nextPageToken)
                    .setIdsContainLuids(false)
                    .build();


            // onNext must come before onCompleted; gRPC does not allow messages after completion.
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (Exception e) {
            // The site is added to the log only when one was given, to tell per-site failures
            // apart.
            if (!Strings.isNullOrEmpty(request.getSiteUri())) {
                log.warn("listContentIds failed for lenses on site [" + request.getSiteUri() + "] with exception", e);
            } else {
                log.warn("listContentIds failed for lenses with exception", e);
            }
            // The client sees only INTERNAL; the cause is in the log alone.
            responseObserver.onError(new StatusRuntimeException(Status.INTERNAL));
        }
    }

    @Override
    public void getTotalContentCount(ContentEventService.TotalContentCountRequest request, StreamObserver<ContentEventService.TotalContentCountResponse> responseObserver) {
        if (!request.getContentType().equals("Lens")) { // TODO: handle this check better, where to get enum from BE DSM?
            // invalid argument
            responseObserver.onError(statusServerFactory.getProtoException("getTotalContentCount", GrpcServiceHelpers.createArgumentInvalidException("content_type")));
            return;
        }
        // An empty site URI means the count covers lenses on all sites.
        Optional<Integer> siteId;
        if (Strings.isNullOrEmpty(request.getSiteUri())) {
            siteId = Optional.empty();
        } else {
            siteId = Optional.of(parseSiteIdFromUri(request.getSiteUri()));
        }
        try {
            log.info("received getTotalContentCount request with following parameters siteID: {}", siteId);

            // The count comes back as an int and is copied into the response unchanged.
            int totalContentCount = lensProviderService.getLensCount(siteId);

            log.info("count of lenses retrieved count: {}", totalContentCount);

            ContentEventService.TotalContentCountResponse response = ContentEventService.TotalContentCountResponse.newBuilder()
                    .setTotalContentCount(totalContentCount)
                    .build();

            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (Exception e) {
            if (!Strings.isNullOrEmpty(request.getSiteUri())) {
                log.warn("getTotalContentCount failed, for lenses on site [" + request.getSiteUri() + "] with exception", e);
            } else {
                log.warn("getTotalContentCount failed for lenses with exception", e);
            }
            responseObserver.onError(new StatusRuntimeException(Status.INTERNAL));
        }
    }

    /**
     * Splits on "/" and parses index 1, e.g. "sites/7/lenses/x" gives 7. Input with no slash
     * throws ArrayIndexOutOfBoundsException, and a non-numeric segment throws
     * NumberFormatException.
     */
    private static int parseSiteIdFromUri(String siteUri) {
        // TODO: add validation, will throw exceptions if malformed
        String[] parts = siteUri.split("/");
        return Integer.parseInt(parts[1]);
    }
}
