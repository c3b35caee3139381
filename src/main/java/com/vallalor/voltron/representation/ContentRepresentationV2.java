package com.vallalor.voltron.representation;

import com.vallalor.representation.compatibility.Represents;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Content sent to and returned by the content resources: the field values (with "type") and the
 * owner ids, with the content uri.
 */
@Represents(mediaSubTypeName = "ingestible", version = 2)
public class ContentRepresentationV2 {
    private String uri;
    private Map<String, Object> content = new HashMap<>();
    private Set<Long> owners = new HashSet<>();

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public Map<String, Object> getContent() {
        return content;
    }

    public void setContent(Map<String, Object> content) {
        this.content = content;
    }

    public Set<Long> getOwners() {
        return owners;
    }

    public void setOwners(Set<Long> owners) {
        this.owners = owners;
    }
}
