/*
 * Wraps a single Site as the result of a site lookup, or carries errors instead. The nested
 * Builder makes it from a Site, from an existing response, or from one or more ZeusError values,
 * and construct passes the builder to the protected constructor.
 */
package com.vallalor.zeus.message.site;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.site.Site;
import com.vallalor.zeus.message.SingularResponse;

public final class GetSiteResponse extends SingularResponse<Site> {
    private static final long serialVersionUID = 1L;

    protected GetSiteResponse(final Builder builder) { super(builder); }

    @SuppressWarnings("unused")
    protected GetSiteResponse() { }

    public static final class Builder extends SingularResponse.Builder<Site, GetSiteResponse, Builder> {
        public Builder(final GetSiteResponse response) { super(response); }

        public Builder(final Site record) { super(record); }

        public Builder(final ZeusError ... errors) { super(errors); }

        @Override
        protected GetSiteResponse construct() { return new GetSiteResponse(this); }
    }

}
