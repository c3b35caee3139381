/*
 * Reads and writes the rows of asset_list_items, the entries of asset lists, through one
 * JdbcTemplate taken from the provider when the DAO is built. Read queries are text templates with
 * %s slots that SQLQueryBuilder fills from a Sort, a FilterClause and Paging, resolving names
 * through the static SORT_FIELDS and FILTER_FIELDS maps. Most reads join asset_lists to add each
 * list's luid, site and owner to the item columns. Writes use bound parameters and match content
 * either by numeric useable_id or by useable_luid, so callers pick the method that fits the
 * identifier they hold.
 */
package com.vallalor.content.collections.persistence;

import com.google.common.collect.Maps;
import com.vallalor.content.collections.common.types.Paging;
import com.vallalor.content.collections.common.types.UseableType;
import com.vallalor.content.collections.persistence.entity.AssetListItem;
import com.vallalor.content.collections.persistence.entity.AssetListItemMapper;
import com.vallalor.content.collections.persistence.entity.AssetListItemNameMapper;
import com.vallalor.content.collections.persistence.entity.FavoriteCount;
import com.vallalor.content.collections.persistence.entity.FavoriteCountsMapper;
import com.vallalor.content.collections.persistence.entity.LuidContentType;
import com.vallalor.content.collections.persistence.entity.LuidContentTypeMapper;
import com.vallalor.content.collections.persistence.filterfields.AssetListIdFilterField;
import com.vallalor.content.collections.persistence.filterfields.ContentIdFilterField;
import com.vallalor.content.collections.persistence.filterfields.ContentLuidFilterField;
import com.vallalor.content.collections.persistence.filterfields.ContentNameFilterField;
import com.vallalor.content.collections.persistence.filterfields.ContentTypeFilterField;
import com.vallalor.content.collections.persistence.filterfields.IFilterField;
import com.vallalor.content.collections.persistence.filterfields.ItemIdFilterField;
import com.vallalor.content.collections.persistence.filterfields.ListTypeFilterField;
import com.vallalor.content.collections.persistence.filterfields.OwnerFilterField;
import com.vallalor.content.collections.persistence.filterfields.SiteIdFilterField;
import com.vallalor.content.collections.persistence.filterfields.VisibilityFilterField;
import com.vallalor.content.collections.service.SortAndFilterHelpers;
import com.vallalor.voltron.expressions.model.ClauseGroup;
import com.vallalor.voltron.expressions.model.Direction;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.model.SortClause;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class AssetListItemDao
{
    /**
     * Taken once from the provider; every method shares it, and the DAO keeps no other instance
     * state.
     */
    private JdbcTemplate jdbcTemplate;

    public AssetListItemDao(IJDBCTemplateProvider jdbcTemplateProvider)
    {
        jdbcTemplate = jdbcTemplateProvider.get();
    }

    /**
     * Maps sort names given by callers to the columns or aliases used in ORDER BY; for example
     * content_name sorts on usedobj_name, and count names the COUNT alias built in
     * getFavoritesCountBySiteAndType, so only that query has a column for it.
     */
    public static final Map<String, String> SORT_FIELDS = buildSortFieldsMap();
    private static Map<String, String> buildSortFieldsMap()
    {
        Map<String, String> sortFields = Maps.newHashMap();

        sortFields.put("position", "position");
        sortFields.put("content_name", "usedobj_name");
        sortFields.put("date_added", "added_timestamp");
        sortFields.put("content_type", "useable_type");
        sortFields.put("count", "count");
        sortFields.put("id", "id");

        return sortFields;
    }

    /**
     * Case-insensitive TreeSet, so a lookup of POSITION or Date_Added matches; it holds external
     * sort names, not column names.
     */
    public static final Set<String> EXTERNAL_SORT_FIELDS = buildSortSet();
    private static Set<String> buildSortSet()
    {
        final Set<String> fields = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        fields.add("position");
        fields.add("date_added");
        return fields;
    }

    /**
     * A HashMap, so lookups by key are exact and case-sensitive: keys mix snake_case such as
     * content_type with camelCase such as siteId and must be given exactly as written.
     */
    public static final Map<String, IFilterField> FILTER_FIELDS = buildFilterFieldsMap();
    private static Map<String, IFilterField> buildFilterFieldsMap()
    {
        Map<String, IFilterField> filterFields = Maps.newHashMap();
        filterFields.put("content_type", new ContentTypeFilterField());
        filterFields.put("content_name", new ContentNameFilterField());
        filterFields.put("content_id", new ContentIdFilterField());
        filterFields.put("content_luid", new ContentLuidFilterField());
        filterFields.put("asset_list_id", new AssetListIdFilterField());
        filterFields.put("id", new ItemIdFilterField());
        filterFields.put("siteId", new SiteIdFilterField());
        filterFields.put("ownerId", new OwnerFilterField());
        filterFields.put("listType", new ListTypeFilterField());
        filterFields.put("visibility", new VisibilityFilterField());

        return filterFields;
    }

    /**
     * Returns the items that match the filter, in the given sort order and page; the join puts the
     * list's luid, site_id and owner_id ahead of all item columns, and the three slots take what
     * the builder produces from sort, filter and paging.
     */
    public List<AssetListItem> find(Sort sort, FilterClause filter, Paging paging)
    {
        String baseQuery = "SELECT luid, asset_lists.site_id, owner_id, asset_list_items.* " +
                           "FROM asset_list_items " +
                           "JOIN asset_lists ON asset_lists.id = asset_list_items.asset_list_id %s %s %s";
        String query = new SQLQueryBuilder().withSortFields(SORT_FIELDS, sort)
                                            .withFilterFields(FILTER_FIELDS, filter)
                                            .withPaging(paging)
                                            .build(baseQuery);
        return jdbcTemplate.query(query, new AssetListItemMapper());
    }

    /**
     * Counts with the same filter names as find but no sort or paging; COUNT yields exactly one
     * row, so queryForObject gets a single value, 0 when nothing matches.
     */
    public Integer findCount(FilterClause filter)
    {
        String baseQuery = "SELECT COUNT(asset_list_items.id) " +
                           "FROM asset_list_items " +
                           "JOIN asset_lists ON asset_lists.id = asset_list_items.asset_list_id %s";
        String query = new SQLQueryBuilder().withFilterFields(FILTER_FIELDS, filter)
                                            .build(baseQuery);
        return jdbcTemplate.queryForObject(query, Integer.class);
    }

    /**
     * Loads every item of one list in ascending position, the order the position-update methods
     * write; there is no paging, so the whole list is read.
     */
    public List<AssetListItem> getItemsByAssetListIdByPosition(Integer assetListId)
    {
        String baseQuery = "SELECT luid, asset_lists.site_id, owner_id, asset_list_items.* " +
                           "FROM asset_list_items " +
                           "JOIN asset_lists ON asset_lists.id = asset_list_items.asset_list_id %s %s";
        Sort sort = new Sort.Builder().withClause(new SortClause.Builder().withField("position")
                                                                          .inDirection(Direction.ASCENDING)
                                                                          .build())
                                      .build();
        String query = new SQLQueryBuilder().withSortFields(SORT_FIELDS, sort)
                                            .withFilterFields(FILTER_FIELDS, SortAndFilterHelpers.createAssetListIdFilter(assetListId))
                                            .build(baseQuery);

        return jdbcTemplate.query(query, new AssetListItemMapper());
    }

    /**
     * Loads the items of several lists at once, ordered by item id ascending rather than by
     * position, so any per-list ordering is up to the caller.
     */
    public List<AssetListItem> getItemsByAssetListIds(List<Integer> assetListIds)
    {
        Sort sort = new Sort.Builder().withClause(new SortClause.Builder().withField("id")
                                                                          .inDirection(Direction.ASCENDING)
                                                                          .build())
                                      .build();
        String baseQuery = "SELECT luid, asset_lists.site_id, owner_id, asset_list_items.* " +
                           "FROM asset_list_items " +
                           "JOIN asset_lists ON asset_lists.id = asset_list_items.asset_list_id %s %s";
        String query = new SQLQueryBuilder().withSortFields(SORT_FIELDS, sort)
                                            .withFilterFields(FILTER_FIELDS, SortAndFilterHelpers.createAssetListIdsFilter(assetListIds))
                                            .build(baseQuery);
        return jdbcTemplate.query(query, new AssetListItemMapper());
    }

    /**
     * Returns the useable_id of each item in one list with the given content type, read as
     * strings; this query has no join, so only asset_list_items columns are in scope for the
     * filter.
     */
    public List<String> findItemsForListByType(Integer assetListId, UseableType useableType)
    {
        FilterClause assetListFilter = SortAndFilterHelpers.createAssetListIdFilter(assetListId);
        FilterClause usableTypeFilter = SortAndFilterHelpers.createContentTypeFilter(useableType);

        FilterClause filter = new ClauseGroup.Builder()
                .exclusive()
                .withClause(assetListFilter)
                .withClause(usableTypeFilter)
                .build();

        String baseQuery = "SELECT useable_id FROM asset_list_items %s";
        String query = new SQLQueryBuilder().withFilterFields(FILTER_FIELDS, filter)
                .build(baseQuery);
        return jdbcTemplate.queryForList(query, String.class);
    }

    /**
     * Reads every item column of one list with no join and no ORDER BY, so rows come back in
     * whatever order the database returns them.
     */
    public List<LuidContentType> findItemsForList(int assetListId)
    {
        String baseQuery = "SELECT * FROM asset_list_items %s";
        String query = new SQLQueryBuilder().withFilterFields(
                FILTER_FIELDS,
                SortAndFilterHelpers.createAssetListIdFilter(assetListId))
            .build(baseQuery);
        return jdbcTemplate.query(query, new LuidContentTypeMapper());
    }

    /**
     * Returns the affected row count: 1 when inserted, 0 when the list already holds an item with
     * the same type and luid, since ON CONFLICT DO NOTHING skips it without an error. A null
     * content id is stored as NULL, but the site id goes through Integer.parseInt, so a null or
     * non-numeric site id throws NumberFormatException before any SQL runs.
     */
    public int addItemToAssetList(int assetListId, AssetListItem item)
    {
        String sql = "INSERT INTO asset_list_items " +
                "(asset_list_id, useable_type, useable_id, useable_luid, position, site_id, site_luid, usedobj_name) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?) " +
                "ON CONFLICT (asset_list_id, useable_type, useable_luid) DO NOTHING";

        return jdbcTemplate.update(
                sql,
                assetListId,
                item.getContentType().toString(),
                item.getContentId() == null ? null : Integer.valueOf(item.getContentId()),
                item.getContentLuid(),
                item.getPosition(),
                Integer.parseInt(item.getSiteId()),
                item.getSiteLuid(),
                item.getContentName());
    }

    /**
     * Inserts an item or, when the list already has one of the same type and useable_id, replaces
     * only its stored name. The conflict target here is useable_id, not useable_luid as in
     * addItemToAssetList. The update's WHERE also requires the existing row's site_id to match, so
     * a conflict on another site changes nothing and returns 0; otherwise the result is 1.
     */
    public int addItemToAssetListOverwriteLabelIfContentIdAlreadyExistsInAssetList(int assetListId, AssetListItem item)
    {
        String sql = "INSERT INTO asset_list_items AS ali " +
                     "(asset_list_id, useable_type, useable_id, useable_luid, position, site_id, site_luid, usedobj_name) " +
                     "VALUES (?, ?, ?, ?, ?, ?, ?, ?) " +
                     "ON CONFLICT (asset_list_id, useable_type, useable_id) " +
                     "DO UPDATE SET usedobj_name = ? " +
                     "WHERE ali.asset_list_id = ? AND ali.useable_type = ? AND ALI.useable_id = ? AND ALI.site_id = ?";

        // Computed once because each of these is bound twice, in VALUES and again in the WHERE of
        // the update.
        Integer contentId = item.getContentId() == null ? null : Integer.valueOf(item.getContentId());
        int siteId = Integer.parseInt(item.getSiteId());

        // Thirteen parameters in placeholder order: the eight insert values, the new name for SET,
        // then list id, type, content id and site id for the WHERE.
        return jdbcTemplate.update(
                sql,
                assetListId,
                item.getContentType().toString(),
                contentId,
                item.getContentLuid(),
                item.getPosition(),
                siteId,
                item.getSiteLuid(),
                item.getContentName(),
                item.getContentName(),
                assetListId,
                item.getContentType().toString(),
                contentId,
                siteId);
    }

    /**
     * Returns the names of the deleted rows via RETURNING, so an empty list means nothing matched.
     * The luid is the key when present; otherwise the content id is, and it must then be set, or
     * Integer.valueOf throws.
     */
    public List<String> removeItemFromAssetList(Integer assetListId, AssetListItem item)
    {
        if (item.getContentLuid() == null)
        {
            return jdbcTemplate.query("DELETE FROM asset_list_items " +
                                      "WHERE asset_list_id = ? AND useable_type = ? AND useable_id = ? " +
                                      "RETURNING usedobj_name",
                                      new Object[]{ assetListId, item.getContentType().toString(), Integer.valueOf(item.getContentId()) },
                                      new AssetListItemNameMapper());
        }
        else
        {
            return jdbcTemplate.query("DELETE FROM asset_list_items " +
                                      "WHERE asset_list_id = ? AND useable_type = ? AND useable_luid = ? " +
                                      "RETURNING usedobj_name",
                                      new Object[]{ assetListId, item.getContentType().toString(), item.getContentLuid() },
                                      new AssetListItemNameMapper());
        }
    }

    /**
     * Writes consecutive positions from startPosition in list order, matching rows by type and
     * luid: startPosition 3 with items A, B and C sets 3, 4 and 5. An item with no matching row
     * updates nothing and raises no error.
     */
    public void updatePosition(int assetListId, List<AssetListItem> assetListItems, int startPosition)
    {
        String updateQuery = "UPDATE asset_list_items SET position = ? WHERE asset_list_id = ? AND useable_type = ? AND useable_luid = ?";

        List<Object[]> batch = new ArrayList<Object[]>();

        int newPosition = startPosition;
        for (AssetListItem assetListItem : assetListItems)
        {
            Object[] values = new Object[] {
                    newPosition,
                    assetListId,
                    assetListItem.getContentType().toString(),
                    assetListItem.getContentLuid() };

            batch.add(values);
            newPosition = newPosition + 1;
        }

        jdbcTemplate.batchUpdate(updateQuery, batch);
    }

    /**
     * Same numbering as updatePosition, but matches rows by numeric useable_id, so each item's
     * content id must be set.
     */
    public void updatePositionForContentId(int assetListId, List<AssetListItem> assetListItems, int startPosition)
    {
        String updateQuery = "UPDATE asset_list_items SET position = ? WHERE asset_list_id = ? AND useable_type = ? AND useable_id = ?";

        List<Object[]> batch = new ArrayList<Object[]>();

        int newPosition = startPosition;
        for (AssetListItem assetListItem : assetListItems)
        {
            Object[] values = new Object[] {
                    newPosition,
                    assetListId,
                    assetListItem.getContentType().toString(),
                    Integer.valueOf(assetListItem.getContentId()) };

            batch.add(values);
            newPosition = newPosition + 1;
        }

        jdbcTemplate.batchUpdate(updateQuery, batch);
    }

    /**
     * Same statement and numbering as updatePosition, matching rows by useable_luid.
     */
    public void updatePositionForContentLuid(int assetListId, List<AssetListItem> assetListItems, int startPosition)
    {
        String updateQuery = "UPDATE asset_list_items SET position = ? WHERE asset_list_id = ? AND useable_type = ? AND useable_luid = ?";

        List<Object[]> batch = new ArrayList<Object[]>();

        int newPosition = startPosition;
        for (AssetListItem assetListItem : assetListItems)
        {
            Object[] values = new Object[] {
                    newPosition,
                    assetListId,
                    assetListItem.getContentType().toString(),
                    assetListItem.getContentLuid() };

            batch.add(values);
            newPosition = newPosition + 1;
        }

        jdbcTemplate.batchUpdate(updateQuery, batch);
    }

    /**
     * No list id is in the WHERE, so the item of this type and content id is renamed in every list
     * that holds it.
     */
    public void renameItem(UseableType useableType, Integer contentId, String newName)
    {
        String updateQuery = "UPDATE asset_list_items SET usedobj_name = ? WHERE useable_type = ? AND useable_id = ?";

        jdbcTemplate.update(updateQuery, newName, useableType.toString(), contentId);
    }

    /**
     * Renames the item in the given list only; a null content id binds NULL, and useable_id = NULL
     * matches no row in SQL, so nothing changes.
     */
    public void renameItemForAssetList(Integer assetListId, AssetListItem item)
    {
        String updateQuery = "UPDATE asset_list_items SET usedobj_name = ? WHERE asset_list_id = ? AND useable_type = ? AND useable_id = ?";

        jdbcTemplate.update(updateQuery, item.getContentName(), assetListId, item.getContentType().toString(), item.getContentId() == null ? null : Integer.valueOf(item.getContentId()));
    }

    /**
     * List type that marks a list as favorites; both favorite-count queries filter lists on it.
     */
    public static final String FAVOURITES_LIST_TYPE = "favorites";
    /**
     * Returns, for one site and content type, how many favorites-list items reference each content
     * id, keeping only the maxItems ids with the highest counts.
     */
    public Map<Integer, Long> getFavoritesCountBySiteAndType(String site, UseableType useableType, Integer maxItems)
    {
        // The count alias gives the count entry of SORT_FIELDS a column to order by.
        String baseQuery = "SELECT asset_list_items.useable_id, COUNT(asset_list_items.id) as count " +
                "FROM asset_list_items " +
                "JOIN asset_lists ON asset_lists.id = asset_list_items.asset_list_id %s GROUP BY asset_list_items.useable_id %s %s";

        FilterClause assetListTypeFilter = SortAndFilterHelpers.createListTypeFilter(FAVOURITES_LIST_TYPE);
        FilterClause assetListSiteId = SortAndFilterHelpers.createSiteIdFilter(site);
        FilterClause assetListUsableType = SortAndFilterHelpers.createContentTypeFilter(useableType);

        Sort sort = new Sort.Builder().withClause(new SortClause.Builder().withField("count")
                .inDirection(Direction.DESCENDING)
                .build()).build();

        // Only a limit is set; with counts 5, 3 and 1 and maxItems 2, the ids counted 5 and 3 come
        // back.
        Paging paging = Paging.specify().withLimit(maxItems).build();

        FilterClause filter = new ClauseGroup.Builder()
                .exclusive()
                .withClause(assetListTypeFilter)
                .withClause(assetListSiteId)
                .withClause(assetListUsableType)
                .build();

        String query = new SQLQueryBuilder().withSortFields(SORT_FIELDS, sort)
                                            .withFilterFields(FILTER_FIELDS, filter)
                                            .withPaging(paging)
                                            .build(baseQuery);

        List<FavoriteCount> favoriteCounts = jdbcTemplate.query(query, new FavoriteCountsMapper());

        // A HashMap keeps no order, so the descending sort only decides which ids pass the limit,
        // not the order callers see.
        Map<Integer, Long> favoriteIdToCountMap = new HashMap<Integer, Long>();

        for (FavoriteCount count : favoriteCounts)
        {
            favoriteIdToCountMap.put(count.id, count.count);
        }

        return favoriteIdToCountMap;
    }

    /**
     * Counts favorites-list items per requested content id of the type; no site filter, sort or
     * paging is applied.
     */
    public Map<Integer, Long> getFavoritesCountByIdsFilterAndType(UseableType useableType, List<Integer> contentIds)
    {
        String baseQuery = "SELECT asset_list_items.useable_id, COUNT(asset_list_items.id) " +
                "FROM asset_list_items " +
                "JOIN asset_lists ON asset_lists.id = asset_list_items.asset_list_id %s GROUP BY asset_list_items.useable_id %s";

        FilterClause assetListTypeFilter = SortAndFilterHelpers.createListTypeFilter(FAVOURITES_LIST_TYPE);
        FilterClause assetListUsableIdFilter = SortAndFilterHelpers.createContentIdsFilter(contentIds);
        FilterClause assetListUsableType = SortAndFilterHelpers.createContentTypeFilter(useableType);


        FilterClause filter = new ClauseGroup.Builder()
                .exclusive()
                .withClause(assetListTypeFilter)
                .withClause(assetListUsableIdFilter)
                .withClause(assetListUsableType)
                .build();

        String query = new SQLQueryBuilder().withFilterFields(FILTER_FIELDS, filter)
                .build(baseQuery);

        List<FavoriteCount> favoriteCounts = jdbcTemplate.query(query, new FavoriteCountsMapper());

        Map<Integer, Long> favoriteIdToCountMap = new HashMap<Integer, Long>();

        // Seeds each requested id with 0 so ids nobody favorited still appear; query rows then
        // overwrite those entries. With ids 7 and 9 and only 7 favorited twice, the result is
        // {7=2, 9=0}. Duplicate ids collapse to one key.
        for (Integer contentId : contentIds)
        {
            favoriteIdToCountMap.put(contentId, 0l);
        }

        for (FavoriteCount count : favoriteCounts)
        {
            favoriteIdToCountMap.put(count.id, count.count);
        }

        return favoriteIdToCountMap;
    }

    /**
     * Flags the item in every list, matched by type, luid and site luid, and stamps the database's
     * current time; a repeat call stamps the time again.
     */
    public void markSuspectedAsDeletedInAllAssetLists(AssetListItem item)
    {
        String updateQuery = "UPDATE asset_list_items SET suspected_as_deleted = TRUE, timestamp_of_first_cache_absence = now()::timestamp " +
                "WHERE useable_type = ? AND useable_luid = ? AND site_luid = ?";

        jdbcTemplate.update(updateQuery, item.getContentType().toString(), item.getContentLuid(), item.getSiteLuid());
    }

    /**
     * Undoes markSuspectedAsDeletedInAllAssetLists for the same match, clearing the flag and the
     * timestamp.
     */
    public void clearSuspectedAsDeletedInAllAssetLists(AssetListItem item)
    {
        String updateQuery = "UPDATE asset_list_items SET suspected_as_deleted = FALSE, timestamp_of_first_cache_absence = NULL " +
                "WHERE useable_type = ? AND useable_luid = ? AND site_luid = ?";

        jdbcTemplate.update(updateQuery, item.getContentType().toString(), item.getContentLuid(), item.getSiteLuid());
    }

    /**
     * Deletes the item from every list that holds it, matched by type, luid and site luid; the row
     * count from update is discarded.
     */
    public void removeFromAllAssetLists(AssetListItem item)
    {
        String deleteQuery = "DELETE FROM asset_list_items " +
                "WHERE useable_type = ? AND useable_luid = ? AND site_luid = ?";

        jdbcTemplate.update(deleteQuery, item.getContentType().toString(), item.getContentLuid(), item.getSiteLuid());
    }
}
