/*
 * Node whose base type is fixed to superNode and which wraps one action TransformNode together
 * with lists of annotation nodes placed before and after it. The three parts are written to JSON
 * under their own property names and join the inherited fields in equals and hashCode.
 */
package com.vallalor.loom.doc.fileformat;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

public class SuperNode<T extends TransformNode> extends Node {
    @JsonProperty("beforeActionAnnotations")
    private List<SuperNodeAnnotation> beforeActionAnnotations;
    @JsonProperty("afterActionAnnotations")
    private List<SuperNodeAnnotation> afterActionAnnotations;

    @JsonProperty("actionNode")
    private TransformNode actionNode;

    public SuperNode() {
        super(NodeBaseType.superNode);
    }

    /**
     * Returns null until set, because these lists have no default, unlike Node.getNextNodes.
     */
    public List<SuperNodeAnnotation> getBeforeActionAnnotations() {
        return beforeActionAnnotations;
    }

    public SuperNode<T> setBeforeActionAnnotations(List<SuperNodeAnnotation> beforeActionAnnotations) {
        this.beforeActionAnnotations = beforeActionAnnotations;
        return this;
    }

    public List<SuperNodeAnnotation> getAfterActionAnnotations() {
        return afterActionAnnotations;
    }

    public SuperNode<T> setAfterActionAnnotations(List<SuperNodeAnnotation> afterActionAnnotations) {
        this.afterActionAnnotations = afterActionAnnotations;
        return this;
    }

    public TransformNode getActionNode() {
        return actionNode;
    }

    public SuperNode<T> setActionNode(TransformNode actionNode) {
        this.actionNode = actionNode;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuperNode)) {
            return false;
        }
        if(!super.equals(obj)){
            return false;
        }

        // Raw cast because the type parameter is not known at runtime; the comparison does not
        // depend on it.
        SuperNode other = (SuperNode)obj;

        return Objects.equals(beforeActionAnnotations, other.beforeActionAnnotations) &&
                Objects.equals(afterActionAnnotations, other.afterActionAnnotations) &&
                Objects.equals(actionNode, other.actionNode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), beforeActionAnnotations, afterActionAnnotations, actionNode);
    }
}
