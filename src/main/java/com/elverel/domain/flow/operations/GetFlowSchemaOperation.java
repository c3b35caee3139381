/*
 * Returns a flow's protobuf description together with its node graph. getFlowSchema resolves the
 * caller from the request's session ID, then runs getFlowSchemaInternal inside a single-site query
 * for the actor's site. The internal method loads the flow and its parent project, builds the
 * protobuf flow through FlowFactory, loads the node metadata, and converts each node and node
 * type. Exceptions that reach getFlowSchema are sorted by type into mapped gRPC errors; the
 * success path sends one response and completes the stream.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.content.flows.IFlow;
import com.elverel.domain.content.flows.IFlowAuthoringService;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.flows.authoring.Node;
import com.elverel.domain.content.projects.IProject;
import com.elverel.domain.content.projects.IProjectService;
import com.elverel.domain.content.protobuf.Flow;
import com.elverel.domain.content.protobuf.GetFlowSchemaRequest;
import com.elverel.domain.content.protobuf.GetFlowSchemaResponse;
import com.elverel.domain.content.protobuf.NodeType;
import com.elverel.domain.exception.MissingDataException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.UserCannotSeeException;
import com.elverel.domain.flow.helpers.FlowFactory;
import com.elverel.domain.flow.utils.ExceptionMapper;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetFlowSchemaOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetFlowSchemaOperation.class);

    private final IAuthenticationService m_authenticationService;
    private final IFlowService m_flowService;
    private final IFlowAuthoringService m_flowAuthoringService;
    private final ExceptionMapper m_exceptionMapper;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    private final IProjectService m_projectService;
    private final FlowFactory m_flowFactory;

    private static final String OPERATION_NAME = "CopyFlow";

    @Autowired
    public GetFlowSchemaOperation(IAuthenticationService authenticationService, IFlowService flowService,
                                  IFlowAuthoringService flowAuthoringService,
                                  ISingleSiteQueryHandler singleSiteQueryHandler,
                                  IProjectService projectService,
                                  FlowFactory flowFactory) {
        m_authenticationService = authenticationService;
        m_flowService = flowService;
        m_flowAuthoringService = flowAuthoringService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
        m_projectService = projectService;
        m_flowFactory = flowFactory;
    }

    /**
     * Unlike the run-spec context operation, the caller here is the session's user, so
     * authorization follows that user.
     */
    public void getFlowSchema(GetFlowSchemaRequest request, StreamObserver<GetFlowSchemaResponse> responseObserver) {
        int actorSiteId = ActorV1Context.get(request).getSiteId();
        // The flow ID is narrowed from the request by a plain cast, which keeps only the low 32
        // bits.
        int flowId = (int) request.getFlowId();

        try {
            // Session resolution is inside the try so that its MissingDataException is reported as
            // unauthenticated instead of reaching the generic branch.
            IAuthenticatedUser authenticatedActor = m_authenticationService.resolveSessionId(
                ActorV1Context.get(request).getSessionId(), true);
            // Any exception thrown by makeSingleSiteQuery lands in the same catch chain as
            // authentication failures.
            m_singleSiteQueryHandler.makeSingleSiteQuery(actorSiteId, () -> {
                getFlowSchemaInternal(authenticatedActor, flowId, responseObserver);
            });
        } catch (MissingDataException e) {
            String errorMessage = "Unauthenticated Error getting flow schema ith ID " + flowId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage,
                Integer.toString(flowId)));
        } catch (PermissionDeniedException | UserCannotSeeException e) {
            String errorMessage = "Permission Denied Error getting flow schema with ID " + flowId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage,
                Integer.toString(flowId)));
        } catch (NotFoundException e) {
            String errorMessage = "Not Found Error getting flow schema with ID " + flowId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage,
                Integer.toString(flowId)));
        } catch (UnsupportedOperationException e) {
            String errorMessage = "Unsupported Operation Error getting flow schema with ID " + flowId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage,
                Integer.toString(flowId)));
        } catch (Exception e) {
            String errorMessage = "Unknown Error getting flow schema with ID " + flowId;
            LOGGER.error(errorMessage, e);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage,
                Integer.toString(flowId)));
        }
    }

    private void getFlowSchemaInternal(IAuthenticatedUser authenticatedActor, int flowId,
                                       StreamObserver<GetFlowSchemaResponse> responseObserver) {
        LOGGER.info("Getting flow schema for site ID {} and flow ID {}",
            authenticatedActor.getSiteId(), flowId);

        IFlow flow = m_flowService.getFlow(authenticatedActor, flowId);
        // A flow without a parent project gives a null project, and then the factory receives null
        // in place of a project ID.
        IProject project = m_projectService.getParentProjectForContentItem(authenticatedActor, flow);
        Flow grpcFlow = m_flowFactory.getGrpcFlow(flow, (project != null) ? project.getId() : null);


        // Node metadata is loaded in a separate call from the flow itself and is converted below.
        List<Node> nodes = m_flowAuthoringService.getNodesMetadata(authenticatedActor, flowId);

        // The list passed to addAllNodes is built from node metadata; a null or empty list yields
        // a response with no nodes.
        GetFlowSchemaResponse.Builder responseBuilder = GetFlowSchemaResponse
                .newBuilder()
                .setFlow(grpcFlow)
                .addAllNodes(convertToGrpcNode(nodes));

        responseObserver.onNext(responseBuilder.build());
        responseObserver.onCompleted();
    }

    /**
     * Null and empty input both return an empty list. Each node copies its ID, name, version and
     * next-node IDs, and its type is mapped through convertToGrpcNodeType, so one unmapped type
     * fails the whole list.
     */
    private List<com.elverel.domain.content.protobuf.Node> convertToGrpcNode(List<Node> nodes) {
        if (nodes == null || nodes.isEmpty()) {
            return Arrays.asList();
        }
        return nodes.stream()
            .map(x -> com.elverel.domain.content.protobuf.Node.newBuilder()
                .setId(x.getId())
                .setName(x.getName())
                .setNodeType(convertToGrpcNodeType(x.getNodeType()))
                .setVersion(x.getVersion())
                .addAllNextNodes(x.getNext())
                .build())
            .collect(Collectors.toList());
    }

    /**
     * GROUP is the only value renamed, to CONTAINER; the rest map to the protobuf value of the
     * same name. A value with no case falls out of the switch to the throw, and a null type throws
     * NullPointerException from the switch itself.
     */
    private NodeType convertToGrpcNodeType(com.elverel.domain.content.flows.authoring.NodeType nodeType) {
        switch (nodeType) {
            case INPUT:
                return NodeType.INPUT;
            case OUTPUT:
                return NodeType.OUTPUT;
            case GROUP:
                return NodeType.CONTAINER;
            case CLEAN:
                return NodeType.CLEAN;
            case AGGREGATE:
                return NodeType.AGGREGATE;
            case UNION:
                return NodeType.UNION;
            case PIVOT:
                return NodeType.PIVOT;
            case JOIN:
                return NodeType.JOIN;
            case NEW_ROWS:
                return NodeType.NEW_ROWS;
            case SCRIPT:
                return NodeType.SCRIPT;
            case PREDICTION:
                return NodeType.PREDICTION;
        }
        throw new UnsupportedOperationException("Invalid NodeType: " + nodeType.toString());
    }

}
