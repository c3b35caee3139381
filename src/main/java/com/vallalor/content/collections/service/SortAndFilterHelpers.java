package com.vallalor.content.collections.service;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.content.collections.common.types.UseableType;
import com.vallalor.content.collections.persistence.filterfields.IFilterField;
import com.vallalor.content.collections.rest.exception.InvalidFilterOperatorException;
import com.vallalor.content.collections.rest.exception.InvalidFilterValuesException;
import com.vallalor.voltron.expressions.model.ClauseGroup;
import com.vallalor.voltron.expressions.model.Comparison;
import com.vallalor.voltron.expressions.model.Direction;
import com.vallalor.voltron.expressions.model.FieldFilterClause;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.model.SortClause;
import com.vallalor.voltron.expressions.model.UnknownFieldException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * Set of helper methods that aid in sorting and filtering content.
 */
public class SortAndFilterHelpers {


    public static final FilterClause PUBLIC_VISIBILITY_FILTER =
            new FieldFilterClause.Builder()
                    .onField("visibility")
                    .withComparison(":")
                    .withValue("public")
                    .build();

    /**
     * Both alternatives are anchored, so only a quote at the very start and one at the very end
     * are removed. For example, "Sales" becomes Sales, and Sales"Q1 is unchanged.
     */
    private static final String LABEL_MATCH_TEXT_REGEX = "^\"|\"$";

    // If isPublicCollectionsEnabled is not given, the collections permissions flag decides whether the filter is built for read access.
    public static FilterClause buildPermissionsFilterForCollectionsReadAccess_IfCollectionsPermissionsOn_CheckPermissionsServiceFirst(UserInfo currentUserInfo, FilterClause filter, Boolean isPublicCollectionsEnabled, boolean isCollectionsPermissionsFlagOn) {
        // A null isPublicCollectionsEnabled falls back to the permissions flag. The result is
        // passed on as forReadAccess.
        boolean generallyIsPublicCollectionsEnabled = isPublicCollectionsEnabled == null ? isCollectionsPermissionsFlagOn: isPublicCollectionsEnabled;
        return buildPermissionsFilterHelper(currentUserInfo, filter, generallyIsPublicCollectionsEnabled, isCollectionsPermissionsFlagOn);
    }

    // Collection items are always filtered for read access.
    public static FilterClause buildPermissionsFilterForCollectionItemsReadAccess(UserInfo currentUserInfo, FilterClause filter,  boolean isCollectionsPermissionsFlagOn) {
        // Always true, so the helper takes the read-access rules.
        boolean generallyIsPublicCollectionsEnabled = true;
        return buildPermissionsFilterHelper(currentUserInfo, filter, generallyIsPublicCollectionsEnabled, isCollectionsPermissionsFlagOn);
    }

    public static FilterClause buildPermissionsFilterForEditAccess(UserInfo currentUserInfo, boolean isCollectionsPermissionsFlagOn) {
        boolean generallyIsPublicCollectionsEnabled = false;
        // Edit access passes no caller filter, so ownerValues is empty and the no-owner branch is
        // always taken.
        return buildPermissionsFilterHelper(currentUserInfo, null, generallyIsPublicCollectionsEnabled, isCollectionsPermissionsFlagOn);
    }

