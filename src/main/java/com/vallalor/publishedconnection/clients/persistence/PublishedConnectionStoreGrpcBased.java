/*
 * Implements the published-connection store by building protobuf requests, sending them through
 * two gRPC clients and turning the replies into model objects with the shared translator.
 * Single-connection lookups go through a per-request cache: each finder builds a PconnCacheKey and
 * passes a loader lambda that makes the remote call only on a cache miss. The user-level client
 * serves current and revision lookups. The system-level client serves system lookups, id listing,
 * counts, column listing, extract properties and the extract result stream. Each unary call runs
 * inside handleApiErrors, so a remote not-found comes out as the service's own not-found
 * exception.
 */
package com.vallalor.publishedconnection.clients.persistence;

import com.google.protobuf.BoolValue;
import com.google.protobuf.Int32Value;
import com.google.protobuf.StringValue;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.publishedconnection.clients.persistence.cache.PconnCacheKey;
import com.vallalor.publishedconnection.clients.persistence.cache.PconnPerRequestCache;
import com.vallalor.publishedconnection.errorhandling.ClientRequestedResourceNotFoundException;
import com.vallalor.publishedconnection.model.ExtractProperties;
import com.vallalor.publishedconnection.model.ExtractResultWithRevisionInfo;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.metadata.PublishedConnectionColumnMetadata;
import com.vallalor.publishedconnection.publishedconnectionprovider.PublishedConnectionDataCatalogInfo;
import com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf;
import com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PublishedConnectionStoreGrpcBased implements PublishedConnectionStore {

  private final Logger logger = LoggerFactory.getLogger(getClass());

  private final PublishedConnectionModelTranslator pconnModelTranslator;
  private final PublishedConnectionPersistenceGrpcService persistenceGrpcClient;
  private final PublishedConnectionPersistenceSystemGrpcService persistenceSystemGrpcClient;
  /**
   * Held as a factory rather than a cache instance. getCache asks it for an object on every
   * lookup, so which cache is used depends on what the factory returns at call time, not on when
   * this singleton component was built.
   */
  private final ObjectFactory<PconnPerRequestCache> perRequestCacheFactory;

  @Autowired
  public PublishedConnectionStoreGrpcBased(
    PublishedConnectionModelTranslator pconnModelTranslator,
    PublishedConnectionPersistenceGrpcService persistenceGrpcClient,
    PublishedConnectionPersistenceSystemGrpcService persistenceSystemGrpcClient,
    ObjectFactory<PconnPerRequestCache> perRequestCacheFactory
  ) {
    this.pconnModelTranslator = pconnModelTranslator;
    this.persistenceGrpcClient = persistenceGrpcClient;
    this.persistenceSystemGrpcClient = persistenceSystemGrpcClient;
    this.perRequestCacheFactory = perRequestCacheFactory;
  }

  private PconnPerRequestCache getCache() {
    return perRequestCacheFactory.getObject();
  }

  /**
   * Fetches the current connection, with no revision, for a user. The key leaves the revision
   * unset and marks retrievedForSystem false, so it never shares an entry with revision-specific
   * or system lookups of the same pconn. On a hit no remote call is made.
   */
  private PublishedConnection findPconnForUser(
    final UUID pconnLuid,
    final UUID siteLuid
  ) {
    logger.info("Retrieving pconn {} at site {}", pconnLuid, siteLuid);

    final PconnCacheKey cacheKey = PconnCacheKey.builder()
      .setRetrievedForSystem(false)
      .setPconnLuid(pconnLuid)
      .setSiteLuid(siteLuid)
      .build();

    PublishedConnection pconn =
        getCache().getOrLoad(cacheKey, () -> callGetPublishedConnection(pconnLuid, siteLuid));
    logger.info("Retrieved pconn {}", pconn);
    return pconn;
  }

  /**
   * There are no null checks here: a null pconnLuid or siteLuid fails with NullPointerException at
   * toString before any request is sent.
   */
  private PublishedConnection callGetPublishedConnection(UUID pconnLuid, UUID siteLuid) {
    PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRequest request =
        PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRequest.newBuilder()
            .setParentSiteLuid(siteLuid.toString())
            .setPconnLuid(pconnLuid.toString())
            .build();
    PublishedConnectionProtobuf.PublishedConnection pconnProtobuf =
        handleApiErrors(() -> persistenceGrpcClient.getPublishedConnection(request));
    return pconnModelTranslator.translate(pconnProtobuf);
  }

  @Override
  public PublishedConnection findPconnRevisionForUser(
      final UUID pconnLuid,
      final UUID revLuid,
      final UUID siteLuid) {
    // A null revLuid means the current connection, and any other value selects that exact
    // revision. Each path uses its own cache key; for example (p, null, s) goes to
    // findPconnForUser, while (p, r, s) goes to findPconnAtRevisionForUser.
    if (revLuid != null) {
      return findPconnAtRevisionForUser(pconnLuid, revLuid, siteLuid);
    }
    return findPconnForUser(pconnLuid, siteLuid);
  }

  private PublishedConnection findPconnAtRevisionForUser(
      final UUID pconnLuid,
      final UUID revLuid,
      final UUID siteLuid) {
    logger.info("Retrieving pconn {} rev {} at site {}", pconnLuid, revLuid, siteLuid);

    // Same fields as the current-version key plus revisionLuid, so revisions r1 and r2 of one
    // pconn are cached apart.
    final PconnCacheKey cacheKey = PconnCacheKey.builder()
      .setRetrievedForSystem(false)
      .setPconnLuid(pconnLuid)
      .setSiteLuid(siteLuid)
      .setRevisionLuid(revLuid)
      .build();

    PublishedConnection pconn =
        getCache().getOrLoad(cacheKey, () ->
            callGetPublishedConnectionRevision(pconnLuid, revLuid, siteLuid));
    logger.info("Retrieved pconn {}", pconn);
    return pconn;
  }

  private PublishedConnection callGetPublishedConnectionRevision(
      UUID pconnLuid,
      UUID revLuid,
      UUID siteLuid) {
    // Checked before the request is built, so a missing id fails with the parameter name in the
    // message rather than with a bare NullPointerException from toString.
    Objects.requireNonNull(pconnLuid, "pconnLuid");
    Objects.requireNonNull(revLuid, "revLuid");
    Objects.requireNonNull(siteLuid, "siteLuid");
    PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRevisionRequest request =
        PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRevisionRequest.newBuilder()
            .setParentSiteLuid(siteLuid.toString())
            .setPconnLuid(pconnLuid.toString())
            .setRevisionLuid(revLuid.toString())
            .build();
    PublishedConnectionProtobuf.PublishedConnection pconnProtobuf =
        handleApiErrors(() -> persistenceGrpcClient.getPublishedConnectionRevision(request));
    return pconnModelTranslator.translate(pconnProtobuf);
  }

  /**
   * Loader for system-level lookups. Unlike the user-level revision call, revLuid may be null
   * here, and the request then carries an empty revision string. includeSecureAttributes goes
   * straight into the request's returnSecureConnectionAttributes flag.
   */
  private PublishedConnection callGetPublishedConnectionRevisionForSystem(
    final UUID pconnLuid,
    final UUID revLuid,
    final UUID siteLuid,
    final boolean includeSecureAttributes
  ) {
    logger.info("Retrieving pconn {} at revision {} using system-level API", pconnLuid, revLuid);
    Objects.requireNonNull(pconnLuid, "pconnLuid");
    Objects.requireNonNull(siteLuid, "siteLuid");
    final PublishedConnectionPersistenceSystemServiceProtobuf.GetPublishedConnectionSystemRequest request =
      PublishedConnectionPersistenceSystemServiceProtobuf.GetPublishedConnectionSystemRequest.newBuilder()
      .setPconnLuid(pconnLuid.toString())
      .setRevisionLuid(revLuid == null ? "" : revLuid.toString()) // an empty revision is sent when none is given
      .setSiteLuid(siteLuid.toString())
      .setReturnSecureConnectionAttributes(includeSecureAttributes)
      .build();
    final PublishedConnectionProtobuf.PublishedConnection pconnProtobuf =
      handleApiErrors(() -> persistenceSystemGrpcClient.getPublishedConnection(request));
    return pconnModelTranslator.translate(pconnProtobuf);
  }

  /**
   * Both public system finders delegate to the private overload and differ only in the
   * secure-attributes flag (false here, true below); that flag is part of the cache key.
   */
  @Override
  public PublishedConnection findPconnRevisionForSystem(
    final UUID pconnLuid,
    final UUID revLuid,
    final UUID siteLuid
  ) {
    return findPconnRevisionForSystem(pconnLuid, revLuid, siteLuid, false);
  }

  @Override
  public PublishedConnection findPconnRevisionForSystemWithSecureAttributes(
    final UUID pconnLuid,
    final UUID revLuid,
    final UUID siteLuid
  ) {
    return findPconnRevisionForSystem(pconnLuid, revLuid, siteLuid, true);
  }

  // This method is only applicable for tenant level
  @Override
  public PublishedConnectionDataCatalogInfo getAllPublishedConnectionIdsBySiteId(
    final int siteId,
    final int pageSize,
    final String pageToken
  ) {
    // siteId is sent as its decimal string in parentSiteLuid, so 42 becomes "42". Protobuf setters
    // reject null, so pageToken must be non-null. Results are not cached.
    final PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest request =
      PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest.newBuilder()
      .setParentSiteLuid(String.valueOf(siteId))
      .setPageSize(pageSize)
      .setPageToken(pageToken)
      .build();

    final PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse response =
      handleApiErrors(() -> persistenceSystemGrpcClient.getAllPublishedConnectionIds(request));
    final PublishedConnectionDataCatalogInfo pconnIds =
      pconnModelTranslator.getPublishedConnectionIdsFromResponse(response);
    return pconnIds;
  }

  // This method is only applicable for server level
  @Override
  public PublishedConnectionDataCatalogInfo getAllPublishedConnectionIdsForServer(
    final int pageSize,
    final String pageToken
  ) {
    // Uses the same request type as the site-level listing, but with parentSiteLuid left unset.
    // The translator reads both responses the same way.
    final PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest request =
      PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest.newBuilder()
      .setPageSize(pageSize)
      .setPageToken(pageToken)
      .build();

    final PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse response =
      handleApiErrors(() -> persistenceSystemGrpcClient.getAllPublishedConnectionIds(request));
    final PublishedConnectionDataCatalogInfo pconnIds =
      pconnModelTranslator.getPublishedConnectionIdsFromResponse(response);
    return pconnIds;
  }

  @Override
  public Integer getTotalPublishedConnectionCountBySiteId(final int siteId) {
    Objects.requireNonNull(siteId, "siteLuid");
    // siteId is sent as its decimal string, and the count comes back through the translator as an
    // Integer.
    final PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest request =
      PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest.newBuilder()
      .setParentSiteLuid(String.valueOf(siteId))
      .build();

    final PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse response =
      handleApiErrors(() -> persistenceSystemGrpcClient.getTotalPublishedConnectionCount(request));
    return pconnModelTranslator.getPublishedConnectionCountFromResponse(response);
  }

  @Override
  public Integer getTotalPublishedConnectionCountForServer() {
    // An empty request with no parent site set is what separates the server-wide count from the
    // per-site count above.
    final PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest request =
      PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest.newBuilder().build();

    final PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse response =
      handleApiErrors(() -> persistenceSystemGrpcClient.getTotalPublishedConnectionCount(request));
    return pconnModelTranslator.getPublishedConnectionCountFromResponse(response);
  }

  /**
   * Shared body of the two system finders. A null pconnLuid or siteLuid fails fast, while revLuid
   * may be null. The key sets retrievedForSystem true and carries the secure flag, so a copy
   * fetched with secure attributes is never served to a caller that asked without them, or the
   * other way round. These entries are also kept apart from user-level entries.
   */
  private PublishedConnection findPconnRevisionForSystem(
    final UUID pconnLuid,
    final UUID revLuid,
    final UUID siteLuid,
    final boolean includeSecureAttributes
  ) {
    logger.info("Retrieving pconn {} with revLuid {} using system-level API", pconnLuid, revLuid);
    Objects.requireNonNull(pconnLuid, "pconnLuid");
    Objects.requireNonNull(siteLuid, "siteLuid");

    final PconnCacheKey cacheKey = PconnCacheKey.builder()
      .setRetrievedForSystem(true)
      .setIncludesSecuredAttributes(includeSecureAttributes)
      .setPconnLuid(pconnLuid)
      .setRevisionLuid(revLuid)
      .setSiteLuid(siteLuid)
      .build();
    PublishedConnection pconn = getCache().getOrLoad(cacheKey,
      () -> callGetPublishedConnectionRevisionForSystem(pconnLuid, revLuid, siteLuid, includeSecureAttributes));

    logger.info("Retrieved pconn {}", pconn);
    return pconn;
  }

  @Override
  public Collection<PublishedConnectionColumnMetadata> listColumnsSystem(
      UUID siteLuid, UUID pconnLuid, UUID revLuid, UUID tableLuid) {
    // All four ids are required: each is converted with toString, so a null fails with
    // NullPointerException before the call.
    PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest request =
        PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest.newBuilder()
            .setParentSiteLuid(siteLuid.toString())
            .setPconnLuid(pconnLuid.toString())
            .setRevisionLuid(revLuid.toString())
            .setTableLuid(tableLuid.toString())
            .build();
    PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse response =
        handleApiErrors(() -> persistenceSystemGrpcClient.listColumnsSystem(request));
    // Only the response's columns list is translated; any other response fields are ignored.
    return pconnModelTranslator.translateColumnsProtobufToModel(response.getColumnsList());
  }

  @Override
  public ExtractProperties getExtractProperties(UUID pconnLuid, UUID revLuid, UUID siteLuid) {
    logger.info("Calling GetExtractProperties for pconn {} rev {} at site {}",
        pconnLuid, revLuid, siteLuid);
    // Not cached, so each call reaches the system service.
    PublishedConnectionPersistenceSystemServiceProtobuf.GetExtractPropertiesRequest request =
        PublishedConnectionPersistenceSystemServiceProtobuf.GetExtractPropertiesRequest.newBuilder()
        .setPconnLuid(pconnLuid.toString())
        .setRevisionLuid(revLuid.toString())
        .setSiteLuid(siteLuid.toString())
        .build();
    ExtractPropertiesProtobuf.ExtractProperties protobuf =
        handleApiErrors(
            () -> persistenceSystemGrpcClient.getExtractProperties(request));
    ExtractProperties result = pconnModelTranslator.translate(protobuf);
    logger.info("Retrieved extract properties: " + result);
    return result;
  }

  @Override
  public void updateExtractProperties(
      UUID pconnLuid,
      UUID revLuid,
      UUID siteLuid,
      UpdateExtractPropertiesParams updateParams) {

    // Starts with the three ids, then adds only the fields the params actually carry. Unset
    // wrapper fields (StringValue, Int32Value, BoolValue) let the server tell "leave unchanged"
    // apart from an explicit value.
    PublishedConnectionPersistenceSystemServiceProtobuf.UpdateExtractPropertiesRequest.Builder requestBuilder =
        PublishedConnectionPersistenceSystemServiceProtobuf
            .UpdateExtractPropertiesRequest.newBuilder()
            .setPconnLuid(pconnLuid.toString())
            .setRevisionLuid(revLuid.toString())
            .setSiteLuid(siteLuid.toString());
    // A null or blank extractId such as "  " is skipped, so an extract id cannot be cleared
    // through this call.
    if (StringUtils.isNotBlank(updateParams.getExtractId())) {
      requestBuilder.setExtractId(StringValue.of(updateParams.getExtractId()));
    }
    // pendingCommandId vs clearPendingCommandId: "not specified" and "clear" must be told apart.
    // If clearPendingCommandId is true, an empty string is sent to clear the pending command ID;
    // otherwise a non-blank pendingCommandId is sent as the new value.
    if (updateParams.isClearPendingCommandId()) {
      requestBuilder.setExtractPendingCommandId(StringValue.of(""));
    } else if (StringUtils.isNotBlank(updateParams.getPendingCommandId())) {
      requestBuilder.setExtractPendingCommandId(
          StringValue.of(updateParams.getPendingCommandId()));
    }
    if (updateParams.getResultVersion() != null) {
      requestBuilder.setExtractResultVersion(
          Int32Value.of(updateParams.getResultVersion().intValue()));
    }
    // Only true is sent. False leaves the extract version unset, so this call can turn stable
    // column ids on but not off.
    if (updateParams.getUseStableColumnIds()) {
      requestBuilder.setExtractVersion(
          ExtractPropertiesProtobuf.ExtractVersion.EXTRACT_USE_STABLE_COLUMN_IDS);
    }
    // Null means not requested. Once withMarkExtractValid has been called the value is non-null,
    // and false is then sent as an explicit false.
    if (updateParams.getMarkExtractValid() != null) {
      requestBuilder.setMarkExtractValid(
          BoolValue.newBuilder()
              .setValue(updateParams.getMarkExtractValid().booleanValue())
              .build());
    }
    if (updateParams.getExtractSize() != null) {
      requestBuilder.setExtractSize(updateParams.getExtractSize());
    }
    // Each table update becomes one ExtractTableUpdate holding its table id as a string and its
    // epoch millis; a null table id in an entry fails at toString.
    if (updateParams.getTableUpdates() != null) {
      for (UpdateExtractPropertiesParams.TableUpdate tableUpdate :
          updateParams.getTableUpdates()) {
        requestBuilder.addTablesUpdated(
            PublishedConnectionPersistenceSystemServiceProtobuf.ExtractTableUpdate.newBuilder()
            .setTableLuid(tableUpdate.getTableLuid().toString())
            .setUpdatedEpoch(tableUpdate.getUpdatedAtEpochMillis())
            .build());
      }
    }
    // The builder is built once for the log and again for the call; both give the same request
    // because nothing changes the builder in between.
    logger.info("Calling UpdateExtractPropertiesRequest for pconn {} rev {} at site {}: {}",
        pconnLuid, revLuid, siteLuid, requestBuilder.build());
    handleApiErrors(() -> persistenceSystemGrpcClient.updateExtractProperties(requestBuilder.build()));
  }

  @Override
  public Stream<ExtractResultWithRevisionInfo> streamExtractsInUse(
      Optional<UUID> siteLuid) {
    final PublishedConnectionPersistenceSystemServiceProtobuf.ListExtractResultsRequest.Builder requestBuilder =
        PublishedConnectionPersistenceSystemServiceProtobuf.ListExtractResultsRequest.newBuilder();
    // With an empty Optional the request carries no site.
    siteLuid.ifPresent(val -> requestBuilder.setSiteLuid(StringValue.of(val.toString())));
    // This call is not wrapped in handleApiErrors, and translation runs lazily, one element at a
    // time, as the caller consumes the stream.
    final Iterator<PublishedConnectionPersistenceSystemServiceProtobuf.ExtractResult> iterator =
        persistenceSystemGrpcClient.listExtractResults(requestBuilder.build());
    // The Iterable hands back the same iterator every time, so the resulting sequential stream can
    // be consumed only once.
    final Iterable<PublishedConnectionPersistenceSystemServiceProtobuf.ExtractResult> iterable = () -> iterator;
    return StreamSupport.stream(iterable.spliterator(), false)
        .map(pconnModelTranslator::translate);
  }

  /**
   * Only RemoteResourceNotFoundException is translated, keeping its message and resource id; any
   * other runtime exception propagates unchanged.
   */
  private <T> T handleApiErrors(final Supplier<T> requestFunc) {
    try {
      return requestFunc.get();
    } catch (final RemoteResourceNotFoundException e) {
      throw new ClientRequestedResourceNotFoundException(e.getMessage(), e.getResourceId());
    }
  }

}
