/*
 * Refreshes stored permissions for content by fetching permission sets, and optionally owners,
 * from the authorization provider and writing them as partial updates to the content datastore.
 * The batch path groups identifiers by site, cuts each group into chunks of at most maxBatchSize
 * and runs each chunk on a shared work-stealing pool. It waits for every chunk before reporting
 * the union of failed identifiers. The single path runs synchronously and returns the fetched
 * Permissions. Resource types are renamed between the datastore form and the permissions-service
 * form around each remote call.
 */
package com.vallalor.voltron.permissions;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.newrelic.api.agent.Trace;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.voltron.config.AppConfig;
import com.vallalor.voltron.datastore.IContentDataStore;
import com.vallalor.voltron.datastore.PartialContentData;
import com.vallalor.voltron.datastore.PartialUpdateResult;
import com.vallalor.voltron.location.TableauResourceIdentifier;
import com.vallalor.voltron.stats.MessageBusMetrics.ICounterPublisher;
import com.vallalor.voltron.stats.MessageBusMetrics.MessageBusStatsEvents;
import com.vallalor.voltron.types.registration.ContentType;
import com.vallalor.voltron.types.registration.IContentRegistration;

import io.grpc.StatusRuntimeException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is used to keep Voltron's permissions datastore up-to-date with the permissions returned by the
 * permissions provider.  This broker allows access to the 'Permissions' object which contains the necessary
 * representations of a resources permissions.
 */
public class PermissionsBroker
{
    /**
     * Comes from AppConfig and is passed to Lists.partition, which rejects a size below 1, so the
     * configured value must be positive.
     */
    private Integer maxBatchSize;
    private final int WORK_STEALING_PARALLELISM = 4;
    private static Logger logger = LoggerFactory.getLogger(PermissionsBroker.class);

    private final String DATA_CONNECTION = "dataconnection";
    private final String UNIFIED_DATASOURCE = "unifieddatasource";

    private final IPermissionsProvider permissionsProvider;
    private final IContentDataStore contentDataStore;
    private final IContentRegistration contentRegistration;
    private final ICounterPublisher counterPublisher;
    /**
     * One pool per broker instance, shared by all concurrent batch updates, with a target
     * parallelism of four threads.
     */
    private final ExecutorService permissionsUpdateExecutorPool = Executors.newWorkStealingPool(WORK_STEALING_PARALLELISM);

    /**
     * Every remote provider call passes through this wrapper, and its untyped result is cast back
     * by the retrieve methods; whatever it throws reaches the catch blocks there.
     */
    private NetworkRequestWrapper networkRequestWrapper;

    /**
     * LOG_DISCREPANCY logs which items actually changed, and UPDATE_OWNERS allows owner roles to
     * be fetched and written for catalog types.
     */
    public enum UpdateOptions {
        LOG_DISCREPANCY, UPDATE_OWNERS
    }

    @FunctionalInterface
    public interface NetworkRequestWrapper {
        Object wrapRequest(NetworkRequest requestToWrap);
    }

    @FunctionalInterface
    public interface NetworkRequest {
        Object doRequest();
    }

    public PermissionsBroker(IPermissionsProvider permissionsProvider,
                             IContentDataStore contentDataStore,
                             IContentRegistration contentRegistration,
                             ICounterPublisher counterPublisher,
                             AppConfig appConfig,
                             NetworkRequestWrapper networkRequestWrapper)
    {
        this.permissionsProvider = permissionsProvider;
        this.contentDataStore = contentDataStore;
        this.contentRegistration = contentRegistration;
        this.counterPublisher = counterPublisher;
        this.maxBatchSize = appConfig.getMaxPermissionsBatchSize();
        this.networkRequestWrapper = networkRequestWrapper;
    }

    public void updatePermissionSetsAndOwners(List<TableauResourceIdentifier> triList)
        throws PermissionsUpdateFailureException
    {
        updatePermissionSets(triList, Sets.newHashSet(UpdateOptions.UPDATE_OWNERS));
    }

