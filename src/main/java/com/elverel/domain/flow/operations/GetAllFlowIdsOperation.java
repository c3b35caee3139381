/*
 * Returns one page of flow identifiers, each a flow ID paired with its site ID, over gRPC, run
 * through the cross-site query handler. The private method turns the request's page token into a
 * start index and builds filter clauses: an optional site filter plus a hidden=false filter when a
 * site-level feature flag is on. It queries the flow service as the service process user of the
 * calling actor's site, sorted on id. It then derives the next page token from the start index and
 * the results. Token parse errors and all other failures each end the call with a mapped error.
 */
package com.elverel.domain.flow.operations;

import com.google.common.collect.Lists;
import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.siteisolation.ICrossSiteQueryHandler;
import com.elverel.domain.FilterClause;
import com.elverel.domain.FilterParams;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.flows.IFlow;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.protobuf.FlowIdentifier;
import com.elverel.domain.content.protobuf.GetAllFlowIdsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowIdsResponse;
import com.elverel.domain.flow.helpers.PaginationHelper;
import com.elverel.domain.flow.utils.ExceptionMapper;
import com.elverel.domain.user.IAuthenticatedUser;

import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetAllFlowIdsOperation {

	private static final Logger LOGGER = LoggerFactory.getLogger(GetAllFlowIdsOperation.class);

	private final IAuthorizationService m_authorizationService;
	private final IFlowService m_flowService;
	/**
	 * Converts between opaque page tokens and numeric start indices; it is used both to read the
	 * incoming token and to produce the next one.
	 */
	private final PaginationHelper m_paginationHelper;
	private final ExceptionMapper m_exceptionMapper;
	private static final String OPERATION_NAME = "GetAllFlowIds";
	private final ICrossSiteQueryHandler m_crossSiteQueryHandler;
	private final IFeatureFlagService m_featureFlagService;

	@Autowired
	public GetAllFlowIdsOperation(
			IAuthorizationService authorizationService,
			IFlowService flowService,
			PaginationHelper paginationHelper,
			ICrossSiteQueryHandler crossSiteQueryHandler,
			IFeatureFlagService featureFlagService
	) {
		m_authorizationService = authorizationService;
		m_flowService = flowService;
		m_paginationHelper = paginationHelper;
		m_crossSiteQueryHandler = crossSiteQueryHandler;
		// A per-instance mapper labelled with this operation's name and the service name, used in
		// both catch blocks.
		m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
		m_featureFlagService = featureFlagService;
	}

	public void getAllFlowIds(
			GetAllFlowIdsRequest request,
			StreamObserver<GetAllFlowIdsResponse> responseObserver) {
		// The whole query, including reading the actor context, runs inside the lambda given to
		// the handler.
		m_crossSiteQueryHandler.makeCrossSiteQuery("Making cross site query for all flow IDs.", () -> getAllFlowIdsInternal(request, responseObserver));
	}

    private void getAllFlowIdsInternal(
            GetAllFlowIdsRequest request,
            StreamObserver<GetAllFlowIdsResponse> responseObserver) {

        final long siteId = request.getSiteId();
        final String pageToken = request.getPageToken();
        final int pageSize = (int) request.getPageSize();
        LOGGER.info("Getting all flow IDs for site ID {}. Page Size: {}; Page Token: {}.", siteId, pageSize, pageToken);
        String nextPageToken;
        final List<IFlow> flows;
        try {
            // Reading the token first means a malformed token fails before any actor lookup or
            // query is made.
            final int startIndex = m_paginationHelper.getStartIndexFromPageToken(pageToken);

            // Build filterParams using siteId
            final ProtobufActor actor = ActorV1Context.get(request);
            final int actorSiteId = actor.getSiteId();
			final String actorSiteLuiId = actor.getSiteLuid();
            // The query runs as the service process user of the caller's own site, not of the site
            // named in the request.
            final IAuthenticatedUser authenticatedActor = m_authorizationService.getAuthenticatedServiceProcessUser(actorSiteId);
            final List<FilterClause> filterClauses = new ArrayList<>();
            // Zero is the protobuf default for an unset field, so an unset site ID adds no site
            // filter and flows from all sites are considered; for example, 42 adds the clause
            // siteId EQUALS "42".
            if (siteId != 0) {
                final FilterClause siteIdClause = new FilterClause("siteId", FilterClause.Operator.EQUALS, Long.toString(siteId));
                filterClauses.add(siteIdClause);
            }

            // The flag is checked against the actor's site LUID. When it is on, the clause
            // compares hidden with the string "false", leaving hidden flows out of the results.
            if (m_featureFlagService.isEnabledForSite("PrometheusFlows", actorSiteLuiId)) {
                final FilterClause hiddenClause = new FilterClause("hidden", FilterClause.Operator.EQUALS, Boolean.toString(false));
                filterClauses.add(hiddenClause);
                LOGGER.info("Adding hidden filter clause for site id {}", actorSiteId);
            }

            final FilterParams filterParams = new FilterParams(filterClauses);

            // Query by Id
            final SortOrderClause idOrderClause = new SortOrderClause("id", true);
            // A fixed sort on id gives start-index paging a consistent order from one call to the
            // next.
            final List<SortOrderClause> sortOrderClauses = Lists.newArrayList(idOrderClause);
            final PagingParams pagingParams = new PagingParams(startIndex, pageSize);
            flows = m_flowService.queryAllFlows(authenticatedActor, filterParams, sortOrderClauses, pagingParams);
            // The next token depends on both the start index and how many flows came back, so it
            // must be computed after the query.
            nextPageToken = m_paginationHelper.getNextPageTokenFromResults(startIndex, flows);
        } catch (NumberFormatException e) {
            final String errorMessage = "Invalid page token " + pageToken + " passed while getting all flow IDs for site ID " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, null /* authenticatedActor */));
            return;
        } catch (Exception e) {
            final String errorMessage = "Unknown Error getting all flow IDs for site ID " + siteId;
            LOGGER.error(errorMessage, e);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, null /* authenticatedActor */));
            return;
        }

        // Construct response
        final GetAllFlowIdsResponse.Builder responseBuilder = GetAllFlowIdsResponse.newBuilder();
        // Each flow becomes one identifier carrying its own site ID. With no site filter, the
        // identifiers in a page can therefore span several sites.
        flows.forEach(flow -> responseBuilder.addFlowIds(FlowIdentifier.newBuilder()
                .setFlowId(flow.getId())
                .setSiteId(flow.getSiteId())));
        // The next page token is always set, even when the page is empty.
        responseBuilder.setNextPageToken(nextPageToken);

        responseObserver.onNext(responseBuilder.build());
        responseObserver.onCompleted();
    }
}
