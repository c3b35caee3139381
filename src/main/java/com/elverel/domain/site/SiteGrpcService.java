/*
 * Serves the gRPC Site service by looking up sites and converting them to proto messages. getSite
 * accepts either a "sites/<number>" URI or a LUID, and listSites pages through sites using the
 * last returned site id as the page token. Both handlers look sites up through ISiteService, using
 * a service process user from IAuthorizationService where a user is needed. Domain exceptions are
 * turned into gRPC status errors through the shared StatusServerFactory and the create* helpers.
 * Every path ends in exactly one onError, or in onNext followed by onCompleted.
 */
package com.elverel.domain.site;

import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.domain.content.v1.SiteServiceGrpc;
import com.vallalor.domain.content.v1.SiteServiceOuterClass;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.instrumentation.Instrumented;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/** Implements the grpc Site service.
 */
@SharedService
@Component
public class SiteGrpcService extends SiteServiceGrpc.SiteServiceImplBase
{
    private final IAuthorizationService m_authorizationService;
    private final ISiteService m_siteService;
    /**
     * One factory, built with a fixed name, serves every error path in both handlers, so all
     * status errors from this service carry that name.
     */
    private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");

    /**
     * Used with find() rather than matches(), so the id may sit anywhere in the URI;
     * "org/sites/42/x" yields 42.
     */
    private static final Pattern SITE_URI_PATTERN = Pattern.compile("sites/(\\d+)");
    /**
     * Protobuf string getters return the empty string when a field is unset, so a request without
     * a token compares equal to this.
     */
    private static final String NO_PAGE_TOKEN_VALUE = "";

    private static final Logger LOGGER = LoggerFactory.getLogger(SiteGrpcService.class);

    @Autowired
    public SiteGrpcService(IAuthorizationService authorizationService, ISiteService siteService)
    {
        m_authorizationService = authorizationService;
        m_siteService = siteService;
    }

    @Override
    @Instrumented("grpc.siteService.getSite")
    public void getSite(SiteServiceOuterClass.GetSiteRequest request,
        StreamObserver<SiteOuterClass.Site> responseObserver)
    {
        // For error reporting when errors happen in getSite
        String siteIdentifier = null;

        try {
            ISite site;

            // Dispatches on which identifier the request's oneof carries; each branch records
            // siteIdentifier first so the catch blocks can report it.
            switch (request.getIdTypeCase()) {
                case URI:
                    siteIdentifier = request.getUri();
                    Matcher matcher = SITE_URI_PATTERN.matcher(siteIdentifier);
                    if (!matcher.find()) {
                        responseObserver.onError(new StatusRuntimeException(Status.INVALID_ARGUMENT));
                        return;
                    }
                    // The regex only guarantees digits, so an id past the int range, such as
                    // "sites/99999999999", throws NumberFormatException and becomes
                    // INVALID_ARGUMENT below.
                    int siteId = Integer.parseInt(matcher.group(1));

                    // Look up the site as the service process user
                    IAuthenticatedUser serviceProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
                    // The process user is scoped to the parsed site id before that site is
                    // fetched.
                    site = m_siteService.getSite(serviceProcessUser, siteId);
                    break;
                case LUID:
                    siteIdentifier = request.getLuid();
                    // LUID lookup takes no user, so no authorization step runs on this branch.
                    site = m_siteService.getSiteByLuid(siteIdentifier);
                    break;
                default:
                    // Reached when neither URI nor LUID is set in the request.
                    responseObserver.onError(new StatusRuntimeException(Status.INVALID_ARGUMENT));
                    return;
            }

            // onNext must come before onCompleted; the stream accepts no messages after
            // completion.
            responseObserver.onNext(toGrpcSite(site));
            responseObserver.onCompleted();
        } catch (NumberFormatException e) {
            // Only the URI branch parses numbers, so siteIdentifier here is the raw URI.
            responseObserver.onError(createInvalidArgumentError("getSite", siteIdentifier, "request_uri"));
        } catch (NotFoundException e) {
            // The reported resource id is whichever of URI or LUID the request used.
            responseObserver.onError(
                m_statusServerFactory.getProtoException("getSite",
                    createNotFoundException("getSite", siteIdentifier)));
        } catch (PermissionDeniedException e) {
            responseObserver.onError(
                m_statusServerFactory.getProtoException("getSite",
                    createOperationPermissionDeniedException("getSite", e)));
        } catch (Exception e) {
            // Sits after the specific catches so only unmapped failures become internal errors.
            responseObserver.onError(createInternalError("getSite", e));
        }
    }

    /**
     * Convert from the internal core site representation to the gRPC site representation.
     * @param site the internal site model object
     * @return A site proto suitable for sending through gRPC
     */
    private SiteOuterClass.Site toGrpcSite(ISite site) {
        // The URI is rebuilt from the numeric id, so it matches SITE_URI_PATTERN and can be passed
        // back to getSite; the vizportal id is that same id as a string.
        return SiteOuterClass.Site.newBuilder()
            .setUri("sites/" + site.getId())
            .setName(site.getName())
            .setLuid(site.getLuid())
            .setVizportalId(Integer.toString(site.getId()))
            .setStatus(toGrpcSiteStatus(site.getStatus()))
            .build();
    }

