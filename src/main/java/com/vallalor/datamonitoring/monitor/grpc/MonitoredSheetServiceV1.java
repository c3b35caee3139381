/*
 * Exposes monitored-sheet lookups and per-user requested-view management as gRPC endpoints. Each
 * handler parses the string LUIDs in the request into UUIDs, delegates to MonitoredSheetService or
 * UserMonitoredViewsService, and writes the results back as strings. Every handler either sends
 * one response and completes, or logs the exception and reports it through onError with a status
 * from the shared StatusServerFactory. The three requested-view handlers take the site and user
 * from the actor in the request context, and reject the call through throwIfActorIsNull when no
 * actor is present.
 */
package com.vallalor.datamonitoring.monitor.grpc;

import com.vallalor.datamonitoring.SheetIdentifier;
import com.vallalor.datamonitoring.monitor.service.MonitoredSheetService;
import com.vallalor.datamonitoring.monitor.service.UserMonitoredViewsService;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.context.v1.IActor;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.recommendations.datamonitoring.monitor.v1.AddUserRequestedViewRequest;
import com.vallalor.recommendations.datamonitoring.monitor.v1.AddUserRequestedViewResponse;
import com.vallalor.recommendations.datamonitoring.monitor.v1.FilterSheetsForDataFetchingRequest;
import com.vallalor.recommendations.datamonitoring.monitor.v1.FilterSheetsForDataFetchingResponse;
import com.vallalor.recommendations.datamonitoring.monitor.v1.GetMonitoredSheetsByDatasourceRequest;
import com.vallalor.recommendations.datamonitoring.monitor.v1.GetMonitoredSheetsByDatasourceResponse;
import com.vallalor.recommendations.datamonitoring.monitor.v1.ListUserRequestedViewsRequest;
import com.vallalor.recommendations.datamonitoring.monitor.v1.ListUserRequestedViewsResponse;
import com.vallalor.recommendations.datamonitoring.monitor.v1.MonitoredSheetsServiceGrpc;
import com.vallalor.recommendations.datamonitoring.monitor.v1.RemoveUserRequestedViewRequest;
import com.vallalor.recommendations.datamonitoring.monitor.v1.RemoveUserRequestedViewResponse;

import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * GRPC interface for the data monitor service
 */
@Component
public class MonitoredSheetServiceV1 extends MonitoredSheetsServiceGrpc.MonitoredSheetsServiceImplBase {
    private static final Logger LOGGER = LoggerFactory.getLogger(MonitoredSheetServiceV1.class);

    private final MonitoredSheetService m_service;
    private final UserMonitoredViewsService m_userMonitoredViewService;
    private final StatusServerFactory m_statusServerFactory;

    /**
     * Constructor
     */
    @Autowired
    public MonitoredSheetServiceV1(
            final MonitoredSheetService service,
            final UserMonitoredViewsService userMonitoredViewService
    ) {
        m_service = service;
        m_userMonitoredViewService = userMonitoredViewService;
        // Built here rather than injected and given this class's name; every handler uses it to
        // turn exceptions into gRPC error statuses.
        m_statusServerFactory = new StatusServerFactory(MonitoredSheetServiceV1.class.getName());
    }

    /**
     * Fetch the monitored tableau sheets that tie against the given data source
     *
     * @param request - request containing datasource identifiers
     * @param responseObserver - output parameter
     */

    @Override
    public void getMonitoredSheetsByDatasource(
            final GetMonitoredSheetsByDatasourceRequest request,
            final StreamObserver<GetMonitoredSheetsByDatasourceResponse> responseObserver
    ) {
        try {
            // UUID.fromString throws on a malformed LUID, and the catch below turns that into
            // onError, so one bad ID fails the whole request. Collecting into a set drops
            // duplicates, so the same LUID sent twice reaches the service once.
            final Set<UUID> datasourceLuids = request.getDatasourceLuidsList().stream()
                    .map(UUID::fromString)
                    .collect(Collectors.toSet());
            final Set<SheetIdentifier> sheets = m_service.getMonitoredSheetsByDatasourceRequest(
                    request.getSiteId(),
                    datasourceLuids);

            final GetMonitoredSheetsByDatasourceResponse.Builder response =
                    GetMonitoredSheetsByDatasourceResponse.newBuilder();
            // Only the server view LUID of each SheetIdentifier is returned. The order is whatever
            // order the returned set iterates in, so callers should not depend on it.
            sheets.stream().forEach(x -> response.addSheetLuids(x.getServerViewLuid().toString()));

            // Send the response and close the connection
            responseObserver.onNext(response.build());
            responseObserver.onCompleted();
        } catch (Exception e) {
            // Catching Exception means bad input and service failures alike end the call with
            // onError instead of leaving the observer open.
            LOGGER.error("Exception while getting monitored sheets by datasource", e);
            responseObserver.onError(m_statusServerFactory
                    .getProtoException("getMonitoredSheetsByDatasource", e));
        }
    }

