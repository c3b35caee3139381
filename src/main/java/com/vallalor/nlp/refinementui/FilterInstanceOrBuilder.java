package com.vallalor.nlp.refinementui;

/**
 * Read-only view of a FilterInstance message and its builder. type and value_advanced_concept each
 * have a numeric and a typed getter, and only the numeric one keeps values without a constant in
 * this build. type_concept_id returns an empty string when unset. negated is a plain boolean, so
 * an absent flag and an explicit false both read as false.
 */
public interface FilterInstanceOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    /**
     * <code>.tableau.nlp.refinementui.FilterInstance.Type type = 1;</code>
     *
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();
    /**
     * <code>.tableau.nlp.refinementui.FilterInstance.Type type = 1;</code>
     *
     * @return The type.
     */
    com.vallalor.nlp.refinementui.FilterInstance.Type getType();

    /**
     * <code>string type_concept_id = 2;</code>
     *
     * @return The typeConceptId.
     */
    java.lang.String getTypeConceptId();
    /**
     * <code>string type_concept_id = 2;</code>
     *
     * @return The bytes for typeConceptId.
     */
    com.google.protobuf.ByteString
    getTypeConceptIdBytes();

    /**
     * Reports which member of the value oneof is currently set, or that none is. At most one
     * member can be present at a time, and setting another member on a builder replaces the
     * previous one. Switch on this case instead of calling each has-method in turn. A getter for a
     * member that is not current returns that message type's default instance, not null.
     */
    com.vallalor.nlp.refinementui.FilterInstance.ValueCase getValueCase();

    /**
     * <code>.tableau.nlp.refinementui.FieldInstance field = 3;</code>
     *
     * @return Whether the field field is set.
     */
    boolean hasField();
    /**
     * <code>.tableau.nlp.refinementui.FieldInstance field = 3;</code>
     *
     * @return The field.
     */
    com.vallalor.nlp.refinementui.FieldInstance getField();
    /**
     * <code>.tableau.nlp.refinementui.FieldInstance field = 3;</code>
     */
    com.vallalor.nlp.refinementui.FieldInstanceOrBuilder getFieldOrBuilder();

    /**
     * <code>.tableau.nlp.refinementui.FilterInstance.Range range = 4;</code>
     *
     * @return Whether the range field is set.
     */
    boolean hasRange();
    /**
     * <code>.tableau.nlp.refinementui.FilterInstance.Range range = 4;</code>
     *
     * @return The range.
     */
    com.vallalor.nlp.refinementui.FilterInstance.Range getRange();
    /**
     * <code>.tableau.nlp.refinementui.FilterInstance.Range range = 4;</code>
     */
    com.vallalor.nlp.refinementui.FilterInstance.RangeOrBuilder getRangeOrBuilder();

    /**
     * <code>.tableau.nlp.refinementui.HierarchicalValue hierarchical = 5;</code>
     *
     * @return Whether the hierarchical field is set.
     */
    boolean hasHierarchical();
    /**
     * <code>.tableau.nlp.refinementui.HierarchicalValue hierarchical = 5;</code>
     *
     * @return The hierarchical.
     */
    com.vallalor.nlp.refinementui.HierarchicalValue getHierarchical();
    /**
     * <code>.tableau.nlp.refinementui.HierarchicalValue hierarchical = 5;</code>
     */
    com.vallalor.nlp.refinementui.HierarchicalValueOrBuilder getHierarchicalOrBuilder();

    /**
     * <code>.tableau.nlp.refinementui.FilterInstance.Slice slice = 6;</code>
     *
     * @return Whether the slice field is set.
     */
    boolean hasSlice();
    /**
     * <code>.tableau.nlp.refinementui.FilterInstance.Slice slice = 6;</code>
     *
     * @return The slice.
     */
    com.vallalor.nlp.refinementui.FilterInstance.Slice getSlice();
    /**
     * <code>.tableau.nlp.refinementui.FilterInstance.Slice slice = 6;</code>
     */
    com.vallalor.nlp.refinementui.FilterInstance.SliceOrBuilder getSliceOrBuilder();

    /**
     * <code>.tableau.nlp.refinementui.FilterInstance.RelativeTime relative_time = 7;</code>
     *
     * @return Whether the relativeTime field is set.
     */
    boolean hasRelativeTime();
    /**
     * <code>.tableau.nlp.refinementui.FilterInstance.RelativeTime relative_time = 7;</code>
     *
     * @return The relativeTime.
     */
    com.vallalor.nlp.refinementui.FilterInstance.RelativeTime getRelativeTime();
    /**
     * <code>.tableau.nlp.refinementui.FilterInstance.RelativeTime relative_time = 7;</code>
     */
    com.vallalor.nlp.refinementui.FilterInstance.RelativeTimeOrBuilder getRelativeTimeOrBuilder();

    /**
     * <code>.tableau.nlp.refinementui.TableValue table = 8;</code>
     *
     * @return Whether the table field is set.
     */
    boolean hasTable();
    /**
     * <code>.tableau.nlp.refinementui.TableValue table = 8;</code>
     *
     * @return The table.
     */
    com.vallalor.nlp.refinementui.TableValue getTable();
    /**
     * <code>.tableau.nlp.refinementui.TableValue table = 8;</code>
     */
    com.vallalor.nlp.refinementui.TableValueOrBuilder getTableOrBuilder();

    /**
     * <code>bool negated = 9;</code>
     *
     * @return The negated.
     */
    boolean getNegated();

    /**
     * <code>.tableau.nlp.refinementui.FilterInstance.ValueAdvancedConcept value_advanced_concept = 10;</code>
     *
     * @return The enum numeric value on the wire for valueAdvancedConcept.
     */
    int getValueAdvancedConceptValue();
    /**
     * <code>.tableau.nlp.refinementui.FilterInstance.ValueAdvancedConcept value_advanced_concept = 10;</code>
     *
     * @return The valueAdvancedConcept.
     */
    com.vallalor.nlp.refinementui.FilterInstance.ValueAdvancedConcept getValueAdvancedConcept();
}
