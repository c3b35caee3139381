package com.vallalor.publishedconnection.clients.persistence;

import com.vallalor.publishedconnection.clients.mockutil.StatefulMockedClient;
import com.vallalor.publishedconnection.publishedconnectionprovider.PublishedConnectionDataCatalogInfo;
import com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf;
import com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mocked version of PublishedConnectionPersistenceSystemServiceGrpc that delegates to the mocked pconn persistence service
 * and keeps extract properties in memory
 */
public class MockedPublishedConnectionPersistenceSystemGrpcService implements PublishedConnectionPersistenceSystemGrpcService, StatefulMockedClient
{
    private final Logger logger = LoggerFactory.getLogger(MockedPublishedConnectionPersistenceSystemGrpcService.class);
    /**
     * Holds the pconn and ListColumns data this class reads, so anything saved to or cleared on
     * the delegate is seen here as well.
     */
    private final MockedPublishedConnectionPersistenceGrpcService nonSystemDelegate;
    /**
     * Entries are created only by updateExtractProperties; being a HashMap, it gives
     * listExtractResults no defined order.
     */
    private final Map<String, ExtractPropertiesProtobuf.ExtractProperties> extractPropertiesByRevId;

    /**
     * Initializes a mocked pconn persistence system service grpc service.
     *
     * @param nonSystemDelegate The delegate for all non-system grpc calls to the persistence service.
     */
    public MockedPublishedConnectionPersistenceSystemGrpcService(final MockedPublishedConnectionPersistenceGrpcService nonSystemDelegate)
    {
        this.nonSystemDelegate = nonSystemDelegate;
        this.extractPropertiesByRevId = new HashMap<>();
    }

    @Override
    public PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse getAllPublishedConnectionIds(
            final PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest request)
    {
        // UUID.fromString throws IllegalArgumentException for a malformed site luid; the delegate
        // ignores the site and returns every active pconn luid with next token "1".
        final PublishedConnectionDataCatalogInfo pconnDataCatInfo
                = nonSystemDelegate.getAllPublishedConnectionIds(UUID.fromString(request.getParentSiteLuid()));
        return PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse.newBuilder()
                                                   .setNextPageToken(pconnDataCatInfo.getNextToken())
                                                   .addAllPconnLuids(pconnDataCatInfo.getPconnLuids())
                                                   .build();
    }

