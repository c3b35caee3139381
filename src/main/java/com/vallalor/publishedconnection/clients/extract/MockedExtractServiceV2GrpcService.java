/*
 * Stands in for the Extract Service client by recording requests in memory and returning canned or
 * randomly generated replies. Create and full-refresh requests are stored by object ID, and
 * cancelled command IDs are kept in a list. Command states are preset through
 * mockExtractCommandStatus so that getExtractCommandStatus can look them up. The getter and check
 * methods let callers inspect what was sent, and clearMockData empties every collection so state
 * from one use does not carry into the next.
 */
package com.vallalor.publishedconnection.clients.extract;

import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandResponse;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.Connection;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ConnectionAttribute;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractCommand;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractCommandState;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractCommandStatus;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusResponse;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoResponse;
import com.vallalor.publishedconnection.clients.mockutil.StatefulMockedClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mocked Extract Service client that keeps the received requests in memory
 */
public class MockedExtractServiceV2GrpcService implements ExtractServiceV2GrpcService, StatefulMockedClient {
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Keyed by object ID, so a second request for the same revision replaces the first, and only
     * the latest request per object can be read back.
     */
    private final Map<String, ExtractOperationRequest> createExtractRequestsByObjectId = new HashMap<>();
    private final Map<String, ExtractOperationRequest> fullRefreshExtractRequestsByObjectId = new HashMap<>();
    /**
     * Filled only by mockExtractCommandStatus, so no call in this class changes a command's state
     * by itself.
     */
    private final Map<String, ExtractCommandState> extractCommandStateById = new HashMap<>();
    private final List<String> cancelExtractCommandIds = new ArrayList<>();

    @Override
    public ExtractOperationResponse createExtract(ExtractOperationRequest request) {
        createExtractRequestsByObjectId.put(request.getObject().getObjectId(), request);
        return generateExtractOperationResponse();
    }

    @Override
    public ExtractOperationResponse fullRefreshExtract(ExtractOperationRequest request) {
        fullRefreshExtractRequestsByObjectId.put(request.getObject().getObjectId(), request);
        return generateExtractOperationResponse();
    }

    /**
     * Each response carries a fresh random command ID, so a caller must read the ID from the
     * response before it can mock that command's status.
     */
    private ExtractOperationResponse generateExtractOperationResponse() {
        return ExtractOperationResponse.newBuilder()
                .setCommand(ExtractCommand.newBuilder().setCommandId(UUID.randomUUID().toString()).build())
                .build();
    }

    @Override
    public GetExtractCommandStatusResponse getExtractCommandStatus(GetExtractCommandStatusRequest request) {
        // The state must have been set with mockExtractCommandStatus for this command ID;
        // otherwise the lookup returns null and the UNRECOGNIZED fallback is used.
        ExtractCommandState state = extractCommandStateById.get(request.getCommandId());
        if (state == null) {
            state = ExtractCommandState.UNRECOGNIZED;
        }

        ExtractCommandStatus extractCommandStatus = ExtractCommandStatus.newBuilder()
                .setCommand(ExtractCommand.newBuilder()
                        .setCommandId(request.getCommandId())
                        .setState(state)
                        .build()
                ).build();

        return GetExtractCommandStatusResponse.newBuilder()
                .setCommandStatus(extractCommandStatus)
                .build();
    }

    @Override
    public CancelExtractCommandResponse cancelExtractCommand(CancelExtractCommandRequest request) {
        // The cancelled ID is recorded for isCommandIdCancelled, but the reply carries a new
        // random command ID rather than the one cancelled.
        cancelExtractCommandIds.add(request.getCommandId());
        return CancelExtractCommandResponse.newBuilder()
                .setCommand(ExtractCommand.newBuilder().setCommandId(UUID.randomUUID().toString()).build())
                .build();
    }

    @Override
    public GetExtractInfoResponse getExtractInfo(GetExtractInfoRequest request) {
        // The request is ignored and the reply always holds one unsecured attribute, so the
        // retriever builds a connection with that single non-secure attribute.
        return GetExtractInfoResponse.newBuilder()
                .setConnection(Connection.newBuilder()
                        .addConnectionAttributes(ConnectionAttribute.newBuilder()
                                .setAttributeName("MockExtractConnectionAttribute")
                                .setUnsecuredValue("MockExtractUnsecuredAttrValue")
                                .build())
                        .build())
                .build();
    }

    @Override
    public void clearMockData() {
        createExtractRequestsByObjectId.clear();
        fullRefreshExtractRequestsByObjectId.clear();
        extractCommandStateById.clear();
        cancelExtractCommandIds.clear();
    }

    public ExtractOperationRequest getCreateExtractRequestForObjectId(String id) {
        return createExtractRequestsByObjectId.get(id);
    }

    public ExtractOperationRequest getFullRefreshRequestForObjectId(String id) {
        return fullRefreshExtractRequestsByObjectId.get(id);
    }

    public void mockExtractCommandStatus(String commandId, ExtractCommandState state) {
        extractCommandStateById.put(commandId, state);
    }

    /**
     * Linear search over the list. An ID cancelled twice appears twice, but the check still just
     * returns true.
     */
    public boolean isCommandIdCancelled(String commandId) {
        return  cancelExtractCommandIds.contains(commandId);
    }
}
