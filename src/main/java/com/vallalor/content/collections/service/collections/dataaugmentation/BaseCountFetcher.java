package com.vallalor.content.collections.service.collections.dataaugmentation;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Streams;
import com.vallalor.content.collections.contentexploration.ContentExplorationService;
import com.vallalor.content.collections.service.UserInfo;
import com.vallalor.content.collections.service.collections.model.CollectionItem;
import com.vallalor.contentexploration.client.data.Facet;
import com.vallalor.voltron.expressions.filter.FilterParser;
import com.vallalor.voltron.expressions.model.FilterClause;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.constraints.NotNull;

import org.apache.http.nio.reactor.IOReactorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for fetching counts for either collection items or project items. Shared behavior is
 * to make a search api call per subcontent_type, with the main difference being filters
 */
public abstract class BaseCountFetcher {

    protected static final Logger LOGGER = LoggerFactory.getLogger(BaseCountFetcher.class);

    protected final ContentExplorationService contentExplorationService;

    protected BaseCountFetcher(ContentExplorationService contentExplorationService) {
        this.contentExplorationService = contentExplorationService;
    }

    /** For a given list of CollectionItems, returns whether additional data, like subcontent counts,
     * should be fetched and added to them
     */
    abstract boolean shouldFetchData(List<CollectionItem> collectionItems);

    /**
     * Return the 'Facet' with which subcontent counts should be calculated based on the 'type'
     * field
     */
    @NotNull
    protected abstract Facet getFacet(List<CollectionItem> collectionItems);

    /** The subconten types for which subcontent counts should be calculated */
    @NotNull
    protected abstract ImmutableList<String> getSubcontentTypes();

    /** Return the semantic id of a CollectionItem*/
    @NotNull
    abstract String getItemId(CollectionItem collectionItem);

    /**
     * @return a querying filter with which we limit content exploration searches in order to
     * filter by IDs given to us in an input list of CollectionItems
     */
    @NotNull
    abstract String getItemIdsFilter(List<CollectionItem> collectionItems);

    /** Get counts of items and subcontent items that aren't able to be fetched via the "Facets" on
     * subcontent item type. If a concrete class wants to fetch any data for which a facet cannot
     * be used to group by, this is where it can get it.
     */
    @NotNull
    CompletableFuture<Map<String, Map<String, Long>>> getCustomCounts(UserInfo currentUserInfo, List<CollectionItem> collectionItems) throws IOReactorException {
        // Default adds no custom counts. The caller's putAll of this empty map changes nothing.
        return CompletableFuture.completedFuture(new HashMap<>());
    }

    /**
     * Fetches and appends data to elements of the passed CollectionItems list
     * @param currentUserInfo the current user
     * @param collectionItems the items to which additional data will be added
     * @return a new list of the passed in items with additional info added, if any
     * @throws InterruptedException
     * @throws ExecutionException
     */
    @NotNull
    public final List<CollectionItem> fetchAndAppendToCollectionItems(@NotNull UserInfo currentUserInfo, @NotNull List<CollectionItem> collectionItems) throws InterruptedException, ExecutionException, IOReactorException {
        // An empty list, or a subclass declining, returns the input list itself and calls no
        // service. Only past this check is the result a new list.
        if (collectionItems.size() == 0 || !shouldFetchData(collectionItems)) {
            return collectionItems;
        }

        // maps key of subcontent type to map of { <item id> --> item count }, e.g.
        // { workbook: <workbook id> --> 3, datasource: <workbook id> --> 5 }
        ConcurrentHashMap<String, Map<String, Long>> countsByContentType = new ConcurrentHashMap<>();
        Facet facet = getFacet(collectionItems);
        ImmutableList<String> subcontentTypes = getSubcontentTypes();

        // Starts one search per subcontent type. Results are written from whichever thread
        // completes each future, which is why the shared map is concurrent.
        List<CompletableFuture<Void>> subcontentCountsFutures = getCountsUsingFacets(currentUserInfo, collectionItems, facet, subcontentTypes, countsByContentType);

        // If the instantiating class has counting logic that can't use the Facet functionality, get it here
        CompletableFuture<Void> customCounts = getCustomCounts(currentUserInfo, collectionItems).thenAccept(countsByContentType::putAll);
        // Custom counts are merged with putAll. If a custom key equals a facet subcontent type,
        // whichever future finishes last keeps its map.
        subcontentCountsFutures.add(customCounts);

        // Wait for all subcontent using 'Facets' mapping and any custom count methods to complete
        CompletableFuture.allOf(subcontentCountsFutures.toArray(new CompletableFuture[0])).get();
        // Reached only if every future completed normally. Any failed search makes get() throw
        // ExecutionException, and no items are returned.
        return addSubcontentCountsToCollectionItems(collectionItems, countsByContentType);
    }