    /**
     * Builds the site, owner and visibility restrictions for the current user. The caller's filter
     * is only read for its ownerId and visibility values and is not part of the result.
     */
    @VisibleForTesting
    public static FilterClause buildPermissionsFilterHelper(
            UserInfo currentUserInfo,
            FilterClause filter,
            boolean forReadAccess,
            boolean isCollectionsPermissionsFlagOn
    ) {
        // Filter collections on user ownership, always makes sure that collections associated with the
        // specific siteId are returned
        Set<String> ownerValues = aggregateValuesForFilter(filter, "ownerId");

        // No owner is given in the filter
        if (ownerValues.isEmpty()) {
            // Administrators are only restricted to their site, ownership doesn't need to be considered.
            if (currentUserInfo.isAdministrator()) {
                // Administrators get a site-only filter, with siteId taking precedence over
                // siteLuid; with neither set the result is null. A service user from
                // buildServiceUser has only a siteLuid and takes the second branch.
                if (currentUserInfo.getSiteId() != null) {
                    return createSiteIdFilter(currentUserInfo.getSiteId());
                }
                if (currentUserInfo.getSiteLuid() != null) {
                    return createSiteLuidFilter(currentUserInfo.getSiteLuid());
                }

                return null;
            }

            FilterClause ownerOrVisibilityFilter = null;
            if (isCollectionsPermissionsFlagOn) {
                // With collections permissions on, only edit access is restricted to the owner here.
                if (!forReadAccess && !currentUserInfo.isAdministrator()) {
                    ownerOrVisibilityFilter = createOwnerIdFilter(currentUserInfo.getUserId());
                }
            } else {
                // Non-exclusive group: the user's own collections or public ones.
                if (forReadAccess) {
                    // Own collections or public ones
                    ownerOrVisibilityFilter = new ClauseGroup.Builder()
                        .exclusive(false)
                        .withClause(createOwnerIdFilter(currentUserInfo.getUserId()))
                        .withClause(PUBLIC_VISIBILITY_FILTER)
                        .build();
                } else {
                    ownerOrVisibilityFilter = createOwnerIdFilter(currentUserInfo.getUserId());
                }
            }

            // Exclusive group: the site filter and, when one was built, the owner or visibility
            // clause must all match.
            ClauseGroup.Builder builder = new ClauseGroup.Builder()
                    .exclusive(true)
                    .withClause(createSiteIdFilter(currentUserInfo.getSiteId()));

            if (ownerOrVisibilityFilter != null) {
                builder.withClause(ownerOrVisibilityFilter);
            }

            return builder.build();
        }

        // Otherwise the filter names one or more owners
        ClauseGroup.Builder clauseGroupBuilder = new ClauseGroup.Builder()
                .exclusive(true)
                .withClause(createSiteIdFilter(currentUserInfo.getSiteId()));

        // Requesting other owners, e.g. {me, other} or {other}, adds visibility:public, while {me}
        // alone adds nothing. A visibility filter from the caller suppresses it.
        if (!currentUserInfo.isAdministrator() && forReadAccess && !isCollectionsPermissionsFlagOn) {
            /*
            Non-administrators can only read collections of other owners if they are public.
             */
            Set<String> visibilityValues = aggregateValuesForFilter(filter, "visibility");

            // Add a visibility filter if owners other than the current user are requested AND there is no visibility filter
            if ((ownerValues.size() > 1 || !ownerValues.contains(currentUserInfo.getUserId()))
                    && visibilityValues.isEmpty()) {
                clauseGroupBuilder.withClause(PUBLIC_VISIBILITY_FILTER);
            }
        } else if (!currentUserInfo.isAdministrator() && !forReadAccess && isCollectionsPermissionsFlagOn) {
            /*
            Non-administrators can only edit their own collections.
             */
            if (!ownerValues.contains(currentUserInfo.getUserId())) {
                clauseGroupBuilder.withClause(createOwnerIdFilter(currentUserInfo.getUserId()));
            }
        }

        // Administrators and the remaining flag combinations get only the site restriction.
        return clauseGroupBuilder.build();
    }

    public static FilterClause createSiteIdFilter(String siteId) {
        return new FieldFilterClause.Builder()
                .onField("siteId")
                .withComparison(":")
                .withValue(siteId)
                .build();
    }

    public static FilterClause createSiteLuidFilter(String siteLuid) {
        return new FieldFilterClause.Builder()
                .onField("siteLuid")
                .withComparison(":")
                .withValue(siteLuid)
                .build();
    }

