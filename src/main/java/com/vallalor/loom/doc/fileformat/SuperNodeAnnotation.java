/*
 * Pairs a namespace string with a TransformNode for use in a SuperNode's before and after
 * annotation lists. Jackson binds the private fields directly through their property annotations
 * and uses the empty constructor when reading. The setters return this for chaining, and equality
 * is by both values.
 */
package com.vallalor.loom.doc.fileformat;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public class SuperNodeAnnotation {
    @JsonProperty("namespace")
    private String namespace;

    @JsonProperty("annotationNode")
    private TransformNode annotationNode;

    public SuperNodeAnnotation(){}

    /**
     * Stores both values as given without checks; either may be null, which Objects.equals in
     * equals handles.
     */
    public SuperNodeAnnotation(String namespace, TransformNode annotationNode) {
        this.namespace= namespace;
        this.annotationNode = annotationNode;
    }

    public String getNamespace() {
        return namespace;
    }

    public SuperNodeAnnotation setNamespace(String namespace) {
        this.namespace = namespace;
        return this;
    }

    public TransformNode getAnnotationNode() {
        return annotationNode;
    }

    public SuperNodeAnnotation setAnnotationNode(TransformNode annotationNode) {
        this.annotationNode = annotationNode;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuperNodeAnnotation)) {
            return false;
        }

        SuperNodeAnnotation other = (SuperNodeAnnotation)obj;

        return Objects.equals(namespace, other.namespace) &&
                Objects.equals(annotationNode, other.annotationNode);

    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, annotationNode);
    }
}
