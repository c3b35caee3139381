/*
 * Answers the event-stream gRPC calls: listing change events, listing content ids and counting
 * content. Each call picks the datasource service or the workbook service from the request's
 * content type string and otherwise reports an invalid-argument error. Every path ends either in
 * onError followed by return, or in exactly one onNext followed by onCompleted, which matches a
 * unary call. An empty content type means datasource in listEvents and listContentIds, but
 * getTotalContentCount has no such default.
 */
package com.vallalor.tabcontentprovider.grpc;

import com.google.common.base.Strings;
import com.vallalor.datacat.eventstream.v1.ContentEventService;
import com.vallalor.datacat.eventstream.v1.ContentEventService.Event;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListContentIdsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListContentIdsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventService.TotalContentCountRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.TotalContentCountResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventStreamGrpc;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.tabcontentprovider.service.DatasourceModelService;
import com.vallalor.tabcontentprovider.service.WorkbookContentService;
import com.vallalor.tabcontentprovider.uri.SiteUri;

import io.grpc.stub.StreamObserver;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DataCatEventGrpcService extends ContentEventStreamGrpc.ContentEventStreamImplBase {
    private final DatasourceModelService datasourceModelService;
    private final WorkbookContentService workbookContentService;
    /**
     * Converts argument exceptions into gRPC errors, labelled with the shared service name and the
     * name of the failing operation.
     */
    private final StatusServerFactory statusServerFactory = new StatusServerFactory(GrpcServerConfig.SERVICE_NAME);

    @Autowired
    public DataCatEventGrpcService(DatasourceModelService datasourceModelService, WorkbookContentService workbookContentService) {
        this.datasourceModelService = datasourceModelService;
        this.workbookContentService = workbookContentService;
    }

    @Override
    public void listEvents(ListEventsRequest request, StreamObserver<ListEventsResponse> responseObserver) {
        ListEventsResponse.Builder responseBuilder = ListEventsResponse.newBuilder();

        // Proto string getters return "" rather than null when the field is unset, so the empty
        // check is what selects the datasource default.
        String requestContentType = request.getContentType();
        if (Strings.isNullOrEmpty(requestContentType)) {
            requestContentType = GrpcRequestContentType.DATASOURCE;
        }
        // The filter is a oneof: filtering by event id selects events after a given id, and
        // filtering by creation time selects events from a timestamp on. Page size and order are
        // passed through unchanged.
        ContentEventService.EventFilter filter = request.getFilter();
        Iterable<Event> events;
        switch (requestContentType) {
            case GrpcRequestContentType.DATASOURCE:
                if (filter.getFiltersCase().equals(ContentEventService.EventFilter.FiltersCase.IDGREATERTHAN)) {
                    events = datasourceModelService.getDatasourceEventsByEventId(
                            request.getPageSize(), request.getFilter().getIdGreaterThan(), request.getOrder());
                } else if (filter.getFiltersCase().equals(ContentEventService.EventFilter.FiltersCase.CREATEDONORAFTER)) {
                    events = datasourceModelService.getDatasourceEventsByTimestamp(
                            request.getPageSize(), filter.getCreatedOnOrAfter(), request.getOrder());
                } else {
                    // The return is needed so that onNext and onCompleted are never called after
                    // onError, which the StreamObserver contract forbids. It also leaves events
                    // unassigned on this path.
                    responseObserver.onError(statusServerFactory.getProtoException("listEvents",
                            GrpcServiceHelpers.createArgumentInvalidException("filter")));
                    return;
                }
                break;

            case GrpcRequestContentType.WORKBOOK:
                if (filter.getFiltersCase().equals(ContentEventService.EventFilter.FiltersCase.IDGREATERTHAN)) {
                    events = workbookContentService.getWorkbookEventsByEventId(
                            request.getPageSize(), request.getFilter().getIdGreaterThan(), request.getOrder());
                } else if (filter.getFiltersCase().equals(ContentEventService.EventFilter.FiltersCase.CREATEDONORAFTER)) {
                    events = workbookContentService.getWorkbookEventsByTimestamp(
                            request.getPageSize(), filter.getCreatedOnOrAfter(), request.getOrder());
                } else {
                    responseObserver.onError(statusServerFactory.getProtoException("listEvents",
                            GrpcServiceHelpers.createArgumentInvalidException("filter")));
                    return;
                }
                break;

            // The match is exact and case-sensitive, so a type of "workbook" does not equal
            // "Workbook" and lands here with an invalid content_type error.
            default:
                responseObserver.onError(statusServerFactory.getProtoException("listEvents",
                        GrpcServiceHelpers.createArgumentInvalidException("content_type")));
                return;
        }

        // The events come from the chosen service as a single page and are sent in one response.
        responseBuilder.addAllEvents(events);
        responseObserver.onNext(responseBuilder.build());
        responseObserver.onCompleted();
    }

    @Override
    public void listContentIds(ListContentIdsRequest request, StreamObserver<ListContentIdsResponse> responseObserver) {
        ListContentIdsResponse response;
        String requestContentType = request.getContentType();
        // This branch repeats the datasource case below so that a request without a content type
        // still lists datasource ids.
        if (Strings.isNullOrEmpty(requestContentType)) {
            response = datasourceModelService.getDatasourceIds(
                    request.getPageSize(), request.getPageToken(), request.getSiteUri());
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } else {
            switch (requestContentType) {
                case GrpcRequestContentType.DATASOURCE:
                    response = datasourceModelService.getDatasourceIds(
                            request.getPageSize(), request.getPageToken(), request.getSiteUri());
                    break;

                case GrpcRequestContentType.WORKBOOK:
                    response = workbookContentService.getWorkbookIds(
                            request.getPageSize(), request.getPageToken(), request.getSiteUri());
                    break;

                default:
                    // Unknown types here report the argument name "type" rather than
                    // "content_type".
                    responseObserver.onError(statusServerFactory.getProtoException("listContentIds",
                            GrpcServiceHelpers.createArgumentInvalidException("type")));
                    return;
            }
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        }
    }

    @Override
    public void getTotalContentCount(TotalContentCountRequest request, StreamObserver<TotalContentCountResponse> responseObserver) {
        // The count methods receive Optional.empty() when the request has no site URI. Otherwise
        // they receive the id parsed out of it.
        Optional<Integer> siteId;
        if ( Strings.isNullOrEmpty(request.getSiteUri()) ) {
            siteId = Optional.empty();
        } else {
            int siteIdentifier = SiteUri.parseSiteIdFromUri(request.getSiteUri());
            siteId = Optional.of(siteIdentifier);
        }
        int totalCount;
        // There is no empty-type default here: an unset content type is "", which falls to default
        // and returns an invalid content_type error.
        switch (request.getContentType()) {
            case GrpcRequestContentType.DATASOURCE:
                totalCount = datasourceModelService.getTotalPublishedDatasourceCount(siteId);
                break;
            case GrpcRequestContentType.WORKBOOK:
                totalCount = workbookContentService.getTotalWorkbookCount(siteId);
                break;
            default:
                responseObserver.onError(statusServerFactory.getProtoException("getTotalContentCount",
                        GrpcServiceHelpers.createArgumentInvalidException("content_type")));
                return;
        }
        TotalContentCountResponse response = TotalContentCountResponse.newBuilder().setTotalContentCount(totalCount).build();
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }
}
