package com.vallalor.content.collections.contentexploration;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.vallalor.content.collections.common.types.IContentTypeAndLuid;
import com.vallalor.content.collections.common.types.ISearchableCollectionUserInfo;
import com.vallalor.content.collections.common.types.Paging;
import com.vallalor.content.collections.common.types.UseableType;
import com.vallalor.content.collections.config.AppConfig;
import com.vallalor.content.collections.rest.exception.InvalidFilterOperatorException;
import com.vallalor.content.collections.rest.exception.TranslateToCRASSFieldsException;
import com.vallalor.content.collections.service.UserInfo;
import com.vallalor.content.collections.service.collections.model.Collection;
import com.vallalor.content.collections.service.collections.model.FieldValue;
import com.vallalor.contentexploration.client.ContentExplorationClient;
import com.vallalor.contentexploration.client.ContentFilter;
import com.vallalor.contentexploration.client.ContentSort;
import com.vallalor.contentexploration.client.UpsertContentData;
import com.vallalor.contentexploration.client.data.Browse;
import com.vallalor.contentexploration.client.data.BrowseResults;
import com.vallalor.contentexploration.client.data.ContentCollectionPage;
import com.vallalor.contentexploration.client.data.ContentResponse;
import com.vallalor.contentexploration.client.data.Facet;
import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.voltron.expressions.model.ClauseGroup;
import com.vallalor.voltron.expressions.model.Comparison;
import com.vallalor.voltron.expressions.model.Direction;
import com.vallalor.voltron.expressions.model.FieldFilterClause;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.model.UnknownFieldException;
import com.vallalor.voltron.types.ISearchableCollection;
import com.vallalor.voltron.types.ISearchableContent;
import com.vallalor.voltron.types.fieldsets.IOwnedContent;
import com.vallalor.voltron.types.registration.IContentRegistration;

import java.net.URI;
import java.net.URISyntaxException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.http.nio.reactor.IOReactorException;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

/**
 * Bridges collections to the Content Exploration (CRASS) search service. It indexes collections
 * with the admin client and looks up content by luid with a per-user client. Most entry points do
 * nothing when the search server is disabled in AppConfig, and most of them block until the CRASS
 * calls finish.
 */
@Component
public class ContentExplorationService {
    /**
     * Number of luids put into one browse filter. Each block becomes one CRASS query, so the
     * filter string grows with this value.
     */
    public static final int BLOCK_SIZE = 125;
    /**
     * Used as the block size instead of BLOCK_SIZE when a caller supplies a sort. This keeps up to
     * 1000 items in one filter, so CRASS sorts them together.
     */
    public static final int MAX_ITEMS_PER_COLLECTION = 1000;
    private static final Logger LOGGER = LoggerFactory.getLogger(ContentExplorationService.class);
    /**
     * Server-level feature flag. When it is on, the collection owner count searches the raw term
     * instead of a trailing-wildcard prefix term.
     */
    private static final String CRASS_KEYWORD_FLAG = "CRASSKeywordSearch";
    // default sort of results output
    private static final String DEFAULT_ITEM_SORT = "title asc";
    private AppConfig config;
    private ContentExplorationClientFactory contentExplorationFactory;
    private final IContentRegistration contentRegistration;
    private Optional<IFeatureFlagService> featureFlagService;
    /**
     * Maps collection-service field names to CRASS field names for sorts and filters. Any name not
     * listed here is rejected with UnknownFieldException. Both "listType" and "type" map to
     * "type", and both "updatedTime" and "modifiedTime" map to "modifiedTime".
     */
    public static final Map<String, String> CS_FIELDS_TO_CRASS_FIELDS = csFieldsToCRASSFieldsMap();
    private static Map<String, String> csFieldsToCRASSFieldsMap() {
        Map<String, String> csFieldsToCRASSFields = Maps.newHashMap();
        csFieldsToCRASSFields.put("name", "name");
        csFieldsToCRASSFields.put("ownerId", "ownerId");
        csFieldsToCRASSFields.put("ownerName", "ownerName");
        csFieldsToCRASSFields.put("visibility", "visibility");
        csFieldsToCRASSFields.put("listType", "type");
        csFieldsToCRASSFields.put("createdTime", "createdTime");
        csFieldsToCRASSFields.put("updatedTime", "modifiedTime");
        csFieldsToCRASSFields.put("modifiedTime", "modifiedTime");
        csFieldsToCRASSFields.put("id", "id");
        csFieldsToCRASSFields.put("luid", "luid");
        csFieldsToCRASSFields.put("siteId", "siteId");
        csFieldsToCRASSFields.put("itemCount", "itemCount");
        csFieldsToCRASSFields.put("projectId", "projectId");
        csFieldsToCRASSFields.put("type", "type");
        return csFieldsToCRASSFields;
    }

    /**
     * Case-insensitive, so "OWNERID" and "ownerId" both resolve. A field missing from this map
     * yields null, and the browse then runs with no grouping.
     */
    public static final Map<String, String> CRASS_FIELD_TO_FACET_FIELD = crassFieldToFacetFieldsMap();
    private static Map<String, String> crassFieldToFacetFieldsMap() {
        Map<String, String> crassFieldToFacetFields =
                new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        crassFieldToFacetFields.put("ownerId", "ownerId");
        crassFieldToFacetFields.put("tags", "tags");
        return crassFieldToFacetFields;
    }

    public ContentExplorationService(AppConfig config, ContentExplorationClientFactory contentExplorationFactory,
        IContentRegistration contentRegistration, Optional<IFeatureFlagService> featureFlagService) {
        this.config = config;
        this.contentExplorationFactory = contentExplorationFactory;
        this.contentRegistration = contentRegistration;
        this.featureFlagService = featureFlagService;
    }

    public void newCollection(ISearchableCollectionUserInfo ownerInfo, Collection newCollection)
        throws IOReactorException, ExecutionException, InterruptedException, URISyntaxException {
        upsertCollection(ownerInfo, newCollection);
    }

    public void updateCollection(ISearchableCollectionUserInfo ownerInfo, Collection updatedCollection)
        throws IOReactorException, URISyntaxException, ExecutionException, InterruptedException {
        upsertCollection(ownerInfo, updatedCollection);
    }

