/*
 * Serves a gRPC call that lists the caller's recently used resources. The handler resolves the
 * session from the request context and turns the requested content type names into a set of
 * ContentType values. It then asks IUsageService for matching resources, optionally keeps only
 * whitelisted resource IDs, and maps each result into a protobuf message. Results and errors both
 * go through the StreamObserver: one onNext then onCompleted on success, or a single onError.
 */
package com.elverel.domain.usage;

import com.google.protobuf.Timestamp;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.usage.v2.RecentlyUsedRequest;
import com.vallalor.usage.v2.RecentlyUsedResource;
import com.vallalor.usage.v2.RecentlyUsedResponse;
import com.vallalor.usage.v2.UsageServiceGrpc;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.IRecentlyUsedResource;
import com.elverel.domain.content.IUsageService;
import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;
import com.elverel.instrumentation.Instrumented;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@SharedService
@Component
public class UsageGrpcService extends UsageServiceGrpc.UsageServiceImplBase
{
    private static final Logger LOGGER = LoggerFactory.getLogger(UsageGrpcService.class);

    /**
     * Converts Date milliseconds to the whole seconds a protobuf Timestamp expects.
     */
    private static final int MILLISECONDS_PER_SECOND = 1000;
    private final IUsageService m_usageService;
    private final IAuthenticationService m_authenticationService;
    /**
     * Turns exceptions into gRPC status exceptions under the monolith_grpc name, both for argument
     * errors and for unexpected failures.
     */
    private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");

    @Autowired
    public UsageGrpcService(IUsageService usageService, IAuthenticationService authenticationService) {
        m_usageService = usageService;
        m_authenticationService = authenticationService;
    }

    /**
     * gRPC endpoint for listing recently used resources.
     *
     * Will verify that the given session ID is valid and will return a list of recently used resources of
     * the provided resource type(s) accessible via this session.
     */
    @Instrumented("grpc.usageService.listRecentlyUsedResources")
    @Override
    public void listRecentlyUsedResources(final RecentlyUsedRequest request,
                                  final StreamObserver<RecentlyUsedResponse> responseObserver) {

        try {
            final IAuthenticatedUser authenticatedUser = m_authenticationService.resolveSessionId(ActorV1Context.get(request).getSessionId(), true);

            final List<String> requestedContentTypes = request.getTypeFilter().getContentTypeList();

            final Set<ContentType> contentTypes;

            // With no type names, an empty set is passed on to the service unchanged.
            if(requestedContentTypes.isEmpty()) {
                contentTypes = new HashSet<>();
            } else {
                // Copying into a HashSet first drops duplicate names, so a name listed twice is
                // translated only once.
                contentTypes = new HashSet<>(requestedContentTypes)
                    .stream()
                    .map(ContentType::fromString)
                    .collect(Collectors.toSet());
            }
            List<IRecentlyUsedResource> recentlyUsedList = m_usageService.getRecentlyUsedResourcesOfTypes(
                authenticatedUser, contentTypes);

            // If the request contains an ID whitelist, filter the result.
            if(!request.getIdFilter().getIdList().isEmpty()) {
                // An empty ID list means no ID filtering; otherwise only resources whose ID is in
                // this set are kept, in the service's order.
                Set<Integer> idWhitelist = new HashSet(request.getIdFilter().getIdList());
                recentlyUsedList = recentlyUsedList.stream()
                    .filter(x -> idWhitelist.contains(x.getResourceId()))
                    .collect(Collectors.toList());
            }

            final RecentlyUsedResponse grpcResponse  = buildGrpcResponse(recentlyUsedList);
            responseObserver.onNext(grpcResponse);
            responseObserver.onCompleted();
        } catch (InvalidParameterException ex) {
            // Any InvalidParameterException thrown anywhere in the try block is reported as an
            // invalid type_filter argument, whichever step raised it, rather than as an internal
            // error.
            final StatusRuntimeException exception = createInvalidArgumentError("listRecentlyUsedResources", "type_filter");
            LOGGER.error(ex.getMessage() + " " + exception);
            responseObserver.onError(exception);
        } catch (Exception ex) {
            // Every other exception is logged with its stack trace and returned as a status built
            // from the exception itself.
            LOGGER.error("Internal Server Error: ", ex);
            responseObserver.onError(m_statusServerFactory.getProtoException(
                "listRecentlyUsedResources", ex
            ));
        }
    }

    /**
     * Maps each service result in list order, so the response keeps the service's ordering.
     */
    private RecentlyUsedResponse buildGrpcResponse(final List<IRecentlyUsedResource> serviceResponse) {
        final Collection<RecentlyUsedResource> grpcRecentlyUsedResourceCollection = serviceResponse.stream()
            .map(this::buildGrpcRecentlyUsedResource)
            .collect(Collectors.toList());

        return RecentlyUsedResponse.newBuilder()
            .addAllRecentlyUsedResources(grpcRecentlyUsedResourceCollection)
            .build();
    }

    /**
     * The type name is lowercased then capitalized, so a type whose toString is WORKBOOK is sent
     * as Workbook; the last-used time is truncated to whole seconds, e.g. 1500 ms becomes 1 s, and
     * nanos are left unset.
     */
    private RecentlyUsedResource buildGrpcRecentlyUsedResource(final IRecentlyUsedResource serviceResource) {
        return RecentlyUsedResource.newBuilder()
            .setContentType(StringUtils.capitalize(serviceResource.getType().toString().toLowerCase()))
            .setResourceId(serviceResource.getResourceId())
            .setLastUsedDate(
                Timestamp.newBuilder().setSeconds(serviceResource.getLastUsedDate().getTime()/MILLISECONDS_PER_SECOND)
                    .build()
            )
            .build();
    }

    /**
     * Creates an Invalid Argument error
     */
    private StatusRuntimeException createInvalidArgumentError(final String method, final String attributeName) {
        // The attribute name tells the client which request field was rejected.
        final OperationArgumentInvalidException error = new OperationArgumentInvalidException.Builder()
            .withAttributeName(attributeName).build();
        return m_statusServerFactory.getProtoException(method, error);
    }
}
