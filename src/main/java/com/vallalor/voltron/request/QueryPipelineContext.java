/*
 * Holds the mutable state that query pipeline stages pass along as they run. The state sits in
 * four holders: the request, the user, the Elasticsearch query and response, and the results. Each
 * holder is a non-static inner class created once with the context and reached only through its
 * getter, with no setter to replace it. Stages share data by writing into a holder that later
 * stages read. For example, a stage can read the user stored earlier and then store that user's
 * permissions, which buildUserScope later combines with the user. Nothing here enforces that
 * order, so a getter returns null for any value no earlier step has set.
 */
package com.vallalor.voltron.request;

import com.google.common.collect.ImmutableSet;
import com.vallalor.voltron.authentication.User;
import com.vallalor.voltron.datastore.Collapse;
import com.vallalor.voltron.datastore.CompletionData;
import com.vallalor.voltron.datastore.CompletionRequest;
import com.vallalor.voltron.datastore.FieldRestriction;
import com.vallalor.voltron.datastore.SearchResults;
import com.vallalor.voltron.datastore.TermAggregation;
import com.vallalor.voltron.datastore.UserScope;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.IPaging;
import com.vallalor.voltron.expressions.model.Search;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.permissions.UserPermissions;

import java.util.List;

import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.search.builder.SearchSourceBuilder;

/**
 * State shared by the IQueryPipeline stages: the request, the user,
 * the Elasticsearch query and response, and the final results.
 */
public class QueryPipelineContext {

    /**
     * Carries the parts of the request. Every reference starts as null and trackTotalHits starts
     * as false until a caller or stage sets them. Getters return the stored objects themselves, so
     * changing a returned list also changes the context.
     */
    public class RequestContext {

        private Search search;
        private FilterClause filter;
        private Sort sort;
        private IPaging paging;
        /**
         * May be null or empty, and hasAggregations treats both cases as having no aggregations.
         */
        private List<TermAggregation> aggregations;
        private Collapse collapse;
        private CompletionRequest completionRequest;
        private FieldRestriction fieldRestriction;
        private boolean trackTotalHits;

        public Search getSearch() {
            return search;
        }

        public void setSearch(Search search) {
            this.search = search;
        }

        public FilterClause getFilter() {
            return this.filter;
        }

        public void setFilter(FilterClause filter) {
            this.filter = filter;
        }

        public Sort getSort() {
            return this.sort;
        }

        public void setSort(Sort sort) {
            this.sort = sort;
        }

        public IPaging getPaging() {
            return this.paging;
        }

        public void setPaging(IPaging paging) {
            this.paging = paging;
        }

        public List<TermAggregation> getAggregations() {
            return this.aggregations;
        }
        public void setAggregations(List<TermAggregation> aggregations) {
            this.aggregations = aggregations;
        }

        public Collapse getCollapse() {
            return collapse;
        }

        public void setCollapse(Collapse collapse) {
            this.collapse = collapse;
        }

        public CompletionRequest getCompletionRequest() {
            return completionRequest;
        }

        public void setCompletionRequest(CompletionRequest completionRequest) {
            this.completionRequest = completionRequest;
        }

        public FieldRestriction getFieldRestriction() {
            return this.fieldRestriction;
        }

        public void setFieldRestriction(FieldRestriction fieldRestriction) {
            this.fieldRestriction = fieldRestriction;
        }

        public boolean getTrackTotalHits() {
            return trackTotalHits;
        }

        public void setTrackTotalHits(boolean trackTotalHits) {
            this.trackTotalHits = trackTotalHits;
        }

        /**
         * Returns true only for a non-null list with at least one element: null gives false, an
         * empty list gives false, and a list of one aggregation gives true.
         */
        public boolean hasAggregations() {
            return this.aggregations != null && !this.aggregations.isEmpty();
        }
    }

    /**
     * Carries the user and their permission sets. Either one may still be null when read, and the
     * methods below handle both.
     */
    public class UserContext {

        private User user;
        private UserPermissions userPermissions;

        public User getUser() {
            return this.user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public UserPermissions getUserPermissions() {
            return userPermissions;
        }

        public void setUserPermissions(UserPermissions userPermissions) {
            this.userPermissions = userPermissions;
        }

        /**
         * A null user counts as cross-site, the same as a user whose hasCrossSiteScope returns
         * true.
         */
        public boolean isCrossSiteScope() {
            return (this.user == null || this.user.hasCrossSiteScope());
        }

        /**
         * In the cross-site case this returns the shared CROSS_SITE_ADMIN_SCOPE constant and never
         * reads the permissions. Otherwise the user is non-null, because isCrossSiteScope would
         * have returned true for null. If permissions were never set, the scope gets an empty
         * permission set and the derived-permissions flag is false.
         */
        public UserScope buildUserScope() {
            if (this.isCrossSiteScope()) {
                return UserScope.CROSS_SITE_ADMIN_SCOPE;
            } else {
                return new UserScope(
                        this.user.getSiteId(),
                        this.user.canViewAllContent(),
                        this.user.getId(),
                        this.userPermissions == null ? ImmutableSet.of() : this.userPermissions.getPermissionSets(),
                        this.userPermissions != null && this.userPermissions.useDerivedPermissions()
                );
            }
        }
    }

    /**
     * Holds the query builder for Elasticsearch and the raw response that comes back from it.
     */
    public class ElasticsearchContext {
        private SearchSourceBuilder searchSourceBuilder;
        private SearchResponse elasticsearchResponse;

        public SearchSourceBuilder getSearchSourceBuilder() {
            return searchSourceBuilder;
        }

        public void setSearchSourceBuilder(SearchSourceBuilder searchSourceBuilder) {
            this.searchSourceBuilder = searchSourceBuilder;
        }

        public SearchResponse getElasticsearchResponse() {
            return elasticsearchResponse;
        }

        public void setElasticsearchResponse(SearchResponse elasticsearchResponse) {
            this.elasticsearchResponse = elasticsearchResponse;
        }
    }

    /**
     * Holds the final output: search results for a search, or completion data for a completion
     * request.
     */
    public class ResponseContext {
        private SearchResults searchResults;
        private CompletionData completionData;

        public SearchResults getSearchResults() {
            return searchResults;
        }

        public void setSearchResults(SearchResults searchResults) {
            this.searchResults = searchResults;
        }

        public CompletionData getCompletionData() {
            return completionData;
        }

        public void setCompletionData(CompletionData completionData) {
            this.completionData = completionData;
        }
    }


    /**
     * Each holder is created once with the context and has no setter, so every call to a getter
     * returns the same instance and writes made by one stage are visible to later stages.
     */
    private RequestContext requestContext = new RequestContext();
    private UserContext userContext = new UserContext();
    private ElasticsearchContext elasticsearchContext = new ElasticsearchContext();
    private ResponseContext responseContext = new ResponseContext();

    public RequestContext getRequestContext() {
        return requestContext;
    }

    public UserContext getUserContext() {
        return userContext;
    }

    public ElasticsearchContext getElasticsearchContext() {
        return elasticsearchContext;
    }

    public ResponseContext getResponseContext() {
        return responseContext;
    }
}