    public static FilterClause createOwnerIdFilter(String userId) {
        return new FieldFilterClause.Builder()
                .onField("ownerId")
                .withComparison(":")
                .withValue(userId)
                .build();
    }

    public static FilterClause createListTypeFilter(String listType) {
        return new FieldFilterClause.Builder()
                .onField("listType")
                .withComparison(":")
                .withValue(listType)
                .build();
    }

    public static FilterClause createLuidFilter(String luid) {
        return new FieldFilterClause.Builder()
                .onField("luid")
                .withComparison(":")
                .withValue(luid)
                .build();
    }

    /**
     * This will support filter by multiple values
     */
    public static FilterClause createLuidsFilter(List<String> luids) {
        return new FieldFilterClause.Builder()
                .onField("luid")
                .withComparison(":")
                .withValues(luids)
                .build();
    }

    /**
     * This will support filter by multiple values
     */
    public static FilterClause createIdFilter(List<String> ids) {
        return new FieldFilterClause.Builder()
                .onField("id")
                .withComparison(":")
                .withValues(ids)
                .build();
    }

    public static FilterClause createAssetListIdFilter(int assetListId) {
        return new FieldFilterClause.Builder()
                .onField("asset_list_id")
                .withComparison(":")
                .withValue(String.valueOf(assetListId))
                .build();
    }

    /**
     * String.valueOf renders the type's toString, or "null" for a null type.
     */
    public static FilterClause createContentTypeFilter(UseableType useableType) {
        return new FieldFilterClause.Builder()
                .onField("content_type")
                .withComparison(":")
                .withValue(String.valueOf(useableType))
                .build();
    }

    /**
     * This will support filter by multiple values
     */
    public static FilterClause createContentIdsFilter(List<Integer> contentIds) {
        // Integers are rendered as decimal strings because filter values are strings.
        List<String> contentIdsValue = contentIds.stream().map(x -> x.toString()).collect(Collectors.toList());
        return new FieldFilterClause.Builder()
                .onField("content_id")
                .withComparison(":")
                .withValues(contentIdsValue)
                .build();
    }

    /**
     * This will support filter by multiple values
     */
    public static FilterClause createAssetListIdsFilter(List<Integer> assetListIds) {
        List<String> assetListIdsValue = assetListIds.stream().map(x -> x.toString()).collect(Collectors.toList());
        return new FieldFilterClause.Builder()
                .onField("asset_list_id")
                .withComparison(":")
                .withValues(assetListIdsValue)
                .build();
    }

    /**
     * Recursively search the tree for field match and aggregate the filter operation values for the same field
     *
     * @param filter
     * @param filterName
     * @return Set of Strings for values for the same filter
     */
    public static Set<String> aggregateValuesForFilter(FilterClause filter, String filterName) {
        Set<String> values = new HashSet<>();
        return aggregateValuesForFilter(filter, filterName, values);
    }


    /**
     * Same as method above except it passes the values set for consistent aggregation in the multi-field non terminal clause recursion case
     *
     * @param filter
     * @param filterName
     * @param values
     * @return Set of Strings for values found for the filter
     */
    public static Set<String> aggregateValuesForFilter(FilterClause filter, String filterName, Set<String> values) {

        // Values are collected from every depth, whatever the grouping or comparison. They go into
        // the given set, which is mutated and returned.
        if (filter == null || filter.isNoFilter()) {
            return values;
        }

        if (filter instanceof FieldFilterClause) {
            FieldFilterClause fieldFilterClause = (FieldFilterClause) filter;
            if (fieldFilterClause.getField().equals(filterName)) {
                values.addAll(fieldFilterClause.getValues());
            }
        } else if (filter instanceof ClauseGroup) {
            ClauseGroup clauseGroup = (ClauseGroup) filter;

            // One set is shared across all branches, so duplicate values anywhere in the tree
            // collapse.
            clauseGroup.getClauses().forEach(clause -> aggregateValuesForFilter(clause, filterName, values));
        }

        return values;
    }

