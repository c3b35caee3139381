/*
 * Bundles, for one node, endpoint metadata keyed by name, multimaps of output, unchanged and
 * selection-dependent IntermediateFields, its FlowNodeProperties, a hash string, an optional
 * implied expression and a set of field dependencies. All members are public final and set once by
 * the single JSON constructor.
 */
package com.vallalor.loom.lang.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;

import java.util.Set;

import javax.annotation.Nullable;

public class NodeMetadata {
    public final ImmutableMap<String, EndpointMetadata> previous;
    public final ImmutableListMultimap<String, IntermediateField> outputIntermediateFields;
    public final ImmutableListMultimap<String, IntermediateField> unchangedFields;
    public final FlowNodeProperties nodeProperties;
    public final String hash;

    @Nullable
    public final String impliedExpression;

    @Nullable
    public final Set<String> fieldDependencies;

    /**
     * A list of fields values influenced by selected values.
     */
    @Nullable
    public final ImmutableListMultimap<String, IntermediateField> selectionDependentOutputFields;

    /**
     * Assigns each argument unchanged with no checks, so any member can be null, not only those
     * marked Nullable; the Guava collections cannot be modified, while the fieldDependencies set
     * is kept as given and stays mutable.
     */
    @JsonCreator
    public NodeMetadata(
        @JsonProperty("previous") ImmutableMap<String, EndpointMetadata> previous,
        @JsonProperty("outputIntermediateFields") ImmutableListMultimap<String, IntermediateField> outputIntermediateFields,
        @JsonProperty("unchangedFields") ImmutableListMultimap<String, IntermediateField> unchangedFields,
        @JsonProperty("nodeProperties") FlowNodeProperties nodeProperties,
        @JsonProperty("hash") String hash,
        @JsonProperty("impliedExpression") String impliedExpression,
        @JsonProperty("fieldDependencies") Set<String> fieldDependencies,
        @JsonProperty("selectionDependentOutputFields") ImmutableListMultimap<String, IntermediateField> selectionDependentOutputFields
    ) {
        this.previous = previous;
        this.outputIntermediateFields = outputIntermediateFields;
        this.unchangedFields = unchangedFields;
        this.nodeProperties = nodeProperties;
        this.hash = hash;
        this.impliedExpression = impliedExpression;
        this.fieldDependencies = fieldDependencies;
        this.selectionDependentOutputFields = selectionDependentOutputFields;
    }
}
