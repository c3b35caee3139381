/*
 * Serves the favorites listing RPC, which returns only favorited views. It rejects any type filter
 * other than exactly the single value "View" and turns the caller's session into an authenticated
 * user. It parses an optional numeric page token, then runs a paged lookup of the user's favorite
 * view ids inside a query scoped to the user's site. Each id becomes a Favorite stamped with the
 * View type. Argument errors and any unexpected exception go back to the caller as gRPC status
 * errors built by one shared factory.
 */
package com.elverel.domain.favorites;

import com.vallalor.favorites.v2.Favorite;
import com.vallalor.favorites.v2.FavoritesServiceGrpc;
import com.vallalor.favorites.v2.ListFavoritesRequest;
import com.vallalor.favorites.v2.ListFavoritesResponse;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.PagedRequestInfo;
import com.elverel.domain.PagedResponse;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.IFavoritesService;
import com.elverel.domain.user.auth.IAuthenticationService;
import com.elverel.instrumentation.Instrumented;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Handles favorites queries
 */
@SharedService
@Component
public class FavoritesGrpcService
        extends FavoritesServiceGrpc.FavoritesServiceImplBase
{
    private static final Logger LOGGER = LoggerFactory.getLogger(FavoritesGrpcService.class);

    /**
     * Builds the status exceptions sent on every error path, tagged with the RPC method name
     * passed to it.
     */
    private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");

    private final IAuthenticationService m_authenticationService;

    private final IFavoritesService m_favoritesService;

    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;

    /**
     * View is the only constant; its name "View" is both the one accepted filter value and the
     * content type set on every returned favorite.
     */
    private enum ContentType
    {
        View
    };

    @Autowired
    public FavoritesGrpcService(
            final IAuthenticationService authenticationService,
            final IFavoritesService favoritesService,
            final ISingleSiteQueryHandler singleSiteQueryHandler)
    {
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        m_authenticationService = authenticationService;
        m_favoritesService = favoritesService;
    }

    @Override
    @Instrumented("grpc.favoritesService.listFavorites")
    public void listFavorites(
            final ListFavoritesRequest request,
            final StreamObserver<ListFavoritesResponse> responseObserver)
    {
        try
        {
            final List<String> contentTypeFilter = request.getTypeFilter().getContentTypeList();
            // Only the View type is supported
            if (contentTypeFilter.size() != 1 || !contentTypeFilter.contains(ContentType.View.toString()))
            {
                // Fails for an empty filter, for ["View", "View"] (size 2) and for ["Workbook"],
                // and names type_filter as the bad attribute.
                final StatusRuntimeException exception = createInvalidArgumentError("listFavorites", "type_filter");
                LOGGER.error("Invalid content type filter (" + contentTypeFilter.toString() + "). " + exception);
                responseObserver.onError(exception);
                return;
            }

            // The resolved user supplies the site id that scopes the query and is also passed to
            // the favorites lookup.
            final IAuthenticatedUser authenticatedUser =
                    m_authenticationService.resolveSessionId(ActorV1Context.get(request).getSessionId(), true);

            // The id list is later wrapped in Optional.of even when empty, so the lookup always
            // receives a present filter.
            final Collection<Integer> viewIdsFilter = request.getIdFilter().getIdList();

            // Content is requested starting from the page given by the request page token
            Integer pageToken = null;
            // An empty token leaves pageToken null; "12" parses to 12, while "abc", "1.5" or a
            // value beyond the int range throws and is reported as an invalid page_token.
            if (request.getPageToken() != null && request.getPageToken().length() > 0)
            {
                try
                {
                    pageToken = Integer.parseInt(request.getPageToken());
                }
                catch (NumberFormatException numberFormatException)
                {
                    final StatusRuntimeException exception = createInvalidArgumentError(
                            "listFavorites",
                            "page_token");
                    LOGGER.error("Invalid page token (" + request.getPageToken() + "). " + exception);
                    responseObserver.onError(exception);
                    return;
                }
            }

            // The requested page size is passed through unchanged.
            final PagedRequestInfo<Integer> pagedRequestInfo = new PagedRequestInfo(pageToken, request.getPageSize());
            // The lambda defers the favorites lookup so that it runs inside the single-site
            // handler for the user's site.
            final PagedResponse<Integer, Integer> serviceResponse =
                    m_singleSiteQueryHandler.makeSingleSiteQuery(
                            authenticatedUser.getSiteId(),
                            () -> m_favoritesService.getTargetViewIdsByUser(
                                    authenticatedUser,
                                    Optional.of(viewIdsFilter),
                                    pagedRequestInfo));

            // Keeps the service's item order and maps each view id to one View favorite.
            final List<Favorite> favorites = serviceResponse.getItems()
                    .stream()
                    .map((id) -> Favorite.newBuilder()
                            .setContentType(ContentType.View.toString())
                            .setContentId(id)
                            .build()).collect(Collectors.toList());

            // A null next token becomes "", which tells the client there is no further page; a
            // token of 40 becomes "40", which the client sends back as page_token.
            final String nextPageToken = (serviceResponse.getNextPageToken() == null) ? "" : serviceResponse.getNextPageToken().toString();
            final ListFavoritesResponse response = ListFavoritesResponse.newBuilder()
                    .setNextPageToken(nextPageToken)
                    .addAllFavorites(favorites)
                    .build();

            // This is the only success path, and onCompleted must follow onNext to end the unary
            // call.
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        }
        catch (Exception ex)
        {
            // Catches failures from session resolution, the site query or message building, so the
            // observer still gets exactly one onError.
            LOGGER.error("Internal Server Error: ", ex);
            responseObserver.onError(m_statusServerFactory.getProtoException("listFavorites", ex));
        }
    }

    /**
     * Wraps the attribute name in an invalid-argument error and converts it through the shared
     * status factory.
     */
    private StatusRuntimeException createInvalidArgumentError(String method, String attributeName)
    {
        final OperationArgumentInvalidException error =
            new OperationArgumentInvalidException.Builder()
                .withAttributeName(attributeName)
                .build();
        return m_statusServerFactory.getProtoException(
                method,
                error);
    }
}