    /**
     * Batch updates permissions for each of the TableauResourceIdentifier's in triList, grouped by site and
     * split into batches of at most the configured maximum batch size.
     *
     * @param triList List of TableauResourceIdentifiers for which we want to update permissions
     * @param updateOptions options to log updated permissions and/or update owners
     * @throws PermissionsUpdateFailureException if one or more batches failed to update
     */
    public void updatePermissionSets(List<TableauResourceIdentifier> triList, Set<UpdateOptions> updateOptions)
        throws PermissionsUpdateFailureException
    {
        List<CompletableFuture<Void>> futures = new ArrayList<>();
        // Split the request into site specific requests
        Map<String, List<TableauResourceIdentifier>> siteBatchedTris = triList.stream()
                .collect(Collectors.groupingBy(tri -> tri.getSiteLuid()));
        // A multi-site batch is still processed as one group per site; the warning only records
        // which sites were mixed.
        if (siteBatchedTris.size() > 1) {
            logger.warn("A Permissions Batch was found with multiple sites:" + siteBatchedTris.keySet());
        }
        // For request from each sites
        for (List<TableauResourceIdentifier> siteTriList : siteBatchedTris.values())
        {
            // Example: 250 identifiers for one site with maxBatchSize 100 become chunks of 100,
            // 100 and 50, that is three futures.
            List<List<TableauResourceIdentifier>> batchedTriLists = Lists.partition(siteTriList, maxBatchSize);
            //  Update for each batch of requests from a given site
            for (List<TableauResourceIdentifier> triBatch : batchedTriLists)
            {
                // The lambda cannot throw a checked exception, so the failure is wrapped in
                // CompletionException; get() later surfaces it as an ExecutionException whose
                // cause is the original PermissionsUpdateFailureException.
                futures.add(CompletableFuture.runAsync(() -> {
                    try
                    {
                        updateBatch(triBatch,updateOptions);
                    }
                    catch (PermissionsUpdateFailureException e)
                    {
                        throw new CompletionException(e);
                    }
                }, permissionsUpdateExecutorPool));
            }
        }

        //  Aggregate the results of the batches that have finished or produced errors
        List<Exception> exceptions = new ArrayList<>();
        // Futures are awaited in submission order, and a failure in one does not cancel the
        // others, so every chunk finishes before any error is reported.
        for ( CompletableFuture<Void> future : futures )
        {
            try
            {
                future.get();
            }
            catch ( Exception ex)
            {
                exceptions.add(ex);
            }
        }

        if (exceptions.size() > 0)
        {
            List<TableauResourceIdentifier> failedTris = new ArrayList<>();
            for (Exception ex : exceptions)
            {
                // Only this branch contributes identifiers, so causes of any other kind (an Error,
                // an interrupted wait) are logged but add nothing to the failed list.
                if ( ex.getCause() instanceof PermissionsUpdateFailureException )
                {
                    PermissionsUpdateFailureException pufe = (PermissionsUpdateFailureException) ex.getCause();
                    failedTris.addAll(pufe.getFailedTris());
                    logger.error("Permission failed to update", ex);
                }
                else
                {
                    logger.error("An unexpected exception was encountered during permissions update, no retry will be scheduled for this batch.", ex);
                }
            }

            // We return the failed TRIs to the caller to see the specific failed contentItems
            throw new PermissionsUpdateFailureException("Error batch updating permSets. Additional logs were created with the error details.", failedTris, null);
        }
    }

    /**
     * Runs on a pool thread. Anything thrown while fetching, building or writing is reported as a
     * failure of the whole chunk, while per-item datastore errors found afterwards are reported
     * individually.
     */
    private void updateBatch(List<TableauResourceIdentifier> triBatch, Set<UpdateOptions> updateOptions) throws PermissionsUpdateFailureException {
        List<PartialUpdateResult> partialUpdateResults;
        try
        {
            // Decided once per chunk, so owners are requested for every item whenever the chunk
            // contains at least one database or table.
            boolean updateOwners = CatalogSpecialCaseHandler.shouldUpdateOwners(triBatch, updateOptions);
            Map<TableauResourceIdentifier, Permissions> permissionMap = retrieveBatchPermissions(triBatch, updateOwners);

            // An empty response leaves the datastore untouched and counts as success.
            if (permissionMap.isEmpty())
            {
                return;
            }

            List<PartialContentData> partials = new ArrayList<>();
            // Partials are built from the response keys rather than from triBatch, so requested
            // items missing from the response are neither written nor reported as failed; these
            // keys are in permissions-service form and are converted back inside
            // createPartialContent.
            for (TableauResourceIdentifier tri : permissionMap.keySet()) {
                partials.add(createPartialContent(tri, permissionMap.get(tri), updateOwners));
            }

            partialUpdateResults = contentDataStore.batchUpdate(partials);

            if (updateOptions.contains(UpdateOptions.LOG_DISCREPANCY))
            {
                logUpdatedPermissions(partialUpdateResults);
            }

        } catch (Exception ex) {
            // Catch any errors and use the appropriate error info to create failed tri list
            throw new PermissionsUpdateFailureException(
                    "Failed to update batch of permissions",
                    triBatch,
                    ex);

        }

        // We expect an implementation of partial update results which will keep track
        // of any tris that failed, and tris that were updated
        List<TableauResourceIdentifier> failedTris = partialUpdateResults.stream()
                .filter(PartialUpdateResult::isError)
                .map(PartialUpdateResult::getTri)
                .map(TableauResourceIdentifier::parse)
                .collect(Collectors.toList());

        if (failedTris.size() > 0) {
            throw new PermissionsUpdateFailureException(
                    String.format("Failed to update %d permissions in batch", failedTris.size() ),
                    failedTris,
                    null);
        }
    }

