/*
 * Reports the state of a named query operation in a session as a long-running Operation message.
 * doExecute first has Minerva check the operation through the dispatcher, then asks for its query
 * ID. No ID yields an unfinished Operation marked IN_PROGRESS. An ID yields a finished one marked
 * RESULTS_READY, whose response carries the first page token. The built Operation is stored in a
 * field that doGetResult logs and returns, so doGetResult gives null if called before doExecute.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import com.google.longrunning.Operation;
import com.google.protobuf.Any;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.minerva.MinervaCallDispatcher;
import com.vallalor.datacomposition.querygateway.minerva.api.QueryOperationKey;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class GetQueryOperationCommand extends CommandBase<QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest, Operation> {

    private static final Logger LOGGER = LoggerFactory.getLogger(GetQueryOperationCommand.class);

    private final MinervaCallDispatcher minervaCallDispatcher;
    private final SessionStore sessionStore;
    /**
     * Null until doExecute completes. doGetResult returns it without a null check.
     */
    private Operation response;

    @Autowired
    public GetQueryOperationCommand(MinervaCallDispatcher minervaCallDispatcher, SessionStore sessionStore) {
        this.minervaCallDispatcher = minervaCallDispatcher;
        this.sessionStore = sessionStore;
    }

    @Override
    public void doExecute(QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest request) {
        String operationName = request.getName();
        String sessionId = request.getSessionId();
        QueryGatewaySession session = sessionStore.findByQgsSessionIdOrThrow(sessionId);

        // The key pairs the session with the operation name, so the check below targets that
        // session's operation.
        QueryOperationKey key = new QueryOperationKey(session, operationName);

        // Ensure the operation is actually known to Minerva
        checkOperation(key, session);

        // getQueryId receives the operation name alone. The session is passed only to the
        // dispatcher.
        String queryId = minervaCallDispatcher.dispatch(session, minervaService -> minervaService.getQueryId(operationName));
        if (queryId == null) {
            // No query id means the operation has not yet been fulfilled in Minerva
            QueryGatewayServiceProtobuf.CreateQueryOperationMetadata createQueryOperationMetadata =
                    genOperationMetadata(QueryGatewayServiceProtobuf.CreateQueryOperationMetadata.ProgressInfo.IN_PROGRESS);
            // With done false and neither response nor error set, the Operation reads as still
            // running under google.longrunning conventions. The name is echoed so the same request
            // can be repeated.
            response = Operation.newBuilder()
                .setDone(false)
                .setName(operationName)
                .setMetadata(Any.pack(createQueryOperationMetadata))
                .build();
        } else {
            // Otherwise the operation is done and has an initial page token of 0
            QueryGatewayServiceProtobuf.CreateQueryOperationMetadata createQueryOperationMetadata =
                    genOperationMetadata(QueryGatewayServiceProtobuf.CreateQueryOperationMetadata.ProgressInfo.RESULTS_READY);
            // The token is the operation name followed by "?0". An operation named ops/42 gets the
            // token ops/42?0, which GetResultsCommand later receives as its page token.
            String pageToken = operationName + "?0";
            QueryGatewayServiceProtobuf.CreateQueryOperationResponse createQueryOperationResponse =
                    QueryGatewayServiceProtobuf.CreateQueryOperationResponse.newBuilder()
                            .setInitialPageToken(pageToken)
                            .build();

            // Any.pack stores each message with its type URL, so the client can unpack the
            // metadata and the response into their own message types.
            response = Operation.newBuilder()
                .setDone(true)
                .setName(operationName)
                .setMetadata(Any.pack(createQueryOperationMetadata))
                .setResponse(Any.pack(createQueryOperationResponse))
                .build();
        }
    }

    @Override
    public Operation doGetResult() {
        // Logs the whole Operation message at info level on every call.
        LOGGER.info("Returning operation {}", response);
        return response;
    }

    private void checkOperation(QueryOperationKey key, QueryGatewaySession session) {
        LOGGER.info("Checking state for operation: {}", key.getOperationId());
        // Nothing is returned, so the check can only affect doExecute by throwing, which stops it
        // before the query ID is requested.
        minervaCallDispatcher.dispatchWithoutReturn(session, minervaService -> minervaService.checkOperation(key));
    }

    /**
     * Builds metadata holding just the given progress state. Both branches of doExecute use it.
     */
    private QueryGatewayServiceProtobuf.CreateQueryOperationMetadata genOperationMetadata(QueryGatewayServiceProtobuf.CreateQueryOperationMetadata.ProgressInfo inProgress) {
        return QueryGatewayServiceProtobuf.CreateQueryOperationMetadata.newBuilder()
                .setProgressInfo(inProgress)
                .build();
    }
}
