/*
 * Wraps one DeleteSiteRequest domain object, or ZeusError values, as the reply type for updates.
 * Its Builder follows the SingularResponse pattern: it starts from an existing response, the
 * content, or errors. construct passes the builder to the protected constructor and on to the
 * superclass. The no-argument constructor serves Jackson.
 */
package com.vallalor.zeus.message.site.delete;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.site.DeleteSiteRequest;
import com.vallalor.zeus.message.SingularResponse;

public class UpdateDeleteSiteResponse extends SingularResponse<DeleteSiteRequest> {

    private static final long serialVersionUID = 1L;

    protected UpdateDeleteSiteResponse(final UpdateDeleteSiteResponse.Builder builder) {
        super(builder);
    }

    protected UpdateDeleteSiteResponse() {
        //Constructor for Jackson
    }

    public static final class Builder extends SingularResponse.Builder<DeleteSiteRequest, UpdateDeleteSiteResponse, Builder> {

        public Builder(final UpdateDeleteSiteResponse response) {
            super(response);
        }

        public Builder(final DeleteSiteRequest content) {
            super(content);
        }

        public Builder(final ZeusError... errors) {
            super(errors);
        }

        @Override
        protected UpdateDeleteSiteResponse construct() {
            return new UpdateDeleteSiteResponse(this);
        }
    }
}