    /**
     * Both a null status and any status without a case below map to SITE_STATUS_UNSPECIFIED.
     */
    private SiteOuterClass.SiteStatus toGrpcSiteStatus(ISite.Status siteStatus) {
        // siteStatus is nullable
        if (siteStatus == null) {
            return SiteOuterClass.SiteStatus.SITE_STATUS_UNSPECIFIED;
        }

        switch (siteStatus) {
            case active:
                return SiteOuterClass.SiteStatus.ACTIVE;
            case suspended:
                return SiteOuterClass.SiteStatus.SUSPENDED;
            case locked:
                return SiteOuterClass.SiteStatus.LOCKED;
            default:
                return SiteOuterClass.SiteStatus.SITE_STATUS_UNSPECIFIED;
        }
    }

    @Override
    @Instrumented("grpc.siteService.listSites")
    public void listSites(SiteServiceOuterClass.ListSitesRequest request,
        StreamObserver<SiteServiceOuterClass.ListSitesResponse> responseObserver)
    {
        // Passed to getSites unchanged; no range check happens here.
        int pageSize = request.getPageSize();
        String pageTokenString = request.getPageToken();

        // The page token we pass in to fetch the first page is NO_PAGE_TOKEN_VALUE. Start at the beginning of the full list
        // in this case.
        int startId;
        if (NO_PAGE_TOKEN_VALUE.equals(pageTokenString)) {
            startId = 0;
        } else {
            // We use the int value of the last site's id as our token.
            try {
                // A token is the id of the last site on the previous page, used as the start point
                // for this page.
                startId = Integer.parseInt(pageTokenString);
            } catch (NumberFormatException e) {
                LOGGER.warn("Invalid token passed to listSites: {}", pageTokenString);
                // No site is involved, so the resource id is left empty and the bad field is named
                // instead.
                responseObserver.onError(createInvalidArgumentError("listSites", "", "page_token"));
                return;
            }
        }

        try {
            IAuthenticatedUser processUser = m_authorizationService.getAuthenticatedServiceProcessUser();

            List<ISite> sites = m_siteService.getSites(processUser, startId, pageSize);

            String nextPageToken = null;

            // A token is issued only when the page came back full; with pageSize 10 and ten sites
            // ending at id 57, the token is "57". A short page, or an empty one when pageSize is
            // 0, gets none. A page that happens to be full at the end of the list still gets a
            // token, and the next request returns fewer sites or none.
            if (!sites.isEmpty() && sites.size() == pageSize) {
                // If we've filled a page, there may be more sites.
                // Set the last site to be the token for the next page.
                nextPageToken = String.valueOf(sites.get(sites.size() - 1).getId());
            }

            // Convert and send the response
            List<SiteOuterClass.Site> grpcSites =
                sites.stream().map(this::toGrpcSite).collect(Collectors.toList());

            SiteServiceOuterClass.ListSitesResponse.Builder builder = SiteServiceOuterClass.ListSitesResponse.newBuilder().addAllSites(grpcSites);
            // Without a token the field stays at its default empty string, which clients see as
            // the end of the list.
            if (nextPageToken != null) {
                builder.setNextPageToken(nextPageToken);
            }
            SiteServiceOuterClass.ListSitesResponse response = builder.build();

            responseObserver.onNext(response);
            responseObserver.onCompleted();

        } catch (PermissionDeniedException e) {
            responseObserver.onError(
                m_statusServerFactory.getProtoException("listSites",
                    createOperationPermissionDeniedException("listSites", e)));
        } catch (Exception e) {
            responseObserver.onError(createInternalError("listSites", e));
        }
    }

    /**
     * The uri argument becomes the error's resource id, and attributeName names the request field
     * at fault.
     */
    private StatusRuntimeException createInvalidArgumentError(String method, String uri, String attributeName) {
        OperationArgumentInvalidException error =
            new OperationArgumentInvalidException.Builder()
                .withResourceId(uri)
                .withAttributeName(attributeName)
                .build();

        return m_statusServerFactory.getProtoException(method, error);
    }

    /**
     * Tags the error as a configuration problem and keeps the original exception as its cause.
     */
    private OperationPermissionDeniedException createOperationPermissionDeniedException(String methodName, Exception e) {
        return new OperationPermissionDeniedException.Builder()
            .withErrorSource(ErrorSource.Configuration)
            .withOperationName(methodName)
            .withServiceName(SiteGrpcService.class.getName())
            .withCause(e)
            .build();
    }

    /**
     * Tags the error as a client problem, since the caller asked for an identifier that does not
     * resolve.
     */
    private ResourceNotFoundException createNotFoundException(String methodName, String resourceId) {
        return new ResourceNotFoundException.Builder()
            .withResourceId(resourceId)
            .withErrorSource(ErrorSource.Client)
            .withOperationName(methodName)
            .build();
    }

    /**
     * The message is copied from the caught exception and may be null if that exception had none.
     */
    private StatusRuntimeException createInternalError(String method, Exception e) {
        ServiceInternalErrorException error = new ServiceInternalErrorException.Builder()
            .withServiceName(SiteGrpcService.class.getName())
            .withOperationName(method)
            .withMessage(e.getMessage())
            .withErrorSource(ErrorSource.System)
            .withCause(e)
            .build();

        return m_statusServerFactory.getProtoException(method, error);
    }
}
