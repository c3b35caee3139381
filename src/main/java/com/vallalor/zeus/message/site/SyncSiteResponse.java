/*
 * Carries the result of a site sync as a response with one record, which bundles an instance with
 * a site's current state and its earlier state. Callers create the response through the nested
 * Builder from a finished record, a prototype response or one or more errors. The builder's
 * construct() hands the builder to the protected constructor.
 */
package com.vallalor.zeus.message.site;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.site.Instance;
import com.vallalor.zeus.domain.site.Site;
import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.message.SingularResponse;
import com.vallalor.zeus.old.common.validation.ValidationState;

public class SyncSiteResponse extends SingularResponse<SyncSiteResponse.SyncSiteRecord> {
    private static final long serialVersionUID = 1L;

    protected SyncSiteResponse(SyncSiteResponse.Builder builder) {
        super(builder);
    }

    protected SyncSiteResponse() {}

    // <--------------------------------------------------------------------------------------------------------------
    // Builder
    // <--------------------------------------------------------------------------------------------------------------

    public static final class Builder extends SingularResponse.Builder<SyncSiteRecord, SyncSiteResponse, Builder> {
        public Builder(SyncSiteResponse prototype) {
            super(prototype);
        }

        public Builder(SyncSiteRecord record) {
            super(record);
        }

        public Builder(ZeusError... errors) {
            super(errors);
        }

        @Override
        protected SyncSiteResponse construct() {
            return new SyncSiteResponse(this);
        }
    }

    // <--------------------------------------------------------------------------------------------------------------
    // Contents
    // <--------------------------------------------------------------------------------------------------------------

    public static class SyncSiteRecord extends Response.Record {
        private static final long serialVersionUID = 1L;
        /**
         * Set only through the three-argument constructor; no setters exist, so a record's
         * contents are fixed once built.
         */
        private Instance instance;
        private Site site;
        /**
         * Holds the site's earlier state, beside the current state in site.
         */
        private Site siteOld;

        public SyncSiteRecord(Instance instance, Site site, Site siteOld) {
            this.instance = instance;
            this.site = site;
            this.siteOld = siteOld;
        }

        /**
         * Leaves all three fields null, so every getter then returns null.
         */
        protected SyncSiteRecord() {
        }

        public Instance getInstance() {
            return instance;
        }

        public Site getSite() {
            return site;
        }

        public Site getSiteOld() {
            return siteOld;
        }

        /**
         * Adds no field checks beyond what forObj sets up, so a null instance, site or siteOld is
         * not rejected here.
         */
        @Override
        public ValidationState buildValidationState() {
            return ValidationState.forObj(this);
        }
    }
}
