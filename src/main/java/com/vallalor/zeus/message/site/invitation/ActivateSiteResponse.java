/*
 * Wraps the result of activating a site invitation in SingularResponse as a single
 * ActivateSiteRecord, which holds the created instance and the invitation data. The Builder starts
 * from an earlier response, from a record, or from one or more ZeusError values, and construct()
 * hands the builder to the protected constructor.
 */
package com.vallalor.zeus.message.site.invitation;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.site.Instance;
import com.vallalor.zeus.domain.site.SiteInvitation;
import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.message.SingularResponse;
import com.vallalor.zeus.old.common.validation.ValidationState;

/**
 * This class contains the representation of a Site, and the result of activating the invite.
 */
public class ActivateSiteResponse extends SingularResponse<ActivateSiteResponse.ActivateSiteRecord> {
    private static final long serialVersionUID = 1L;

    protected ActivateSiteResponse(Builder builder) {
        super(builder);
    }

    protected ActivateSiteResponse() {
    }

    public static final class Builder
        extends SingularResponse.Builder<ActivateSiteRecord, ActivateSiteResponse, Builder> {

        public Builder(ActivateSiteResponse response) {
            super(response);
        }

        public Builder(ActivateSiteRecord record) {
            super(record);
        }

        public Builder(ZeusError... error) {
            super(error);
        }

        @Override
        protected ActivateSiteResponse construct() {
            return new ActivateSiteResponse(this);
        }
    }

    public static class ActivateSiteRecord extends Response.Record {
        private static final long serialVersionUID = 1L;
        private Instance instance;
        private SiteInvitation inviteData;

        /**
         * Calls validate() only after both fields are assigned, so the check sees the finished
         * record.
         */
        public ActivateSiteRecord(Instance instance, SiteInvitation inviteData) {
            this.instance = instance;
            this.inviteData = inviteData;
            validate();
        }

        protected ActivateSiteRecord() {
        }

        public Instance getInstance() {
            return instance;
        }

        public SiteInvitation getInviteData() {
            return inviteData;
        }

        /**
         * Adds no conditions of its own to the state from forObj, so neither a null instance nor
         * null invite data is rejected by this method.
         */
        @Override
        public ValidationState buildValidationState() {
            return ValidationState.forObj(this);
        }
    }
}
