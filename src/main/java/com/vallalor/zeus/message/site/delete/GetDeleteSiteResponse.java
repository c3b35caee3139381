/*
 * Holds a single DeleteSiteRequest domain object, or ZeusError values, as a response. Its Builder
 * follows the shared SingularResponse pattern: it starts from an existing response, from the
 * content, or from errors. construct then passes the builder to the protected constructor, which
 * hands it to the superclass. The no-argument constructor serves Jackson.
 */
package com.vallalor.zeus.message.site.delete;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.site.DeleteSiteRequest;
import com.vallalor.zeus.message.SingularResponse;

public class GetDeleteSiteResponse extends SingularResponse<DeleteSiteRequest> {

    private static final long serialVersionUID = 1L;

    protected GetDeleteSiteResponse(final GetDeleteSiteResponse.Builder builder) {
        super(builder);
    }

    protected GetDeleteSiteResponse() {
        //Constructor for Jackson
    }

    public static final class Builder extends SingularResponse.Builder<DeleteSiteRequest, GetDeleteSiteResponse, Builder> {

        public Builder(final GetDeleteSiteResponse response) {
            super(response);
        }

        public Builder(final DeleteSiteRequest content) {
            super(content);
        }

        public Builder(final ZeusError... errors) {
            super(errors);
        }

        @Override
        protected GetDeleteSiteResponse construct() {
            return new GetDeleteSiteResponse(this);
        }
    }
}