    /**
     * Builds a new sort containing only the clauses that match the predicate.
     *
     * @param original
     * @param predicate
     * @return new Sort filtered on predicate
     */
    public static Sort selectSortClauses(@NotNull Sort original, Predicate<SortClause> predicate) {
        Sort.Builder builder = new Sort.Builder();
        // The original clause order is kept.
        original.getClauses().stream().filter(predicate).forEach(builder::withClause);
        return builder.build();
    }

    /**
     * Builds a new clause group containing only the clauses that match the predicate.
     *
     * @param original
     * @param predicate
     * @return new FilterClause filtered on predicate
     */
    public static FilterClause selectFilterClauses(@NotNull ClauseGroup original, Predicate<FilterClause> predicate) {
        // Only top-level clauses are tested; nested groups are kept or dropped whole. The
        // original's exclusivity carries over.
        ClauseGroup.Builder builder = new ClauseGroup.Builder()
                .exclusive(original.isExclusive());
        // If there are no matched filters, return an empty no-op filter.
        List<FilterClause> subset = original.getClauses().stream().filter(predicate).collect(Collectors.toList());
        // An empty subset returns noFilter rather than an empty group.
        if (subset.isEmpty()) {
            return FilterClause.noFilter();
        } else {
            subset.forEach(builder::withClause);
            return builder.build();
        }
    }

    /**
     * Helper class to modify a boolean in closure contexts
     */
    public static class BooleanWrapper {
        /**
         * Starts false and can only be set true. One wrapper therefore reports whether any
         * favorites clause in the whole tree met an empty favorites set.
         */
        private boolean b = false;

        public boolean getValue() {
            return b;
        }

        public void setTrue() {
            b = true;
        }
    }

    /**
     * DFS to find favorites clauses and replace them with id clauses with all the user's favorite ids.
     *
     * @param filter The top of the AST
     * @param getFavoriteIds A function to retrieve the full list of favorites for the current user
     * @param userDoesNotHaveFavoritesWithFavoritesFilter Set to true if a favorites filter is found but the user has no favorites
     */
    public static void replaceIsFavoriteFilterClause(FilterClause filter, Supplier<Set<String>> getFavoriteIds, BooleanWrapper userDoesNotHaveFavoritesWithFavoritesFilter) {
        // Rewrites the tree in place, so each group's getClauses() must be a mutable list. A root
        // that is itself a favorite clause is not a group and is left unchanged.
        if (filter == null || filter.isNoFilter()) {
            return;
        }

        /*
            Replace all clauses of the type: favorite:true with an id filter of all favorites
         */
        if (filter instanceof ClauseGroup) {
            ClauseGroup clauseGroup = (ClauseGroup) filter;
            clauseGroup
                .getClauses()
                .replaceAll(clause -> {
                    // If the clause is not a FieldFilterClause then we wouldn't be able to look at its field and values
                    // so just don't do anything with it here, but let the DFS happen below.
                    if (clause instanceof FieldFilterClause) {
                        FieldFilterClause fieldFilterClause = (FieldFilterClause) clause;
                        // if field = favorite and value = true
                        if (fieldFilterClause.getField().equals("favorite") && fieldFilterClause.getValues().size() > 0 && fieldFilterClause.getValues().get(0).toLowerCase().equals("true")) {
                            Set<String> favoriteIds = getFavoriteIds.get();
                            // With no favorites, the clause still becomes an id filter with no
                            // values, and the flag is set.
                            if (favoriteIds.isEmpty()) {
                                userDoesNotHaveFavoritesWithFavoritesFilter.setTrue();
                            }
                            return createIdFilter(new ArrayList<String>(favoriteIds));
                        }
                    }
                    return clause;
                });

            // Runs after the replacement and descends only into groups. Replaced clauses are field
            // clauses and are not visited again.
            clauseGroup
                .getClauses()
                .forEach(
                    clause -> {
                        if (clause instanceof  ClauseGroup) {
                            replaceIsFavoriteFilterClause(clause, getFavoriteIds, userDoesNotHaveFavoritesWithFavoritesFilter);
                        }

                    }
                );

        }
    }

