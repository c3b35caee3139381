/*
 * Handles a status notification for an extract command and records the outcome on a published
 * connection revision. doExecute drops DELETE and GET_INFO notifications, parses the object id
 * into a pconn luid and an optional revision luid, and loads the matching revision from the store.
 * It then hands off by revision type: an in-flight revision is updated only when the
 * notification's command id matches the stored pending command id, and an active revision only on
 * a completed full or incremental refresh. Both paths build their per-table timestamps through
 * getTableUpdates. The result is always an empty message.
 */
package com.vallalor.publishedconnection.controllers.extract.commands.extractableresource;

import com.google.protobuf.Empty;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.ExtractCommandState;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.ExtractOperation;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest;
import com.vallalor.publishedconnection.clients.extract.ExtractObjectIdTranslator;
import com.vallalor.publishedconnection.clients.extract.ExtractObjectIdTranslator.ParsedObjectId;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionStore;
import com.vallalor.publishedconnection.clients.persistence.UpdateExtractPropertiesParams;
import com.vallalor.publishedconnection.clients.persistence.UpdateExtractPropertiesParams.TableUpdate;
import com.vallalor.publishedconnection.errorhandling.RevisionTypeNotValidException;
import com.vallalor.publishedconnection.model.ExtractProperties;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.elverel.instrumentation.Instrumented;

import java.util.Collection;
import java.util.EnumSet;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component("notifyExtractStatusCommandV2")
@Scope("prototype")
public class NotifyExtractStatusCommand extends CommandBase<NotifyExtractStatusRequest, Empty> {

  private final Logger logger = LoggerFactory.getLogger(NotifyExtractStatusCommand.class);
  private final PublishedConnectionStore pconnStore;
  private final ExtractObjectIdTranslator extractObjectIdTranslator;

  @Autowired
  public NotifyExtractStatusCommand(
      PublishedConnectionStore pconnStore, ExtractObjectIdTranslator extractObjectIdTranslator) {
    this.pconnStore = pconnStore;
    this.extractObjectIdTranslator = extractObjectIdTranslator;
  }

  /**
   * Builds a new empty message on each call and reads no state left by doExecute, so the result is
   * the same whatever the notification did.
   */
  @Override
  @Instrumented("microservices.publishedconnections.NotifyExtractStatusCommand.doGetResult")
  protected Empty doGetResult() {
    return Empty.newBuilder().build();
  }

  @Override
  @Instrumented("microservices.publishedconnections.NotifyExtractStatusCommand.doExecute")
  protected void doExecute(NotifyExtractStatusRequest request) {
    logger.info("Starting to execute command: {}", request);
    // Both DELETE and GET_INFO return here before the object id is parsed, so they cause no lookup
    // and no store write; every other operation falls through to the lookup below.
    switch (request.getOperation()) {
      case DELETE:
      case GET_INFO:
        logger.info(
            "Ignoring this notification {}: There is nothing for us to do for the {} operation.",
            request,
            request.getState());
        return;
      default:
        break;
    }
    ParsedObjectId parsedObjectId =
        extractObjectIdTranslator.parseObjectId(request.getObject().getObjectId());
    UUID pconnLuidParam = parsedObjectId.getPconnLuid();
    // When the object id carries no revision, null is passed as the revision luid to the store
    // lookup.
    UUID revLuidParam = parsedObjectId.getRevisionLuid().orElse(null);
    // UUID.fromString throws IllegalArgumentException on a malformed site luid, which aborts the
    // command before anything is read or written.
    UUID siteLuid = UUID.fromString(request.getObject().getSiteLuid());
    PublishedConnection pconn =
        pconnStore.findPconnRevisionForSystem(pconnLuidParam, revLuidParam, siteLuid);
    // The handlers get the luids from the loaded revision, not the ones parsed from the request,
    // so later reads and writes use the revision the store resolved.
    switch (pconn.getRevisionType()) {
      case IN_FLIGHT:
        handleInflightRevision(pconn.getLuid(), pconn.getRevisionLuid(), pconn.getSiteLuid(), request);
        break;
      case ACTIVE:
        handleActiveRevision(pconn.getLuid(), pconn.getRevisionLuid(), pconn.getSiteLuid(), request);
        break;
      default:
        // Any revision type other than IN_FLIGHT or ACTIVE fails the command with the allowed set,
        // the actual type and the revision luid.
        throw new RevisionTypeNotValidException(
            EnumSet.of(PublishedConnection.RevisionType.ACTIVE, PublishedConnection.RevisionType.IN_FLIGHT),
            pconn.getRevisionType(),
            pconn.getRevisionLuid().toString());
    }
  }

