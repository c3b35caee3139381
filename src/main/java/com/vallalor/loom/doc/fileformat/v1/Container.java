/*
 * Wraps an inner flow, a LoomContainer, in a single transform node. It keeps two maps keyed by
 * namespace name, one holding InputEndpoint values and one holding OutputEndpoint values. The
 * setters return the node itself, so a container can be built in one chained expression. Equality
 * compares the base node, the inner flow and both maps.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.common.fileformat.InputEndpoint;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.LoomContainer;
import com.vallalor.loom.doc.fileformat.TransformNode;

import java.util.Map;
import java.util.Objects;

/**
 * A node that holds a flow of its own. Each input namespace of the container leads to an input
 * of an inner node, and each output namespace comes from an output of an inner node.
 */
public class Container extends TransformNode {
    /**
     * These fields stay null until a setter or Jackson assigns them. The getters hand out the
     * stored map objects themselves, not copies.
     */
    @JsonProperty("loomContainer")
    LoomContainer loomContainer;

    @JsonProperty("namespacesToInput")
    Map<String, InputEndpoint> namespacesToInput;

    @JsonProperty("namespacesToOutput")
    Map<String, OutputEndpoint> namespacesToOutput;

    public LoomContainer getLoomContainer() {
        return loomContainer;
    }

    public Container setLoomContainer(LoomContainer loomContainer) {
        this.loomContainer = loomContainer;
        return this;
    }

    public Map<String, InputEndpoint> getNamespacesToInput() {
        return namespacesToInput;
    }

    public Container setNamespacesToInput(Map<String, InputEndpoint> namespacesToInput) {
        this.namespacesToInput = namespacesToInput;
        return this;
    }

    public Map<String, OutputEndpoint> getNamespacesToOutput() {
        return namespacesToOutput;
    }

    public Container setNamespacesToOutput(Map<String, OutputEndpoint> namespacesToOutput) {
        this.namespacesToOutput = namespacesToOutput;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Container)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        Container other = (Container) obj;
        // Map equality is checked entry by entry and ignores iteration order, so maps built in
        // different orders still match.
        return Objects.equals(loomContainer, other.loomContainer)
            && Objects.equals(namespacesToInput, other.namespacesToInput)
            && Objects.equals(namespacesToOutput, other.namespacesToOutput);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, on top of the base hash.
        return Objects.hash(super.hashCode(), loomContainer, namespacesToInput, namespacesToOutput);
    }
}
