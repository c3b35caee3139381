/*
 * Pages through flow events read from a queue service. An optional filter keeps events created at
 * or after a timestamp, or events whose id is above a minimum. Results are sorted by id in the
 * requested direction and sliced by a start index decoded from the page token. The events found
 * are converted to protobuf FlowEvents, and a next-page token derived by PaginationHelper from the
 * start index and the results is attached. No user session is resolved here. Any exception in the
 * paging block is mapped to an error on the observer.
 */
package com.elverel.domain.flow.operations;

import com.google.common.collect.Lists;
import com.google.protobuf.Timestamp;
import com.elverel.domain.FilterClause;
import com.elverel.domain.FilterParams;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.content.flows.IFlowEvent;
import com.elverel.domain.content.protobuf.FlowEvent;
import com.elverel.domain.content.protobuf.FlowEventType;
import com.elverel.domain.content.protobuf.GetFlowEventsRequest;
import com.elverel.domain.content.protobuf.GetFlowEventsResponse;
import com.elverel.domain.flow.helpers.PaginationHelper;
import com.elverel.domain.flow.utils.ExceptionMapper;
import com.elverel.domain.observation.IVizportalQueueService;

import io.grpc.stub.StreamObserver;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetFlowEventsOperation {
    private static final Logger LOGGER =
        LoggerFactory.getLogger(GetFlowEventsOperation.class);

    private final IVizportalQueueService m_vizportalQueueService;
    private final PaginationHelper m_paginationHelper;
    private final ExceptionMapper m_exceptionMapper;
    private static final String OPERATION_NAME = "GetFlowEvents";

    @Autowired
    public GetFlowEventsOperation(final IVizportalQueueService vizportalQueueService,
                                  final PaginationHelper paginationHelper) {
        m_vizportalQueueService = vizportalQueueService;
        m_paginationHelper = paginationHelper;
        // The mapper is created once per operation instance, labelled with this operation's name
        // and the service name.
        m_exceptionMapper = new ExceptionMapper(
            OPERATION_NAME, "FlowGrpcService");
    }

    public void getFlowEvents(final GetFlowEventsRequest request,
                              final StreamObserver<GetFlowEventsResponse> responseObserver) {
        final String pageToken = request.getPageToken();
        // The page size is narrowed to int because PagingParams takes an int.
        final int pageSize = (int)request.getPageSize();

        Date createdAfter = null;
        Long minimumEventId = null;
        // The event filter is a oneof, so at most one of the two branches applies. When neither
        // field is set, both locals stay null and no filter clause is added.
        if (request.getEventFilterCase() == GetFlowEventsRequest.EventFilterCase.CREATED_AFTER) {
            // Only whole seconds are kept: seconds times 1000 gives milliseconds, and the nanos
            // are ignored. For example, 5 seconds and 900000000 nanos becomes 5000 ms.
            createdAfter = new Date(request.getCreatedAfter().getSeconds() * 1000);
        } else if (request.getEventFilterCase() == GetFlowEventsRequest.EventFilterCase.MINIMUM_EVENT_ID) {
            minimumEventId = request.getMinimumEventId();
        }

        try {
            // Any NumberFormatException raised in this block is reported by the first catch as an
            // invalid page token.
            int startIndex = m_paginationHelper.getStartIndexFromPageToken(pageToken);

            List<FilterClause> filterClauses = new ArrayList<>();
            if (createdAfter != null) {
                // The timestamp is sent as an ISO-8601 string from Instant.toString, and the
                // comparison is inclusive. The minimum-id clause below is exclusive
                // (GREATER_THAN), so an event with exactly that id is skipped.
                FilterClause createdAfterClause = new FilterClause("eventCreatedAt",
                    FilterClause.Operator.GREATER_THAN_OR_EQUALS, createdAfter.toInstant().toString());
                filterClauses.add(createdAfterClause);
            } else if (minimumEventId != null) {
                FilterClause minimumIdClause = new FilterClause("id",
                    FilterClause.Operator.GREATER_THAN, Long.toString(minimumEventId));
                filterClauses.add(minimumIdClause);
            }
            FilterParams filterParams = new FilterParams(filterClauses);

            // Ascending order is the default, because descendingOrder is false when the order
            // field is not set. Sorting on the unique id gives the index-based paging a fixed
            // order across calls.
            boolean isAscending = !request.getOrder().getDescendingOrder();
            SortOrderClause idOrderClause = new SortOrderClause("id", isAscending);
            List<SortOrderClause> sortOrderClauses = Lists.newArrayList(idOrderClause);
            PagingParams pagingParams = new PagingParams(startIndex, pageSize);

            List<IFlowEvent> flowEvents = m_vizportalQueueService.receiveMessages(
                    IFlowEvent.class, filterParams, sortOrderClauses, pagingParams);

            // The next token depends on the start index and on how many events came back, so it
            // must be computed from the same list that is returned.
            String nextPageToken = m_paginationHelper.getNextPageTokenFromResults(startIndex, flowEvents);

            GetFlowEventsResponse.Builder responseBuilder = getResponseBuilderForFlowEvents(flowEvents);
            responseBuilder.setNextPageToken(nextPageToken);
            responseObserver.onNext(responseBuilder.build());
            responseObserver.onCompleted();
        } catch (NumberFormatException exception) {
            String errorMessage = "Invalid page token passed while getting flow events: " + pageToken;
            LOGGER.info(errorMessage);
            // The resource id is null because this operation is not tied to a single flow.
            responseObserver.onError(m_exceptionMapper.handleException(exception,
                errorMessage, null));
        } catch (Exception exception) {
            String errorMessage = "Unknown Error getting flow events.";
            LOGGER.error(errorMessage, exception);
            responseObserver.onError(m_exceptionMapper.handleException(exception,
                errorMessage, null));
        }
    }

    private GetFlowEventsResponse.Builder getResponseBuilderForFlowEvents(final List<IFlowEvent> flowEvents) {
        GetFlowEventsResponse.Builder responseBuilder = GetFlowEventsResponse.newBuilder();
        // Events are added in the order the queue service returned them, which keeps the id sort.
        flowEvents.forEach(flowEvent -> responseBuilder.addFlowEvents(toGrpcFlowEvent(flowEvent)));
        return responseBuilder;
    }

    private FlowEvent toGrpcFlowEvent(final IFlowEvent flowEvent) {
        // Unlike the createdAfter filter, the response timestamp keeps nanosecond precision.
        Instant createdAt = flowEvent.getEventCreatedAt().toInstant();
        Timestamp timestamp = Timestamp.newBuilder()
                .setSeconds(createdAt.getEpochSecond())
                .setNanos(createdAt.getNano())
                .build();
        return FlowEvent.newBuilder()
                .setId(flowEvent.getId())
                .setFlowId(flowEvent.getFlowId())
                .setCreatedAt(timestamp)
                .setEventType(FlowEventType.forNumber(flowEvent.getEventType().toInteger()))
                .setSiteId(flowEvent.getSiteId())
                .setFlowUri("sites/" + flowEvent.getSiteId() + "/flows/" + flowEvent.getFlowId())
                .build();
    }
}
