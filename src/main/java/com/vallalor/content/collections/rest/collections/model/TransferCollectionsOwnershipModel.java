/*
 * Request to move ownership of collections from a former owner to a new owner within one site,
 * carried as three JSON string fields: "newOwnerId", "formerOwnerId" and "siteLuid". Jackson fills
 * it through the no-argument constructor and the setters. Code builds it through the Builder,
 * whose build method passes the three values to the private constructor. No field is checked here,
 * so any of them can be null or empty when it reaches the caller.
 */
package com.vallalor.content.collections.rest.collections.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model for transferring collections ownership for REST endpoint.
 */
public class TransferCollectionsOwnershipModel
{
    /**
     * Each setter and getter pair shares one of these constants, so reading and writing use the
     * same JSON key; changing a constant renames that field on the wire.
     */
    private static final String NEW_OWNER_ID = "newOwnerId";
    private static final String FORMER_OWNER_ID = "formerOwnerId";
    private static final String SITE_LUID = "siteLuid";

    private String newOwnerId;
    private String formerOwnerId;
    private String siteLuid;

    public TransferCollectionsOwnershipModel()
    {
    }

    /**
     * Parameters are in the order new owner, former owner, site. Because both ids are strings,
     * swapping them in a call would still compile, so build must keep this order.
     */
    private TransferCollectionsOwnershipModel(final String newOwnerId, final String formerOwnerId, final String siteLuid)
    {
        this.newOwnerId = newOwnerId;
        this.formerOwnerId =formerOwnerId;
        this.siteLuid = siteLuid;
    }

    /**
     * Set the new owner id
     */
    @JsonProperty(NEW_OWNER_ID)
    public void setNewOwnerId(String newOwnerId)
    {
        this.newOwnerId = newOwnerId;
    }

    /**
     * Set the former owner id.
     */
    @JsonProperty(FORMER_OWNER_ID)
    public void setFormerOwnerId(String formerOwnerId)
    {
        this.formerOwnerId = formerOwnerId;
    }

    /**
     * Set the site luid.
     */
    @JsonProperty(SITE_LUID)
    public void setSiteLuid(String siteLuid)
    {
        this.siteLuid = siteLuid;
    }

    /**
     * Get the new owner id.
     */
    @JsonProperty(NEW_OWNER_ID)
    public String getNewOwnerId()
    {
        return newOwnerId;
    }

    /**
     * Get the former owner id.
     */
    @JsonProperty(FORMER_OWNER_ID)
    public String getFormerOwnerId()
    {
        return formerOwnerId;
    }

    /**
     * Get the site luid.
     */
    @JsonProperty(SITE_LUID)
    public String getSiteLuid()
    {
        return siteLuid;
    }

    /**
     * Builder to build {@link TransferCollectionsOwnershipModel}.
     */
    public static class Builder
    {
        private String newOwnerId;
        private String formerOwnerId;
        private String siteLuid;

        /**
         * Builder fields that were never set stay null in the built model.
         */
        public TransferCollectionsOwnershipModel build()
        {
            return new TransferCollectionsOwnershipModel(newOwnerId, formerOwnerId, siteLuid);
        }

        public Builder withNewOwnerId(final String newOwnerId)
        {
            this.newOwnerId = newOwnerId;
            return this;
        }

        public Builder withFormerOwnerId(final String formerOwnerId)
        {
            this.formerOwnerId = formerOwnerId;
            return this;
        }

        public Builder withSiteLuid(final String siteLuid)
        {
            this.siteLuid = siteLuid;
            return this;
        }
    }
}
