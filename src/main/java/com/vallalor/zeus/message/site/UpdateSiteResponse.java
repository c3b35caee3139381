/*
 * Returns the outcome of a site update as one record holding the site before and after the change.
 * Each Site is wrapped in a SiteWrapper, which serializes under the record's old and new keys and
 * validates when it is constructed. The record validates again once both wrappers exist. The
 * nested Builder takes a finished record, a prototype response or errors, and construct() passes
 * the builder to the protected constructor.
 */
package com.vallalor.zeus.message.site;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.site.Site;
import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.message.SingularResponse;
import com.vallalor.zeus.old.common.validation.Validatable;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class UpdateSiteResponse extends SingularResponse<UpdateSiteResponse.UpdateSiteRecord> {
    private static final long serialVersionUID = 1L;

    protected UpdateSiteResponse(UpdateSiteResponse.Builder builder) {
        super(builder);
    }

    protected UpdateSiteResponse() {}

    // <--------------------------------------------------------------------------------------------------------------
    // Builder
    // <--------------------------------------------------------------------------------------------------------------

    public static final class Builder extends SingularResponse.Builder<UpdateSiteRecord, UpdateSiteResponse, Builder> {
        public Builder(UpdateSiteResponse prototype) {
            super(prototype);
        }

        public Builder(UpdateSiteRecord record) {
            super(record);
        }

        public Builder(ZeusError... errors) {
            super(errors);
        }

        @Override
        protected UpdateSiteResponse construct() {
            return new UpdateSiteResponse(this);
        }
    }

    // <--------------------------------------------------------------------------------------------------------------
    // Contents
    // <--------------------------------------------------------------------------------------------------------------

    public static final class UpdateSiteRecord extends Response.Record {
        private static final long serialVersionUID = 1L;

        @JsonProperty("old")
        private SiteWrapper oldSite;
        @JsonProperty("new")
        private SiteWrapper newSite;

        /**
         * Wraps even a null Site, so both wrapper fields are non-null after this constructor.
         * validate() runs last, once both are set.
         */
        public UpdateSiteRecord(Site oldSite, Site newSite) {
            this.oldSite = new SiteWrapper(oldSite);
            this.newSite = new SiteWrapper(newSite);
            validate();
        }

        /**
         * Leaves both wrappers null, so getOld and getNew throw NullPointerException when they
         * dereference them.
         */
        protected UpdateSiteRecord() {}

        public Site getOld() {
            return oldSite.getSite();
        }

        public Site getNew() {
            return newSite.getSite();
        }

        /**
         * Only the old wrapper is given a custom message; the new one is passed to update without
         * one.
         */
        @Override
        public ValidationState buildValidationState() {
            return ValidationState.forObj(this)
                .update(oldSite, "The 'old' site was null.")
                .update(newSite);
        }
    }

    public static final class SiteWrapper implements Serializable, Validatable {
        private static final long serialVersionUID = 1L;

        private Site site;

        public SiteWrapper(Site site) {
            this.site = site;
            validate();
        }

        protected SiteWrapper() {}

        public Site getSite() { return site; }

        @Override
        public ValidationState buildValidationState() {
            return ValidationState.forObj(this)
                .update(site);
        }

        /**
         * Reflection lists the single site field, giving JSON-style text such as {"site":...}.
         */
        @Override
        public String toString() {
            return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
        }

        /**
         * Reflection compares the site field, so two wrappers are equal when their sites are equal
         * by Site.equals. The static serialVersionUID is skipped, and hashCode below works from
         * the same field, so the two stay consistent.
         */
        @Override
        public boolean equals(Object obj) {
            return EqualsBuilder.reflectionEquals(this, obj);
        }

        @Override
        public int hashCode() {
            return HashCodeBuilder.reflectionHashCode(this);
        }
    }
}
