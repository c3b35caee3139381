/*
 * Serves gRPC endpoints for the server-wide extensions switch and the extensions block list. Here
 * ServerSettings and BlockListItem are themselves the request messages. Each handler first calls
 * validatePermissions, which resolves the authenticated user from the request and requires server
 * admin rights. No config flag is checked, so the reported switch is the monolith value alone.
 * Block-list reads and writes go through ExtensionsServerSettingsService and the switch through
 * the monolith settings client. ExtensionsServiceBaseGrpcException failures are logged and mapped
 * to a StatusRuntimeException before onError, and success paths send onNext and then onCompleted.
 */
package com.vallalor.extensions.referencedextensions.grpc.services;

import com.google.protobuf.BoolValue;
import com.google.protobuf.Message;
import com.google.protobuf.StringValue;
import com.vallalor.domain.content.v1.UserOuterClass.User;
import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsBlockListEntity;
import com.vallalor.extensions.referencedextensions.exceptions.ExtensionsServiceBaseGrpcException;
import com.vallalor.extensions.referencedextensions.exceptions.InternalErrorException;
import com.vallalor.extensions.referencedextensions.exceptions.InvalidArgumentException;
import com.vallalor.extensions.referencedextensions.exceptions.PermissionDeniedException;
import com.vallalor.extensions.referencedextensions.grpc.clients.GrpcMonolithExtensionsSettingsServiceClient;
import com.vallalor.extensions.referencedextensions.grpc.clients.GrpcUserServiceClient;
import com.vallalor.extensions.referencedextensions.services.ExtensionsServerSettingsService;
import com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsServiceGrpc;
import com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockList;
import com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem;
import com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.DeleteBlockListItemRequest;
import com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty;
import com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.GetBlockListItemRequest;
import com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings;
import com.vallalor.grpc.status.StatusServerFactory;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExtensionsServerSettingsV2GrpcService extends ExtensionsServerSettingsServiceGrpc.ExtensionsServerSettingsServiceImplBase {
  
  private static final Logger S_LOGGER = LoggerFactory.getLogger(ExtensionsServerSettingsGrpcService.class);

  StatusServerFactory m_statusServerFactory;

  {
    m_statusServerFactory = new StatusServerFactory("ExtensionsServerSettingsService");
  }

  @Autowired
  ExtensionsServerSettingsService m_extensionsServerSettingsService;

  @Autowired
  GrpcUserServiceClient m_userService;

  /**
   * Holds the extensions on/off value that these endpoints read and write; nothing here stores a
   * local copy.
   */
  @Autowired
  GrpcMonolithExtensionsSettingsServiceClient m_monolithSettingsClient;
  
  @Override
  public void getServerSettings(Empty request, StreamObserver<ServerSettings> responseObserver) {
    try {
      validatePermissions(request);
      ServerSettings.Builder response = ServerSettings.newBuilder();
      // The returned flag is exactly what the monolith client reports; no local configuration is
      // combined with it.
      boolean extensionsEnabled = m_monolithSettingsClient.getExtensionsEnabledFlag().getEnabled();
      response.setExtensionsEnabled(BoolValue.newBuilder().setValue(extensionsEnabled).build());
      // If loading the block list throws, no reply has been sent yet, so the client receives only
      // the error.
      addBlockListToResponse(response);
      responseObserver.onNext(response.build());
    } catch (ExtensionsServiceBaseGrpcException exception) {
      StatusRuntimeException sre = getGrpcExceptionResponse("getServerSettings", exception);
      responseObserver.onError(sre);
      return;
    }
    responseObserver.onCompleted();
  }

  @Override
  public void updateServerSettings(ServerSettings request, StreamObserver<ServerSettings> responseObserver) {
    try {
      validatePermissions(request);
      // hasExtensionsEnabled separates an unset BoolValue from an explicit false, so a request
      // without the field is rejected rather than treated as disabling extensions.
      if (!request.hasExtensionsEnabled()) {
        throw new InvalidArgumentException("ExtensionsServerSettingsService", "updateServerSettings", "Invalid Paramater");
      }
      ServerSettings.Builder response = ServerSettings.newBuilder();
      // The reply carries the value returned by the monolith client, not the requested value, so
      // it shows the state the client reports after the write.
      boolean extensionsEnabled = m_monolithSettingsClient.setExtensionsEnabledFlag(request.getExtensionsEnabled().getValue());
      addBlockListToResponse(response);
      response.setExtensionsEnabled(BoolValue.newBuilder().setValue(extensionsEnabled).build());
      responseObserver.onNext(response.build());
    } catch (ExtensionsServiceBaseGrpcException e) {
      StatusRuntimeException sre = getGrpcExceptionResponse("updateServerSettings", e);
      responseObserver.onError(sre);
      return;
    } catch (Exception e) {
      new InternalErrorException(e.getClass().getName(), "updateServerSettings", "Failed to update server Settings", e);
      // Other exceptions, for example runtime failures from the monolith call, go to onError as
      // they are, bypassing the logging and status mapping applied to domain exceptions.
      responseObserver.onError(e);
      return;
    }
    responseObserver.onCompleted();
  }

  @Override
  public void getBlockList(Empty request, StreamObserver<BlockList> responseObserver) {
    try {
      validatePermissions(request);
      List<ExtensionsBlockListEntity> blockList = m_extensionsServerSettingsService.getBlockList();
      // An empty list from the service gives an empty BlockList message, not an error.
      BlockList response = generateBlockListGrpcResponse(blockList);
      responseObserver.onNext(response);
    } catch (ExtensionsServiceBaseGrpcException exception) {
      StatusRuntimeException sre = getGrpcExceptionResponse("getBlockList", exception);
      responseObserver.onError(sre);
      return;
    }
    responseObserver.onCompleted();
  }

  @Override
  public void createBlockListItem(BlockListItem request, StreamObserver<BlockListItem> responseObserver) {
    try {
      validatePermissions(request);
      // trim() makes a whitespace-only URL count as missing; when the check passes, the original
      // untrimmed string is what gets stored.
      if (!request.hasUrl() || request.getUrl().getValue().trim().isEmpty()) {
        throw new InvalidArgumentException("ExtensionsServerSettingsService", "createBlockListItem", "Invalid Paramater");
      }
      String url = request.getUrl().getValue();
      // The item built by the service, including its luid, is sent back as the reply.
      BlockListItem response = m_extensionsServerSettingsService.createBlockListItem(url);
      responseObserver.onNext(response);
    } catch (ExtensionsServiceBaseGrpcException exception) {
      StatusRuntimeException sre = getGrpcExceptionResponse("createBlockListItem", exception);
      responseObserver.onError(sre);
      return;
    }
    responseObserver.onCompleted();
  }

  @Override
  public void getBlockListItem(GetBlockListItemRequest request, StreamObserver<BlockListItem> responseObserver) {
    try {
      validatePermissions(request);
      // Both an unset luid wrapper and a blank value are rejected before the service is called.
      if (!request.hasLuid() ||  request.getLuid().getValue().trim().isEmpty()) {
       throw new InvalidArgumentException("ExtensionsServerSettingsService", "getBlockListItem", "Invalid Paramater");
      }
      String luid = request.getLuid().getValue();
      BlockListItem blockListItem = m_extensionsServerSettingsService.getBlockListItem(luid);
      responseObserver.onNext(blockListItem);
    } catch (ExtensionsServiceBaseGrpcException exception) {
      StatusRuntimeException sre = getGrpcExceptionResponse("getBlockListItem", exception);
      responseObserver.onError(sre);
      return;
    }
    responseObserver.onCompleted();
  }

  @Override
  public void deleteBlockListItem(DeleteBlockListItemRequest request, StreamObserver<Empty> responseObserver) {
    try {
      validatePermissions(request);
      if (!request.hasLuid() || request.getLuid().getValue().trim().isEmpty()) {
        throw new InvalidArgumentException("ExtensionsServerSettingsService", "deleteBlockListItem", "Invalid Paramater");
      }
      String luid = request.getLuid().getValue();
      m_extensionsServerSettingsService.deleteBlockListItem(luid);
      // An empty reply is sent only when the delete returned without throwing.
      responseObserver.onNext(Empty.newBuilder().build());
    } catch (ExtensionsServiceBaseGrpcException exception) {
      StatusRuntimeException sre = getGrpcExceptionResponse("deleteBlockListItem", exception);
      responseObserver.onError(sre);
      return;
    }
    responseObserver.onCompleted();
  }

  /**
   * Maps each entity, in list order, to a BlockListItem; the luid is converted with toString and
   * both fields are wrapped in StringValue so they read as set on the client.
   */
  private BlockList generateBlockListGrpcResponse(List<ExtensionsBlockListEntity> blockList) {
    BlockList.Builder response = BlockList.newBuilder();
    for (ExtensionsBlockListEntity entity : blockList) {
      StringValue url = StringValue.newBuilder().setValue(entity.getUrl()).build();
      StringValue luid = StringValue.newBuilder().setValue(entity.getLuid().toString()).build();
      BlockListItem bli = BlockListItem.newBuilder().setUrl(url).setLuid(luid).build();
      response.addBlockList(bli);
    }
    return response.build();
  }

  /**
   * Logs the exception's message and its client-facing description, then builds the
   * StatusRuntimeException from the operation name and the exception's gRPC error.
   */
  private StatusRuntimeException getGrpcExceptionResponse(String operation, ExtensionsServiceBaseGrpcException thrown) {
    S_LOGGER.error(thrown.getLocalizedMessage());
    S_LOGGER.error("Sending error message to client: " + thrown.getDescription());
    return m_statusServerFactory.getProtoException(operation, thrown.getGrpcException());
  }
  
  /**
   * Ensure the User is a Server Admin. 
   * @param message    request message to check user context
   * @return  User     Return User if no exception encountered
   * @throws ExtensionsServiceBaseGrpcException
   */
  private User validatePermissions(Message message) throws ExtensionsServiceBaseGrpcException {
    // The admin decision rests only on the User resolved by the user service from this request; a
    // non-admin gets PermissionDeniedException, which each handler turns into an error status.
    User user = m_userService.getAuthenticatedUserFromRequest(message);
    if (!user.getIsServerAdmin()) {
      throw new PermissionDeniedException("Only Server Admins may access this endpoint");
    }
    return user;
  }

  /**
   * Adds the blocklist to the response 
   * @param builder  builder of proto reply message
   * @throws ExtensionsServiceBaseGrpcException
   */
  private void addBlockListToResponse(ServerSettings.Builder builder) throws ExtensionsServiceBaseGrpcException {
    // Appends onto the caller's builder instead of starting a new message, so calling it twice on
    // one builder would list every entry twice.
    List<ExtensionsBlockListEntity> blockList = m_extensionsServerSettingsService.getBlockList();
    for (ExtensionsBlockListEntity entity : blockList) {
      StringValue url = StringValue.newBuilder().setValue(entity.getUrl()).build();
      StringValue luid = StringValue.newBuilder().setValue(entity.getLuid().toString()).build();
      BlockListItem bli = BlockListItem.newBuilder().setUrl(url).setLuid(luid).build();
      builder.addBlockList(bli);
    }
  }
}
