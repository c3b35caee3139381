/*
 * Serves the content event stream gRPC API, handling requests for the two supported content types,
 * Database and DatabaseTable. Each handler switches on the request's content type string and
 * delegates to the matching ExternalContentProviderService method. It then sends exactly one
 * response message followed by onCompleted. An unknown content type, or an event filter with
 * neither case set, is reported through onError as an invalid-argument status naming the bad
 * attribute, and the handler returns without sending a response.
 */
package com.vallalor.externalcontentprovider.grpc;

import com.google.common.base.Strings;
import com.vallalor.datacat.eventstream.v1.ContentEventService.Event;
import com.vallalor.datacat.eventstream.v1.ContentEventService.EventFilter;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListContentIdsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListContentIdsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventService.TotalContentCountRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.TotalContentCountResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventStreamGrpc;
import com.vallalor.externalcontentprovider.service.ExternalContentProviderService;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.Collection;
import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DataCatEventV1GrpcService extends ContentEventStreamGrpc.ContentEventStreamImplBase {
    private final ExternalContentProviderService externalContentProviderService;
    private final StatusServerFactory statusServerFactory;

    @Autowired
    public DataCatEventV1GrpcService(ExternalContentProviderService externalContentProviderService) {
        this.externalContentProviderService = externalContentProviderService;
        // Status factory tagged with the service name and used to build the gRPC errors this class
        // returns.
        this.statusServerFactory = new StatusServerFactory("external_content_provider");
    }

    @Override
    public void listEvents(ListEventsRequest request, StreamObserver<ListEventsResponse> responseObserver) {
        String requestContentType = request.getContentType();
        EventFilter filter = request.getFilter();
        Iterable<Event> events;
        // Protobuf string getters return "" rather than null, so a missing content type reaches
        // the default branch as an invalid argument.
        switch (requestContentType) {
            case GrpcRequestContentType.DATABASE:
                // The filter is a oneof: an event-id cursor pages by id, a timestamp cursor pages
                // by creation time, and an unset filter is rejected.
                if (filter.getFiltersCase().equals(EventFilter.FiltersCase.IDGREATERTHAN)) {
                    events = externalContentProviderService.getDatabaseEventsByEventId(request.getPageSize(),
                            filter.getIdGreaterThan(), request.getOrder());
                } else if (filter.getFiltersCase().equals(EventFilter.FiltersCase.CREATEDONORAFTER)) {
                    events = externalContentProviderService.getDatabaseEventsByTimestamp(request.getPageSize(),
                            filter.getCreatedOnOrAfter(), request.getOrder());
                } else {
                    // Returning after onError matters, because falling through would call onNext
                    // on a call that has already failed.
                    responseObserver.onError(createInvalidAttributeException("listEvents", "filter"));
                    return;
                }
                break;
            case GrpcRequestContentType.DATABASE_TABLE:
                if (filter.getFiltersCase().equals(EventFilter.FiltersCase.IDGREATERTHAN)) {
                    events = externalContentProviderService.getDatabaseTableEventsByEventId(request.getPageSize(),
                            filter.getIdGreaterThan(), request.getOrder());
                } else if (filter.getFiltersCase().equals(EventFilter.FiltersCase.CREATEDONORAFTER)) {
                    events = externalContentProviderService.getDatabaseTableEventsByTimestamp(request.getPageSize(),
                            filter.getCreatedOnOrAfter(), request.getOrder());
                } else {
                    responseObserver.onError(createInvalidAttributeException("listEvents", "filter"));
                    return;
                }
                break;
            default:
                responseObserver.onError(createInvalidAttributeException("listEvents", "content_type"));
                return;
        }

        // The whole page returned by the service is packed into a single message; this
        // server-streaming call never sends more than one.
        ListEventsResponse.Builder builder = ListEventsResponse.newBuilder();
        builder.addAllEvents(events);
        responseObserver.onNext(builder.build());
        responseObserver.onCompleted();
    }

    @Override
    public void listContentIds(ListContentIdsRequest request, StreamObserver<ListContentIdsResponse> responseObserver) {
        String requestContentType = request.getContentType();
        // The left element holds the page of content URIs and the right element holds the token
        // for the next page.
        final Pair<Collection<String>, String> response;
        switch (requestContentType) {
            case GrpcRequestContentType.DATABASE:
                response = externalContentProviderService.listDatabaseUris(request.getPageSize(),
                        request.getPageToken(), request.getSiteUri());
                break;
            case GrpcRequestContentType.DATABASE_TABLE:
                response = externalContentProviderService.listDatabaseTableUris(request.getPageSize(),
                        request.getPageToken(), request.getSiteUri());
                break;
            default:
                responseObserver.onError(createInvalidAttributeException("listContentIds", "content_type"));
                return;
        }

        ListContentIdsResponse.Builder builder = ListContentIdsResponse.newBuilder();
        builder.addAllIds(response.getLeft());
        // The token is copied as the service returns it; the service decides what marks the last
        // page.
        builder.setNextPageToken(response.getRight());
        responseObserver.onNext(builder.build());
        responseObserver.onCompleted();
    }

    @Override
    public void getTotalContentCount(
        TotalContentCountRequest request,
        StreamObserver<TotalContentCountResponse> responseObserver
    ) {
        Optional<Integer> siteId;
        // An empty or missing site URI means counting across all sites, which is passed down as an
        // empty Optional.
        if (Strings.isNullOrEmpty(request.getSiteUri())) {
            siteId = Optional.empty();
        } else {
            // Parsing happens before the content type is checked, so a malformed site URI throws
            // even when the request carries an invalid type.
            siteId = Optional.of(parseSiteIdFromUri(request.getSiteUri()));
        }

        final int totalCount;
        switch (request.getContentType()) {
            case GrpcRequestContentType.DATABASE:
                totalCount = externalContentProviderService.getTotalDatabaseCount(siteId);
                break;
            case GrpcRequestContentType.DATABASE_TABLE:
                totalCount = externalContentProviderService.getTotalTableCount(siteId);
                break;
            default:
                responseObserver.onError(createInvalidAttributeException("getTotalContentCount", "content_type"));
                return;
        }

        TotalContentCountResponse response =
            TotalContentCountResponse.newBuilder().setTotalContentCount(totalCount).build();
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    /**
     * Builds an invalid-argument status that names the offending request attribute and the RPC it
     * came from.
     */
    private StatusRuntimeException createInvalidAttributeException(String methodName, String invalidAttribute) {
        final OperationArgumentInvalidException.Builder builder = new OperationArgumentInvalidException.Builder();
        builder.withAttributeName(invalidAttribute);
        return statusServerFactory.getProtoException(methodName, builder.build());
    }

    /**
     * Takes the second slash-separated segment as the site id, for example "sites/42" splits into
     * ["sites","42"] and yields 42. A leading slash shifts the segments, so "/42/x" splits into
     * ["","42","x"] and also yields 42. Text with no slash throws ArrayIndexOutOfBoundsException,
     * and a non-numeric segment throws NumberFormatException.
     */
    private static int parseSiteIdFromUri(String siteUri) {
        final String[] splitted = siteUri.split("/");
        return Integer.parseInt(splitted[1]);
    }
}