    /**
     * Counts results that are non-null and not a no-op, and lists at most the first ten; for
     * example, 25 changed items log a count of 25 with ten identifiers.
     */
    private void logUpdatedPermissions(List<PartialUpdateResult> updateResults)
    {
        // We expect an implementation of partial update results which will keep track
        // of any tris that failed, and tris that were updated
        List<String> updatedTris = updateResults.stream()
                .filter(result -> result != null && !result.isNoOp())
                .map(PartialUpdateResult::getTri)
                .collect(Collectors.toList());

        if (updatedTris.size() > 0) {
            logger.warn("Permissions discrepancy fixed for content items: updatedPermissionsCount={}, updatePermissionsTRIs=[{}]",
                    updatedTris.size(),
                    updatedTris.stream().limit(10).collect(Collectors.joining(",")) );
        }
    }

    public Permissions updatePermissionSetsAndOwners(TableauResourceIdentifier tri)
        throws PermissionsUpdateFailureException
    {
        return updatePermissionSets(tri, Sets.newHashSet(UpdateOptions.UPDATE_OWNERS));
    }

    public Permissions updatePermissionSets(TableauResourceIdentifier tri, Set<UpdateOptions> updateOptions)
            throws PermissionsUpdateFailureException
    {
        // The counter is incremented before anything else, so it also counts calls that fail
        // afterwards.
        counterPublisher.updateCounter(MessageBusStatsEvents.PERMISSION_CHANGED_EVENT);

        // Unlike the batch path, nothing here catches datastore or lookup exceptions, so they
        // reach the caller unwrapped.
        boolean updateOwners = CatalogSpecialCaseHandler.shouldUpdateOwners(tri, updateOptions);

        // Retrieve permission set data from the permissions provider
        Permissions permissions = retrievePermissions(tri, updateOwners);

        PartialContentData partialContent = createPartialContent(tri, permissions, updateOwners);
        PartialUpdateResult update = contentDataStore.update(partialContent);

        if (updateOptions.contains(UpdateOptions.LOG_DISCREPANCY))
        {
            logUpdatedPermissions(Arrays.asList(update));
        }

        logger.debug(MessageFormat.format("Updated {0} with permSets: {1}, derived perms: {2}, owners: {3} and derived owners:{4}",
                partialContent.getUri(),
                partialContent.getPermissionSets(),
                partialContent.getDerivedPermissionSets(),
                partialContent.getOwners(),
                partialContent.getDerivedOwners()));

        // Returns what the provider sent, including roles even when they were stripped from the
        // stored partial.
        return permissions;
    }

    /**
     * Maps the resource types to the ones used by the permissions service before requesting
     * the permissions of the whole batch.
     */
    @Trace(dispatcher = true)
    private Map<TableauResourceIdentifier, Permissions> retrieveBatchPermissions(List<TableauResourceIdentifier> triList, boolean getOwners)
            throws PermissionsUpdateFailureException
    {
        // Example: a "unifieddatasource" entry is sent as "dataconnection"; other types pass
        // through unchanged.
        List<TableauResourceIdentifier> permissionsTriList = triList.stream()
                .map(tri -> convertToPermissionsTri(tri))
                .collect(Collectors.toList());
        try
        {
            return (Map<TableauResourceIdentifier, Permissions>) networkRequestWrapper
                    .wrapRequest(() -> permissionsProvider.getBatchedPermissionSetsForContent(permissionsTriList, getOwners));
        }
        catch (StatusRuntimeException e)
        {
            // The counter is incremented for every gRPC status failure before the code is
            // inspected; only NOT_FOUND becomes a PermissionsUpdateFailureException (listing the
            // unconverted identifiers), and any other status is rethrown as-is.
            counterPublisher.updateCounter(MessageBusStatsEvents.REMOTE_RESOURCE_NOT_FOUND_PS);
            switch (e.getStatus().getCode())
            {
                case NOT_FOUND:
                    throw new PermissionsUpdateFailureException("Failed to retrieve batch of permissions for", triList, e);
                default:
                    throw e;
            }
        }
        catch (RemoteResourceNotFoundException e)
        {
            counterPublisher.updateCounter(MessageBusStatsEvents.REMOTE_RESOURCE_NOT_FOUND_PS);
            throw new PermissionsUpdateFailureException("Failed to retrieve batch of permissions for", triList, e);
        }
    }

