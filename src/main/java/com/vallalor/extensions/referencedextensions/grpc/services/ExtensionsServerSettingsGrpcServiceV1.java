/*
 * Serves the dashboard gRPC endpoints for reading and changing the server-wide extensions switch
 * and for listing, creating, fetching and deleting block-list entries. Every handler first calls
 * validateRequest, which rejects the call when the dashboardextensions.enabled config flag is off
 * and otherwise requires the authenticated user to be a server admin. Block-list data comes from
 * ExtensionsServerSettingsService, while the on/off value is read from and written to the monolith
 * settings client. Domain failures of type ExtensionsServiceBaseGrpcException are logged and
 * turned into a StatusRuntimeException by getGrpcExceptionResponse. Error paths return right after
 * onError, so onCompleted follows only a successful onNext.
 */
package com.vallalor.extensions.referencedextensions.grpc.services;

import com.google.protobuf.BoolValue;
import com.google.protobuf.Empty;
import com.google.protobuf.Message;
import com.google.protobuf.StringValue;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.domain.content.v1.UserOuterClass.User;
import com.vallalor.extensions.dashboard.v1.DashboardExtensionsServerSettingsServiceGrpc;
import com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem;
import com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItems;
import com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.CreateDashboardExtensionsBlockListItemRequest;
import com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.DeleteDashboardExtensionsBlockListItemRequest;
import com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.GetDashboardExtensionsBlockListItemRequest;
import com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings;
import com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.UpdateDashboardExtensionsServerSettingsRequest;
import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsBlockListEntity;
import com.vallalor.extensions.referencedextensions.exceptions.ExtensionsServiceBaseGrpcException;
import com.vallalor.extensions.referencedextensions.exceptions.InternalErrorException;
import com.vallalor.extensions.referencedextensions.exceptions.InvalidArgumentException;
import com.vallalor.extensions.referencedextensions.exceptions.PermissionDeniedException;
import com.vallalor.extensions.referencedextensions.grpc.clients.GrpcMonolithExtensionsSettingsServiceClient;
import com.vallalor.extensions.referencedextensions.grpc.clients.GrpcUserServiceClient;
import com.vallalor.extensions.referencedextensions.grpc.util.ExtensionsSettingsUtil;
import com.vallalor.extensions.referencedextensions.services.ExtensionsServerSettingsService;
import com.vallalor.grpc.status.StatusServerFactory;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExtensionsServerSettingsGrpcServiceV1 extends
        DashboardExtensionsServerSettingsServiceGrpc.DashboardExtensionsServerSettingsServiceImplBase {
  
  private static final Logger S_LOGGER = LoggerFactory.getLogger(ExtensionsServerSettingsGrpcService.class);

  StatusServerFactory m_statusServerFactory;

  {
    m_statusServerFactory = new StatusServerFactory("ExtensionsServerSettingsService");
  }

  /**
   * Queried for dashboardextensions.enabled on every request; the value is not cached, so a config
   * change takes effect on the next call.
   */
  @Autowired
  IAppConfig m_app;

  @Autowired
  ExtensionsServerSettingsService m_extensionsServerSettingsService;

  @Autowired
  GrpcUserServiceClient m_userService;

  /**
   * Source of the extensions on/off value that the settings endpoints read and write; this class
   * keeps no copy of it.
   */
  @Autowired
  GrpcMonolithExtensionsSettingsServiceClient m_monolithSettingsClient;

  @Override
  public void getDashboardExtensionsServerSettings(Empty request, StreamObserver<ServerSettings> responseObserver) {
    try {
      validateRequest(request);
      ServerSettings.Builder response = ServerSettings.newBuilder();

      // We first check dashboardextensions.enabled as a short-circuit measure, if feature is off server wide we return false regardless 
      boolean extensionsEnabled = m_app.getBool("dashboardextensions.enabled") && m_monolithSettingsClient.getExtensionsEnabledFlag().getEnabled();
      // Example: config flag true and monolith flag false gives false in the reply; because of the
      // short-circuit &&, the monolith is not asked at all when the config flag is false.
      response.setExtensionsEnabled(BoolValue.newBuilder().setValue(extensionsEnabled).build());

      // If loading the block list throws, nothing has been sent yet, so the client gets only the
      // error and never partial settings.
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
  public void updateDashboardExtensionsServerSettings(UpdateDashboardExtensionsServerSettingsRequest request,
      StreamObserver<ServerSettings> responseObserver) {
    try {
      validateRequest(request);
      ServerSettings serverSettings = request.getServerSettings();
      // hasExtensionsEnabled tells an absent BoolValue wrapper from an explicit false, so a
      // request that omits the field is rejected instead of being read as a request to disable.
      if (!serverSettings.hasExtensionsEnabled()) {
        throw new InvalidArgumentException("ExtensionsServerSettingsService", "updateServerSettings", "Invalid Paramater");
      }
      ServerSettings.Builder response = ServerSettings.newBuilder();
      // The reply uses the value the monolith client returns, not the value that was requested, so
      // it reflects what the client reports as stored.
      boolean extensionsEnabled = m_monolithSettingsClient.setExtensionsEnabledFlag(serverSettings.getExtensionsEnabled().getValue());
      addBlockListToResponse(response);
      response.setExtensionsEnabled(BoolValue.newBuilder().setValue(extensionsEnabled).build());
      
      responseObserver.onNext(response.build());
    } catch (ExtensionsServiceBaseGrpcException e) {
      StatusRuntimeException sre = getGrpcExceptionResponse("updateServerSettings", e);
      responseObserver.onError(sre);
      return;
    } catch (Exception e) {
      new InternalErrorException(e.getClass().getName(), "updateServerSettings", "Failed to update server Settings", e);
      // Exceptions that are not ExtensionsServiceBaseGrpcException, such as a runtime failure from
      // the monolith call, reach the client through onError as they are, without the logging and
      // status mapping used for domain errors.
      responseObserver.onError(e);
      return;
    }
    responseObserver.onCompleted();
  }

  @Override
  public void getDashboardExtensionsBlockListItems(Empty request, StreamObserver<BlockListItems> responseObserver) {
    try {
      validateRequest(request);
      List<ExtensionsBlockListEntity> blockList = m_extensionsServerSettingsService.getBlockList();
      // An empty block list produces an empty BlockListItems message, not an error.
      BlockListItems response = generateBlockListGrpcResponse(blockList);
      responseObserver.onNext(response);
    } catch (ExtensionsServiceBaseGrpcException exception) {
      StatusRuntimeException sre = getGrpcExceptionResponse("getBlockList", exception);
      responseObserver.onError(sre);
      return;
    }
    responseObserver.onCompleted();
  }

  @Override
  public void createDashboardExtensionsBlockListItem(CreateDashboardExtensionsBlockListItemRequest request, StreamObserver<BlockListItem> responseObserver) {
    try {
      validateRequest(request);
      BlockListItem blockListItem = request.getBlockListItem();
      // Because of trim(), a URL made only of spaces counts as missing; the check only tests for
      // emptiness, and the untrimmed string is what is passed on below.
      if ( !blockListItem.hasUrl() || blockListItem.getUrl().getValue().trim().isEmpty()) {
        throw new InvalidArgumentException("ExtensionsServerSettingsService", "createBlockListItem", "Invalid Paramater");
      }
      String url = blockListItem.getUrl().getValue();
      // The stored item, as built by the service, is returned to the client directly.
      BlockListItem response = m_extensionsServerSettingsService.createBlockListItemV1(url);
      responseObserver.onNext(response);
    } catch (ExtensionsServiceBaseGrpcException exception) {
      StatusRuntimeException sre = getGrpcExceptionResponse("createBlockListItem", exception);
      responseObserver.onError(sre);
      return;
    }
    responseObserver.onCompleted();
  }

  @Override
  public void getDashboardExtensionsBlockListItem(GetDashboardExtensionsBlockListItemRequest request, StreamObserver<BlockListItem> responseObserver) {
    try {
      validateRequest(request);
      // A luid that is absent or only whitespace is rejected before any lookup; otherwise the
      // untrimmed value is used.
      if (!request.hasBlockListItemLuid() ||  request.getBlockListItemLuid().getValue().trim().isEmpty()) {
       throw new InvalidArgumentException("ExtensionsServerSettingsService", "getBlockListItem", "Invalid Paramater");
      }
      String luid = request.getBlockListItemLuid().getValue();
      BlockListItem blockListItem = m_extensionsServerSettingsService.getBlockListItemV1(luid);
      responseObserver.onNext(blockListItem);
    } catch (ExtensionsServiceBaseGrpcException exception) {
      StatusRuntimeException sre = getGrpcExceptionResponse("getBlockListItem", exception);
      responseObserver.onError(sre);
      return;
    }
    responseObserver.onCompleted();
  }

  @Override
  public void deleteDashboardExtensionsBlockListItem(DeleteDashboardExtensionsBlockListItemRequest request, StreamObserver<Empty> responseObserver) {
    try {
      validateRequest(request);
      if (!request.hasBlockListItemLuid() || request.getBlockListItemLuid().getValue().trim().isEmpty()) {
        throw new InvalidArgumentException("ExtensionsServerSettingsService", "deleteBlockListItem", "Invalid Paramater");
      }
      String luid = request.getBlockListItemLuid().getValue();
      m_extensionsServerSettingsService.deleteBlockListItem(luid);
      // An empty message is sent only once the delete returned without throwing.
      responseObserver.onNext(Empty.newBuilder().build());
    } catch (ExtensionsServiceBaseGrpcException exception) {
      StatusRuntimeException sre = getGrpcExceptionResponse("deleteBlockListItem", exception);
      responseObserver.onError(sre);
      return;
    }
    responseObserver.onCompleted();
  }

  /**
   * Maps each entity, in list order, to a BlockListItem whose url and luid are wrapped in
   * StringValue so both count as set; the luid is turned into text with toString.
   */
  private BlockListItems generateBlockListGrpcResponse(List<ExtensionsBlockListEntity> blockList) {
    BlockListItems.Builder response = BlockListItems.newBuilder();
    for (ExtensionsBlockListEntity entity : blockList) {
      StringValue url = StringValue.newBuilder().setValue(entity.getUrl()).build();
      StringValue luid = StringValue.newBuilder().setValue(entity.getLuid().toString()).build();
      BlockListItem bli =
          BlockListItem.newBuilder().setUrl(url).setBlockListItemLuid(luid).build();
      response.addBlockListItems(bli);
    }
    return response.build();
  }

  /**
   * Logs the exception's message and its client-facing description, then asks the status factory
   * for a StatusRuntimeException built from the operation name and the exception's gRPC error.
   */
  private StatusRuntimeException getGrpcExceptionResponse(String operation,
      ExtensionsServiceBaseGrpcException thrown) {
    S_LOGGER.error(thrown.getLocalizedMessage());
    S_LOGGER.error("Sending error message to client: " + thrown.getDescription());
    StatusRuntimeException sre =
        m_statusServerFactory.getProtoException(operation, thrown.getGrpcException());
    return sre;
  }
  
  /**
   * If the config shows that the Dashboard Extensions feature is disabled, 
   * reject the request. Otherwise ensure the User is a Server Admin. 
   */
  private User validateRequest(Message m) throws ExtensionsServiceBaseGrpcException {
    // The config check runs before the user lookup, so when the feature is off the user service is
    // never called.
    ExtensionsSettingsUtil.areExtensionsEnabledOrThrow(m_app.getBool("dashboardextensions.enabled"));
    User user = m_userService.getAuthenticatedUserFromRequest(m);
    // A non-admin gets PermissionDeniedException, which each handler maps to an error status like
    // any other domain failure.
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
    // Uses the same mapping as generateBlockListGrpcResponse but appends onto the caller's
    // ServerSettings builder, so calling it twice on one builder would add every entry twice.
    List<ExtensionsBlockListEntity> blockList = m_extensionsServerSettingsService.getBlockList();
    for (ExtensionsBlockListEntity entity : blockList) {
      StringValue url = StringValue.newBuilder().setValue(entity.getUrl()).build();
      StringValue luid = StringValue.newBuilder().setValue(entity.getLuid().toString()).build();
      BlockListItem bli = BlockListItem.newBuilder().setUrl(url).setBlockListItemLuid(luid).build();
      builder.addBlockListItems(bli);
    }
  }
}
