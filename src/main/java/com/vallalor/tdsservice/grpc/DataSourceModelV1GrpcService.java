package com.vallalor.tdsservice.grpc;

import static com.vallalor.tdsservice.grpc.utils.GrpcStatusUtil.argumentInvalidStatusException;
import static com.vallalor.tdsservice.grpc.utils.GrpcStatusUtil.getRequiredUntypedResourceId;
import static com.vallalor.tdsservice.grpc.utils.GrpcStatusUtil.internalErrorStatusException;
import static com.vallalor.tdsservice.grpc.utils.GrpcStatusUtil.operationCancelledException;
import static com.vallalor.tdsservice.grpc.utils.GrpcStatusUtil.serviceUnavailableException;

import com.google.protobuf.FieldMask;
import com.newrelic.api.agent.Trace;
import com.vallalor.datasourcemodel.v1.DataSourceModel;
import com.vallalor.datasourcemodel.v1.DataSourceModelServiceGrpc.DataSourceModelServiceImplBase;
import com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedRequest;
import com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedResponse;
import com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedRequest;
import com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedResponse;
import com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedRequest;
import com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedResponse;
import com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelRequest;
import com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelResponse;
import com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathRequest;
import com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathResponse;
import com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldRequest;
import com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldResponse;
import com.vallalor.datasourcemodel.v1.fields.DataSourceFieldEditModel;
import com.vallalor.datasourcemodel.v1.fields.DrillPathEditModel;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.microservices.status.client.RemoteOperationArgumentInvalidException;
import com.vallalor.microservices.status.client.RemoteOperationCancelledException;
import com.vallalor.microservices.status.client.RemoteResourceExhaustedException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.ServiceUnavailableException;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.vallalor.tdsservice.grpc.uri.TdsDataSourceModelUri;
import com.vallalor.tdsservice.grpc.uri.VizPortalPublishedDataSourceUri;
import com.vallalor.tdsservice.grpc.utils.FieldNameValues;
import com.vallalor.tdsservice.grpc.utils.GrpcStatusUtil;
import com.vallalor.tdsservice.identifier.DataSourceContentLuidIdentifier;
import com.vallalor.tdsservice.identifier.DataSourceModelIdentifier;
import com.vallalor.tdsservice.identifier.SimpleDataSourceContentLuidIdentifier;
import com.vallalor.tdsservice.service.content.DataSourceContentControllerService;
import com.vallalor.tdsservice.service.content.DataSourceWritePermissionDeniedException;
import com.vallalor.tdsservice.service.domain.DataSourceDomainControllerService;
import com.vallalor.tdsservice.service.domain.MissingTdsFileException;

import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.util.UUID;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * gRPC endpoint for data source models. Each handler sends one response and then completes only on
 * success; failures leave as thrown status exceptions and never reach onNext or onCompleted.
 */
@Component
@Slf4j
public class DataSourceModelV1GrpcService extends DataSourceModelServiceImplBase {
  private final DataSourceContentControllerService contentControllerService;
  private final DataSourceDomainControllerService domainControllerService;
  private final ISingleSiteQueryHandler singleSiteQueryHandler;

  /**
   * Constructor.
   */
  @Autowired
  public DataSourceModelV1GrpcService(
      DataSourceContentControllerService contentControllerService,
      DataSourceDomainControllerService domainControllerService,
      ISingleSiteQueryHandler singleSiteQueryHandler) {
    this.contentControllerService = contentControllerService;
    this.domainControllerService = domainControllerService;
    this.singleSiteQueryHandler = singleSiteQueryHandler;
  }

