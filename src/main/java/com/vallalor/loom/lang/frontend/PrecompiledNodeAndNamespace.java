/*
 * Pairs a precompiled node with the name of one of its outputs, and gives the pair value equality
 * plus a string hash built from the node's hash.
 */
package com.vallalor.loom.lang.frontend;

import java.util.Objects;

public class PrecompiledNodeAndNamespace {
    public final PrecompiledNode node;
    public final String namespace;

    public PrecompiledNodeAndNamespace(PrecompiledNode node, String namespace) {
        this.node = node;
        this.namespace = namespace;
    }

    public static PrecompiledNodeAndNamespace from(PrecompiledNode node, String namespace) {
        return new PrecompiledNodeAndNamespace(node, namespace);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof PrecompiledNodeAndNamespace) {
            PrecompiledNodeAndNamespace that = (PrecompiledNodeAndNamespace) obj;
            return this.node.equals(that.node) &&
                    this.namespace.equals(that.namespace);
        }

        return false;
    }

    public String getHash() {
        // The node hash and namespace are joined with no separator, so a node hash "ab" with
        // namespace "c" gives "abc".
        return String.format("%s%s", node.getHash(), namespace);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal pairs get equal hash codes.
        return Objects.hash(node, namespace);
    }
}