    /**
     * Given a list of candidate sheet LUIDs to include in data fetching, filters that list down to contain only those
     * sheets which should be included in active data fetching
     *
     * @param request the request object of candidate sheet LUIDS
     * @param responseObserver the response object to write filtered SheetIdentifiers to
     */
    @Override
    public void filterSheetsForDataFetching(
            final FilterSheetsForDataFetchingRequest request,
            final StreamObserver<FilterSheetsForDataFetchingResponse> responseObserver) {
        try {
            // Same parsing as above: a malformed candidate LUID fails the call, and duplicate
            // candidates collapse to one.
            final Set<UUID> candidateSheetLuids = request.getCandidateSheetLuidsList().stream()
                    .map(UUID::fromString)
                    .collect(Collectors.toSet());
            final Set<UUID> sheetLuids = m_service.filterSheetsForDataFetching(
                    request.getSiteId(),
                    candidateSheetLuids
            );

            final FilterSheetsForDataFetchingResponse.Builder response =
                    FilterSheetsForDataFetchingResponse.newBuilder();
            // The response holds only the candidates the service kept, as strings, in the set's
            // iteration order.
            sheetLuids.stream().forEach(x -> response.addSheetLuids(x.toString()));

            // Send the response and close the connection
            responseObserver.onNext(response.build());
            responseObserver.onCompleted();
        } catch (Exception e) {
            LOGGER.error("Exception while filtering sheets for data fetching", e);
            responseObserver.onError(m_statusServerFactory
                    .getProtoException("filterSheetsForDataFetching", e));
        }
    }

    /**
     * Adds a view to the list of user-requested views of this site and user to include in data fetching.
     */
    @Override
    public void addUserRequestedView(
            final AddUserRequestedViewRequest request,
            final StreamObserver<AddUserRequestedViewResponse> responseObserver
    ) {
        try {
            // The caller's identity comes from the request context rather than the request body; a
            // null here is rejected on the next line.
            final IActor actor = ActorV1Context.get(request);
            throwIfActorIsNull(actor);

            // The site ID, site LUID and user ID all come from the actor, so the change applies to
            // the calling user's own list. The actor's site LUID is parsed too, and a malformed
            // value fails the call like a bad view LUID would.
            final boolean success = m_userMonitoredViewService.addRequestedView(
                actor.getSiteId(),
                UUID.fromString(actor.getSiteLuid()),
                UUID.fromString(request.getViewLuid()),
                actor.getUserId()
            );

            // A false result is reported as the view not being found, and this path sends the
            // error without logging it.
            if (success) {
                final AddUserRequestedViewResponse.Builder response = AddUserRequestedViewResponse.newBuilder();

                responseObserver.onNext(response.build());
                responseObserver.onCompleted();
            } else {
                // The error carries the requested view LUID as its resource ID, so the client can
                // see which view was rejected.
                responseObserver.onError(m_statusServerFactory.getProtoException("addUserRequestedView",
                        new ResourceNotFoundException.Builder()
                                .withOperationName("addUserRequestedView")
                                .withDescription("Requested view not found")
                                .withResourceId(request.getViewLuid())
                                .build()
                ));
            }
        } catch (Exception e) {
            LOGGER.error("Exception while adding a user requested view to include in data fetching", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("addUserRequestedView", e));
        }
    }

    /**
     * Removes a given view from the list of user-requested views of this site and user to include in data fetching.
     */
    @Override
    public void removeUserRequestedView(
            final RemoveUserRequestedViewRequest request,
            final StreamObserver<RemoveUserRequestedViewResponse> responseObserver
    ) {
        try {
            final IActor actor = ActorV1Context.get(request);
            throwIfActorIsNull(actor);

            // The service's result, if any, is not checked here: removal is reported as successful
            // whenever no exception is thrown, including for a view that was never in the list.
            m_userMonitoredViewService.removeRequestedView(
                actor.getSiteId(),
                UUID.fromString(actor.getSiteLuid()),
                UUID.fromString(request.getViewLuid()),
                actor.getUserId()
            );

            final RemoveUserRequestedViewResponse.Builder response = RemoveUserRequestedViewResponse.newBuilder();

            responseObserver.onNext(response.build());
            responseObserver.onCompleted();
        } catch (Exception e) {
            LOGGER.error("Exception while removing a user requested view to include in data fetching", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("removeUserRequestedView", e));
        }
    }

    /**
     * Gets a list of the requested views to include for this site and user
     */
    @Override
    public void listUserRequestedViews(
            final ListUserRequestedViewsRequest request,
            final StreamObserver<ListUserRequestedViewsResponse> responseObserver
    ) {
        try {
            final IActor actor = ActorV1Context.get(request);
            throwIfActorIsNull(actor);

            // The page token and page size are passed through unchanged. The response built below
            // contains only view LUIDs and sets no next-page token.
            final List<UUID> views = m_userMonitoredViewService.listRequestedViewsForUser(
                actor.getSiteId(),
                UUID.fromString(actor.getSiteLuid()),
                actor.getUserId(),
                request.getPageToken(),
                request.getPageSize()
            );

            final ListUserRequestedViewsResponse.Builder response = ListUserRequestedViewsResponse.newBuilder();

            // The view LUIDs keep the order of the list the service returned.
            views.stream().forEach(viewLuid -> response.addViewLuid(viewLuid.toString()));

            responseObserver.onNext(response.build());
            responseObserver.onCompleted();
        } catch(Exception e) {
            LOGGER.error("Exception while listing user requested views to include in data fetching", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("listUserRequestedViews", e));
        }
    }

    /**
     * Throws instead of calling onError itself, so the handler's catch does the reporting. That
     * means the missing actor is logged here at info level and again at error level by the catch.
     * ErrorSource.Client marks it as a caller error in the resulting status.
     */
    private void throwIfActorIsNull(final IActor actor) {
        if (actor == null) {
            LOGGER.info("Unable to complete request because no Actor was included in the grpc headers");
            throw new OperationArgumentInvalidException.Builder()
                    .withAttributeName("actor")
                    .withErrorSource(ErrorSource.Client)
                    .withResourceId("actor")
                    .build();
        }
    }
}