    /**
     * Only the map's keys are consulted. The first unknown field throws.
     */
    public static void validateSort(Sort sort, Map<String, String> validSorts) throws UnknownFieldException {
        sort.getClauses().forEach(clause -> {
            if (!validSorts.containsKey(clause.getField())) {
                throw new UnknownFieldException(clause.getField());
            }
        });
    }

    public static void validateSort(Sort sort, Set<String> validSorts) throws UnknownFieldException {
        sort.getClauses().forEach(clause -> {
            if (!validSorts.contains(clause.getField())) {
                throw new UnknownFieldException(clause.getField());
            }
        });
    }

    /**
     * Traverse the tree of this filter's syntax tree and validate all fields and their values.
     *
     * @param filter
     * @param validFilters
     * @throws UnknownFieldException
     * @throws InvalidFilterValuesException
     * @throws InvalidFilterOperatorException
     */
    public static void validateFilter(FilterClause filter, Map<String, IFilterField> validFilters) throws UnknownFieldException, InvalidFilterValuesException, InvalidFilterOperatorException {
        if (filter == null || filter.isNoFilter()) {
            return;
        }

        if (filter instanceof FieldFilterClause) {
            FieldFilterClause fieldFilterClause = (FieldFilterClause) filter;

            String fieldName = fieldFilterClause.getField();
            List<String> filterValues = fieldFilterClause.getValues();

            // Checks run in this order: unknown field, invalid value, operator on a multi-value
            // filter, empty values. An empty list passes the value loop and is caught only by the
            // last check.
            if (!validFilters.containsKey(fieldName)) {
                throw new UnknownFieldException(fieldName);
            }

            for (String value : filterValues) {
                if (!validFilters.get(fieldName).isValueValid(value)) {
                    throw new InvalidFilterValuesException(fieldName, filterValues);
                }
            }

            // multi_value filters must only have equality operator.
            if (filterValues.size() > 1 && !fieldFilterClause.getComparison().equals(Comparison.EQUAL_TO)) {
                throw new InvalidFilterOperatorException("Only the equality operator is allowed for multi-value filters.");
            }

            // filter must have at least 1 value.
            if (filterValues.size() == 0) {
                throw new InvalidFilterValuesException(fieldName, filterValues);
            }
        } else if (filter instanceof ClauseGroup) {
            ClauseGroup clauseGroup = (ClauseGroup) filter;
            for (FilterClause clause : clauseGroup.getClauses()) {
                // Recurses depth-first and stops at the first violation anywhere in the tree.
                validateFilter(clause, validFilters);
            }
        }
    }

    /**
     * Take a voltron sort object and output it in the ContentExploration format
     *
     * @param sort
     * @return
     */
    public static String sortToContentSortString(Sort sort) {
        // e.g. name ascending then updatedAt descending gives "name asc,updatedAt desc". Any
        // direction other than DESCENDING prints asc, and an empty sort gives "".
        return sort.getClauses().stream().map(c ->
                c.getField() + " " + (c.getDirection() == Direction.DESCENDING ? "desc" : "asc")).collect(Collectors.joining(",")
        );
    }

    /**
     * Removes leading and trailing quotes from a filter value.
     * <p>
     * e.g. "Content Exploration" -> Content Exploration
     *
     * @param param : The raw filter value
     * @return The filter value without surrounding quotes
     */
    public static String removeLeadingAndTrailingQuotes(String param) {
        return param.replaceAll(SortAndFilterHelpers.LABEL_MATCH_TEXT_REGEX, "");
    }
}
