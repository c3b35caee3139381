package com.vallalor.content.collections.service.collections.dataaugmentation;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.content.collections.common.types.UseableType;
import com.vallalor.content.collections.contentexploration.ContentExplorationClientFactory;
import com.vallalor.content.collections.contentexploration.ContentExplorationService;
import com.vallalor.content.collections.service.UserInfo;
import com.vallalor.content.collections.service.collections.model.CollectionItem;
import com.vallalor.contentexploration.client.ContentExplorationClient;
import com.vallalor.contentexploration.client.data.Browse;
import com.vallalor.contentexploration.client.data.BrowseResults;
import com.vallalor.contentexploration.client.data.ContentCollectionPage;
import com.vallalor.contentexploration.client.data.ContentResponse;
import com.vallalor.contentexploration.client.data.Facet;
import com.vallalor.voltron.types.ISearchableProject;
import com.vallalor.voltron.types.ISearchableUnifiedDatasource;
import com.vallalor.voltron.types.registration.IContentRegistration;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.apache.http.nio.reactor.IOReactorException;
import org.springframework.stereotype.Component;

/**
 * For a given list of projects contained by a collection, counts up subcontent items based on the type.
 * E.g. a collection containing 2 projects with ids 1 and 2, where project 1 contains 3 workbooks and
 * project 2 contains 1 workbook, the resulting counts field looks like:
 *
 * "counts": {
 *     "workbook" : {
 *         "1" : 3,
 *         "2" : 1
 *     }
 * }
 */
@Component
public class ProjectCountsFetcher extends BaseCountFetcher {

    /**
     * Counted via facets grouped by projectId. Datasources are not listed here; they are counted
     * by getCustomCounts instead.
     */
    private static final ImmutableList<String> SUBCONTENT_TYPES = ImmutableList.of("project", "workbook", "view");

    /**
     * Only published unified datasources are counted.
     */
    static final String DATASOURCE_QUERY_FILTER = "type:unifieddatasource AND datasourceIsPublished:true";
    private final ContentExplorationClientFactory contentExplorationClientFactory;
    private final IContentRegistration contentRegistration;

    public ProjectCountsFetcher(ContentExplorationService contentExplorationService, ContentExplorationClientFactory contentExplorationClientFactory, IContentRegistration contentRegistration) {
        super(contentExplorationService);
        this.contentExplorationClientFactory = contentExplorationClientFactory;
        this.contentRegistration = contentRegistration;
    }

    /**
     * Counts information for the subcontents should be fetched if, and only if, all collectionItems are of a "project" type.
     * @param collectionItems the collection items to possibly get counts of subcontents
     * @return whether subcontent counts should be fetched for the collectionItems
     */
    @Override
    boolean shouldFetchData(List<CollectionItem> collectionItems) {
        // One non-project item turns off counts for the whole list.
        return collectionItems.stream().allMatch(c -> c.getContentType() == UseableType.PROJECT);
    }
    /** Return the semantic id of a CollectionItem*/
    @Override
    @NotNull
    @VisibleForTesting
    String getItemId(CollectionItem collectionItem) {
        // The cast relies on shouldFetchData having accepted only PROJECT items. Other content
        // would throw ClassCastException.
        ISearchableProject projectContentItem = (ISearchableProject) collectionItem.getContent();
        return projectContentItem.getId().toString();
    }

    /**
     * @return a querying filter with which we limit content exploration searches in order to
     * filter by IDs given to us in an input list of CollectionItems
     */
    @Override
    @NotNull
    @VisibleForTesting
    String getItemIdsFilter(List<CollectionItem> collectionItems) {
        String projectIds = collectionItems.stream().map(this::getItemId)
                            .collect(Collectors.joining(","));
        // For example, projects 1 and 2 give "projectId:1,2".
        return String.format("projectId:%s", projectIds);
    }

    /** Should return the content types for which subcontent counts should be grouped **/
    @Override
    @NotNull
    protected ImmutableList<String> getSubcontentTypes() {
        return SUBCONTENT_TYPES;
    }

    /**
     * For a given list of CollectionItems, return a Facet where the field name is semantic identifier
     * for the items
     * @param collectionItems used to get the number of facets to return
     * @return a facet grouping by project id
     */
    @Override
    @NotNull
    protected Facet getFacet(List<CollectionItem> collectionItems) {
        // For a set of collection items,
        Facet facet = new Facet();

        // In ascending order
        facet.setDirection(Facet.ValueSortDirection.ASC);

        // Return as many facet results as the number collection items
        facet.setLimit(collectionItems.size());

        // Group by the collection item ID
        facet.setFieldName("projectId");
        // The limit equals the item count, so each project can get at most one bucket. Buckets are
        // sorted by count in ascending order.
        facet.setSort(Facet.ValueSort.BY_COUNT);
        return facet;
    }

    /**
     * Get the number of datasources contained by project items using the BROWSE functionality of the content exploration service
     * as 'Facets' cannot be used to do this.
     * @return a map with one key-value pair, where the key is 'datasource' and the value is a
     * mapping of { <collection item id> --> <datasource count> }
     */
    @Override
    @NotNull
    @VisibleForTesting
    CompletableFuture<Map<String, Map<String, Long>>> getCustomCounts(UserInfo currentUserInfo, List<CollectionItem> collectionItems) throws IOReactorException {

        ContentExplorationClient contentExploration = contentExplorationClientFactory.buildClientForGettingContent(currentUserInfo);
        Browse browse = new Browse();
        browse.setPage(0L);
        // Only page 0 with at most 500 hits is read, so at most 500 datasources are counted across
        // all projects together.
        browse.setLimit(500);
        // For example, "type:unifieddatasource AND datasourceIsPublished:true AND projectId:1,2".
        browse.setFilter(DATASOURCE_QUERY_FILTER + " AND " + getItemIdsFilter(collectionItems));

        String datasourceCountKey = "datasource";

        // Completes with a single-entry map keyed "datasource". A failed browse fails the whole
        // fetch in the base class.
        return contentExploration.browse(browse)

                .thenApply(BrowseResults::getHits)
                .thenApply((ContentCollectionPage<ContentResponse> result) -> {

                    // map to a <parent project id> --> <number of datasources> set
                    Map<String, Long> datasourceCounts = result.getItems().stream()
                            .peek(contentHit -> contentHit.populateContent(contentRegistration))
                            .map((ContentResponse contentHit) -> (ISearchableUnifiedDatasource) contentHit.getContent())
                            .filter((ISearchableUnifiedDatasource contentItem) -> contentItem.getParentProjectId() != null)
                            .filter(distinctByKey(ISearchableUnifiedDatasource::getDatasourceId)) // Remove duplicates
                            .collect(Collectors.groupingBy(
                                    (ISearchableUnifiedDatasource datasource) -> datasource.getParentProjectId().toString(),
                                    Collectors.counting()
                            ));
                    return ImmutableMap.of(datasourceCountKey, datasourceCounts);
                });
        }

    /** Removes duplicates based on a passed in function **/
    public static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
        // The seen map is created on each call, so duplicates are removed only within the stream
        // using this predicate. Reusing it across streams would drop keys already seen. It is
        // concurrent so the predicate also works in a parallel stream.
        Map<Object, Boolean> seen = new ConcurrentHashMap<>();
        // putIfAbsent returns null only the first time a key appears. A null key throws, because
        // ConcurrentHashMap rejects nulls.
        return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }
}
