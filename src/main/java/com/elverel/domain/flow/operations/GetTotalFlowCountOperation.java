/*
 * Counts flows either for one site or across all sites and returns the total in one gRPC response.
 * The request's site oneof picks the path. With a site ID, that site's service process user counts
 * inside a single-site query. With no site, a server-wide service process user counts inside a
 * cross-site query. Any failure sends one mapped error without a resource ID and returns before
 * the response is built.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.siteisolation.ICrossSiteQueryHandler;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.protobuf.GetTotalFlowCountRequest;
import com.elverel.domain.content.protobuf.GetTotalFlowCountResponse;
import com.elverel.domain.flow.utils.ExceptionMapper;
import com.elverel.domain.user.IAuthenticatedUser;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetTotalFlowCountOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetTotalFlowCountOperation.class);

    private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");
    private final IAuthorizationService m_authorizationService;
    private final IFlowService m_flowService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    private final ICrossSiteQueryHandler m_crossSiteQueryHandler;
    private final ExceptionMapper m_exceptionMapper;

    private static final String OPERATION_NAME = "GetTotalFlowCount";

    @Autowired
    public GetTotalFlowCountOperation(IAuthorizationService authorizationService, IFlowService flowService,
                                        ISingleSiteQueryHandler singleSiteQueryHandler,
                                        ICrossSiteQueryHandler crossSiteQueryHandler
    ) {
        m_authorizationService = authorizationService;
        m_flowService = flowService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        m_crossSiteQueryHandler = crossSiteQueryHandler;
        m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
    }

    public void getTotalFlowCount(GetTotalFlowCountRequest request,
                                      StreamObserver<GetTotalFlowCountResponse> responseObserver) {

        // Assigned in both handled cases; the default throws and every catch returns, so the value
        // is always set when the response is built.
        int count;

        try {
            // The oneof case tells an explicit site ID apart from an unset site, which means a
            // server-wide count.
            switch (request.getSiteCase()) {
                case SITE_ID: {
                    // The site ID is narrowed from the request by a plain cast, which keeps only
                    // the low 32 bits.
                    int siteId = (int) request.getSiteId();
                    LOGGER.info("Getting total flows count for site {}.", siteId);

                    IAuthenticatedUser svcProcessUser=  m_authorizationService.getAuthenticatedServiceProcessUser(siteId);

                    // The single-site query returns the count produced by the lambda, so the count
                    // is computed under that site's isolation.
                    count = m_singleSiteQueryHandler.makeSingleSiteQuery(
                            siteId,
                            () -> m_flowService.getFlowsCount(svcProcessUser, siteId));
                    break;
                }
                case SITE_NOT_SET: {
                    LOGGER.info("Getting total flows count for server.");
                    // The no-argument overload is used because no single site applies to a
                    // server-wide count.
                    IAuthenticatedUser svcProcessUser=  m_authorizationService.getAuthenticatedServiceProcessUser();

                    // The first argument is a description of the query; the lambda's count is
                    // returned as the result.
                    count = m_crossSiteQueryHandler.makeCrossSiteQuery(
                        "Making cross site query to get all flows count.", 
                        () -> m_flowService.getAllFlowsCount(svcProcessUser));
                    break;
                }
                default:
                    // Throwing here routes any other oneof case into the IllegalArgumentException
                    // branch below.
                    throw new IllegalArgumentException(
                            String.format("Unknown site case (%s) in request message.", request.getSiteCase()));
            }
        } catch (IllegalArgumentException e) {
            String errorMessage = "Unknown site case in request message when getting total flows count.";
            LOGGER.info(errorMessage);
            // No resource ID is passed, since a count request names no single item.
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, null));
            return;
        } catch (Exception e) {
            String errorMessage = "Unknown Error when getting total flows count.";
            LOGGER.error(errorMessage, e);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, null));
            return;
        }

        GetTotalFlowCountResponse response = GetTotalFlowCountResponse
                .newBuilder()
                .setTotalCount(count)
                .build();
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

}
