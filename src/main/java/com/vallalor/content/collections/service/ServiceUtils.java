package com.vallalor.content.collections.service;

import com.vallalor.content.collections.contentexploration.ContentExplorationService;
import com.vallalor.content.collections.persistence.AssetListItemDao;
import com.vallalor.content.collections.persistence.entity.AssetListItem;
import com.vallalor.voltron.types.ISearchableContent;
import com.vallalor.voltron.types.ISearchableUnifiedDatasource;
import com.vallalor.voltron.types.fieldsets.IUseTableauIdentifiers;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.http.nio.reactor.IOReactorException;
import org.springframework.stereotype.Component;

@Component
public class ServiceUtils {
    // Delete assets suspected to be deleted that are older than 3 days
    public static final int SECONDS_UNTIL_CONSIDER_CONTENT_DELETED = 259200;

    private AssetListItemDao assetListItemDao;
    private ContentExplorationService contentExplorationService;

    public ServiceUtils(AssetListItemDao assetListItemDao, ContentExplorationService contentExplorationService) {
        this.assetListItemDao = assetListItemDao;
        this.contentExplorationService = contentExplorationService;
    }

    /*
     * Checks which asset list items no longer exist in content exploration.
     * Administrators are checked against the given permissioned content; for other users the content of the list is
     * looked up in content exploration ignoring permissions. Items that are missing are marked as suspected to be
     * deleted, and removed from all asset lists once they have been missing for more than
     * SECONDS_UNTIL_CONSIDER_CONTENT_DELETED seconds.
     */
    public List<AssetListItem> checkForPotentiallyDeletedContent(
            List<AssetListItem> assetListItems,
            UserInfo currentUserInfo,
            Set<Pair<String, String>> permissionedContent
    ) throws InterruptedException, ExecutionException, IOReactorException {
        // Administrators are matched against the permissioned content as given. Other users' items
        // are looked up again ignoring permissions, so an item the user only cannot see is not
        // taken for deleted.
        if (currentUserInfo.isAdministrator()) {
            return classifyContentAsDeletedOrNotDeleted(assetListItems, permissionedContent);
        } else {
            List<ISearchableContent> searchableContentIgnoredPermissions =
                    contentExplorationService.getContentItemsIgnorePermissions(assetListItems);
            Set<Pair<String, String>> contentIgnoredPermissions =
                    searchableContentIgnoredPermissions
                    .stream()
                    .<Pair<String, String>>map(sc ->
                            sc.getContentType().equals("unifieddatasource")
                                    ? new ImmutablePair<>(sc.getContentType(), ((ISearchableUnifiedDatasource) sc).getDatasourceLuid())
                                    : new ImmutablePair<>(sc.getContentType(), ((IUseTableauIdentifiers) sc).getLuid())
                    )
                    .collect(Collectors.toSet());
            return classifyContentAsDeletedOrNotDeleted(assetListItems, contentIgnoredPermissions);
        }
    }

    public List<AssetListItem> classifyContentAsDeletedOrNotDeleted(
            List<AssetListItem> assetListItems,
            Set<Pair<String, String>> contentIgnoredPermissions
    ) {
        List<AssetListItem> possibleDeletedContent = new ArrayList<>();
        List<AssetListItem> knownNotDeletedContent = new ArrayList<>();

        for (AssetListItem item : assetListItems) {
            boolean found = false;
            for (Pair<String, String> content : contentIgnoredPermissions) {
                if (
                        Objects.equals(item.getContentLuid(), UUID.fromString(content.getValue())) &&
                        Objects.equals(item.getContentType().getContentExplorationString(), content.getKey())
                ) {
                    knownNotDeletedContent.add(item);
                    found = true;
                    break;
                }
            }
            if (!found) {
                possibleDeletedContent.add(item);
            }
        }

        // If an item in knownNotDeletedContent is marked as suspectedAsDeleted, update it in the in-memory object to mark it as present
        // and mark its suspectedAsDeleted as false in all asset lists.
        for (AssetListItem item : knownNotDeletedContent) {
            // Only items that are still flagged cost a DAO write. The in-memory flag is cleared
            // too, so the returned list matches storage.
            if (item.getSuspectedAsDeleted()) {
                assetListItemDao.clearSuspectedAsDeletedInAllAssetLists(item);
                item.setSuspectedAsDeleted(false);
            }
        }


        for (AssetListItem item : possibleDeletedContent) {
            if (item.getSuspectedAsDeleted()) {
                Instant start = item.getTimestampOfFirstCacheAbsence().toInstant();
                Instant end = Instant.now();
                Duration elapsed = Duration.between(start, end);
                // This compares whole seconds and is strictly greater. Exactly 259200 seconds
                // elapsed does not remove the item; 259201 does.
                if (elapsed.getSeconds() > SECONDS_UNTIL_CONSIDER_CONTENT_DELETED) {
                    // If an item was confirmed missing from the cache more than SECONDS_UNTIL_CONSIDER_CONTENT_DELETED
                    // seconds ago, delete it from stored asset lists.
                    assetListItemDao.removeFromAllAssetLists(item);
                }
            } else {
                // A first absence only flags the item. Removal needs a later call that finds it
                // still missing past the threshold.
                assetListItemDao.markSuspectedAsDeletedInAllAssetLists(item);
                item.setSuspectedAsDeleted(true);
            }
        }

        // Returns the list that was passed in, with flags updated in place. Items removed from
        // asset lists are still in it.
        return assetListItems;
    }
}
