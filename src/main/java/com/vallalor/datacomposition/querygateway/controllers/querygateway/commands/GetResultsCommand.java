/*
 * Fetches one page of query results for a page token in a session and turns it into a response
 * holding the raw bytes, their length and the token for the next page. doExecute resolves the
 * session, sends the page request through the dispatcher and hands the outcome to setResponse.
 * setResponse fills the field that doGetResult returns. Calling doGetResult before doExecute
 * returns null.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import com.google.protobuf.ByteString;
import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.entities.QueryResultAndNextPageToken;
import com.vallalor.datacomposition.querygateway.minerva.MinervaCallDispatcher;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetResultsResponse;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetResultsWithSessionRequest;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class GetResultsCommand extends CommandBase<GetResultsWithSessionRequest, GetResultsResponse> {

    private static final Logger LOGGER = LoggerFactory.getLogger(GetResultsCommand.class);

    private final MinervaCallDispatcher minervaCallDispatcher;
    private final SessionStore sessionStore;
    /**
     * Written only by setResponse and returned as is, so it may be null.
     */
    private GetResultsResponse getResultsResponse;

    @Autowired
    public GetResultsCommand(MinervaCallDispatcher minervaCallDispatcher, SessionStore sessionStore) {
        this.minervaCallDispatcher = minervaCallDispatcher;
        this.sessionStore = sessionStore;
    }

    @Override
    public void doExecute(GetResultsWithSessionRequest request) {
        String sessionId = request.getSessionId();
        QueryGatewaySession session = sessionStore.findByQgsSessionIdOrThrow(sessionId);

        // The token is forwarded unchanged. GetQueryOperationCommand issues the first one as the
        // operation name followed by "?0".
        String pageToken = request.getPageToken();

        QueryResultAndNextPageToken queryResultAndNextPageToken =
                minervaCallDispatcher.dispatch(session, minervaService -> minervaService.getQueryResultAndNextPageToken(session, pageToken));
        setResponse(queryResultAndNextPageToken);
    }

    @Override
    public GetResultsResponse doGetResult() {
        return getResultsResponse;
    }

    private void setResponse(QueryResultAndNextPageToken queryResultAndNextPageToken) {
        // Collecting consumes the stream, so this is the only place it is read.
        List<ColumnSet> result = queryResultAndNextPageToken.columnSetStream.collect(Collectors.toList());
        String nextPageToken = queryResultAndNextPageToken.nextPageToken;

        // An empty page still carries the next page token, but neither data nor length is set.
        if (result.isEmpty()) {
            getResultsResponse = GetResultsResponse.newBuilder()
                    .setNextPageToken(nextPageToken)
                    .build();
        } else {
            // Only the first column set goes into the response. Later entries in the list are not
            // used.
            ColumnSet columnSet = result.get(0);
            // duplicate() shares the bytes but has its own position and limit, so reading it below
            // leaves the column set's buffer position untouched.
            ByteBuffer byteBuffer = columnSet.getByteBuffer().duplicate();
            // The count is taken before copyFrom, which advances the duplicate's position to its
            // limit, so it would read 0 afterwards. A buffer at position 16 with limit 1040 gives
            // a length of 1024.
            int remaining = byteBuffer.remaining();
            ByteString bytes = ByteString.copyFrom(byteBuffer);

            // The length equals the number of bytes in data, since both come from the same
            // remaining span of the duplicate.
            getResultsResponse = GetResultsResponse.newBuilder()
                    .setData(bytes)
                    .setLength(remaining)
                    .setNextPageToken(nextPageToken)
                    .build();
        }
    }
}