    /** Get subcontent counts using the 'Facets' mechanism that groups by a content item's 'type'
     * field and filters the counts via a filter on the content item IDs.
     */
    @NotNull
    final List<CompletableFuture<Void>> getCountsUsingFacets(UserInfo currentUserInfo, @NotNull List<CollectionItem> collectionItems, Facet facet, ImmutableList<String> subcontentTypes, Map<String, Map<String, Long>> countsByContentType) {
        // The same ID filter is ANDed onto every type query, e.g. "type:workbook AND
        // projectId:1,2". Queries start only when the zipped stream is collected. Zipping two
        // streams over the same list keeps each type paired with its own future by position.
        String itemIdsFilter = getItemIdsFilter(collectionItems);

        // Look through all subcontent item types and look query for subcontent counts for a given collection
        Stream<CompletableFuture<List<Facet>>> facetFuturesStream = subcontentTypes.stream()
                .map(type -> String.format("type:%s AND %s", type, itemIdsFilter))
                .map(FilterParser::parse)
                .map((FilterClause collectionContentsFilter) -> {
                    // Perform query when a Stream has been built
                    return contentExplorationService.getItemFacets(currentUserInfo, collectionContentsFilter, facet);
                });

        // zip a subcontent type name to a FacetResult that contains the subcontent counts
        return Streams.zip(subcontentTypes.stream(), facetFuturesStream,
            (String type, CompletableFuture<List<Facet>> countFuture) -> {

                // After CompletableFuture is complete, create map of <item id> --> <count>
                return countFuture.thenApply(facets -> {
                    // Collectors.toMap throws on a duplicate facet value. That fails this type's
                    // future, and with it the whole fetch.
                    return facets.stream()
                        .flatMap(resultFacet -> resultFacet.getValues().stream())
                        .collect(Collectors.toMap(
                                Facet.FacetValue::getValue,
                                Facet.FacetValue::getCount));
                })
                // Once this arm of subcontent counting is complete,
                // put an entry for this subcontent type and it's counts into our map of all
                // subcontent counts
                .thenAccept((Map<String, Long> subcontentCount) -> {
                    // Each type writes only its own key, so concurrent completions never overwrite
                    // each other.
                    countsByContentType.put(type, subcontentCount);
                });
        }).collect(Collectors.toList());
    }

    /** Takes a list of collectionItems and subcontent count information, and creates a new list
     * of collection items whose 'extra data' field includes the passed in counts
     */
    @NotNull
    final List<CollectionItem> addSubcontentCountsToCollectionItems(List<CollectionItem> collectionItems, Map<String,Map<String, Long>> countsByContentType) {
        // Input order is kept. Every item is rebuilt, even one with no counts, which gets an empty
        // extra-data map.
        return collectionItems.stream().map(item -> {
            Map<String, Long> subcontentCounts = new HashMap<>();

            String itemId = getItemId(item);
            // A type whose map lacks this item's ID adds no key for it, rather than a zero.
            countsByContentType.keySet().forEach((String key) -> {

                // Key subcontent counts mapping is a subcontent type
                Map<String, Long> contentTypeCounts = countsByContentType.get(key);

                // Add subcontent count info to a new element of a separate map
                if (contentTypeCounts.containsKey(itemId)) {
                    subcontentCounts.put(key, contentTypeCounts.get(itemId));
                }
            });

            // Copies the original item, then replaces its extra data with the counts. The input
            // item is not modified.
            CollectionItem.Builder itemBuilder = new CollectionItem.Builder();
            itemBuilder.withInitialValues(item);
            itemBuilder.withExtraData(subcontentCounts);
            return itemBuilder.build();
        }).collect(Collectors.toList());
    }
}
