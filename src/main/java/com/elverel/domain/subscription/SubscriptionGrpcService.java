package com.elverel.domain.subscription;

import com.google.common.collect.ImmutableMap;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.vallalor.subscriptions.v2.ListSubscriptionsRequest;
import com.vallalor.subscriptions.v2.ListSubscriptionsResponse;
import com.vallalor.subscriptions.v2.Subscription;
import com.vallalor.subscriptions.v2.SubscriptionsServiceGrpc;
import com.vallalor.subscriptions.v2.TargetIdFilter;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.FilterClause;
import com.elverel.domain.FilterParams;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;
import com.elverel.instrumentation.Instrumented;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@SharedService
@Component
public class SubscriptionGrpcService extends SubscriptionsServiceGrpc.SubscriptionsServiceImplBase
{
    private static final Logger LOGGER = LoggerFactory.getLogger(SubscriptionGrpcService.class);

    private static final String VIZPORTAL_MAX_PAGE_SIZE = "vizportal.max_page_size";

    private static final String CONTENT_TYPE_VIEW_STRING = "View";
    private static final String CONTENT_TYPE_WORKBOOK_STRING = "Workbook";

    /**
     * Only these exact, case-sensitive strings are accepted. Any other target type gets a null
     * lookup and is rejected below.
     */
    private static final Map<String, ContentType> TYPE_STRING_TO_CONTENT_TYPE_MAP = ImmutableMap.of(
        CONTENT_TYPE_VIEW_STRING, ContentType.VIEW,
        CONTENT_TYPE_WORKBOOK_STRING, ContentType.WORKBOOK
    );

    private final IAppConfig m_appConfig;
    private final ISubscriptionService m_subscriptionService;
    private final IAuthenticationService m_authenticationService;
    private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;

    @Autowired
    public SubscriptionGrpcService(IAppConfig appConfig,
                                   ISubscriptionService subscriptionService,
                                   IAuthenticationService authenticationService,
                                   ISingleSiteQueryHandler singleSiteQueryHandler) {
        m_appConfig = appConfig;
        m_subscriptionService = subscriptionService;
        m_authenticationService = authenticationService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
    }