    /**
     * Deletes with the admin client and blocks until CRASS confirms. A failed delete surfaces as
     * ExecutionException.
     */
    public void removeCollection(UserInfo userInfo, UUID collectionLuid)
        throws URISyntaxException, IOReactorException, ExecutionException, InterruptedException {
        if (!isContentExplorationServiceEnabled()) {
            LOGGER.debug("removeCollection: Content Exploration Service is not enabled.");
            return;
        }

        LOGGER.info("Removing collection from Content Exploration Service.");
        ContentExplorationClient contentExploration = contentExplorationFactory.buildClientWithAdminPermissions();
        URI collectionURI = getCollectionURI(userInfo.getSiteLuid(), collectionLuid);
        contentExploration.deleteContent(collectionURI).get();
        LOGGER.debug("Successfully removed collection from Content Exploration Service.");
    }


    /**
     * Returns a list of items from the backend Content Exploration service
     * corresponding to the luids of the items in contentTypeAndLuidList.
     *
     * @param currentUserInfo
     * @param contentTypeAndLuidList list of items to get
     * @param sort sort of results to output
     * @param filter filter applied to subset query to contentTypeAndLuidList items
     * @return List of items from the backend Content Exploration service, or null if service isn't enabled.
     * @throws IOReactorException              if the backend client fails to construct
     * @throws InterruptedException            if the thread executor is interrupted
     * @throws ExecutionException              if the backend client encounters an exception calling into CRASS
     */
    public List<ISearchableContent> getContentItems(
        UserInfo currentUserInfo,
        List<? extends IContentTypeAndLuid> contentTypeAndLuidList
        , String sort
        , String filter
        , String search
    )
        throws IOReactorException, ExecutionException, InterruptedException {
        // A disabled service returns null, while an empty request returns an empty list. Callers
        // must tell these two cases apart.
        if (!isContentExplorationServiceEnabled()) {
            LOGGER.debug("getContentItems: Content Exploration Service is not enabled.");
            return null;
        }

        // Returns early because an empty luid list would produce an empty filter expression.
        if (contentTypeAndLuidList == null || contentTypeAndLuidList.isEmpty()) {
            return ImmutableList.of();
        }

        // Get all items in pages of BLOCK_SIZE
        ContentCollectionPage<ContentResponse> pageOfContent = getContentPageWithLuids(currentUserInfo,
                contentTypeAndLuidList, BLOCK_SIZE
            , sort, filter, search);

        // Convert the responses into searchable content objects
        List<ContentResponse> items = pageOfContent.getItems();
        return getSearchableContents(items);
    }

    /**
     * Returns facet values from the backend Content Exploration service
     * corresponding to the luids of the items in the list provided.
     * @param currentUserInfo
     * @param contentTypeAndLuidList
     * @param facetField
     * @param filter
     * @param search
     * @return
     * @throws IOReactorException
     * @throws ExecutionException
     * @throws InterruptedException
     */
    public List<FieldValue> getContentItemsFacets(
            UserInfo currentUserInfo,
            List<? extends IContentTypeAndLuid> contentTypeAndLuidList
            , String facetField
            , String filter
            , String search
    ) throws IOReactorException, ExecutionException, InterruptedException {
        // Unlike getContentItems, a disabled service gives an empty list here, not null.
        if (!isContentExplorationServiceEnabled()) {
            LOGGER.debug("getContentItemsFacets: Content Exploration Service is not enabled.");
            return Collections.emptyList();
        }

        if (contentTypeAndLuidList == null || contentTypeAndLuidList.isEmpty()) {
            return Collections.emptyList();
        }

        // Get all facets in pages of BLOCK_SIZE
        ContentExplorationClient contentExploration = contentExplorationFactory.buildClientForGettingContent(currentUserInfo);
        // The facet field is grouped by value in ascending order in every block. All blocks have
        // completed by the time this returns.
        List<CompletableFuture<BrowseResults>> contentFutures = getCompletedBrowseResults(
            contentExploration
            , contentTypeAndLuidList
            , BLOCK_SIZE
            , null
            , filter
            , search
            , CRASS_FIELD_TO_FACET_FIELD.get(facetField)
        );

        // Count each returned facet (according to its value) and map its owner ID to name (if applicable)
        Map<String, String> ownerIdToName = new HashMap<>();
        // TreeMap keeps the returned values in natural string order. Counts for the same value
        // from different blocks are added together. For example, "a":3 from one block plus "a":2
        // from another gives "a":5.
        Map<String, Long> facetValueCounts = new TreeMap<>();
        contentFutures.stream().forEach(cf -> {
            try {
                BrowseResults br = cf.get();
                br.getHits().getItems().stream().forEach(item -> {
                    item.populateContent(contentRegistration);
                    if (item.getContent() instanceof IOwnedContent) {
                        IOwnedContent ownedContent = (IOwnedContent) item.getContent();
                        // The owner id is keyed by its string form so it matches the facet value
                        // strings counted below.
                        ownerIdToName.put(ownedContent.getOwnerId().toString(), ownedContent.getOwnerName());
                    }
                });
                // A failure in one block is logged and skipped, so the result holds counts from
                // the remaining blocks only.
                br.getFacets().stream().forEach(facet -> facet.getValues().stream().forEach(facetValue ->
                        facetValueCounts.put(facetValue.getValue()
                                , facetValueCounts.getOrDefault(facetValue.getValue(), 0L) + facetValue.getCount())));
            } catch (InterruptedException | ExecutionException e) {
                LOGGER.error("Error during browse call to CRASS", e);
            }
        });

        // Return field values
        if (facetField.equals("ownerId")) {
            // facetField must not be null. For owners, only ids that also appear among the
            // returned hits get a name. Facet values with no matching hit, or with an empty name,
            // are dropped. Counts are narrowed from long to int.
            return facetValueCounts.entrySet().stream().filter(entry -> ownerIdToName.containsKey(entry.getKey()))
                    .map(entry -> new FieldValue(entry.getKey(), ownerIdToName.get(entry.getKey()), entry.getValue().intValue()))
                    .filter(fv -> !Strings.isNullOrEmpty(fv.getLabel())).collect(Collectors.toList());
        } else {
            // For any other field, the value serves as both the id and the label.
            return facetValueCounts.entrySet().stream().map(entry ->
                            new FieldValue(entry.getKey(), entry.getKey(), entry.getValue().intValue()))
                    .collect(Collectors.toList());
        }
    }

