/*
 * Paginated response whose items are Site objects; the paging and error handling live in
 * PaginatedResponse and its Builder. The Builder here only fixes the generic types and starts from
 * an existing response, a list of sites or a set of ZeusError values. construct() wraps the
 * builder's state in a ListSitesResponse.
 */
package com.vallalor.zeus.message.site;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.site.Site;
import com.vallalor.zeus.message.PaginatedResponse;

import java.util.List;

public final class ListSitesResponse extends PaginatedResponse<Site> {

    private static final long serialVersionUID = 1;

    protected ListSitesResponse(final Builder builder) {
        super(builder);
    }

    protected ListSitesResponse() {
    }

    public static final class Builder
        extends PaginatedResponse.Builder<Site, ListSitesResponse, ListSitesResponse.Builder> {

        /**
         * Starts from an existing response, so a copy can be built from it.
         */
        public Builder(final ListSitesResponse opsListSitesResponse) {
            super(opsListSitesResponse);
        }

        public Builder(final List<Site> data) {
            super(data);
        }

        public Builder(final ZeusError... errors) {
            super(errors);
        }

        @Override
        protected ListSitesResponse construct() {
            return new ListSitesResponse(this);
        }
    }
}