    /**
     * gRPC endpoint for listing subscriptions.
     *
     * Will verify that the given session ID is valid and will return a page of the subscriptions of the requested
     * target type accessible via this session.
     */
    @Instrumented("grpc.subscriptionService.listSubscriptions")
    @Override
    public void listSubscriptions(final ListSubscriptionsRequest request,
                                  final StreamObserver<ListSubscriptionsResponse> responseObserver) {

        try {
            // Session resolution runs before any argument check. If it fails, the generic catch at
            // the end reports the failure.
            final IAuthenticatedUser authenticatedUser = m_authenticationService.resolveSessionId(ActorV1Context.get(request).getSessionId(), true);
            // Translate content type
            final ContentType contentType = TYPE_STRING_TO_CONTENT_TYPE_MAP.get(request.getTargetType());
            if (contentType == null) {
                // Return right after onError so the observer is never also given onNext or
                // onCompleted.
                final StatusRuntimeException exception = createInvalidArgumentError("listSubscriptions", "target_type");
                LOGGER.error("Invalid target type (" + request.getTargetType() + "). " + exception);
                responseObserver.onError(exception);
                return;
            }
            // Translate and validate page_token
            Integer pageToken = null;
            // An empty token means the first page, so no cursor filter is applied.
            if (request.getPageToken() != null && !request.getPageToken().isEmpty()) {
                try {
                    pageToken = Integer.parseInt(request.getPageToken());
                } catch (NumberFormatException e) {
                    final StatusRuntimeException exception = createInvalidArgumentError("listSubscriptions", "page_token");
                    LOGGER.error("Invalid page token (" + request.getPageToken() + "). " + exception);
                    responseObserver.onError(exception);
                    return;
                }
            }
            // Translate filters
            final TargetIdFilter targetIdFilterFromRequest = request.getTargetIdFilter();
            final FilterParams targetIdFilter;
            if (targetIdFilterFromRequest == null) {
                targetIdFilter = FilterParams.empty();
            } else {
                final FilterClause filterClause = new FilterClause(
                    "targetId",
                    FilterClause.Operator.IN,
                    // This is kinda sucky, but the target Ids need to be converted to strings to fit in filters that are
                    // expecting to work with strings
                    targetIdFilterFromRequest.getTargetIdList().stream().map(String::valueOf).collect(Collectors.toList())
                );
                targetIdFilter = new FilterParams(Collections.singletonList(filterClause));
            }

            // The service call runs inside the single-site handler, scoped to the caller's site
            // id.
            final List<Integer> serviceResponse = m_singleSiteQueryHandler.makeSingleSiteQuery(
                authenticatedUser.getSiteId(),
                () -> m_subscriptionService.getSubscriptionTargetIds(
                    authenticatedUser,
                    contentType,
                    targetIdFilter)
            );
            // Apply page token, if any
            final Stream<Integer> targetIdStream = serviceResponse.stream();
            final Stream<Integer> afterPageTokenFiltering;
            if (pageToken == null) {
                afterPageTokenFiltering = targetIdStream;
            } else {
                final int pageTokenInt = pageToken;
                // The token is a cursor: only ids strictly greater than the last id of the
                // previous page are kept. Pages neither skip nor repeat ids only if the service
                // returns ids in ascending order.
                afterPageTokenFiltering = targetIdStream.filter((id) -> id > pageTokenInt);
            }
            List<Integer> subscriptionTargetIds = afterPageTokenFiltering.collect(Collectors.toList());

            final int pageSize = calculatePageSize(request.getPageSize());
            // Check if the page size exceeds the constraints, i.e. more results than given page size
            String nextPageToken = "";
            // Example with page size 2 and ids [3, 7, 9]. The first page is [3, 7] with token "7".
            // The next request keeps [9]; 1 is not more than 2, so the token stays empty, which
            // marks the last page. When exactly pageSize ids remain, no token is sent and there is
            // no trailing empty page.
            if (subscriptionTargetIds.size() > pageSize) {
                subscriptionTargetIds = subscriptionTargetIds.subList(0, pageSize);
                // If there are more results, the page token is whatever was last returned
                // It comes back as pageToken on the next request, and the results are filtered to target ID > pageToken
                // which is exactly where next page should start
                nextPageToken = String.valueOf(subscriptionTargetIds.get(subscriptionTargetIds.size() - 1));
            }

            final List<Subscription> grpcSubscriptions = subscriptionTargetIds.stream()
                .map(this::buildGrpcSubscription)
                .collect(Collectors.toList());

            final ListSubscriptionsResponse response = ListSubscriptionsResponse.newBuilder()
                .setNextPageToken(nextPageToken)
                .addAllSubscriptions(grpcSubscriptions)
                .build();

            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (Exception ex) {
            LOGGER.error("Internal Server Error: ", ex);
            responseObserver.onError(m_statusServerFactory.getProtoException(
                    "listSubscriptions", ex
            ));
        }
    }

    /**
     * Calculate the page size we should use to build the query
     * (the smallest number between the VIZPORTAL_MAX_PAGE_SIZE config value, and the requested page size).
     * @param requestedPageSize the gRPC request page size
     * @return the page size
     */
    private int calculatePageSize(final int requestedPageSize) {
        int vizportalMaxPageSize = m_appConfig.getInt(VIZPORTAL_MAX_PAGE_SIZE);
        // A requested size of 0, the protobuf default for an unset field, means "use the
        // configured maximum". Any other request is capped at that maximum.
        return requestedPageSize == 0 ? vizportalMaxPageSize
            : Math.min(requestedPageSize, vizportalMaxPageSize);
    }

    /**
     * Creates a gRPC subscription object from a subscription target ID.
     */
    private Subscription buildGrpcSubscription(final Integer targetId) {
        return Subscription.newBuilder()
            .setTargetId(targetId)
            .build();
    }

    /**
     * Creates an Invalid Argument error
     */
    private StatusRuntimeException createInvalidArgumentError(final String method, final String attributeName) {
        final OperationArgumentInvalidException error = new OperationArgumentInvalidException.Builder()
            .withAttributeName(attributeName).build();
        return m_statusServerFactory.getProtoException(method, error);
    }
}