    /**
     * Gets all available facets on the |cs_field| based on the |filter| on content within CRASS
     * that the user can view.
     *
     * TODO: consolidate with getContentItemsFacets above
     *
     * @return a Completable future resolving to a list of Facet objects for each facet on the |cs_field|
     */
    public CompletableFuture<List<Facet>> getItemFacets(
            UserInfo currentUserInfo, FilterClause filter, Facet facet) {
        // An IOReactorException from building the client is rethrown unchecked, because this
        // method returns a future and declares no checked exceptions.
        ContentExplorationClient contentExploration = null;
        try {
            contentExploration = contentExplorationFactory.buildClientForGettingContent(currentUserInfo);
        } catch (IOReactorException e) {
            throw new RuntimeException(e);
        }

        ContentFilter contentFilter = buildContentFilter(filter);
        Browse browse = new Browse();
        browse.setFacets(Lists.newArrayList(facet));
        browse.setFilter(contentFilter.toExpression());
        // A limit of 0 asks CRASS for facets only, with no hit items.
        browse.setLimit(0);
        browse.setPage(0);
        return contentExploration.browse(browse).thenApply(BrowseResults::getFacets);
    }

    /**
     * Returns a list of items from the backend Content Exploration service
     * corresponding to the luids of the items provided as parameters, ignoring all permission/visibility filters on the underlying
     * content items. This should only called by backend operations that generate content from
     * a privileged context.
     *
     * @param contentTypeAndLuidList list of items to get
     * @return List of items from the backend Content Exploration service, or null if service isn't enabled.
     * @throws IOReactorException              if the backend client fails to construct
     * @throws InterruptedException            if the thread executor is interrupted
     * @throws ExecutionException              if the backend client encounters an exception calling into CRASS
     */
    public List<ISearchableContent> getContentItemsIgnorePermissions(
        List<? extends IContentTypeAndLuid> contentTypeAndLuidList)
        throws IOReactorException, ExecutionException, InterruptedException {
        // Same null-versus-empty contract as getContentItems, but uses the admin client, so item
        // permissions are not applied.
        if (!isContentExplorationServiceEnabled()) {
            LOGGER.debug("getContentItems: Content Exploration Service is not enabled.");
            return null;
        }

        if (contentTypeAndLuidList == null || contentTypeAndLuidList.isEmpty()) {
            return ImmutableList.of();
        }

        // Get all items in pages of BLOCK_SIZE
        ContentCollectionPage<ContentResponse> pageOfContent =
                getContentPageWithLuidsIgnorePermissions(contentTypeAndLuidList, BLOCK_SIZE);

        // Convert the responses into searchable content objects
        List<ContentResponse> items = pageOfContent.getItems();
        return getSearchableContents(items);
    }


    /**
     * Builds the CS sort for an intermediary sort object. Converts the sort fields to CRASS field names.
     *
     * @param sort user input sort object
     * @return generated ContentSort
     */
    @VisibleForTesting
    public ContentSort buildContentSort(Sort sort) {
        ContentSort.Builder builder = new ContentSort.Builder();

        // A null sort yields the builder's default, with no fields set.
        if (sort == null) {
            return builder.build();
        }

        sort.getClauses().forEach(clause -> {
            String fieldName = clause.getField();

            // Clauses are added in the order given, and each one is followed by its direction. The
            // initial assignment from getField is always overwritten by the mapped name.
            fieldName = CS_FIELDS_TO_CRASS_FIELDS.get(clause.getField());

            if (fieldName == null) {
                throw new UnknownFieldException(clause.getField());
            }
            builder.withField(fieldName);

            // Any direction other than ASCENDING, including null, sorts descending.
            if (clause.getDirection() == Direction.ASCENDING) {
                builder.ascending();
            } else {
                builder.descending();
            }
        });

        return builder.build();
    }

    /**
     * Builds the CS ContentFilter expression for the given FilterClause
     *
     * @param filter given filter
     * @return CS filter expression
     */
    @VisibleForTesting
    public String getFilterTerms(FilterClause filter) {
        // A null or no-filter clause, or a clause of any other type, produces "".
        if (filter != null && !filter.isNoFilter()) {
            if (filter instanceof FieldFilterClause) {
                ContentFilter.ITerm term = null;
                FieldFilterClause fieldFilterClause = (FieldFilterClause)filter;
                String fieldName = CS_FIELDS_TO_CRASS_FIELDS.get(fieldFilterClause.getField());

                if (fieldName == null) {
                    throw new UnknownFieldException(fieldFilterClause.getField());
                }

                List<String> filterValues = fieldFilterClause.getValues();
                Comparison comparison = fieldFilterClause.getComparison();
                // Equality accepts several values, which are or-ed together. For example, name
                // values a and b give "(<name=a> or <name=b>)". The parentheses are only added for
                // two or more values, so the group stays intact when it is joined with "and" in a
                // ClauseGroup.
                if (comparison == Comparison.EQUAL_TO) {
                    String finalFieldName = fieldName;
                    String terms =
                        filterValues.stream()
                            .map(value ->
                                    ContentFilter
                                        .start()
                                        .term(ContentFilter.CommonTerms
                                                .equalTo(finalFieldName, value))
                                        .build()
                                        .toExpression())
                            .collect(Collectors.joining(" or "));

                    return filterValues.size() > 1 ? "(" + terms + ")" : terms;
                } else {
                    // Non-equality comparisons use only the first value, and any further values
                    // are ignored. An empty value list throws IndexOutOfBoundsException.
                    String value = filterValues.get(0);
                    // The check uses the CRASS name, so "updatedTime" is treated as a date field
                    // too, because it maps to "modifiedTime".
                    if (fieldName.equals("modifiedTime") || fieldName.equals("createdTime")) {
                        /*
                         * Strict equality is not currently supported with date fields in CRASS
                         */
                        if (comparison == Comparison.GREATER_THAN || comparison == Comparison.LESS_THAN) {
                            throw new InvalidFilterOperatorException("Strict equalities not supported for date filters");
                        }
                        // Values must be ISO date-times, for example 2020-01-02T03:04:05Z.
                        // Anything else throws DateTimeParseException.
                        OffsetDateTime dateTime =
                                OffsetDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME);
                        if (comparison == Comparison.GREATER_THAN_OR_EQUALS) {
                            term = ContentFilter.CommonTerms.greaterThanOrEqualTo(fieldName, dateTime);
                        } else if (comparison == Comparison.LESS_THAN_OR_EQUALS) {
                            term = ContentFilter.CommonTerms.lessThanOrEqualTo(fieldName, dateTime);
                        }
                        return ContentFilter.start().term(term).build().toExpression();
                    } else {
                        // Non-date fields are compared as ints, so a non-numeric value throws
                        // NumberFormatException. A comparison matching none of the branches leaves
                        // the term null.
                        if (comparison == Comparison.GREATER_THAN) {
                            term =
                                    ContentFilter.CommonTerms.greaterThan(fieldName, Integer.parseInt(value));
                        } else if (comparison == Comparison.LESS_THAN) {
                            term =
                                    ContentFilter.CommonTerms.lessThan(fieldName, Integer.parseInt(value));
                        } else if (comparison == Comparison.GREATER_THAN_OR_EQUALS) {
                            term =
                                    ContentFilter.CommonTerms.greaterThanOrEqualTo(
                                            fieldName, Integer.parseInt(value));
                        } else if (comparison == Comparison.LESS_THAN_OR_EQUALS) {
                            term =
                                    ContentFilter.CommonTerms.lessThanOrEqualTo(
                                            fieldName, Integer.parseInt(value));
                        }
                        return ContentFilter.start().term(term).build().toExpression();
                    }
                }
            } else if (filter instanceof ClauseGroup) {
                ClauseGroup clauseGroup = (ClauseGroup)filter;
                // An exclusive group joins its clauses with "and", any other group with "or". Each
                // member is built recursively and the whole group is wrapped in parentheses, for
                // example "(A and (B or C))".
                String delimiter = clauseGroup.isExclusive() ? " and " : " or ";
                String contents = clauseGroup.getClauses()
                    .stream()
                    .map(this::getFilterTerms)
                    .collect(Collectors.joining(delimiter));
                return "(" + contents + ")";
            }
        }

