/*
 * Carries a partial update for one piece of content: a content type, a URI and a map of field
 * values keyed by field name. The Builder fills a single private instance, copying each owner or
 * permission Set into a List under a fixed key, and the getters read those same keys back,
 * returning null for any key never set. Because build returns that same instance and getFieldData
 * exposes the live map, calls made on the builder or the map after build still change the result.
 */
package com.vallalor.voltron.datastore;

import com.vallalor.voltron.types.registration.ContentType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * A class encapsulating a partial update of content. It is kept separate from ContentData.
 */
public class PartialContentData {
    private ContentType contentType;
    private String uri;
    /**
     * Shared store for ordinary fields and for the owner and permission lists, so a key set both
     * by withFieldData and by one of the list methods keeps whichever call came last.
     */
    private Map<String, Object> fieldData = new HashMap<>();

    private PartialContentData() {}

    public String getUri() {
        return uri;
    }

    public ContentType getType() {
        return contentType;
    }

    public Collection<Long> getPermissionSets() {
        return (Collection<Long>)fieldData.get("permission_sets");
    }

    public Collection<Long> getDerivedPermissionSets() {
        return (Collection<Long>)fieldData.get("derived_permission_sets");
    }

    public Collection<Long> getDerivedOwners() {
        return (Collection<Long>)fieldData.get("derived_owners");
    }

    public Collection<Long> getOwners() {
        return (Collection<Long>)fieldData.get("owners");
    }

    public Map<String, Object> getFieldData() {
        return fieldData;
    }

    public static class Builder {

        private PartialContentData partialContentData;

        public Builder() {
            partialContentData = new PartialContentData();
        }

        public Builder withUri(String uri) {
            partialContentData.uri = uri;
            return this;
        }

        public Builder withContentType(ContentType contentType) {
            partialContentData.contentType = contentType;
            return this;
        }

        /**
         * Adds entries with putAll, so repeated calls merge and a later value replaces an earlier
         * one under the same key.
         */
        public Builder withFieldData(Map<String, Object> fieldData) {
            partialContentData.fieldData.putAll(fieldData);
            return this;
        }

        public Builder withPermissionSets(Set<Long> permissionSets) {
            partialContentData.fieldData.put("permission_sets", permissionSets.stream().collect(Collectors.toList()));
            return this;
        }

        public Builder withDerivedPermissionSets(Set<Long> derivedPermissionSets) {
            partialContentData.fieldData.put("derived_permission_sets", derivedPermissionSets.stream().collect(Collectors.toList()));
            return this;
        }

        public Builder withDerivedOwners(Set<Long> derivedOwners) {
            partialContentData.fieldData.put("derived_owners", derivedOwners.stream().collect(Collectors.toList()));
            return this;
        }

        public Builder withOwners(Set<Long> owners) {
            partialContentData.fieldData.put("owners", owners.stream().collect(Collectors.toList()));
            return this;
        }

        public PartialContentData build() {
            return partialContentData;
        }
    }
}
