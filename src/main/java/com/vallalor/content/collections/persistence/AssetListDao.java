/*
 * Reads and writes rows of the asset_lists table through a JdbcTemplate, turning callers' sort
 * keys and filter clauses into SQL with SQLQueryBuilder and the static field maps below. Reads
 * come in two shapes: a plain column select mapped by InsertAssetListMapper, and a left join on
 * asset_list_items grouped by list id that adds a count of items not flagged suspected_as_deleted,
 * mapped by AssetListMapper. Creation consults a per-site feature flag that can force private
 * visibility. setListsToPrivate chains two queries: it collects the ids its update touched and
 * feeds them back as an id filter to the counting select.
 */
package com.vallalor.content.collections.persistence;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.vallalor.content.collections.common.types.AssetListType;
import com.vallalor.content.collections.common.types.Paging;
import com.vallalor.content.collections.common.types.Visibility;
import com.vallalor.content.collections.config.FeatureFlagServiceConfig;
import com.vallalor.content.collections.persistence.entity.AssetList;
import com.vallalor.content.collections.persistence.entity.AssetListMapper;
import com.vallalor.content.collections.persistence.entity.InsertAssetListMapper;
import com.vallalor.content.collections.persistence.filterfields.CreatedAtFilterField;
import com.vallalor.content.collections.persistence.filterfields.IFilterField;
import com.vallalor.content.collections.persistence.filterfields.IdFilterField;
import com.vallalor.content.collections.persistence.filterfields.ListTypeFilterField;
import com.vallalor.content.collections.persistence.filterfields.LuidFilterField;
import com.vallalor.content.collections.persistence.filterfields.OwnerFilterField;
import com.vallalor.content.collections.persistence.filterfields.SiteIdFilterField;
import com.vallalor.content.collections.persistence.filterfields.SiteLuidFilterField;
import com.vallalor.content.collections.persistence.filterfields.UpdatedAtFilterField;
import com.vallalor.content.collections.persistence.filterfields.VisibilityFilterField;
import com.vallalor.content.collections.service.UserInfo;
import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.voltron.expressions.model.FieldFilterClause;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.Sort;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class AssetListDao
{
	/**
	 * Taken once from the provider at construction; every query in this class runs through it.
	 */
	private final JdbcTemplate jdbcTemplate;
	/**
	 * Read only by create, to decide which visibility is stored.
	 */
	private IFeatureFlagService featureFlagService;

	public AssetListDao(IJDBCTemplateProvider jdbcTemplateProvider, IFeatureFlagService featureFlagService)
	{
		this.jdbcTemplate = jdbcTemplateProvider.get();
		this.featureFlagService = featureFlagService;
	}

	////////////  SORT FIELDS ////////////////
	public static final Map<String, String> SORT_FIELDS = buildSortFieldsMap();

	/**
	 * Maps public sort keys to column names; updatedTime and modifiedTime both resolve to
	 * updated_at, so either key gives the same ordering.
	 */
	private static Map<String, String> buildSortFieldsMap()
	{
		Map<String, String> sortFields = Maps.newHashMap();
		sortFields.put("name", "name");
		sortFields.put("visibility", "visibility");
		sortFields.put("createdTime", "created_timestamp");
		sortFields.put("updatedTime", "updated_at");
		sortFields.put("modifiedTime", "updated_at");
		sortFields.put("id", "id");
		return sortFields;
	}

	////////////  FILTER FIELDS ////////////////
	public static final Map<String, IFilterField> FILTER_FIELDS = buildFilterFieldsMap();

	/**
	 * Maps public filter names to filter field objects; updatedTime and modifiedTime share
	 * UpdatedAtFilterField, so the two names act as aliases.
	 */
	private static Map<String, IFilterField> buildFilterFieldsMap()
	{
		Map<String, IFilterField> filterFields = Maps.newHashMap();
		filterFields.put("ownerId", new OwnerFilterField());
		filterFields.put("visibility", new VisibilityFilterField());
		filterFields.put("listType", new ListTypeFilterField());
		filterFields.put("createdTime", new CreatedAtFilterField());
		filterFields.put("updatedTime", new UpdatedAtFilterField());
		filterFields.put("modifiedTime", new UpdatedAtFilterField());
		filterFields.put("id", new IdFilterField());
		filterFields.put("luid", new LuidFilterField());
		filterFields.put("siteId", new SiteIdFilterField());
		filterFields.put("siteLuid", new SiteLuidFilterField());
		return filterFields;
	}

	/**
	 * A narrower map that holds only the id and siteId filters.
	 */
	public static final Map<String, IFilterField> REINDEXING_FILTER_FIELDS = buildReindexingFilterFieldsMap();

	private static Map<String, IFilterField> buildReindexingFilterFieldsMap()
	{
		Map<String, IFilterField> filterFields = Maps.newHashMap();
		filterFields.put("id", new IdFilterField());
		filterFields.put("siteId", new SiteIdFilterField());
		return filterFields;
	}

	/**
	 * Selects list columns without joining items, so rows carry no item count, which is why
	 * InsertAssetListMapper is used here rather than AssetListMapper. freeformArgs are handed to
	 * the JdbcTemplate as bind values for any placeholders in freeformFilter.
	 */
	public List<AssetList> findWithNoItemCounts(Sort sort, FilterClause filter, String freeformFilter, Paging paging, String... freeformArgs)
	{
		String baseQuery = "SELECT name, asset_lists.id, owner_id, site_id, description, visibility, created_timestamp, updated_at, list_type, luid, sync_token FROM asset_lists %s %s %s";
		String query = new SQLQueryBuilder()
				.withSortFields(SORT_FIELDS, sort)
				.withFilterFields(FILTER_FIELDS, filter)
				.withFreeformFilter(freeformFilter)
				.withPaging(paging)
				.build(baseQuery);

		return jdbcTemplate.query(query, freeformArgs, new InsertAssetListMapper());
	}

	/**
	 * The suspected_as_deleted = FALSE test sits in the ON clause rather than in the filter, so a
	 * list with no live items still appears with itemCount 0 instead of dropping out. For example,
	 * a list with two items, one of them suspected deleted, yields itemCount 1. The first %s comes
	 * before GROUP BY, so that is where the filter text lands.
	 */
	public List<AssetList> find(Sort sort, FilterClause filter, String freeformFilter, Paging paging, String... freeformArgs)
	{
		String baseQuery = "SELECT name, asset_lists.id, owner_id, asset_lists.site_id, description, visibility, created_timestamp, updated_at, list_type, luid, sync_token, COUNT(asset_list_items.id) AS itemCount FROM asset_lists " +
				"LEFT JOIN asset_list_items ON asset_lists.id = asset_list_items.asset_list_id AND asset_list_items.suspected_as_deleted = FALSE %s " +
				"GROUP BY asset_lists.id %s %s";
		String query = new SQLQueryBuilder()
				.withSortFields(SORT_FIELDS, sort)
				.withFilterFields(FILTER_FIELDS, filter)
				.withFreeformFilter(freeformFilter)
				.withPaging(paging)
				.build(baseQuery);

		return jdbcTemplate.query(query, freeformArgs, new AssetListMapper());
	}

	/**
	 * Convenience overload with no freeform filter and no bind values.
	 */
	public List<AssetList> find(Sort sort, FilterClause filter, Paging paging)
	{
		return find(sort, filter, null, paging);
	}

	/**
	 * Runs the counting find with no sort and no paging; returns null when nothing matches and
	 * otherwise the first row, ignoring any further matches.
	 */
	public AssetList findSingle(FilterClause filter)
	{
		List<AssetList> result = find(null, filter, null, null);

		if (result.isEmpty())
		{
			return null;
		}

		return result.get(0);
	}

	/**
	 * Counts over asset_lists alone, without the items join, honoring only the filter.
	 */
	public Integer findNumberOfAssetLists(FilterClause filter)
	{
        String baseQuery = "SELECT count(*) FROM asset_lists %s";
        String query = new SQLQueryBuilder()
				.withFilterFields(FILTER_FIELDS, filter)
				.build(baseQuery);

        return jdbcTemplate.queryForObject(query, Integer.class);
	}

	/**
	 * The user and site ids are parsed from strings, so a non-numeric value throws
	 * NumberFormatException before any SQL runs. The site luid must be non-null, because toString
	 * is called on it.
	 */
	public AssetList create(AssetList assetList)
	{
		int userId = Integer.parseInt(assetList.getUserId());
		int siteId = Integer.parseInt(assetList.getSiteId());
		UUID siteLuid = assetList.getSiteLuid();
		// When the collections permissions flag is on for the site's luid, the caller's visibility
		// is ignored and PRIVATE is stored; for example, a PUBLIC request on such a site produces
		// a private list.
		String visibility = FeatureFlagServiceConfig.isCollectionsPermissionsFlagOn(featureFlagService, siteLuid.toString()) ? Visibility.PRIVATE.toString() : assetList.getVisibility().toString();
		String listType = assetList.getListType().toString();
		String syncToken = assetList.getSyncToken() == null ? null : assetList.getSyncToken();

		// RETURNING * hands back the inserted row, so the first element returned below is the new
		// list with its database-assigned id and timestamps, mapped without an item count.
		String baseQuery = "INSERT INTO asset_lists (name, description, owner_id, site_id, site_luid, visibility, list_type, sync_token) VALUES (?, ?, ?, ?, ?, ?, ?, ?) RETURNING *";
		String query = new SQLQueryBuilder().build(baseQuery);

		List<AssetList> createdAssetLists = jdbcTemplate.query(query, new InsertAssetListMapper(),
				assetList.getName(),
				assetList.getDescription(),
				userId,
				siteId,
				siteLuid,
				visibility,
				listType,
				syncToken);

		return createdAssetLists.get(0);
	}

	/**
	 * Returns every row the filter matched after the update. The bind values follow the
	 * placeholder order in SET: visibility, owner id, name, description, sync token; updated_at is
	 * set by the database's now().
	 */
	public List<AssetList> update(AssetList assetList, FilterClause filter)
	{
		String baseQuery = "UPDATE asset_lists SET visibility = ?, updated_at = now(), owner_id = ?, name =? , description =?, sync_token = ? %sRETURNING *";

		String query = new SQLQueryBuilder()
				.withFilterFields(FILTER_FIELDS, filter)
				.build(baseQuery);

		return jdbcTemplate.query(query, new InsertAssetListMapper(),
				assetList.getVisibility().toString(),
				Integer.parseInt(assetList.getUserId()),
				assetList.getName(),
				assetList.getDescription(),
				assetList.getSyncToken());
	}

	/**
	 * Touches updated_at and replaces the sync token on every matching row; a null token is stored
	 * as SQL NULL.
	 */
	public void updateModified(FilterClause filter, UUID syncToken)
	{
		String baseQuery = "UPDATE asset_lists SET updated_at = now(), sync_token = ? %s";

		String query = new SQLQueryBuilder()
				.withFilterFields(FILTER_FIELDS, filter)
				.build(baseQuery);

		jdbcTemplate.update(query, syncToken == null ? null : syncToken.toString());
	}

	/**
	 * Returns true only when exactly one row was deleted. Zero matches give false, and so do
	 * several deleted rows, even though those rows are gone.
	 */
	public boolean delete(FilterClause filter)
	{
		String baseQuery = "DELETE FROM asset_lists %s RETURNING *";

		String query = new SQLQueryBuilder()
				.withFilterFields(FILTER_FIELDS, filter)
				.build(baseQuery);

		List<AssetList> deletedAssetLists = jdbcTemplate.query(query, new InsertAssetListMapper());
		return deletedAssetLists.size() == 1;
	}

	public List<AssetList> setListsToPrivate(FilterClause filter)
	{
		// Each matching list gets PRIVATE visibility, a fresh updated_at and a new sync token from
		// uuid_generate_v4(); only the ids come back.
		String baseUpdateQuery =
				"UPDATE asset_lists SET visibility = '" + Visibility.PRIVATE.toString() + "', updated_at = now(), sync_token = uuid_generate_v4() %s RETURNING id";

		String updateQuery = new SQLQueryBuilder()
				.withFilterFields(FILTER_FIELDS, filter)
				.build(baseUpdateQuery);

		// The ids are read as Integer and turned into strings because the id filter built below
		// takes string values.
		List<String> collectionIds = jdbcTemplate.queryForList(updateQuery, Integer.class).stream().map(Object::toString).collect(Collectors.toList());

		// When nothing matched, the method returns early, so no id filter with an empty value list
		// is ever built or run.
		if (collectionIds.isEmpty())
		{
			return Lists.newArrayList();
		}

		// Reload the updated lists by their ids to return them with item counts
		FilterClause idFilter = new FieldFilterClause.Builder()
				.onField("id")
				.withComparison(":")
				.withValues(collectionIds)
				.build();

		// The same counting select as find, but without the sort and paging slots.
		String baseGetQuery =
				"SELECT name, asset_lists.id, owner_id, asset_lists.site_id, description, visibility, created_timestamp, updated_at, list_type, luid,sync_token, COUNT(asset_list_items.id) AS itemCount FROM asset_lists " +
						"LEFT JOIN asset_list_items ON asset_lists.id = asset_list_items.asset_list_id AND asset_list_items.suspected_as_deleted = FALSE %s GROUP BY asset_lists.id";

		String getQuery = new SQLQueryBuilder()
				.withFilterFields(FILTER_FIELDS, idFilter)
				.build(baseGetQuery);

		return jdbcTemplate.query(getQuery, new AssetListMapper());
	}

	/**
	 * Removes the user's favorites lists. The site_id condition and its bind value are added only
	 * when the user info carries a site id, so a user without one loses favorites on every site.
	 */
	public void deleteFavoritesList(UserInfo userInfo)
	{
		Integer userId = Integer.valueOf(userInfo.getUserId());

		// The FAVORITES constant is concatenated into the SQL through its string form.
		String deleteQuery = "DELETE FROM asset_lists WHERE owner_id = ? AND list_type = '" + AssetListType.FAVORITES + "'";
		if (userInfo.getSiteId() != null)
		{
			Integer siteId = Integer.valueOf(userInfo.getSiteId());
			deleteQuery += " AND site_id = ?";

			jdbcTemplate.update(deleteQuery, userId, siteId);
		}
		else
		{
			jdbcTemplate.update(deleteQuery, userId);
		}
	}
}
