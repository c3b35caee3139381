/*
 * Decides which permission updates involve data-catalog content, meaning resources whose type is
 * exactly "database" or "table". The static checks are called by PermissionsBroker while it builds
 * requests and datastore writes. Owners are fetched only when UPDATE_OWNERS is set and a catalog
 * resource is involved, and they are stripped again from every other type. The instance methods
 * combine a server feature flag with AppConfig to decide whether permission-changed messages
 * should be dropped.
 */
package com.vallalor.voltron.permissions;

import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.voltron.config.AppConfig;
import com.vallalor.voltron.datastore.PartialContentData;
import com.vallalor.voltron.location.TableauResourceIdentifier;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CatalogSpecialCaseHandler
{
    public static final String LD_DATA_CATALOG_ENABLED_KEY = "CRASSForDbsAndTables";

    private static Logger logger = LoggerFactory.getLogger(CatalogSpecialCaseHandler.class);

    private final AppConfig appConfig;
    private final IFeatureFlagService featureFlagService;

    public CatalogSpecialCaseHandler(AppConfig config, IFeatureFlagService featureFlagService)
    {
        this.appConfig = config;
        this.featureFlagService = featureFlagService;
    }

    /**
     * The match is case-sensitive, so "Table" is not a catalog type, and a null resource type
     * throws NullPointerException.
     */
    public static boolean isDataCatalogType(TableauResourceIdentifier tri)
    {
        String resourceType = tri.getResourceType();
        return resourceType.equals("database") || resourceType.equals("table");
    }

    /**
     * Takes its decision from the URI stored in the partial, so callers must pass a datastore-form
     * URI; the rebuild copies only URI, type and both permission-set collections (into new sets),
     * dropping owners and anything else set on the builder.
     */
    public static PartialContentData removeOwnersForUnsupportedTypes(PartialContentData partialData)
    {
        TableauResourceIdentifier tri = TableauResourceIdentifier.parse(partialData.getUri());
        if (!isDataCatalogType(tri)) {
            // If the content type is not database or table, rebuild the partial data without owners.

            return new PartialContentData.Builder()
                    .withUri(partialData.getUri())
                    .withContentType(partialData.getType())
                    .withPermissionSets(partialData.getPermissionSets().stream().collect(Collectors.toSet()))
                    .withDerivedPermissionSets(partialData.getDerivedPermissionSets().stream().collect(Collectors.toSet()))
                    .build();
        }
        return partialData;
    }

    public boolean isDataCatalogEnabled()
    {
        // Passes the AppConfig catalog setting to the flag service together with the flag key; how
        // the two are combined is decided inside the flag service.
        return featureFlagService.isEnabledForServer(LD_DATA_CATALOG_ENABLED_KEY, appConfig.isDataCatalogEnabled());
    }

    /**
     * One catalog item is enough to request owners for the whole batch, for example a table plus
     * three workbooks; the non-catalog items lose those owners later in
     * removeOwnersForUnsupportedTypes. An empty batch yields false.
     */
    public static boolean shouldUpdateOwners(List<TableauResourceIdentifier> triBatch, Set<PermissionsBroker.UpdateOptions> updateOptions)
    {
        if (!updateOptions.contains(PermissionsBroker.UpdateOptions.UPDATE_OWNERS)) {
            return false;
        }

        return triBatch.stream().anyMatch(tri -> isDataCatalogType(tri));
    }

    public static boolean shouldUpdateOwners(TableauResourceIdentifier tri, Set<PermissionsBroker.UpdateOptions> updateOptions)
    {
        return updateOptions.contains(PermissionsBroker.UpdateOptions.UPDATE_OWNERS)
                && isDataCatalogType(tri);
    }

    /**
     * The role check runs first and never consults the flag; for permission changes the flag is
     * read before the type check. Examples: a role change on a workbook returns true, a permission
     * change on a table with the flag off returns true, and a permission change on a workbook
     * returns false.
     */
    public boolean shouldSkipPermissionChangedMessage(TableauResourceIdentifier tri, boolean roleChanged)
    {
        if (roleChanged && !isDataCatalogType(tri)) {
            // Only database and table owners matter. Ignore role change events for other types of content.
            logger.debug("Skip processing role changed event for content that is not data catalog" + tri);
            return true;
        }

        // Skip database and table content while Data Catalog is not enabled
        if (!isDataCatalogEnabled() && isDataCatalogType(tri)) {
            logger.info("Data Catalog is not enabled. Ignoring permSet changed message for " + tri);
            return true;
        }

        return false;
    }
}
