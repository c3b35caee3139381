/*
 * Holds a map from numeric site id to site luid, exchanged in JSON under the key
 * "siteIdToLuidMap". It is filled either through the setter or through the Builder.
 */
package com.vallalor.content.collections.rest.collections.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Represents a map of site id to site luid.
 */
public final class SiteIdToSiteLuidMapModel
{
    private static final String SITE_ID_TO_LUID_MAP = "siteIdToLuidMap";

    /**
     * Jackson writes map keys as JSON strings, so site id 5 appears as "5" and is parsed back to
     * the Integer 5 when read.
     */
    private Map<Integer, String> idToLuidMap;

    public SiteIdToSiteLuidMapModel()
    { }

    private SiteIdToSiteLuidMapModel(final Map<Integer, String> idToLuidMap)
    {
        this.idToLuidMap = idToLuidMap;
    }

    /**
     * Set the site idToLuidMap.
     */
    @JsonProperty(SITE_ID_TO_LUID_MAP)
    public void setSiteIdToLuidMap(Map<Integer, String> idToLuidMap)
    {
        this.idToLuidMap = idToLuidMap;
    }

    /**
     * Get the site id to luid map.
     */
    @JsonProperty(SITE_ID_TO_LUID_MAP)
    public Map<Integer, String> getSiteIdToLuidMap()
    {
        return idToLuidMap;
    }

    /**
     * Builder to build {@link SiteIdToSiteLuidMapModel}.
     */
    public static class Builder
    {
        private Map<Integer, String> idToLuidMap;
        public SiteIdToSiteLuidMapModel build()
        {
            return new SiteIdToSiteLuidMapModel(idToLuidMap);
        }

        /**
         * Keeps the given map itself without copying it, so later changes to that map show in the
         * built model.
         */
        public Builder withSiteIdToLuidMap(final Map<Integer,String> idToLuidMap)
        {
            this.idToLuidMap = idToLuidMap;
            return this;
        }
    }
}
