/*
 * Lets collections be sorted and filtered by permissioned item count, a field that is stripped
 * from the sort sent to the content exploration service. getAllCollectionsForUser_SortSpecific
 * fetches the collections, widening the page to every collection when that count is the primary
 * sort or a count filter exists. getSortSpecificCollectionList then maps the results and applies
 * the count filter, sort and page locally. Both methods read the same request-scoped map, so the
 * count filter entry must be in it before either call. The filtered total is written back to it.
 */
package com.vallalor.content.collections.service.collections.utils;

import com.vallalor.content.collections.common.types.Paging;
import com.vallalor.content.collections.contentexploration.ContentExplorationService;
import com.vallalor.content.collections.persistence.AssetListDao;
import com.vallalor.content.collections.service.SortAndFilterHelpers;
import com.vallalor.content.collections.service.UserInfo;
import com.vallalor.content.collections.service.collections.CollectionsService;
import com.vallalor.content.collections.service.collections.model.Collection;
import com.vallalor.contentexploration.client.data.ContentCollectionPage;
import com.vallalor.contentexploration.client.data.ContentResponse;
import com.vallalor.voltron.expressions.model.ClauseGroup;
import com.vallalor.voltron.expressions.model.Comparison;
import com.vallalor.voltron.expressions.model.Direction;
import com.vallalor.voltron.expressions.model.FieldFilterClause;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.model.SortClause;
import com.vallalor.voltron.types.ISearchableCollection;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;
import org.springframework.web.context.annotation.RequestScope;

/*
    This class provides methods for evaluating the desired sort clause and
    properly retrieving the collections and computing the corresponding pages.

    When the primary sort is on item count, or an item count filter is present,
    all collections are retrieved and the pages are computed locally.
*/

@Component
public class CollectionsServiceSortHelpers {
    /**
     * Holds the number of collections left after local count filtering, counted before paging.
     */
    public static final String CUSTOM_FILTER_TOTAL_COUNT_CONTEXT_FIELD = "customFilterTotalCount";
    /**
     * Presence of this key switches on local filtering; its value is read as a ClauseGroup whose
     * first clause is a FieldFilterClause.
     */
    public static final String PERMISSIONED_ITEM_COUNT_FILTER_CONTEXT_FIELD = "PERMISSIONED_ITEM_COUNT_FILTER";

    public static final Predicate<SortClause> PERMISSIONED_ITEM_COUNT_PREDICATE = clause -> "permissionedItemCount".equals(clause.getField());
    public static final Predicate<FilterClause> PERMISSIONED_ITEM_COUNT_FILTER_PREDICATE = clause -> clause instanceof FieldFilterClause && "permissionedItemCount".equals(((FieldFilterClause) clause).getField());

    /**
     * Per-request state shared with other code; getContext supplies a new map for each request.
     */
    private final ConcurrentMap<String,Object> context;

    public CollectionsServiceSortHelpers(final ConcurrentMap<String,Object> context){
        this.context = context;
    }

    /**
     * Only the first clause decides, and an empty sort returns false. Example: clauses [name,
     * permissionedItemCount] give false.
     */
    public static boolean isItemCountPrimarySort(Sort sort) {
        List<SortClause> sortClauses = sort.getClauses();
        return sortClauses.size() > 0 && PERMISSIONED_ITEM_COUNT_PREDICATE.test(sortClauses.get(0));
    }

    public ContentCollectionPage<ContentResponse> getAllCollectionsForUser_SortSpecific(
            AssetListDao assetListDao,
            ContentExplorationService contentExplorationService,
            UserInfo currentUserInfo,
            Sort sort, FilterClause filterClause, String search, Paging paging) throws Exception {

        // Item count clauses are removed wherever they appear, so only the remaining fields are
        // validated against the content exploration field mapping and sent.
        Sort sortWithoutItemCount = SortAndFilterHelpers.selectSortClauses(sort, PERMISSIONED_ITEM_COUNT_PREDICATE.negate());
        SortAndFilterHelpers.validateSort(sortWithoutItemCount, ContentExplorationService.CS_FIELDS_TO_CRASS_FIELDS);

        boolean hasItemCountFilter = context.containsKey(PERMISSIONED_ITEM_COUNT_FILTER_CONTEXT_FIELD);

        if (isItemCountPrimarySort(sort) || hasItemCountFilter) {
            // The caller's paging is replaced by one whose limit is the number of collection-type
            // asset lists, so local sorting sees every collection before paging.
            int numCollections = assetListDao.findNumberOfAssetLists(CollectionsService.COLLECTIONS_ONLY_LIST_TYPE_FILTER);

            // fetch every collection so item count sorting and filtering can be applied locally
            paging = Paging.specify().withLimit(numCollections).build();
        }

        return contentExplorationService.getAllCollectionsForUser(currentUserInfo, sortWithoutItemCount, filterClause, search, paging);
    }

