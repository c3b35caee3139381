/*
 * Wraps the blocking gRPC stub of the content event stream service. It builds requests to list
 * events after an id, count content, page through content ids, and fetch a single earliest or
 * latest event. Each call asks the stub factory for a stub with a timeout from the pipeline
 * properties: the list-events timeout for event queries, and the list-content-ids timeout for
 * count and id queries. getContentIdIterator hands this client to an iterator that calls
 * getContentIds one page at a time.
 */
package com.vallalor.datacat.eventing.grcp.client;

import com.google.protobuf.Timestamp;
import com.vallalor.datacat.commons.metadata.ContentIdPair;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventstream.v1.ContentEventService.Event;
import com.vallalor.datacat.eventstream.v1.ContentEventService.EventFilter;
import com.vallalor.datacat.eventstream.v1.ContentEventService.EventOrder;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListContentIdsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListContentIdsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventService.TotalContentCountRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventStreamGrpc;
import com.vallalor.grpc.channels.IClientStubFactory;
import com.elverel.instrumentation.Instrumented;

import java.util.Iterator;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class to hide logic for making the grpc api call and unpacking the response
 */
public class ContentEventServiceClient {
    private static final Logger LOGGER = LoggerFactory.getLogger(ContentEventServiceClient.class);
    private final String serviceName;
    private final IClientStubFactory<ContentEventStreamGrpc.ContentEventStreamBlockingStub> stubFactory;
    private final EventingPipelineProperties eventingPipelineProperties;

    public ContentEventServiceClient(String serviceName,
            IClientStubFactory<ContentEventStreamGrpc.ContentEventStreamBlockingStub> stubFactory,
            EventingPipelineProperties eventingPipelineProperties) {
        this.serviceName = serviceName;
        this.stubFactory = stubFactory;
        this.eventingPipelineProperties = eventingPipelineProperties;
    }

    /**
     * Returns events whose id is strictly greater than idGreaterThan, at most
     * maximumNumberOfEventsToReturn of them. No order is set, so the service's default ordering
     * applies.
     */
    public ListEventsResponse getEvents(String contentType, long idGreaterThan, int maximumNumberOfEventsToReturn) {
        EventFilter eventFilter = EventFilter.newBuilder()
                                             .setIdGreaterThan(idGreaterThan)
                                             .build();

        ListEventsRequest listEventsRequest = ListEventsRequest.newBuilder()
                                                               .setContentType(contentType)
                                                               .setFilter(eventFilter)
                                                               .setPageSize(maximumNumberOfEventsToReturn)
                                                               .build();

        // A stub is obtained on every call, so each request carries its own timeout.
        return stubFactory.getClientStub(eventingPipelineProperties.getListEventsTimeout())
                          .listEvents(listEventsRequest);
    }

    public int getContentTotalCount(String contentType, String siteUri) {
        TotalContentCountRequest.Builder totalCountRequestBuilder = TotalContentCountRequest.newBuilder()
                                                                                            .setContentType(contentType);
        // StringUtils.isEmpty is true for both null and "", so either leaves the site unset and
        // the count covers all sites.
        if(!StringUtils.isEmpty(siteUri)) {
            totalCountRequestBuilder.setSiteUri(siteUri);
        }
        TotalContentCountRequest request = totalCountRequestBuilder.build();
        return stubFactory.getClientStub(eventingPipelineProperties.getListContentIdsTimeout())
                .getTotalContentCount(request)
                .getTotalContentCount();
    }

    /**
     * Gets an iterator for the given event's content ids
     * @param contentEventType The content event type
     * @return the iterator
     */
    public Iterator<ContentIdPair> getContentIdIterator(String contentEventType, Optional<String> startPageToken,
            String siteUri) {
        // An absent start token becomes "", which getContentIds sends as a request for the first
        // page.
        return new ContentIdsResponseIterator(this, contentEventType, startPageToken.orElse(""), siteUri);
    }

    /**
     * Gets a page of content ids for the given event
     * @param contentEventType The content event type
     * @param pageToken The start page token (supply null for the starting page)
     * @param pageSize The number of items in the page
     * @return the response with the entities requested
     */
    @Instrumented("microservice.datacat.graphlet-ingestor.getContentIds")
    public ListContentIdsResponse getContentIds(final String contentEventType, String pageToken, final int pageSize,
            String siteUri) {

        // Protobuf string setters reject null, so a null token is turned into "" before it reaches
        // setPageToken.
        if (pageToken == null) {
            pageToken = "";
        }

        ListContentIdsRequest.Builder listContentIdsRequestBuilder = ListContentIdsRequest.newBuilder()
                                                                                          .setPageSize(pageSize)
                                                                                          .setPageToken(pageToken)
                                                                                          .setContentType(contentEventType);
        if (!StringUtils.isEmpty(siteUri)) {
            listContentIdsRequestBuilder.setSiteUri(siteUri);
        }

        ListContentIdsRequest listContentIdsRequest = listContentIdsRequestBuilder.build();

        ListContentIdsResponse listContentIdsResponse = stubFactory
                .getClientStub(eventingPipelineProperties.getListContentIdsTimeout())
                .listContentIds(listContentIdsRequest);

        // Only the number of ids returned is logged, not the ids themselves.
        LOGGER.info("Retrieved {} content id(s) from service provider '{}'",
                listContentIdsResponse.getIdsCount(),
                serviceName);

        return listContentIdsResponse;
    }

    /**
     * Ascending order with a page size of one yields the earliest event created at or after the
     * given timestamp.
     */
    public Optional<Event> getCurrentEvent(String contentType, Timestamp createdOrAfter) {
        EventFilter filter =  EventFilter.newBuilder().setCreatedOnOrAfter(createdOrAfter)
                                                      .build();
        EventOrder order =  EventOrder.newBuilder().setDescendingOrder(false)
                                                   .build();
        return getEvent(contentType, filter, order);
    }

    /**
     * Subtracting one makes the exclusive filter include the given id: for id 100 the filter is
     * greater than 99, so 100 qualifies. Descending order with a page size of one then returns the
     * highest id at or above it.
     */
    public Optional<Event> getLatestEvent(String contentType, Long id) {
        EventFilter filter =  EventFilter.newBuilder().setIdGreaterThan(id - 1)
                                                      .build();
        EventOrder order =  EventOrder.newBuilder().setDescendingOrder(true)
                                                   .build();
        return getEvent(contentType, filter, order);
    }

    /**
     * Shared by both single-event lookups: the filter picks the range, the order picks which end
     * of it, and the page size of one keeps just that event.
     */
    private Optional<Event> getEvent(String contentType, EventFilter filter, EventOrder order) {
        ListEventsRequest request = ListEventsRequest.newBuilder()
                                                     .setContentType(contentType)
                                                     .setFilter(filter)
                                                     .setOrder(order)
                                                     .setPageSize(1)
                                                     .build();

        ListEventsResponse listEventsResponse = stubFactory.getClientStub(eventingPipelineProperties.getListEventsTimeout())
                                                           .listEvents(request);

         // An empty page means no event matched, which becomes Optional.empty instead of an index
         // error.
         return listEventsResponse.getEventsCount() == 0 ? Optional.empty()
                                                         : Optional.of(listEventsResponse.getEvents(0));
       }

    public String getServiceName() {
        return this.serviceName;
    }
}