    @Override
    public PublishedConnectionProtobuf.PublishedConnection getPublishedConnection(
            PublishedConnectionPersistenceSystemServiceProtobuf.GetPublishedConnectionSystemRequest request)
    {
        // isBlank treats an unset (empty), null or whitespace-only revision luid as missing, so a
        // request carrying "  " is routed to the active-revision lookup.
        if (StringUtils.isBlank(request.getRevisionLuid()))
        {
            // The revisionLuid is missing, so fetch the active revision of the pconn
            return nonSystemDelegate.getPublishedConnection(PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRequest.newBuilder()
                                                                        .setPconnLuid(request.getPconnLuid())
                                                                        .build());
        }
        else
        {
            // Every saved pconn is registered by revision luid, so this path finds both active and
            // non-active revisions; an unknown luid raises RemoteResourceNotFoundException, and a
            // throwOnNextGet error fires on either path.
            return nonSystemDelegate.getPublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRevisionRequest.newBuilder()
                                                                                .setRevisionLuid(request.getRevisionLuid())
                                                                                .build());
        }
    }

    @Override
    public PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse getTotalPublishedConnectionCount(final
                                                                                     PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest request)
    {
        // The count is the size of the delegate's active-pconn map regardless of site; the Integer
        // is unboxed for the int setter.
        final Integer count = nonSystemDelegate.getTotalPublishedConnectionCount(UUID.fromString(
                request.getParentSiteLuid()));
        return PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse.newBuilder().setPublishedConnectionCount(count).build();
    }

    @Override
    public ExtractPropertiesProtobuf.ExtractProperties updateExtractProperties(
            final PublishedConnectionPersistenceSystemServiceProtobuf.UpdateExtractPropertiesRequest request)
    {
        // The first update for a revision starts from an empty message with every field unset; the
        // empty default is built even when an entry already exists.
        final ExtractPropertiesProtobuf.ExtractProperties original = extractPropertiesByRevId
                .getOrDefault(request.getRevisionLuid(), ExtractPropertiesProtobuf.ExtractProperties.newBuilder().build());
        final ExtractPropertiesProtobuf.ExtractProperties.Builder updatedBuilder = original.toBuilder();
        // Only fields present in the request overwrite stored ones; for example, with a stored
        // extract id, a request carrying only a pending command id keeps that id.
        if (request.hasExtractId()) {
            updatedBuilder.setExtractId(request.getExtractId().getValue());
        }
        if (request.hasExtractPendingCommandId()) {
            updatedBuilder.setExtractPendingCommandId(request.getExtractPendingCommandId().getValue());
        }
        if (request.hasExtractResultVersion()) {
            // The wrapper itself is stored, which is what listExtractResults checks with
            // hasExtractResultVersion.
            updatedBuilder.setExtractResultVersion(request.getExtractResultVersion());
        }
        // A raw enum number of 0 is read as "not given", so once a non-zero version is stored, an
        // update cannot set it back to the zero value.
        if (request.getExtractVersionValue() != 0) {
            updatedBuilder.setExtractVersionValue(request.getExtractVersionValue());
        }
        final ExtractPropertiesProtobuf.ExtractProperties updated = updatedBuilder.build();
        // Every call stores an entry, even one with no fields set, which then makes the revision
        // known to getExtractProperties.
        extractPropertiesByRevId.put(request.getRevisionLuid(), updated);
        return updated;
    }

    @Override
    public ExtractPropertiesProtobuf.ExtractProperties getExtractProperties(final PublishedConnectionPersistenceSystemServiceProtobuf.GetExtractPropertiesRequest request)
    {
        // An unknown revision returns the default instance, with all fields unset, rather than an
        // error.
        if (extractPropertiesByRevId.containsKey(request.getRevisionLuid()))
        {
            return extractPropertiesByRevId.get(request.getRevisionLuid());
        }
        else
        {
            return ExtractPropertiesProtobuf.ExtractProperties.getDefaultInstance();
        }
    }

    @Override
    public Iterator<PublishedConnectionPersistenceSystemServiceProtobuf.ExtractResult> listExtractResults(
            final PublishedConnectionPersistenceSystemServiceProtobuf.ListExtractResultsRequest request)
    {
        // The request is not consulted; each stored revision that has a result version is listed.
        // The stream is lazy, so delegate lookups, and any errors they raise, happen only as the
        // iterator is advanced.
        return extractPropertiesByRevId.entrySet().stream()
                .filter(entry -> entry.getValue().hasExtractResultVersion())
                .map(entry -> {
                    final String revisionLuid = entry.getKey();
                    // Throws RemoteResourceNotFoundException if the revision was never saved on
                    // the delegate, or a pending throwOnNextGet error.
                    final PublishedConnectionProtobuf.PublishedConnection pconnAtRevision =
                            nonSystemDelegate.getPublishedConnectionByRevisionLuid(revisionLuid);
                    final ExtractPropertiesProtobuf.ExtractProperties extractProperties = entry.getValue();
                    // Active status and the site, pconn and revision luids are taken from the
                    // delegate's pconn; only the extract id and result version come from the
                    // stored properties.
                    return PublishedConnectionPersistenceSystemServiceProtobuf.ExtractResult.newBuilder()
                            .setExtractId(extractProperties.getExtractId())
                            .setResultVersion(extractProperties.getExtractResultVersion().getValue())
                            .setIsActiveRevision(
                                    pconnAtRevision.getRevisionType() ==
                                            PublishedConnectionProtobuf.PublishedConnection.RevisionType.ACTIVE)
                            .setSiteLuid(pconnAtRevision.getParentSiteLuid())
                            .setPconnLuid(pconnAtRevision.getLuid())
                            .setRevisionLuid(pconnAtRevision.getRevisionLuid())
                            .build();
                })
                .iterator();
    }

    @Override
    public PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse listColumnsSystem(
            final PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest request)
    {
        // Responses come from the delegate's map keyed by table luid; an unregistered table throws
        // RuntimeException.
        return nonSystemDelegate.listColumns(request);
    }

    @Override
    public void clearMockData()
    {
        // The delegate's clear empties only its pconn maps; its ListColumns responses and any
        // pending throwOnNextGet error remain.
        nonSystemDelegate.clearMockData();
        extractPropertiesByRevId.clear();
    }
}