    /**
     * Maps the resource type to the one used by the permissions service before requesting
     * the permissions of the resource.
     */
    @Trace(dispatcher = true)
    private Permissions retrievePermissions(TableauResourceIdentifier tri, boolean getOwners)
            throws PermissionsUpdateFailureException
    {
        // The converted identifier travels as its string form, which toResourceRequest parses back
        // on the provider side.
        String uri = convertToPermissionsTri(tri).toString();
        try
        {
            return (Permissions) networkRequestWrapper
                    .wrapRequest(() -> permissionsProvider.getPermissionSetsForContent(uri,getOwners));
        }
        catch (StatusRuntimeException e)
        {
            // Status codes other than NOT_FOUND propagate unchanged to the single-item caller.
            counterPublisher.updateCounter(MessageBusStatsEvents.REMOTE_RESOURCE_NOT_FOUND_PS);
            switch (e.getStatus().getCode())
            {
                case NOT_FOUND:
                    throw new PermissionsUpdateFailureException("Failed to retrieve batch of permissions for", Arrays.asList(tri),e);
                default:
                    throw e;
            }
        }
        catch (RemoteResourceNotFoundException e)
        {
            counterPublisher.updateCounter(MessageBusStatsEvents.REMOTE_RESOURCE_NOT_FOUND_PS);
            throw new PermissionsUpdateFailureException("Failed to retrieve permission set for", Arrays.asList(tri), e);
        }
    }

    private PartialContentData createPartialContent(TableauResourceIdentifier tri, Permissions permissions, boolean updateOwners) {

        // The datastore form is used both for the stored URI and for the content-type lookup.
        TableauResourceIdentifier contentTri = convertToDatastoreTri(tri);

        PartialContentData.Builder builder = new PartialContentData.Builder()
                .withUri(contentTri.toString())
                .withContentType(getContentType(contentTri.getResourceType()))
                .withPermissionSets(permissions.getPermissionSets())
                .withDerivedPermissionSets(permissions.getDerivedPermissionSets());
        // Without this flag the partial carries no owner data at all.
        if (updateOwners) {
            builder.withOwners(permissions.getDirectRoles())
                    .withDerivedOwners(permissions.getDerivedRoles());
        }
        PartialContentData partialData = builder.build();

        // The strip step is always applied, so non-catalog types never store owners even when
        // owners were fetched for a mixed batch.
        return CatalogSpecialCaseHandler.removeOwnersForUnsupportedTypes(partialData);
    }

    /**
     * The datastore has "dataconnection" resources set as "unifieddatasource", so convert them before storing
     */
    private TableauResourceIdentifier convertToDatastoreTri(TableauResourceIdentifier tri)
    {
        // Matching ignores case, while the replacement is always the lower-case constant; any
        // other type returns the same identifier instance.
        if ( DATA_CONNECTION.equalsIgnoreCase(tri.getResourceType()) ) {
            return TableauResourceIdentifier.newBuilder()
                    .withSite( tri.getSiteLuid() )
                    .withResourceType(UNIFIED_DATASOURCE)
                    .withResource( tri.getResourceLuid() )
                    .build();
        }

        return tri;
    }

    /**
     * The permissions service has "unifieddatasource" resources set as "dataconnection", so convert them before getting permissions
     */
    private TableauResourceIdentifier convertToPermissionsTri(TableauResourceIdentifier tri)
    {
        // The inverse of convertToDatastoreTri, applied before every provider call.
        if (  UNIFIED_DATASOURCE.equalsIgnoreCase(tri.getResourceType()) ) {
            return TableauResourceIdentifier.newBuilder()
                    .withSite( tri.getSiteLuid() )
                    .withResourceType(DATA_CONNECTION)
                    .withResource( tri.getResourceLuid() )
                    .build();
        }

        return tri;
    }

    /**
     * An unregistered type throws RuntimeException; in the batch path this fails the whole chunk,
     * and in the single path it reaches the caller.
     */
    private ContentType getContentType(String typeName) {
        ContentType type = contentRegistration.findType(typeName);
        if (type == null) {
            throw new RuntimeException("Unknown type while brokering permSets: " + typeName);
        }
        return type;
    }
}
