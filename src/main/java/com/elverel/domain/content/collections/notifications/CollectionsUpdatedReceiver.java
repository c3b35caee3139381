/*
 * Handles collection-change messages from the message bus by parsing the protobuf payload. For
 * change type 3 on a resource whose type is "collection", it resolves the site by its luid and
 * deletes the sharing actions tied to that collection inside a single-site query scope. onReceive
 * is the entry point: it delegates to handleCollectionsChanged and either converts or swallows
 * that method's failures. The three collaborators are set by the constructor and only read
 * afterwards.
 */
package com.elverel.domain.content.collections.notifications;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.messagebus.client.shared.exceptions.MessageParseException;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.collectionschanged.v1.CollectionsChanged;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.content.sharing.ISharingService;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.site.ISiteService;
import com.elverel.messagebus.utils.MessageBusUtils;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class CollectionsUpdatedReceiver implements ISubscriber {

  private final Logger m_logger = LoggerFactory.getLogger(CollectionsUpdatedReceiver.class);
  private final ISharingService m_sharingService;
  private final ISiteService m_siteService;
  private final ISingleSiteQueryHandler m_singleSiteQueryHandler;

  @Autowired
  public CollectionsUpdatedReceiver(ISharingService sharingService,
      ISiteService siteService,
      ISingleSiteQueryHandler singleSiteQueryHandler) {
    m_sharingService = sharingService;
    m_siteService = siteService;
    m_singleSiteQueryHandler = singleSiteQueryHandler;
  }

  @Override
  public void onReceive(Message message) {
    try {
      // A null message fails this check with a NullPointerException, which neither catch clause
      // handles, so it reaches the caller.
      Objects.requireNonNull(message, "Parameter 'message' is null");
      m_logger.info("CollectionsChangedMessage received from MessageBus topic: {}",
          message.getTopic());
      handleCollectionsChanged(message);
    } catch (NotFoundException nfe) {
      m_logger.error("CollectionsChangedMessage processing failed.");
    } catch (InvalidProtocolBufferException e) {
      // A payload that cannot be parsed is rethrown as MessageParseException, keeping the parse
      // error as its cause.
      throw new MessageParseException(
          "CollectionsChangedMessage processing failed: error trying to parse message payload", e);
    }
  }

  @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
  private void handleCollectionsChanged(Message message) throws InvalidProtocolBufferException {
    final CollectionsChanged payload = MessageBusUtils
        .readMessagePayload(message, CollectionsChanged.class, CollectionsChanged.parser());

    final TableauResourceIdentifier resourceIdentifier = payload.getResource();
    // Only change type 3 is acted on. Every other value reaches default and throws
    // MessageParseException, which escapes onReceive because neither catch clause matches it.
    switch (payload.getChangeTypeValue()) {
      // collection deleted: remove its shared actions
      case 3:
        // The comparison ignores case. Resources of any other type in a type-3 message are skipped
        // without error and still reach the success log below.
        if (resourceIdentifier.getResourceType().equalsIgnoreCase("collection")) {
          final String siteLuid = resourceIdentifier.getSiteLuid();
          final String collectionId = payload.getCollectionId();
          m_logger.info("CollectionsChangedMessage with collectionId={} and siteLuid={}",
              collectionId, siteLuid);
          // siteId is final so the lambda below can capture it; the same numeric id scopes the
          // query and is passed to the delete call.
          final int siteId = m_siteService.getSiteByLuid(siteLuid).getId();
          m_singleSiteQueryHandler.makeSingleSiteQuery(siteId,
              () -> m_sharingService
                  .deleteSharedActionForDeletedContent(Integer.valueOf(collectionId), "collection",
                      siteId));
        }
        break;

      default:
        throw new MessageParseException(
            "CollectionsChangedMessage processing failed: error trying to parse message payload",
            new UnsupportedOperationException(
                "Unexpected collections change type"));
    }

    m_logger.info("CollectionsChangedMessage has been successfully processed");
  }
}
