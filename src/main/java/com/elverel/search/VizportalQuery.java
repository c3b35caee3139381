/*
 * Holds the user, filter, sort clauses and paging that ContentExplorationReader reads to form one
 * search. Its fields are set only through the nested Builder.
 */
package com.elverel.search;

import com.elverel.domain.FilterParams;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;

/**
 * A listing as the server's services ask for it: who asks, the filter, the order and the page.
 */
public class VizportalQuery {
    private IAuthenticatedUser m_user;
    private FilterParams m_filterParams;
    /**
     * The reader calls isEmpty on this list and then iterates it, so no order must be an empty
     * list rather than null.
     */
    private List<SortOrderClause> m_sortOrderClauses;
    /**
     * Supplies the page size and the start index; the reader turns the start index into a page
     * number by integer division.
     */
    private PagingParams m_pagingParams;

    public IAuthenticatedUser getUser() {
        return m_user;
    }

    public FilterParams getFilterParams() {
        return m_filterParams;
    }

    public List<SortOrderClause> getSortOrderClauses() {
        return m_sortOrderClauses;
    }

    public PagingParams getPagingParams() {
        return m_pagingParams;
    }

    /**
     * Follows the same pattern as ContentExplorationQuery's builder: one shared instance is
     * returned by build, and parts never set stay null.
     */
    public static class Builder {
        private final VizportalQuery m_query = new VizportalQuery();

        public Builder withUser(IAuthenticatedUser user) {
            m_query.m_user = user;
            return this;
        }

        public Builder withFilterParams(FilterParams filterParams) {
            m_query.m_filterParams = filterParams;
            return this;
        }

        public Builder withSortOrderClauses(List<SortOrderClause> sortOrderClauses) {
            m_query.m_sortOrderClauses = sortOrderClauses;
            return this;
        }

        public Builder withPagingParams(PagingParams pagingParams) {
            m_query.m_pagingParams = pagingParams;
            return this;
        }

        public VizportalQuery build() {
            return m_query;
        }
    }
}