    @NotNull
    public List<Collection> getSortSpecificCollectionList(Sort sortClause, Paging paging,
                                                           List<ISearchableCollection> searchableCollections,
                                                           Function<ISearchableCollection, Collection> collectionMapper) {
        boolean isCustomSort = isItemCountPrimarySort(sortClause);
        boolean hasCustomFilter = context.containsKey(PERMISSIONED_ITEM_COUNT_FILTER_CONTEXT_FIELD);

        // Without a count sort or filter, the service has already applied order and paging, so
        // results are only mapped.
        if (!isCustomSort && !hasCustomFilter) {
            return searchableCollections.stream()
                    .map(collectionMapper)
                    .collect(Collectors.toList());
        }

        Stream<Collection> collectionStream = searchableCollections.stream().map(collectionMapper);

        if (hasCustomFilter) {
            ClauseGroup clauseGroup = (ClauseGroup) context.get(PERMISSIONED_ITEM_COUNT_FILTER_CONTEXT_FIELD);
            FieldFilterClause fieldFilterClause = (FieldFilterClause) clauseGroup.getClauseAt(0).get();

            // Null counts are treated as 0. The stream is collected into a list so the filtered
            // total is known before paging. Example: counts 0, 5 and 12 with GREATER_THAN 4 keep
            // two collections and record 2.
            List<Collection> filteredList = collectionStream.filter(collection -> applyFilter(fieldFilterClause, collection.getPermissionedItemCount() == null ? 0L : collection.getPermissionedItemCount().longValue())).collect(Collectors.toList());
            context.put(CUSTOM_FILTER_TOTAL_COUNT_CONTEXT_FIELD, filteredList.size());
            collectionStream = filteredList.stream();
        }

        if (isCustomSort) {
            // Multiplying by -1 reverses the order for descending: counts 3 and 8 give keys -3 and
            // -8, so 8 comes first. Stream sorting is stable here, so equal counts keep the
            // service's order.
            int direction = sortClause.getClauses().get(0).getDirection() == Direction.ASCENDING ? 1 : -1;
            collectionStream = collectionStream.sorted(Comparator.comparing(item -> direction * (item.getPermissionedItemCount() == null ? 0L: item.getPermissionedItemCount().intValue())));
        }

        // paging.getIndex() is used as an element offset. Example: index 20 and limit 10 return
        // the 21st to 30th collections.
        return collectionStream.skip(paging.getIndex()).limit(paging.getLimit()).collect(Collectors.toList());
    }

    /**
     * EQUAL_TO matches when any listed value equals the count as a decimal string; the other
     * comparisons use only the first value. The first value is parsed for every comparison, so a
     * non-numeric first value throws NumberFormatException. Comparisons not listed return false.
     * Example: EQUAL_TO with 3 and 7 matches a count of 7.
     */
    public static boolean applyFilter(FieldFilterClause filter, long value){
        Comparison comparison = filter.getComparison();
        List<String> vals = filter.getValues();
        long firstVal = Long.parseLong(vals.get(0));

        switch(comparison){
            case EQUAL_TO:
                return vals.contains(Long.toString(value));
            case GREATER_THAN:
                return value > firstVal;
            case GREATER_THAN_OR_EQUALS:
                return value >= firstVal;
            case LESS_THAN_OR_EQUALS:
                return value <= firstVal;
            case LESS_THAN:
                return value < firstVal;
        }

        return false;
    }

    /**
     * Spring creates a fresh map for each HTTP request, so filter entries and totals stay within
     * one request.
     */
    @Bean
    @RequestScope
    @Qualifier("CollectionsSortContext")
    ConcurrentMap<String,Object> getContext(){
        return new ConcurrentHashMap<>();
    }
}
