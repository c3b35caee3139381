/*
 * Represents a location in the flow as an ordered array of node id strings, built by splitting a
 * slash-separated string, by appending one id to a parent, or by truncating to a prefix. ROOT is
 * the empty path; equality and hashing compare parts in order.
 */
package com.vallalor.loom.lang.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.Collections2;

import java.util.Arrays;

import javax.annotation.concurrent.Immutable;

import org.apache.commons.lang3.StringUtils;

/**
 * This is an immutable object representing the path of nodes to a particular location in the flow.
 *
 * Currently this is represented as a series of String encoded node identifiers:
 *    "/4/15/235/Union 3/Select4"
 *
 */
@Immutable
public class NodePath {
    public static final NodePath ROOT = new NodePath();

    private final String[] pathParts;

    public static NodePath from(String rawPathString) {
        // StringUtils.split drops empty tokens, so "/4/15" and "4/15" both give ["4","15"], and
        // toString later yields "4/15" without a leading slash.
        return new NodePath(StringUtils.split(rawPathString, '/'));
    }

    @JsonCreator
    public NodePath(@JsonProperty("pathParts") String... parts) {
        // The null-part check runs only when assertions are enabled; the array is kept without a
        // copy.
        assert Collections2.filter(Arrays.asList(parts), part -> (part == null)).isEmpty();
        this.pathParts = parts;
    }

    /**
     * Copies base's parts into a new array one longer and puts curr last, e.g. base 4/15 with curr
     * "235" gives 4/15/235; base is unchanged.
     */
    public NodePath(NodePath base, String curr) {
        assert curr != null;
        int baseLen = base.pathParts.length;
        pathParts = new String[baseLen + 1];
        System.arraycopy(base.pathParts, 0, pathParts, 0, baseLen);
        pathParts[baseLen] = curr;
    }

    public NodePath makeChild(String newChild) {
        if (this == ROOT) {
            return new NodePath(newChild);
        }
        return new NodePath(this, newChild);
    }

    public boolean isChild(NodePath potentialChildNodepath) {
        // True for any deeper path whose leading parts all equal this one's, not only direct
        // children: 4/15 against 4/15/235 is true, against 4/15 or 4/16/235 false.
        if (potentialChildNodepath.pathSize() <= this.pathSize()) {
            return false;
        }
        else {
            // Compare all the parts
            for (int i = 0; i < this.pathSize(); i++) {
                if (!this.pathPart(i).equals(potentialChildNodepath.pathPart(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    public NodePath subPath(int numberOfParts) {
        // Keeps the first numberOfParts parts; 0 returns ROOT, and a count above pathSize makes
        // the array copy throw.
        if (numberOfParts == 0) {
            return ROOT;
        }

        String[] parentParts = new String[numberOfParts];
        System.arraycopy(pathParts, 0, parentParts, 0, numberOfParts);

        return new NodePath(parentParts);
    }

    public int pathSize() {
        return pathParts.length;
    }

    public String pathPart(int index) {
        return pathParts[index];
    }

    @JsonIgnore
    public String getNodeId() {
        // The last part; on ROOT the index is -1 and the access throws.
        return pathPart(pathSize() - 1);
    }

    public String[] getPathParts() {
        return pathParts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NodePath)) return false;

        NodePath nodePath = (NodePath) o;

        return Arrays.equals(pathParts, nodePath.pathParts);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(pathParts);
    }

    @Override
    public String toString() {
        return StringUtils.join(pathParts, '/');
    }
}