  @Override
  @Trace(dispatcher = true)
  public void getDataSourceModel(
      GetDataSourceModelRequest request,
      StreamObserver<GetDataSourceModelResponse> responseObserver) {
    // Parse the data source model ID from the request.
    String dataSourceModelId = (String) GrpcStatusUtil.getRequiredUntypedValue(request, 1);
    // Both URI formats are tried independently, because a non-null dataSourceUri later picks the
    // content lookup path even when the TDS parse also succeeded.
    DataSourceModelIdentifier modelId;
    try {
      modelId = TdsDataSourceModelUri.parse(dataSourceModelId);
    } catch (IllegalArgumentException modelUriException) {
      // Failed to parse as a TDS URI, try to parse as a "Viz Portal" URI.
      modelId = null;
    }

    // Try to parse to a Viz Portal URI.
    VizPortalPublishedDataSourceUri dataSourceUri;
    try {
      dataSourceUri = VizPortalPublishedDataSourceUri.parse(dataSourceModelId);
    } catch (IllegalArgumentException vizPortalUriException) {
      // Failed to parse as a Viz Portal URI.
      dataSourceUri = null;
    }

    // If we were unable to parse in either format then throw the error.
    if (modelId == null && dataSourceUri == null) {
      // Field 1 is the model ID, so the error names the field the caller actually sent. This throw
      // sits outside the try below, so it is not rewrapped as an internal error.
      String fieldName = GrpcStatusUtil.getFieldName(request, 1);
      throw argumentInvalidStatusException(fieldName,
          "Given value is not a supported URI format.");
    }

    LOGGER.info("Handling getDataSourceModel request for data source URI {}.", dataSourceModelId);
    DataSourceModel dataSourceModel;
    try {
      // This runs only when the TDS parse failed, so the model ID has to be resolved from the viz
      // portal URI.
      if (modelId == null) {
        // We have a viz portal URI but we don't have the associated TDS model ID.
        // Try to look it up by their relation to each other.
        modelId = contentControllerService.getDataSourceIds(dataSourceUri);
      }

      // A viz portal URI whose model already has a TDS file takes the else branch and is read
      // through the domain controller.
      if (dataSourceUri != null && !domainControllerService.hasTdsFile(modelId)) {
        // If we have a viz portal URI and the data source model does not yet have a TDS
        // file, get the model for that data source content ID and set its URI to the
        // viz portal URI.
        VizPortalPublishedDataSourceUri finalDataSourceUri = dataSourceUri;
        // The query is scoped to the site in the URI.
        dataSourceModel = singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
            dataSourceUri.getContentSiteId(),
            () -> contentControllerService.getDataSourceModelForContentId(finalDataSourceUri)
        );
        // The returned model reports the viz portal URI that was asked for, not its own URI.
        dataSourceModel = dataSourceModel.toBuilder()
            .setUri(dataSourceUri.toString())
            .build();
      } else {
        // Otherwise just get the model from the domain controller service.
        final DataSourceModelIdentifier finalModelId = modelId;
        // The query is scoped to the site LUID carried by the resolved model ID.
        dataSourceModel = singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
            modelId.getSiteLuid(),
            () -> domainControllerService.getDataSourceModel(finalModelId)
        );
      }
    } catch (MissingTdsFileException e) {
      // If we could not find a TDS file for the given data source, blow up.
      LOGGER.warn("Attempted to get missing model for {}.", dataSourceModelId);
      // The resource ID is the raw string from the request, so the caller sees the value it sent.
      throw new ResourceNotFoundException.Builder()
          .withResourceId(dataSourceModelId).build();
    } catch (RemoteOperationArgumentInvalidException | RemoteResourceExhaustedException e) {
      String fieldName = GrpcStatusUtil.getFieldName(request, 1);
      // Both argument-invalid and resource-exhausted failures are reported as an invalid field 1.
      throw argumentInvalidStatusException(fieldName, dataSourceModelId, e);
    } catch (ServiceUnavailableException e) {
      throw serviceUnavailableException("Dependent service unavailable.", e);
    } catch (ServiceInternalErrorException e) {
      throw internalErrorStatusException("Failed to parse data source.", e);
    } catch (RemoteOperationCancelledException e) {
      throw operationCancelledException("Operation cancelled.", e);
    } catch (Exception e) {
      // This catch-all must stay last, since Java rejects a catch for a subtype placed after its
      // supertype.
      throw internalErrorStatusException("Could not fetch TDS file.", e);
    }

    // Build response, send, and complete.
    GetDataSourceModelResponse dataSourceModelResponse = GetDataSourceModelResponse.newBuilder()
        .setDataSourceModelId(request.getDataSourceModelId())
        .setDatasource(dataSourceModel)
        .setRevision(request.getRevision())
        .build();
    responseObserver.onNext(dataSourceModelResponse);
    responseObserver.onCompleted();
  }

  @Override
  @Trace(dispatcher = true)
  public void dataSourcePublished(
      DataSourcePublishedRequest request,
      StreamObserver<DataSourcePublishedResponse> responseObserver) {
    LOGGER.info("Handling dataSourcePublished request for data source URI {}.",
        request.getDatasourceUri());
    // Field 1 holds the data source URI and is parsed only as a viz portal URI.
    VizPortalPublishedDataSourceUri dataSourceUri = getRequiredUntypedResourceId(request,
        1,
        VizPortalPublishedDataSourceUri::parse);
    contentControllerService.handleDataSourceHasBeenCreatedOrUpdated(dataSourceUri);
    responseObserver.onNext(DataSourcePublishedResponse.newBuilder().build());
    responseObserver.onCompleted();
  }

  @Override
  @Trace(dispatcher = true)
  public void dataSourceDeleted(
      DataSourceDeletedRequest request,
      StreamObserver<DataSourceDeletedResponse> responseObserver) {
    LOGGER.info("Handling dataSourceDeleted request for data source URI {}.",
        request.getDatasourceUri());
    VizPortalPublishedDataSourceUri dataSourceUri = getRequiredUntypedResourceId(request,
        1,
        VizPortalPublishedDataSourceUri::parse);

    // An empty or malformed TDS LUID is not rejected. UUID.fromString throws for it, and null is
    // passed on instead.
    UUID tdsLuid;
    try {
      tdsLuid = UUID.fromString(request.getTdsLuid());
    } catch (IllegalArgumentException e) {
      tdsLuid = null;
    }
    contentControllerService.dataSourceDeleted(dataSourceUri, tdsLuid);
    responseObserver.onNext(DataSourceDeletedResponse.newBuilder().build());
    responseObserver.onCompleted();
  }

  @Override
  @Trace(dispatcher = true)
  public void dataSourceModified(
      DataSourceModifiedRequest request,
      StreamObserver<DataSourceModifiedResponse> responseObserver) {
    LOGGER.info("Handling dataSourceModified request for data source URI {}.",
        request.getDatasourceUri());
    VizPortalPublishedDataSourceUri dataSourceUri = getRequiredUntypedResourceId(request,
        1,
        VizPortalPublishedDataSourceUri::parse);
    // Treat a modification the same as a newly created or updated data source.
    contentControllerService.handleDataSourceHasBeenCreatedOrUpdated(dataSourceUri);
    responseObserver.onNext(DataSourceModifiedResponse.newBuilder().build());
    responseObserver.onCompleted();
  }

  @Override
  public void updateDrillPath(UpdateDrillPathRequest request,
      StreamObserver<UpdateDrillPathResponse> responseObserver) {
    ProtobufActor actor = GrpcStatusUtil.getRequiredAuthenticatedUser(request);
    // The whole edit, including sending the response, runs inside the actor's site scope.
    singleSiteQueryHandler.makeSingleSiteQuery(actor.getSiteLuid(), () -> {
      // Parse the data source content LUID and user ID from the request, and use this to build
      // the required data source content LUID identifier that we will use to track this.
      int userId = actor.getUserId();
      String dataSourceLuid = (String) GrpcStatusUtil.getRequiredUntypedValue(request, 1);
      // The identifier pairs the actor's site ID with the requested content LUID.
      DataSourceContentLuidIdentifier contentLuidId = new SimpleDataSourceContentLuidIdentifier(
          actor.getSiteId(), dataSourceLuid);

      // Extract the drill path name, edit model, and field mask from the request.
      String drillPathName = (String) GrpcStatusUtil.getRequiredUntypedValue(request, 2);
      // Unlike fields 1, 2 and 4, the edit model is not required. If it is unset, protobuf returns
      // its default instance.
      DrillPathEditModel edits = request.getDrillPathEditModel();
      FieldMask fieldMask = (FieldMask) GrpcStatusUtil.getRequiredUntypedValue(request, 4);

      // Now try to make the updates.
      LOGGER.debug("Handling updateDrillPath request for data source {}, userId {}.",
          contentLuidId, userId);
      callEditWithErrorHandling(contentLuidId,
          () -> contentControllerService.updateDrillPath(
              userId, contentLuidId, drillPathName, edits, fieldMask));

      // At this point no more exceptions have been thrown meaning everything was successful.
      UpdateDrillPathResponse response = UpdateDrillPathResponse.newBuilder()
          .build();
      responseObserver.onNext(response);
      responseObserver.onCompleted();
    });
  }

  @Override
  public void updateField(UpdateFieldRequest request,
      StreamObserver<UpdateFieldResponse> responseObserver) {
    ProtobufActor actor = GrpcStatusUtil.getRequiredAuthenticatedUser(request);
    singleSiteQueryHandler.makeSingleSiteQuery(actor.getSiteLuid(), () -> {
      // Parse the data source content LUID and user ID from the request, and use this to build
      // the required data source content LUID identifier that we will use to track this.
      int userId = actor.getUserId();
      String dataSourceLuid = (String) GrpcStatusUtil.getRequiredUntypedValue(request, 1);
      DataSourceContentLuidIdentifier contentLuidId = new SimpleDataSourceContentLuidIdentifier(
          actor.getSiteId(), dataSourceLuid);

      // Extract the field name/qualified field name, the edit model, and the field mask from the
      // request.
      final FieldNameValues fieldNames;
      // Exactly one of the two names is set and the other is left null. An unset oneof is rejected
      // as a missing argument.
      switch (request.getFieldNameValueCase()) {
        case FIELD_NAME:
          fieldNames = new FieldNameValues(request.getFieldName(), null);
          break;
        case FULLY_QUALIFIED_FIELD_NAME:
          fieldNames = new FieldNameValues(null, request.getFullyQualifiedFieldName());
          break;
        default:
          throw GrpcStatusUtil.missingArgumentStatusException("field_name_value");
      }
      DataSourceFieldEditModel edits = request.getFieldEditModel();
      FieldMask fieldMask = (FieldMask) GrpcStatusUtil.getRequiredUntypedValue(request, 4);

      // Now try to make the updates.
      LOGGER.debug("Handling updateField request for data source {}, userId {}.",
          contentLuidId, userId);
      callEditWithErrorHandling(contentLuidId,
          () -> contentControllerService.updateDataSourceField(
              userId, contentLuidId, fieldNames, edits, fieldMask));

      // At this point no more exceptions have been thrown meaning everything was successful.
      UpdateFieldResponse response = UpdateFieldResponse.newBuilder()
          .build();
      responseObserver.onNext(response);
      responseObserver.onCompleted();
    });
  }

  /**
   * This exists so edit lambdas can throw the checked exceptions that Runnable does not allow.
   */
  private interface EditAction {
    void run() throws IOException, DataSourceWritePermissionDeniedException;
  }

  /**
   * Maps edit failures to gRPC statuses. Exceptions not listed here propagate unchanged.
   */
  private static void callEditWithErrorHandling(
      DataSourceContentLuidIdentifier contentLuidId, EditAction action) {
    try {
      action.run();
    } catch (MissingTdsFileException e) {
      // If we could not find a TDS file for the given data source, blow up.
      LOGGER.warn("Attempted to edit missing data source {}.", contentLuidId);
      // This is checked before IOException, so a missing TDS file is reported as not found rather
      // than invalid argument.
      throw new ResourceNotFoundException.Builder()
          .withResourceId(contentLuidId.getContentDataSourceLuid()).build();
    } catch (IllegalStateException e) {
      // This is a sign that the database is not enabled and means that we should provide
      // some additional logging information on top of the standardly provided exception message.
      LOGGER.warn("Could not update data source {}; database persistence is not enabled.",
          contentLuidId, e);
      // The client receives the original exception message.
      throw internalErrorStatusException(e.getMessage(), e);
    } catch (IOException e) {
      throw argumentInvalidStatusException("Filepath for specified data source not found.", e);
    } catch (ServiceUnavailableException e) {
      throw serviceUnavailableException("Dependent service unavailable.", e);
    } catch (RemoteOperationArgumentInvalidException e) {
      // The error names the attribute reported by the remote service, with the content LUID as the
      // value.
      throw argumentInvalidStatusException(e.getAttributeName(),
          contentLuidId.getContentDataSourceLuid(), e);
    } catch (DataSourceWritePermissionDeniedException e) {
      // No resource ID or detail is attached to the denial.
      throw new OperationPermissionDeniedException.Builder().build();
    }
  }
}