  /**
   * Reads the stored extract properties to get the pending command id, and changes nothing unless
   * the notification's command id equals it. Protobuf string getters return "" rather than null,
   * so if no pending id is stored, equals is false and every notification is logged and ignored.
   */
  private void handleInflightRevision(
      UUID pconnLuid, UUID revLuid, UUID siteLuid, NotifyExtractStatusRequest notification) {
    ExtractProperties extractProperties = pconnStore.getExtractProperties(pconnLuid, revLuid, siteLuid);
    String pendingCommandId = extractProperties.getExtractPendingCommandId();
    if (notification.getCommandId().equals(pendingCommandId)) {
      switch (notification.getState()) {
        case COMPLETED:
          // A completed command writes the new extract id and result version, marks the extract
          // valid, clears the pending id and stores per-table timestamps. The stable-column-ids
          // flag is passed back as read a few lines above.
          pconnStore.updateExtractProperties(
              pconnLuid,
              revLuid,
              siteLuid,
              new UpdateExtractPropertiesParams()
                  .withExtractId(notification.getExtractResult().getExtractId())
                  .withResultVersion(notification.getExtractResult().getResultVersion())
                  .withMarkExtractValid(true)
                  .withPendingCommandIdCleared()
                  .withTableUpdates(getTableUpdates(notification))
                  .withUseStableColumnIds(extractProperties.isUseStableColumnIds())
                  .withExtractSize(notification.getExtractSize()));
          break;
        case CANCELED:
          //if the latest command is cancelled and the pending command id is not cleared, the pconn
          //will have a pending command id but the extract is actually not being refreshed.
          pconnStore.updateExtractProperties(
              pconnLuid,
              revLuid,
              siteLuid,
              new UpdateExtractPropertiesParams().withPendingCommandIdCleared());
          break;
        // Any other state is only logged, and the pending command id stays set.
        default:
          logger.info(
              "Ignoring this notification {}: There is nothing for us to do for the {} state.",
              notification,
              notification.getState());
          break;
      }
    } else {
      // A notification for a command other than the stored pending one is logged and dropped, so
      // results that do not match the pending id never overwrite the stored extract.
      logger.info(
          "Ignoring this notification {}: The command ({}) was not the one we were waiting for ({}}).",
          notification,
          notification.getCommandId(),
          pendingCommandId);
    }
  }

  /**
   * This collects just the successful extract tables for persistence to db.
   */
  private Collection<TableUpdate> getTableUpdates(NotifyExtractStatusRequest notification) {
    // Keeps only table results whose state is COMPLETED and turns each map value into a
    // TableUpdate. For example, three results with two completed give two updates, and an empty
    // map gives an empty list. A table id that is not a UUID makes UUID.fromString throw, which
    // fails the command before any update is written.
    return notification.getTableResultsMap().values().stream()
        .filter(r -> r.getState() == ExtractCommandState.COMPLETED)
        .map(
            r -> {
              UUID tableLuid = UUID.fromString(r.getId());
              return new UpdateExtractPropertiesParams.TableUpdate(tableLuid, r.getTimestamp());
            })
        .collect(Collectors.toList());
  }

  /**
   * Unlike the in-flight path, this checks no pending command id, does not mark the extract valid
   * or clear a pending id, and sets no stable-column-ids flag. It only writes the extract id,
   * version, table timestamps and size. Any other operation and state pair is logged and ignored.
   */
  private void handleActiveRevision(
      UUID pconnLuid, UUID revLuid, UUID siteLuid, NotifyExtractStatusRequest notification) {
    if (isRefresh(notification.getOperation())
        && ExtractCommandState.COMPLETED == notification.getState()) {
      UpdateExtractPropertiesParams updateParams =
          new UpdateExtractPropertiesParams()
              .withExtractId(notification.getExtractResult().getExtractId())
              .withResultVersion(notification.getExtractResult().getResultVersion())
              .withTableUpdates(getTableUpdates(notification))
              .withExtractSize(notification.getExtractSize());
      pconnStore.updateExtractProperties(pconnLuid, revLuid, siteLuid, updateParams);
    } else {
      logger.info(
          "Ignoring this notification {}: There is nothing for us to do for a {} operation in the {} state.",
          notification,
          notification.getOperation(),
          notification.getState());
    }
  }

  /**
   * Only FULL_REFRESH and INCREMENTAL_REFRESH count as refreshes; any other operation gives false.
   */
  private static boolean isRefresh(ExtractOperation op) {
    return ExtractOperation.FULL_REFRESH == op || ExtractOperation.INCREMENTAL_REFRESH == op;
  }
}
