/*
 * Mutable holder of metadata about a flow node: endpoint metadata keyed by string, lists of
 * integers keyed by string for intermediate output, unchanged and selection-dependent fields, a
 * hash, an implied expression and a set of field dependencies. Every setter returns this, so a
 * caller can chain setters to fill an instance in one expression. No field is initialised, so each
 * getter returns null until its setter has been called. The three fields marked @Nullable may also
 * be set to null on purpose.
 */
package com.vallalor.loom.rest.api.schema;

import com.vallalor.loom.lang.api.EndpointMetadata;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public class FlowNodeMetadata {
    private Map<String, EndpointMetadata> previous;
    private Map<String, List<Integer>> outputIntermediateFields;
    private Map<String, List<Integer>> unchangedFields;
    private String hash;
    /**
     * These are the fields declared optional, so code reading them must handle null even on an
     * instance where every setter has been called.
     */
    @Nullable
    private String impliedExpression;

    @Nullable
    private Set<String> fieldDependencies;

    @Nullable
    private Map<String, List<Integer>> selectionDependentOutputFields;

    public Map<String, EndpointMetadata> getPrevious() {
        return previous;
    }

    /**
     * Stores the caller's map reference as is, so later changes to that map show through
     * getPrevious.
     */
    public FlowNodeMetadata setPrevious(Map<String, EndpointMetadata> previous) {
        this.previous = previous;
        return this;
    }

    public Map<String, List<Integer>> getOutputIntermediateFields() {
        return outputIntermediateFields;
    }

    public FlowNodeMetadata setOutputIntermediateFields(Map<String, List<Integer>> outputIntermediateFields) {
        this.outputIntermediateFields = outputIntermediateFields;
        return this;
    }

    public Map<String, List<Integer>> getUnchangedFields() {
        return unchangedFields;
    }

    public FlowNodeMetadata setUnchangedFields(Map<String, List<Integer>> unchangedFields) {
        this.unchangedFields = unchangedFields;
        return this;
    }


    public String getHash() {
        return hash;
    }

    public FlowNodeMetadata setHash(String hash) {
        this.hash = hash;
        return this;
    }

    @Nullable
    public String getImpliedExpression() {
        return impliedExpression;
    }

    public FlowNodeMetadata setImpliedExpression(@Nullable String impliedExpression) {
        this.impliedExpression = impliedExpression;
        return this;
    }

    @Nullable
    public Set<String> getFieldDependencies() {
        return fieldDependencies;
    }

    public FlowNodeMetadata setFieldDependencies(@Nullable Set<String> fieldDependencies) {
        this.fieldDependencies = fieldDependencies;
        return this;
    }

    @Nullable
    public Map<String, List<Integer>> getSelectionDependentOutputFields() {
        return selectionDependentOutputFields;
    }

    public FlowNodeMetadata setSelectionDependentOutputFields(
            @Nullable Map<String, List<Integer>> selectionDependentOutputFields) {
        this.selectionDependentOutputFields = selectionDependentOutputFields;
        return this;
    }
}
