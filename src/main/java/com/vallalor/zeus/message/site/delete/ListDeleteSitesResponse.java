/*
 * Returns a page of DeleteSiteRequest domain objects, or ZeusError values, using the shared
 * PaginatedResponse pattern. Builder starts from an existing response, a list of content, or
 * errors. construct passes the builder through the protected constructor to the superclass, and
 * the no-argument constructor serves Jackson.
 */
package com.vallalor.zeus.message.site.delete;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.site.DeleteSiteRequest;
import com.vallalor.zeus.message.PaginatedResponse;

import java.util.List;

public class ListDeleteSitesResponse extends PaginatedResponse<DeleteSiteRequest> {

    private static final long serialVersionUID = 1L;

    protected ListDeleteSitesResponse(final ListDeleteSitesResponse.Builder builder) {
        super(builder);
    }

    protected ListDeleteSitesResponse() {
        //Constructor for Jackson
    }

    public static final class Builder extends PaginatedResponse.Builder<DeleteSiteRequest, ListDeleteSitesResponse, Builder> {

        public Builder(final ListDeleteSitesResponse response) {
            super(response);
        }

        public Builder(final List<DeleteSiteRequest> content) {
            super(content);
        }

        public Builder(final ZeusError... errors) {
            super(errors);
        }

        @Override
        protected ListDeleteSitesResponse construct() {
            return new ListDeleteSitesResponse(this);
        }
    }
}