        return "";
    }

    /**
     * Builds the CS ContentFilter from a FilterClause
     *
     * @param filter The User's given filter, possibly null
     * @return A CS ContentFilter object
     */
    private ContentFilter buildContentFilter(FilterClause filter) {
        // ContentFilter.unspecified() stands for "no filter", as opposed to a filter with an empty
        // expression.
        if (filter == null || filter.isNoFilter()) {
            return ContentFilter.unspecified();
        }

        return new ContentFilter(getFilterTerms(filter));
    }

    /**
     * Gets all collections from CRASS that the user can view.
     *
     * @param currentUserInfo the current UserInfo object exposing info around the current user
     * @param sort custom sort object for items
     * @param filter custom filter object for items
     * @param paging provides info about which items to get
     * @throws IOReactorException              if the content exploration client cannot be constructed
     * @throws InterruptedException            if the thread executor is interrupted
     * @throws ExecutionException              if the backend client encounters an exception calling into CRASS
     */
    public ContentCollectionPage<ContentResponse> getAllCollectionsForUser(
        UserInfo currentUserInfo, Sort sort, FilterClause filter, String search, Paging paging) throws Exception {
        // Make sorts and filters from Voltron Expressions readable by CRASS
        ContentSort contentSort;
        ContentFilter contentFilter;
        try {
            // Unknown fields, bad operators and unparseable values from either translation are all
            // rethrown as TranslateToCRASSFieldsException, carrying the original message and
            // cause.
            contentSort = buildContentSort(sort);
            contentFilter = buildContentFilter(filter);
        } catch (Exception e) {
            throw new TranslateToCRASSFieldsException(
                "getAllCollectionsForUser: failed to translate collections "
                    + "filters and sorts to CRASS filters and sorts: "
                    + e.getMessage(),
                e
            );
        }

        // Create a browse query for CRASS
        long page = getPageForBrowse(paging);
        String browseLogStatement = "getAllCollectionsForUser: ContentSort=\"" + contentSort.toQueryString()
                + "\", ContentFilter=" + contentFilter.toExpression()
                + ", Page=" + page
                + ", Limit=" + paging.getLimit();
        // paging must be non-null. The page comes from index / limit, so index 50 with limit 25
        // asks for page 2.
        Browse browse = new Browse();
        browse.setFilter(contentFilter.toExpression());
        browse.setPage(page);
        browse.setLimit(paging.getLimit());
        browse.setOrderBy(contentSort.toQueryString());
        // The search term is only reported as present in the log, not its value.
        if (search != null && !search.isEmpty()) {
            browseLogStatement += ", search term included" ;
            browse.setTerms(search);
        }

        // Get the matching collections from CRASS
        LOGGER.info(browseLogStatement);
        ContentExplorationClient contentExploration =
            contentExplorationFactory.buildClientForGettingContent(currentUserInfo);
        // Blocks until CRASS answers and returns only the hits page. Facets in the response are
        // discarded.
        ContentCollectionPage<ContentResponse> response = contentExploration
            .browse(browse)
            .get()
            .getHits();

        return response;
    }

    /**
     * Gets the starting page for a browse query in CRASS based on the given paging.
     *
     * @param paging paging object provided by user
     * @return page number as a long
     */
    @VisibleForTesting
    public long getPageForBrowse(Paging paging) {
        long startIndex = paging.getIndex();
        long limit = paging.getLimit();

        // Any limit of 1 or less maps to page 0, so index 5 with limit 1 still returns page 0.
        if (limit <= 1) {
            // Don't want to divide by 1 or 0
            return 0;
        }

        // Integer division rounds down. Index 30 with limit 25 gives page 1, the page that
        // contains item 30.
        return startIndex / limit;
    }

    /**
     * Returns a list of collection objects from a User browsing CRASS.
     *
     * @param response a browse response object that comes back from CRASS
     * @return a list of Collection objects
     */
    public List<ISearchableCollection> getCollectionsFromContentResponse(
        ContentCollectionPage<ContentResponse> response) {
        if (response == null) {
            return null;
        }
        // Uses a fresh registration from ContentExplorationRegistrationProvider rather than the
        // injected contentRegistration. Every hit is cast to ISearchableCollection, so a hit of
        // another type throws ClassCastException.
        IContentRegistration contentRegistration = new ContentExplorationRegistrationProvider().get();
        List<ISearchableCollection> searchableCollections = new ArrayList<>();
        for (ContentResponse item: response.getItems()) {
          item.populateContent(contentRegistration);
          ISearchableCollection collection = (ISearchableCollection) item.getContent();
          searchableCollections.add(collection);
        }
        return searchableCollections;
    }

    /**
     * Gets a count (by owner ID) for collections equal to the filter and search.
     */
    public Facet getCollectionsOwnerIdCount(
            UserInfo currentUserInfo,
            List<? extends IContentTypeAndLuid> contentTypeAndLuidList,
            String searchTerm
    ) throws InterruptedException, ExecutionException, IOReactorException {
        // Returns null both when the service is disabled and when CRASS does not return exactly
        // one facet.
        if (!isContentExplorationServiceEnabled()) {
            LOGGER.debug("getCollectionsOwnerIdCount: Content Exploration Service is not enabled.");
            return null;
        }

        ContentExplorationClient contentExploration =
                contentExplorationFactory.buildClientForGettingContent(currentUserInfo);

        Browse browse = new Browse();
        browse.setLimit(0);
        browse.setPage(0);
        browse.groupBy(
                "ownerId",
                Facet.ValueSort.BY_VALUE,
                Facet.ValueSortDirection.ASC);

        // The luid filter is parenthesized so that its internal "or" terms stay scoped under
        // "type:collection AND".
        String filter = getContentFilterForLuids(contentTypeAndLuidList).toExpression();
        browse.setFilter("type:collection AND (" + filter + ")");
        if (searchTerm != null && !searchTerm.isEmpty()) {
            // By default a "*" is appended so the term matches as a prefix. With the keyword flag
            // enabled, the plain term replaces it. A null or absent flag service keeps the prefix
            // form.
            browse.setTerms(searchTerm + "*");
            if (featureFlagService != null && featureFlagService.isPresent() &&
                    featureFlagService.get().isEnabledForServer(CRASS_KEYWORD_FLAG, false)) {
                browse.setTerms(searchTerm);
            }
        }

        BrowseResults browseResult = contentExploration.browse(browse).get();
        // Limit 0 means only the ownerId facet comes back. Any other facet count is treated as no
        // result.
        if (browseResult.getFacets().size() != 1) {
            return null;
        }

        /**
         * Returns only one facet, which groups by ownerId
         */
        return browseResult.getFacets().get(0);
    }

    /**
     * Returns all collections visible by the user from the backend Content Exploration service.
     *
     * @param currentUserInfo
     * @param contentTypeAndLuidList list of collections to get
     * @return List of collections from the backend Content Exploration service,
     *         or null if service isn't enabled.
     * @throws IOReactorException              if the backend client fails to construct
     * @throws InterruptedException            if the thread executor is interrupted
     * @throws ExecutionException              if the backend client encounters an exception calling into CRASS
     */
    public List<ISearchableCollection> getAllCollections(
            UserInfo currentUserInfo,
            List<? extends IContentTypeAndLuid> contentTypeAndLuidList
    ) throws ExecutionException, InterruptedException, IOReactorException {
        if (!isContentExplorationServiceEnabled()) {
            LOGGER.debug("getAllCollectionsWithSearchTerm: Content Exploration Service is not enabled.");
            return null;
        }
        ContentExplorationClient contentExploration =
                contentExplorationFactory.buildClientForGettingContent(currentUserInfo);

        // No sort, filter, search or facet is given, so the default title sort applies. The luid
        // list must not be null.
        List<CompletableFuture<BrowseResults>> contentFutures = getCompletedBrowseResults(
                contentExploration,
                contentTypeAndLuidList,
                BLOCK_SIZE,
                null,
                null,
                null,
                null);

        List<ISearchableCollection> collections = new ArrayList<>();
        // Every hit is cast to ISearchableCollection. A failing block is logged and left out of
        // the result.
        contentFutures.stream().forEach(cf -> {
            try {
                BrowseResults br = cf.get();
                br.getHits().getItems().stream().forEach(item -> {
                    item.populateContent(contentRegistration);
                    ISearchableCollection collection = (ISearchableCollection) item.getContent();
                    collections.add(collection);
                });
            } catch (InterruptedException | ExecutionException e) {
                LOGGER.error("Error during browse call to CRASS", e);
            }
        });

        return collections;
    }

    private List<ISearchableContent> getSearchableContents(List<ContentResponse> items) {
        if (items == null) {
            return Collections.emptyList();
        }

        // Each response is populated with the injected registration before its content is read.
        List<ISearchableContent> searchableContents = new ArrayList<>(items.size());


        for (ContentResponse item : items) {
            item.populateContent(contentRegistration);
            searchableContents.add(item.getContent());
        }

        return searchableContents;
    }
    /*
     * This should only be called to update user provided filters to be compatible with CS.
     * DataSource type filter should be converted to unified datasource type.
     * @param userFilter filter provided by user. Example: type:datasource and created:lastyear
     */
    @VisibleForTesting
    public String replaceDatasourceStringFilterWithUnifiedDatasourceForContentExploration(
        String userFilter) {
        // Null and empty filters are returned unchanged.
        if (userFilter == null || userFilter.isEmpty()) {
            return userFilter;
        }
        // Offsets found in this lowercased copy are used to cut the original string, which keeps
        // the user's casing in untouched parts. This only works while both strings have the same
        // length.
        String userFilterNormalized = userFilter.toLowerCase();

        String datasource= "datasource";
        int datasourceLength = datasource.length();

        String crassTypeFilterField= "type";
        int crassTypeFilterFieldLength = crassTypeFilterField.length();

        String unified = "unified";
        int unifedLength = unified.length();

        // String.split drops trailing empty strings. A filter ending in "datasource" therefore has
        // no piece after its last match, and that match is handled in the normal loop branch.
        String[] split = userFilterNormalized.split(datasource);
        /* split should return list of strings separated out by datasource:
         * i.e (type:datasource) and (test:datasource) will be separated to 3 strings:
         * 1. (type: 2. ) and (test: 3. )
         */
        if (split.length <= 0 || split[0].length() == userFilter.length()) {
          //user filter never contained the string "datasource" quit early
          return userFilter;
        }

        // Worked example: "type:datasource and x:1" splits into ["type:", " and x:1"]. Piece 0
        // ends in "type:", so it becomes "type:unifieddatasource" and index moves to 15. Piece 1
        // is the tail, so " and x:1" is copied as is.
        String updatedFilter = "";
        // index used to keep track of where we are replacing
        int index = 0;
        // See split comment above for split behavior
        for (int i = 0; i < split.length; i++) {
            // Only the final piece, when it reaches the end of the input, is copied without a
            // following "datasource".
            if (i == split.length - 1 && ((index + split[i].length()) == userFilter.length())) {
                // if we are at the end of the string, we don't need to check for unified
                updatedFilter += userFilter.substring(index);
                break;
            }
            /*
               index of last character in substring of filter which would have been removed
               by split.
               Example: substring= (type:Data| and) where | is what is being added to
               get back to the index of last char in split.
             */
            int endIndex = index + datasourceLength + split[i].length();
            // indicates if the string before datasource is ended with the word unified
            int lastIndexOfUnified = split[i].lastIndexOf(unified);
            // A piece ending in "unified" is already "unifieddatasource" and is copied unchanged.
            // This keeps repeated calls from producing "unifiedunified...".
            if (lastIndexOfUnified == -1 || lastIndexOfUnified != split[i].length() - unifedLength) {
                // The replacement is made only when the text just before the last ":" is "type",
                // as in "type:datasource". For "test:datasource", the lastIndexOf check fails, so
                // the original text is kept.
                int filterFieldIndex = split[i].lastIndexOf(":");
                // This is where we are adding the substring in the update string
                // CRASS type field naming convention is type:datasource
                if (split[i].lastIndexOf(crassTypeFilterField, filterFieldIndex) ==
                        filterFieldIndex - crassTypeFilterFieldLength) {
                    updatedFilter += userFilter.substring(index, index + split[i].length()) + "unifieddatasource";
                    index = endIndex;
                    continue;
                }
            }
            // Copies the piece plus the original-case "datasource" that the split removed.
            updatedFilter += userFilter.substring(index, endIndex);
            index = endIndex;
        }
        return updatedFilter;
    }
    /**
     * Returns a list of items from the backend Content Exploration service
     * corresponding to the luids of the items in contentTypeAndLuidList.
     *
     * @param contentTypeAndLuidList list of items to get
     * @return page of items from the backend Content Exploration service
     * @throws IOReactorException              if the backend client fails to construct
     * @throws InterruptedException            if the thread executor is interrupted
     * @throws ExecutionException              if the backend client encounters an exception calling into CRASS
     */
    public ContentCollectionPage<ContentResponse> getContentPageWithLuids(
        UserInfo currentUserInfo,
        List<? extends IContentTypeAndLuid> contentTypeAndLuidList,
        Integer blockSize,
        String sort,
        String filter,
        String search
    ) throws IOReactorException, InterruptedException, ExecutionException {
        ContentExplorationClient contentExploration =
            contentExplorationFactory.buildClientForGettingContent(currentUserInfo);
        return getContentPageWithLuids(contentExploration, contentTypeAndLuidList, blockSize, sort, filter, search);
    }

    /**
     * Returns a list of items from the backend Content Exploration service
     * corresponding to the luids of the items in contentTypeAndLuidList, ignoring all permission filters on the
     * items.
     *
     * @param contentTypeAndLuidList list of items to get
     * @param blockSize number of items to retrieve in each block
     * @return page of items from the backend Content Exploration service
     * @throws IOReactorException              if the backend client fails to construct
     * @throws InterruptedException            if the thread executor is interrupted
     * @throws ExecutionException              if the backend client encounters an exception calling into CRASS
     */
    private ContentCollectionPage<ContentResponse> getContentPageWithLuidsIgnorePermissions(
        List<? extends IContentTypeAndLuid> contentTypeAndLuidList,
        int blockSize
    ) throws IOReactorException, InterruptedException, ExecutionException {
        ContentExplorationClient contentExploration =
            contentExplorationFactory.buildClientWithAdminPermissions();
        return getContentPageWithLuids(contentExploration, contentTypeAndLuidList, blockSize, null, null, null);
    }

    /**
     * Returns a list of items from the backend Content Exploration service
     * corresponding to the luids of the items in contentTypeAndLuidList, using the given client.
     *
     * @param contentExploration instance of ContentExplore client to do the query
     * @param contentTypeAndLuidList list of items to get
     * @param blockSize
     * @return page of items from the backend Content Exploration service
     * @throws InterruptedException            if the thread executor is interrupted
     * @throws ExecutionException              if the backend client encounters an exception calling into CRASS
     */
    private ContentCollectionPage<ContentResponse> getContentPageWithLuids
    (
            ContentExplorationClient contentExploration,
            List<? extends IContentTypeAndLuid> contentTypeAndLuidList,
            int blockSize,
            String sort,
            String userFilter,
            String search
    )
        throws InterruptedException, ExecutionException {
        // Returns a fresh empty page, whose item list is mutable, for a null or empty request.
        if (contentTypeAndLuidList == null || contentTypeAndLuidList.isEmpty()) {
            LOGGER.debug("getContentPageWithLuids called with null or empty content item list");
            return createEmptyContentCollectionPage();
        }

        // Falls back to title ascending when no sort is given.
        final String safeSort = StringUtils.isEmpty(sort) ? DEFAULT_ITEM_SORT :sort;
        final String dsUserFilter =
            replaceDatasourceStringFilterWithUnifiedDatasourceForContentExploration(userFilter);
        // With a caller sort, items go in blocks of up to 1000 so CRASS orders them together.
        // Without one, blockSize is used. The block size is also the page size for each query.
        final int actualBlockSize = StringUtils.isEmpty(sort) ? blockSize : MAX_ITEMS_PER_COLLECTION;
        // flatMap runs the blocks concurrently, so blocks can finish and be appended in any order.
        // Order is kept only within a block.
        return Flux
            .fromIterable(contentTypeAndLuidList)
            // Each buffered sub-list of the items becomes one filter, whose content items are fetched
            // possibly across multiple paginated queries.
            .buffer(actualBlockSize)
            .map(filterBlock -> {
                String filter = getContentFilterForLuids(filterBlock).toExpression();
                // The luid filter is parenthesized so that its "or" terms do not absorb the user
                // filter.
                if (StringUtils.isNotEmpty(dsUserFilter)) {
                    return "(" + filter + ") and (" + dsUserFilter + ")";
                } else {
                    return filter;
                }
            })
            // page through the CRASS browse query for each filter.
            .flatMap((filter) -> {
                // start the query chain with the first page.
                final Browse initialBrowse = createBrowseQuery(filter, 0, actualBlockSize, safeSort, search);
                return Mono
                    .fromFuture(contentExploration.browse(initialBrowse))
                    // fetch any additional pages.
                    .flatMap(result -> {
                        // this will be a Mono of the aggregated page for this filter.
                        return fetchRemainingResultItemsConcurrently(contentExploration, result);
                    });
            })
            // Finally, collect the result set into a single page and wait for completion.
            .collect(
                ContentExplorationService::createEmptyContentCollectionPage,
                (aggregatedFinalResult, partialPage) -> {
                    // A page with null items counts as empty.
                    List<ContentResponse> items = partialPage.getItems();
                    if (items == null) {
                        items = ImmutableList.of();
                    }
                    // Totals are summed across blocks. For example, blocks reporting totals 120
                    // and 80 give 200. Blocks until every block and every page of each block is
                    // done.
                    aggregatedFinalResult.getItems().addAll(items);
                    long total = aggregatedFinalResult.getTotal();
                    aggregatedFinalResult.setTotal(total + partialPage.getTotal());
                }
            )
            .block();
    }

    private static ContentCollectionPage<ContentResponse> createEmptyContentCollectionPage() {
        ContentCollectionPage<ContentResponse> emptyPage = new ContentCollectionPage<>();
        // The item list must stay mutable because the collectors call addAll on it.
        emptyPage.setTotal(0);
        emptyPage.setItems(Lists.newArrayList());
        return emptyPage;
    }

    /**
     * Emits additional results for paginated API responses.
     *
     * @param initialResult the first result, whose contents will be included in the response, and from which the
     *    query parameters, page size and total size will be extracted.
     */
    Mono<? extends ContentCollectionPage<ContentResponse>> fetchRemainingResultItemsConcurrently(
        ContentExplorationClient contentExploration,
        @NotNull BrowseResults initialResult
    ) {
        ContentCollectionPage<ContentResponse> page = initialResult.getHits();
        final int limit = page.getLimit();
        final long total = page.getTotal();
        // A total that fits in the first page needs no more requests. A limit of 0 is returned as
        // is, which avoids dividing by zero below.
        if (total <= limit || limit == 0) {
            // the initial result was the last result, no pagination to be done.
            return Mono.just(page);
        }

        // Example: total 300 with limit 125 gives 3 pages, so pages 1 and 2 are requested next.
        // Page 0 is initialResult.
        long numPages = (long) Math.ceil((double) page.getTotal() / limit);
        final String filter = initialResult.getFilter();
        final String search = initialResult.getTerms();
        final String sort = initialResult.getSort();

        // Request all subsequent pages with the initial query's page size and parameters.
        Flux<Mono<BrowseResults>> requests = Flux
            .range(1, (int)numPages - 1)
            .map(pageIndex -> {
                // Each extra page reuses the filter, terms and sort that CRASS echoed back for the
                // first query.
                Browse remaining = createBrowseQuery(filter, pageIndex, limit, sort, search);
                return Mono.fromFuture(contentExploration.browse(remaining));
            });

        // Collect the results into the response page structure while maintaining order.
        Mono<? extends ContentCollectionPage<ContentResponse>> aggregatedResponse =
            Flux.mergeSequential(requests)
                .startWith(initialResult)
                .collect(
                    ContentExplorationService::createEmptyContentCollectionPage,
                    (aggregatedResult, crassPage) -> {
                        // mergeSequential subscribes to all pages at once but emits them in page
                        // order, so items stay in CRASS sort order.
                        ContentCollectionPage<ContentResponse> hits = crassPage.getHits();
                        List<ContentResponse> items = hits.getItems();
                        if (items == null) {
                            items = ImmutableList.of();
                        }
                        aggregatedResult.getItems().addAll(items);
                        // Each page reports the same total for the query, so the value is
                        // overwritten rather than summed.
                        aggregatedResult.setTotal(hits.getTotal());
                    });
                return aggregatedResponse;
    }

    private ContentCollectionPage<ContentResponse> blockingGetResponse(CompletableFuture<BrowseResults> request) throws ExecutionException, InterruptedException {
        return request.get().getHits();
    }

    /**
     * A null or empty search leaves the terms unset.
     */
    private Browse createBrowseQuery(String filter, long page, int limit, String sort, String search) {
        Browse browse = new Browse();
        browse.setFilter(filter);
        browse.setPage(page);
        browse.setLimit(limit);
        browse.setOrderBy(sort);
        if (search != null && !search.isEmpty()) {
            browse.setTerms(search);
        }
        return browse;
    }

    /**
     * Gets Futures separated into blocks for a list of Items based on their luid
     * and type
     *
     * @param contentExploration
     * @param contentTypeAndLuidList list of items to get
     * @param blockSize
     * @throws InterruptedException            if the thread executor is interrupted
     * @throws ExecutionException              if the backend client encounters an exception calling into CRASS
     */
    private List<CompletableFuture<BrowseResults>> getCompletedBrowseResults(
        ContentExplorationClient contentExploration,
        List<? extends IContentTypeAndLuid> contentTypeAndLuidList,
        int blockSize,
        String sort,
        String userFilter,
        String search,
        String facetField
    ) throws InterruptedException, ExecutionException {
        // Defaults to title ascending, like the reactive path.
        if (StringUtils.isEmpty(sort)) {
            sort = DEFAULT_ITEM_SORT;
        }

        // Datasource type filters are rewritten to the unified form before being combined with the
        // luid filter.
        userFilter = replaceDatasourceStringFilterWithUnifiedDatasourceForContentExploration(userFilter);

        List<CompletableFuture<BrowseResults>> contentFutures = new ArrayList<>();
        // Example: 300 items with blockSize 125 give the ranges [0,125), [125,250) and [250,300),
        // queried with limits 125, 125 and 50.
        for (int i = 0; i < contentTypeAndLuidList.size(); i += blockSize) {
            int start = i;
            int end = Math.min(start + blockSize, contentTypeAndLuidList.size());

            String setFilter =
                getContentFilterForLuids(contentTypeAndLuidList.subList(start, end)).toExpression();
            if (StringUtils.isNotEmpty(userFilter)) {
                setFilter = "(" + setFilter + ") and (" + userFilter + ")";
            }

            LOGGER.info("Looking for " + contentTypeAndLuidList.size()
                + " items in Content Exploration Service, from start: " + start + " to end: " + end);

            Browse browse = new Browse();
            browse.setFilter(setFilter);
            browse.setPage(0);
            // Only page 0 is requested for each block, with the limit set to the block's luid
            // count.
            browse.setLimit(Math.min(blockSize, end - start));
            browse.setOrderBy(sort);
            if (search != null && !search.isEmpty()) {
                browse.setTerms(search);
            }
            if (facetField != null && !facetField.isEmpty()) {
                // Grouping is ascending by value, and the counts are merged by the caller.
                browse.groupBy(facetField, Facet.ValueSort.BY_VALUE, Facet.ValueSortDirection.ASC);
            }
            contentFutures.add(contentExploration.browse(browse));
        }

        // Waits for every block. If any block failed, this throws ExecutionException, so callers
        // only reach their per-future get() after all blocks have succeeded.
        CompletableFuture.allOf(
            contentFutures.toArray(new CompletableFuture[contentFutures.size()])).get();

        LOGGER.debug("Completed all " + contentFutures.size() + " finds for " + contentTypeAndLuidList.size()
            + " items in Content Exploration Service");

        return contentFutures;
    }

    public static URI getCollectionURI(String siteLuid, UUID collectionLuid)
        throws URISyntaxException {
        // Builds the CRASS content URI from the site luid, the collection type string and the
        // collection luid.
        return ContentExplorationClient.buildContentURIFromTri(
            siteLuid,
            UseableType.COLLECTION.getContentExplorationString(),
            collectionLuid.toString()
        );
    }

    public void putCollections(Map<String, ISearchableCollectionUserInfo> userIdToInfoMap,
        List<Collection> collections, Map<Integer, String> siteIdToLuidMap)
        throws IOReactorException, URISyntaxException, ExecutionException, InterruptedException {
        if (!isContentExplorationServiceEnabled()) {
            return;
        }
        ContentExplorationClient contentExploration =
            contentExplorationFactory.buildClientWithAdminPermissions();

        List<UpsertContentData> upsertContentDataList = new ArrayList<>(collections.size());

        for (Collection c : collections) {
            ISearchableCollectionUserInfo owner = userIdToInfoMap.get(c.getUserId());
            ISearchableCollection searchableCollection =
                getSearchableCollectionWithGeneratedSyncTokenIfNeeded(c, owner);

            // Build the upsert data for this collection
            int siteIdInt = Integer.parseInt(c.getSiteId());
            // siteId must be a decimal int string, and the site must be present in
            // siteIdToLuidMap.
            URI uri = getCollectionURI(siteIdToLuidMap.get(siteIdInt), c.getLuid());
            Set<Long> owners = Collections.singleton(searchableCollection.getOwnerId());
            UpsertContentData upsertContentData = new UpsertContentData(searchableCollection, uri.toString(), owners);
            upsertContentDataList.add(upsertContentData);
        }
        LOGGER.info("Batch upserting " + collections.size() + " collections into Content Exploration Service");
        // All collections are sent in one batch call, which blocks until CRASS finishes. Each
        // collection has its single owner id as its owner set.
        contentExploration.upsertContentBatch(upsertContentDataList).get();
        LOGGER.debug("Done upserting " + collections.size() + " collections into Content Exploration Service");
    }

    private void upsertCollection(ISearchableCollectionUserInfo ownerInfo,
        Collection newCollection)
        throws IOReactorException, URISyntaxException, InterruptedException, ExecutionException {
        if (!isContentExplorationServiceEnabled()) {
            LOGGER.info("Upsert: Content Exploration Service is not enabled.");
            return;
        }

        // A collection without a sync token is given a generated one before it is indexed.
        ISearchableCollection searchableCollection =
            getSearchableCollectionWithGeneratedSyncTokenIfNeeded(newCollection, ownerInfo);

        ContentExplorationClient client =
            contentExplorationFactory.buildClientWithAdminPermissions();
        URI uri = getCollectionURI(ownerInfo.getSiteLuid(), newCollection.getLuid());
        Set<Long> owners = Collections.singleton(searchableCollection.getOwnerId());
        // The null argument is passed to upsertContent along with the URI, content and owners. The
        // call blocks until the upsert completes.
        client.upsertContent(uri, searchableCollection, owners, null).get();
        LOGGER.debug("Done upserting a single collection into Content Exploration Service");
    }


    private SearchableCollection getSearchableCollectionWithGeneratedSyncTokenIfNeeded(
        Collection collection,
        ISearchableCollectionUserInfo userInfo) {
        // A missing token is logged as an error and replaced by a random UUID. That token exists
        // only in the indexed copy, not on the Collection itself.
        if (collection.getSyncToken() == null) {
            LOGGER.error("Collection " + collection.getLuid() + " has null sync token. "
                + "Generating one.");
            String token = UUID.randomUUID().toString();
            return new SearchableCollection(collection, userInfo, token);
        }
        return new SearchableCollection(collection, userInfo);
    }


    /**
     * Every public read and write here checks this flag first, except getItemFacets,
     * getAllCollectionsForUser and getCollectionsFromContentResponse.
     */
    public boolean isContentExplorationServiceEnabled() {
        return config.isSearchServerEnabled();
    }

    private String getFilterString(List<? extends IContentTypeAndLuid> contentTypeAndLuidList) {
        // Build filter terms: (luid:"..." and type:...), using datasourceLuid for datasources
        List<String> filters = new ArrayList<>(contentTypeAndLuidList.size());
        for (IContentTypeAndLuid contentTypeAndLuid : contentTypeAndLuidList) {
            String contentExplorationContentType =
                contentTypeAndLuid.getContentType().getContentExplorationString();
            // Datasources are matched on datasourceLuid, and all other types on luid. Luids are
            // quoted in the filter, and each term is or-ed with the others.
            if (contentTypeAndLuid.getContentType().equals(UseableType.DATASOURCE)) {
                filters.add("(datasourceLuid:\"" + contentTypeAndLuid.getContentLuid()
                    + "\" and type:" + contentExplorationContentType + ")");
            } else {
                filters.add("(luid:\"" + contentTypeAndLuid.getContentLuid()
                    + "\" and type:" + contentExplorationContentType + ")");
            }
        }
        return String.join(" or ", filters);
    }

    private ContentFilter getContentFilterForLuids(List<? extends IContentTypeAndLuid> contentTypeAndLuidList) {
        // (luid:"name1" and type:content-type1) or (luid:"name2" and type:content-type2) or ...
        return new ContentFilter(getFilterString(contentTypeAndLuidList));
    }
}
