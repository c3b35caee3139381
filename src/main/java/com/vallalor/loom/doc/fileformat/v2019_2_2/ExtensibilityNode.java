/*
 * Node data for a step that an outside service runs: a service type string and a name-to-value map
 * of setup parameters, bound by Jackson on top of the fields inherited from TransformNode.
 * Equality and hashing add these two fields to the parent's.
 */
package com.vallalor.loom.doc.fileformat.v2019_2_2;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;

import java.util.Map;
import java.util.Objects;

/**
 * A node run by an external service (such as a script), set up by its setup parameters.
 */
public class ExtensibilityNode extends TransformNode {
    @JsonProperty("externalServiceType")
    String externalServiceType;

    @JsonProperty("setupParameters")
    Map<String, String> setupParameters;

    public String getExternalServiceType() {
        return externalServiceType;
    }

    public Map<String, String> getSetupParameters() {
        return setupParameters;
    }

    /**
     * Keeps the given map itself, so later changes made through the caller's reference show up in
     * this node.
     */
    public void setSetupParameters(Map<String, String> setupParameters) {
        this.setupParameters = setupParameters;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtensibilityNode)) {
            return false;
        }
        // The inherited fields must also match, as TransformNode.equals decides.
        if (!super.equals(obj)) {
            return false;
        }
        ExtensibilityNode other = (ExtensibilityNode) obj;
        return Objects.equals(externalServiceType, other.externalServiceType)
            && Objects.equals(setupParameters, other.setupParameters);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), externalServiceType, setupParameters);
    }
}
