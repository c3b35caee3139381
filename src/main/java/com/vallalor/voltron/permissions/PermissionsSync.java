/*
 * Walks every content item of one site and content type in batches read from the content data
 * store, parses each item's URI into a resource identifier, and asks the permissions broker to
 * update permission sets for each batch with discrepancy logging and owner updates. A failing
 * batch does not stop the walk. Failed identifiers are gathered as strings and reported together
 * in one exception after the last batch.
 */
package com.vallalor.voltron.permissions;

import com.google.common.collect.Sets;
import com.vallalor.voltron.datastore.ContentCursor;
import com.vallalor.voltron.datastore.IContentDataStore;
import com.vallalor.voltron.location.TableauResourceIdentifier;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PermissionsSync
{
    private static final Logger logger = LoggerFactory.getLogger(PermissionsSync.class);

    /**
     * Used both when opening and when advancing the cursor, so every batch is requested with the
     * same size.
     */
    private Integer maxBatchSize;
    private PermissionsBroker permissionsBroker;
    private IContentDataStore contentDataStore;

    public PermissionsSync(PermissionsBroker permissionsBroker, IContentDataStore contentDataStore, Integer maxBatchSize) {
        this.maxBatchSize = maxBatchSize;
        this.permissionsBroker = permissionsBroker;
        this.contentDataStore = contentDataStore;
    }

    public void syncPermissionsBySiteAndType(String siteLuid, String contentType) throws PermissionSyncException {
        logger.info("Begin sync permissions for siteLuid: " + siteLuid + ", type: " + contentType);

        // Track any Tris that failed to be updated to report
        Set<String> failedTris = new HashSet<>();

        // A null cursor is treated the same as an exhausted one, so when nothing is returned the
        // method finishes without calling the broker.
        ContentCursor cursor = contentDataStore.openCursor(siteLuid, contentType, maxBatchSize);
        while (cursor != null && !cursor.isEndOfCursor()) {

            // Items whose URI does not parse are logged and dropped, so they never reach the
            // broker and are not counted as failures.
            List<TableauResourceIdentifier> tris = cursor.getContent().stream().map(contentData -> {

                String uri = contentData.getUri();
                try {
                    return TableauResourceIdentifier.parse(uri);

                } catch (TableauResourceIdentifier.InvalidTableauResourceIdentifierException ex1) {
                    logger.warn("Unable to update permission sets for non tri based content: " + uri);
                    return null;
                }
            }).filter(Objects::nonNull).collect(Collectors.toList());

            try {
                permissionsBroker.updatePermissionSets(tris, Sets.newHashSet(
                    PermissionsBroker.UpdateOptions.LOG_DISCREPANCY, PermissionsBroker.UpdateOptions.UPDATE_OWNERS
                ));
            } catch (PermissionsUpdateFailureException pufe) {
                // Only the identifiers the broker reports as failed are recorded. The rest of the
                // batch counts as updated, and a set keeps each failed identifier once.
                failedTris.addAll(pufe.getFailedTris().stream().map(x -> x.toString()).collect(Collectors.toList()));

            } catch (Exception ex) {
                // Without a detailed failure list, every item in the batch is treated as failed.
                failedTris.addAll(tris.stream().map(x -> x.toString()).collect(Collectors.toList()));
            }
            // Runs after both success and failure of the update, so one failing batch never halts
            // the sync.
            cursor = contentDataStore.advanceCursor(siteLuid, contentType, maxBatchSize, cursor.getId());
        }
        logger.info("Completed sync permissions for siteLuid: " + siteLuid + ", type: " + contentType);

        // Thrown only after every batch has been tried. The message gives the total count and at
        // most ten identifiers, and the full set travels with the exception. Set iteration order
        // is undefined, so which ten appear can vary.
        if (!failedTris.isEmpty()) {
            throw new PermissionSyncException("Failed to sync " + failedTris.size() + " permissions: sample of tris:[" +
                    failedTris.stream().limit(10).collect(Collectors.joining(",")) + "]",
                    failedTris
            );
        }
    }
}
