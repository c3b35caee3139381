/*
 * Reads and replaces a server-wide blocklist of URLs. getServerSettings loads the blocklist
 * entities and copies each URL into the ServerSettings reply. updateServerSettings turns the
 * request's items into entities, hands the list to the settings service, and echoes the request
 * back. Any exception in either RPC is wrapped in InternalErrorException, logged, and sent to the
 * client as the mapped gRPC status.
 */
package com.vallalor.extensions.referencedextensions.grpc.services;

import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsBlockListEntity;
import com.vallalor.extensions.referencedextensions.exceptions.ExtensionsServiceBaseGrpcException;
import com.vallalor.extensions.referencedextensions.exceptions.InternalErrorException;
import com.vallalor.extensions.referencedextensions.services.ExtensionsServerSettingsService;
import com.vallalor.extensions.serversettings.ExtensionsServerSettingsServiceGrpc;
import com.vallalor.extensions.serversettings.ExtensionsServerSettingsServiceOuterClass;
import com.vallalor.grpc.status.StatusServerFactory;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * gRPC service for server settings.
 */
@Component
public class ExtensionsServerSettingsGrpcService extends ExtensionsServerSettingsServiceGrpc.ExtensionsServerSettingsServiceImplBase {

    private static final Logger S_LOGGER = LoggerFactory.getLogger(ExtensionsServerSettingsGrpcService.class);

    @Autowired
    ExtensionsServerSettingsService m_extensionsServerSettingsService;

    /**
     * Created with this service's name and used to build the status errors sent to clients.
     */
    StatusServerFactory m_statusServerFactory = new StatusServerFactory("ExtensionsServerSettingsService");

    @Override
    public void getServerSettings(ExtensionsServerSettingsServiceOuterClass.Empty request,
                                  StreamObserver<ExtensionsServerSettingsServiceOuterClass.ServerSettings> responseObserver) {
        try {
            // The list is iterated directly, so a null result throws inside this try and is
            // reported as an internal error.
            List<ExtensionsBlockListEntity> blockList = m_extensionsServerSettingsService.getBlockList();
            ExtensionsServerSettingsServiceOuterClass.ServerSettings response = generateBlockListGrpcResponse(blockList);
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (Exception e) {
            // Every exception, including runtime ones, is wrapped with the same "Internal Error"
            // message, so the client cannot tell causes apart. The original exception is passed
            // along as the fourth argument.
            StatusRuntimeException sre = getGrpcExceptionResponse(
                    "getServerSettings",
                    new InternalErrorException("Extensions", "getServerSettings", "Internal Error", e));
            responseObserver.onError(sre);
        }
    }

    @Override
    public void updateServerSettings(ExtensionsServerSettingsServiceOuterClass.ServerSettings request,
                                     StreamObserver<ExtensionsServerSettingsServiceOuterClass.ServerSettings> responseObserver) {
        try {
            List<ExtensionsBlockListEntity> blockList = generateBlockListFromGrpcRequest(request);
            m_extensionsServerSettingsService.updateBlockList(blockList);
            // The reply is the request itself, not the blocklist read back after the update.
            responseObserver.onNext(request);
            responseObserver.onCompleted();
        } catch (Exception e) {
            StatusRuntimeException sre = getGrpcExceptionResponse("updateServerSettings",
                    new InternalErrorException("Extensions", "updateServerSettings", "Internal Error", e));

            responseObserver.onError(sre);
        }
    }

    /**
     * Keeps the order of the entity list and copies only the URL. An empty list yields
     * ServerSettings with no items. A null URL makes the protobuf setter throw
     * NullPointerException, which the caller's catch turns into an internal error.
     */
    private ExtensionsServerSettingsServiceOuterClass.ServerSettings generateBlockListGrpcResponse(List<ExtensionsBlockListEntity> blockList) {
        ExtensionsServerSettingsServiceOuterClass.ServerSettings.Builder response = ExtensionsServerSettingsServiceOuterClass.ServerSettings.newBuilder();

        for (ExtensionsBlockListEntity entity : blockList) {
            ExtensionsServerSettingsServiceOuterClass.BlockListItem bli =
                    ExtensionsServerSettingsServiceOuterClass.BlockListItem
                            .newBuilder()
                            .setUrl(entity.getUrl())
                            .build();
            response.addBlockList(bli);
        }
        return response.build();
    }

    /**
     * Copies only the URL into each new entity, so the entity's other fields keep their defaults.
     * A request with no items yields an empty list, which is still passed to updateBlockList.
     */
    private List<ExtensionsBlockListEntity> generateBlockListFromGrpcRequest(ExtensionsServerSettingsServiceOuterClass.ServerSettings serverSettings) {
        List<ExtensionsBlockListEntity> blocklist = new ArrayList<>();

        for (ExtensionsServerSettingsServiceOuterClass.BlockListItem bli : serverSettings.getBlockListList()) {
            ExtensionsBlockListEntity blocklistitem = new ExtensionsBlockListEntity();
            blocklistitem.setUrl(bli.getUrl());
            blocklist.add(blocklistitem);
        }

        return blocklist;
    }

    /**
     * Logs the message and the client-facing description, then maps the wrapped exception's gRPC
     * error under the operation name.
     */
    private StatusRuntimeException getGrpcExceptionResponse(String operation, ExtensionsServiceBaseGrpcException thrown) {
        S_LOGGER.error(thrown.getLocalizedMessage());

        S_LOGGER.error("Sending error message to client: " + thrown.getDescription());
        StatusRuntimeException sre = m_statusServerFactory.getProtoException(operation, thrown.getGrpcException());

        return sre;
    }

}
