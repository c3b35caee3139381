/*
 * Describes a semantic role known by its id, with a display name and optional server URL, site
 * name and details URL; Jackson builds it through the five-argument constructor. Identity rests on
 * id alone: both equals methods and hashCode ignore the other four fields. Every setter except
 * setDetailsUrl returns this, so calls can be chained.
 */
package com.vallalor.loom.doc.fileformat.v2019_3_1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.Nonnull;

public class SemanticRole {
    @JsonProperty("id")
    @Nonnull
    private String id;

    @JsonProperty("name")
    @Nonnull
    private String name;

    @JsonProperty("serverUrl")
    private String serverUrl;

    @JsonProperty("siteName")
    private String siteName;

    @JsonProperty("detailsUrl")
    private String detailsUrl;

    /**
     * Leaves the three optional fields null, the same value Java gives them by default.
     */
    public SemanticRole(String id, String name) {
        this.id = id;
        this.name = name;
        this.serverUrl = null;
        this.siteName = null;
        this.detailsUrl = null;
    }

    @JsonCreator
    public SemanticRole(@JsonProperty("id") String id,
                        @JsonProperty("name") String name,
                        @JsonProperty("serverUrl") String serverUrl,
                        @JsonProperty("siteName") String siteName,
                        @JsonProperty("detailsUrl") String detailsUrl) {
        this.id = id;
        this.name = name;
        this.serverUrl = serverUrl;
        this.siteName = siteName;
        this.detailsUrl = detailsUrl;
    }

    /**
     * Overload, not an override: it is chosen at compile time when the argument's static type is
     * SemanticRole, and it returns false whenever the argument or this id is null, otherwise
     * comparing ids with String.equals.
     */
    public boolean equals(SemanticRole role) {
        return role != null && id != null && id.equals(role.id);
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof SemanticRole)) {
            return false;
        }

        SemanticRole semanticRole = (SemanticRole) obj;

        // Calls equals on the argument's id, so that id must be non-null here; roles with the same
        // id but different names or URLs are equal.
        return semanticRole.getId().equals(this.id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, and only id feeds the hash, matching the id-only equality above.
        return id == null ? 0 : id.hashCode();
    }

    public String getId() {
        return id;
    }

    public SemanticRole setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public SemanticRole setName(String name) {
        this.name = name;
        return this;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public SemanticRole setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public String getSiteName() {
        return siteName;
    }

    public SemanticRole setSiteName(String siteName) {
        this.siteName = siteName;
        return this;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }
}
