/*
 * Builds the bool query that limits a search to what a user may see. A filter on the mapped
 * site-id field is always applied, or a match-all when the scope has no site. Unless the user can
 * view all content, should clauses on the owner and permission-set fields are added, plus their
 * derived counterparts when derived permissions are enabled, and at least one of them must match.
 */
package com.vallalor.voltron.datastore.elastic.query;

import com.google.common.base.Preconditions;
import com.vallalor.voltron.datastore.IFieldNameMapper;
import com.vallalor.voltron.datastore.UserScope;
import com.vallalor.voltron.types.registration.ContentField;

import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;

public class ScopeQueryFactory {
    private static final String OWNERS_FIELDNAME = "owners";
    private static final String DERIVED_OWNERS_FIELDNAME = "derived_owners";
    private static final String PERMISSION_SETS_FIELDNAME = "permission_sets";
    private static final String DERIVED_PERMISSION_SETS_FIELDNAME = "derived_permission_sets";
    /**
     * Resolved once in the constructor from the "siteId" content field, so the mapper is not
     * consulted per query.
     */
    private final String siteIdField;

    public ScopeQueryFactory(final IFieldNameMapper nameMapper) {
        ContentField siteIdField = nameMapper.getContentFieldFromName("siteId");
        this.siteIdField = nameMapper.getFieldName(siteIdField);
    }

    public QueryBuilder create(final UserScope userScope) {
        Preconditions.checkNotNull(userScope);
        BoolQueryBuilder boolQuery = QueryBuilders.boolQuery();
        boolQuery.filter(buildSiteQuery(userScope.getSiteId()));

        if (userScope.canViewAllContent()) {
            // View-all users get only the site filter and no ownership clauses.
            return boolQuery;
        } else {
            boolQuery.should(QueryBuilders.termQuery(OWNERS_FIELDNAME, userScope.getUserId()));
            // An empty direct permission-set list adds no clause.
            if (!userScope.getPermissionSets().isEmpty()) {
                boolQuery.should(QueryBuilders.termsQuery(PERMISSION_SETS_FIELDNAME, userScope.getPermissionSets()));
            }

            if (userScope.usesDerivedPermissions()) {
                boolQuery.should(QueryBuilders.termQuery(DERIVED_OWNERS_FIELDNAME, userScope.getUserId()));
                // This clause is added whether or not the permission-set list is empty.
                boolQuery.should(QueryBuilders.termsQuery(DERIVED_PERMISSION_SETS_FIELDNAME, userScope.getPermissionSets()));
            }

            // With a filter clause present, should clauses would otherwise be optional; requiring
            // one makes owner or permission matching mandatory.
            boolQuery.minimumShouldMatch(1);
            return boolQuery;
        }
    }

    private QueryBuilder buildSiteQuery(final String siteId) {
        if (siteId == null) {
            return QueryBuilders.matchAllQuery();
        }
        return QueryBuilders.termQuery(siteIdField, siteId);
    }
}
