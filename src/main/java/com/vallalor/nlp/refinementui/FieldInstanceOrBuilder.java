package com.vallalor.nlp.refinementui;

/**
 * Read-only view of a FieldInstance message and its builder. field_graph_id is deprecated but
 * still readable, and field_label may be empty when field_graph_id or name_components is
 * populated, so readers must not rely on the label alone to identify the field. The
 * name_components list keeps its order and can be empty. getNameComponents(index) needs 0 <= index
 * < getNameComponentsCount(). For example, with two components, only indexes 0 and 1 are valid.
 * The enum getters come in pairs: the numeric form preserves values unknown to this build, and the
 * typed form maps them to a single unrecognized constant.
 */
public interface FieldInstanceOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    /**
     * <code>string datasource_uri = 1;</code>
     *
     * @return The datasourceUri.
     */
    java.lang.String getDatasourceUri();
    /**
     * <code>string datasource_uri = 1;</code>
     *
     * @return The bytes for datasourceUri.
     */
    com.google.protobuf.ByteString
    getDatasourceUriBytes();

    /**
     * <code>.tableau.nlp.refinementui.FieldInstance.Aggregation aggregation = 2;</code>
     *
     * @return The enum numeric value on the wire for aggregation.
     */
    int getAggregationValue();
    /**
     * <code>.tableau.nlp.refinementui.FieldInstance.Aggregation aggregation = 2;</code>
     *
     * @return The aggregation.
     */
    com.vallalor.nlp.refinementui.FieldInstance.Aggregation getAggregation();

    /**
     * <pre>
     * corresponds to the field IRI in the semantic model
     * if mapped
     * </pre>
     *
     * <code>string field_graph_id = 3 [deprecated = true];</code>
     *
     * @return The fieldGraphId.
     */
    @java.lang.Deprecated
    java.lang.String getFieldGraphId();
    /**
     * <pre>
     * corresponds to the field IRI in the semantic model
     * if mapped
     * </pre>
     *
     * <code>string field_graph_id = 3 [deprecated = true];</code>
     *
     * @return The bytes for fieldGraphId.
     */
    @java.lang.Deprecated com.google.protobuf.ByteString
    getFieldGraphIdBytes();

    /**
     * <code>.tableau.field.DataRangeType data_range_type = 4;</code>
     *
     * @return The enum numeric value on the wire for dataRangeType.
     */
    int getDataRangeTypeValue();
    /**
     * <code>.tableau.field.DataRangeType data_range_type = 4;</code>
     *
     * @return The dataRangeType.
     */
    com.vallalor.nlp.semanticmodel.Field.DataRangeType getDataRangeType();

    /**
     * <pre>
     * this activates the same logic as complex field concepts
     * </pre>
     *
     * <code>repeated string name_components = 5;</code>
     *
     * @return A list containing the nameComponents.
     */
    java.util.List<java.lang.String>
    getNameComponentsList();
    /**
     * <pre>
     * this activates the same logic as complex field concepts
     * </pre>
     *
     * <code>repeated string name_components = 5;</code>
     *
     * @return The count of nameComponents.
     */
    int getNameComponentsCount();
    /**
     * <pre>
     * this activates the same logic as complex field concepts
     * </pre>
     *
     * <code>repeated string name_components = 5;</code>
     *
     * @param index The index of the element to return.
     * @return The nameComponents at the given index.
     */
    java.lang.String getNameComponents(int index);
    /**
     * <pre>
     * this activates the same logic as complex field concepts
     * </pre>
     *
     * <code>repeated string name_components = 5;</code>
     *
     * @param index The index of the value to return.
     * @return The bytes of the nameComponents at the given index.
     */
    com.google.protobuf.ByteString
    getNameComponentsBytes(int index);

    /**
     * <pre>
     * human-readable label for the field; optional if `field_graph_id` or `name_components` are populated
     * </pre>
     *
     * <code>string field_label = 6;</code>
     *
     * @return The fieldLabel.
     */
    java.lang.String getFieldLabel();
    /**
     * <pre>
     * human-readable label for the field; optional if `field_graph_id` or `name_components` are populated
     * </pre>
     *
     * <code>string field_label = 6;</code>
     *
     * @return The bytes for fieldLabel.
     */
    com.google.protobuf.ByteString
    getFieldLabelBytes();
}
