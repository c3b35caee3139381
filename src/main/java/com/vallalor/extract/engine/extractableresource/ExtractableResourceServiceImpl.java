/*
 * Implements the ERSP operations on top of per-type gRPC clients. For a command or a result, it
 * looks up the client for the object's resource type and turns the entity into a protobuf request.
 * It then issues the call through GrpcUtils, passing along the command owner or the given user,
 * and converts the protobuf response back into engine models on the shared thread pool. In those
 * methods the client lookup happens before any future exists, while the keeping-results methods
 * run both the lookup and the call on the pool and wrap the returned stream in a lazily converting
 * iterator.
 */
package com.vallalor.extract.engine.extractableresource;

import com.google.protobuf.StringValue;
import com.vallalor.extract.engine.grpc.client.IExtractableResourceServiceV2;
import com.vallalor.extract.engine.model.ExtractObjectWithResult;
import com.vallalor.extract.engine.model.ExtractRequestParams;
import com.vallalor.extract.engine.model.ExtractResult;
import com.vallalor.extract.engine.model.Table;
import com.vallalor.extract.engine.model.TableQuery;
import com.vallalor.extract.engine.util.EntityConverterUtils;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.ExtractableResourceType;
import com.vallalor.extract.entity.Site;
import com.vallalor.extract.entity.User;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.ExtractResultWithObject;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.GetExtractQueriesRequest;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.GetExtractQueriesResponse;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.TableQueryRequest;
import com.vallalor.extract.util.GrpcUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExtractableResourceServiceImpl implements ExtractableResourceService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ExtractableResourceServiceImpl.class);

    private final ExtractableResourceServiceFactory erspClientFactory;

    private final EntityConverterUtils entityConverterUtils;

    /**
     * Executor for response conversion and for the keeping-results call. That work runs on this
     * pool rather than on whichever thread completed the gRPC future.
     */
    private final ExecutorService threadPool;

    @Autowired
    ExtractableResourceServiceImpl(
            ExtractableResourceServiceFactory erspClientFactory,
            EntityConverterUtils entityConverterUtils,
            ExecutorService threadPool) {
        this.erspClientFactory = erspClientFactory;
        this.entityConverterUtils = entityConverterUtils;
        this.threadPool = threadPool;
    }

    /**
     * Resolves the client for a type and turns the factory's null into an IllegalStateException,
     * so callers never hold a null client.
     */
    private IExtractableResourceServiceV2 getExtractableResourceService(ExtractableResourceType type) {
        IExtractableResourceServiceV2 service = erspClientFactory.getErspClient(type);
        if (service == null) {
            throw new IllegalStateException("Type " + type + " not supported, cannot find ERSP service.");
        }

        return service;
    }

    @Override
    public CompletableFuture<ExtractRequestParams> getExtractRequestParamsAsync(Command command) {
        LOGGER.debug("Getting parameters for extract command {} async.", command);
        // If the type has no client, the exception is thrown here, synchronously to the caller,
        // and no future is returned.
        final IExtractableResourceServiceV2 erspClient =
                getExtractableResourceService(command.getObject().getType());

        final GetExtractRequestParamsRequest request = toGetExtractRequestParamsRequest(command);
        // The whenComplete stage only logs and passes the outcome through unchanged. On failure
        // the conversion stage is skipped, and the returned future completes exceptionally.
        return GrpcUtils.callGrpcAsync(() -> erspClient.getExtractRequestParams(request), command.getOwner())
                .whenComplete((response, exp) -> {
                    if (exp != null) {
                        LOGGER.debug("Error happened when getting extract request parameters asynchronously.", exp);
                    } else {
                        LOGGER.trace("Get extract request parameters complete.");
                    }
                })
                .thenApplyAsync(this::fromGetExtractRequestParamsResponse, threadPool);
    }

    @Override
    public CompletableFuture<List<TableQuery>> getExtractQueriesAsync(
            Command command,
            Map<Table, String> tableToGreatestIncrementalValueMap) {
        LOGGER.debug("Getting queries for extract command {} async.", command);
        final IExtractableResourceServiceV2 erspClient =
                getExtractableResourceService(command.getObject().getType());

        // The request carries one entry per map key, and the key set is captured below so each
        // returned query can be matched back to the caller's own Table instances.
        final GetExtractQueriesRequest request =
                toGetExtractQueriesRequest(command, tableToGreatestIncrementalValueMap);
        return GrpcUtils.callGrpcAsync(() -> erspClient.getExtractQueries(request), command.getOwner())
                .whenComplete((response, exp) -> {
                    if (exp != null) {
                        LOGGER.debug("Error happened when getting extract queries asynchronously.", exp);
                    } else {
                        LOGGER.trace("Get extract queries complete.");
                    }
                })
                .thenApplyAsync(response ->
                                fromGetExtractQueriesResponse(response, tableToGreatestIncrementalValueMap.keySet())
                        , threadPool);
    }

    @Override
    public CompletableFuture<Void> notifyExtractStatusAsync(ExtractResult result, User user) {
        LOGGER.debug("Notify extract status result {} async.", result);
        // The client is chosen from the resource type of the result's object, while the call is
        // made for the separately given user.
        final IExtractableResourceServiceV2 erspClient =
                getExtractableResourceService(result.getObject().getType());

        final NotifyExtractStatusRequest request = entityConverterUtils.convert(result);
        return GrpcUtils.callGrpcAsync(() -> erspClient.notifyExtractStatus(request), user)
                .whenComplete((response, exp) -> {
                    if (exp != null) {
                        LOGGER.debug("Error happened when notify extract status asynchronously.", exp);
                    } else {
                        LOGGER.trace("Notify extract status complete.");
                    }
                })
                .thenApplyAsync(__ -> null, threadPool);
    }

    @Override
    public CompletableFuture<? extends Iterator<ExtractObjectWithResult>> getKeepingExtractResults() {
        // A null site yields a request without a site filter.
        return getKeepingExtractResults(null);
    }

    @Override
    public CompletableFuture<? extends Iterator<ExtractObjectWithResult>> getKeepingExtractResults(Site site) {

        GetKeepingExtractResultsRequest request;
        // The site luid is wrapped in a StringValue, so a set site differs from an unset field;
        // without a site the field stays unset.
        if (site != null) {
            request = GetKeepingExtractResultsRequest.newBuilder()
                    .setSiteLuid(StringValue.newBuilder().setValue(site.getLuid().toString()).build())
                    .build();
        } else {
            request = GetKeepingExtractResultsRequest.newBuilder().build();
        }

        // Both the client lookup and the blocking call run on the pool. An unsupported type
        // therefore completes this future exceptionally instead of throwing to the caller.
        CompletableFuture<? extends Iterator<ExtractObjectWithResult>> future = CompletableFuture.supplyAsync(() -> {
            // These results always come from the PUBLISHED_CONNECTION client, whatever site is
            // given.
            IExtractableResourceServiceV2 service = getExtractableResourceService(ExtractableResourceType.PUBLISHED_CONNECTION);
            LOGGER.debug("Getting keeping extract result ...");
            Iterator<ExtractResultWithObject> ite = service.getKeepingExtractResults(request);
            LOGGER.debug("Getting keeping extract result returned.");
            // The iterator is wrapped rather than copied, so each entry is converted only when the
            // caller reads it.
            return new ExtractObjectWithResultIterator(ite);
        }, threadPool);

        return future;
    }

    private GetExtractRequestParamsRequest toGetExtractRequestParamsRequest(Command command) {
        GetExtractRequestParamsRequest.Builder builder = GetExtractRequestParamsRequest.newBuilder()
                .setCommandId(command.getLuid().toString())
                .setOperation(entityConverterUtils.convertToERSP(command.getOperation()))
                .setObject(entityConverterUtils.convertToERSP(command.getObject()));

        // Starting items are optional. A null list is skipped because protobuf addAll rejects
        // null, and the repeated field then stays empty.
        if (command.getStartingItems() != null) {
            builder.addAllStartingItems(command.getStartingItems());
        }
        return builder.build();
    }

    private ExtractRequestParams fromGetExtractRequestParamsResponse(GetExtractRequestParamsResponse response) {
        // Each connection and table message is converted through the shared converter, keeping
        // response order, while remaining table names pass through as plain strings.
        ExtractRequestParams.Builder builder = ExtractRequestParams.newBuilder()
                .withConnections(response.getConnectionList().stream()
                        .map(entityConverterUtils::convert)
                        .collect(Collectors.toList()))
                .withTables(response.getTablesList().stream()
                        .map(entityConverterUtils::convert)
                        .collect(Collectors.toList()))
                .withRemainingExtractedTableNames(response.getRemainingExtractedTablesList());

        // The extract id and result version are set only when the response carries an extract
        // result. UUID.fromString throws on a malformed id, and since this runs inside
        // thenApplyAsync, that fails the returned future.
        if (response.hasExtractResult()) {
            builder.withExtractId(UUID.fromString(response.getExtractResult().getExtractId()))
                    .withResultVersion(response.getExtractResult().getResultVersion());
        }

        // The clone-source id and version follow the same rule and are set only when present.
        if (response.hasCloneFromExtractResult()) {
            builder.withCloneFromExtractId(UUID.fromString(response.getCloneFromExtractResult().getExtractId()))
                    .withCloneFromResultVersion(response.getCloneFromExtractResult().getResultVersion());
        }

        return builder.build();
    }

    private GetExtractQueriesRequest toGetExtractQueriesRequest(
            Command command,
            Map<Table, String> tableToGreatestIncrementalValueMap) {
        // Sends one TableQueryRequest per map entry. For example, {A(id "t1") -> "100", B(id "t2")
        // -> null} gives a t1 request with greatest incremental value 100 and a t2 request without
        // that field.
        return GetExtractQueriesRequest.newBuilder()
                .setCommandId(command.getLuid().toString())
                .setObject(entityConverterUtils.convertToERSP(command.getObject()))
                .addAllTables(tableToGreatestIncrementalValueMap.entrySet().stream()
                        .map(entry -> {
                            TableQueryRequest.Builder tb = TableQueryRequest.newBuilder();
                            tb.setId(entry.getKey().getId());
                            // Protobuf setters reject null, so a null value simply leaves the
                            // field unset.
                            if (entry.getValue() != null) {
                                tb.setGreatestIncrementalValue(entry.getValue());
                            }
                            return tb.build();
                        })
                        .collect(Collectors.toList()))
                .build();
    }

    private List<TableQuery> fromGetExtractQueriesResponse(
            GetExtractQueriesResponse response,
            Set<Table> tableToGreatestIncrementalValueMap) {
        // Each returned table id is matched against the requested tables by linear search, so the
        // cost is requested count times returned count. The output keeps the response's order.
        return response.getTablesList().stream()
                .map(tableQueryResponse -> {
                    Optional<Table> table = tableToGreatestIncrementalValueMap.stream()
                            .filter(t -> tableQueryResponse.getId().equals(t.getId()))
                            .findFirst();
                    // An id that was not requested throws inside the conversion stage, failing the
                    // whole future rather than dropping that one entry.
                    if (table.isEmpty()) {
                        throw new IllegalArgumentException("Cannot find table by id: " + tableQueryResponse.getId());
                    }
                    return new TableQuery(table.get(), tableQueryResponse.getLogicOpXml());
                })
                .collect(Collectors.toList());
    }

    /**
     * Converts the protobuf results to entities lazily while iterating.
     */
    private class ExtractObjectWithResultIterator implements Iterator<ExtractObjectWithResult> {
        private final Iterator<ExtractResultWithObject> iterator;

        public ExtractObjectWithResultIterator(Iterator<ExtractResultWithObject> iterator) {
            this.iterator = iterator;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public ExtractObjectWithResult next() {
            // Conversion happens on demand, so a conversion error surfaces from next() on the
            // consumer's thread, not when the future completes.
            return entityConverterUtils.convert(iterator.next());
        }

        @Override
        public void remove() {
            // Removal delegates straight to the wrapped iterator, so it behaves however that
            // iterator supports it.
            iterator.remove();
        }

        @Override
        public void forEachRemaining(Consumer<? super ExtractObjectWithResult> action) {
            // Hands bulk iteration to the wrapped iterator's own forEachRemaining, converting each
            // item before passing it to the action.
            iterator.forEachRemaining(item -> action.accept(entityConverterUtils.convert(item)));
        }
    }
}
