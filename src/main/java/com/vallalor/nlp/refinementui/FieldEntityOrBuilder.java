package com.vallalor.nlp.refinementui;

/**
 * Shared read-only view of a FieldEntity message and its builder. String getters return an empty
 * string when unset, so only metadata can be told apart from "not set" through hasMetadata.
 * getDataTypeValue keeps the raw wire number, which still holds data types this build has no
 * constant for, where getDataType cannot name them.
 */
public interface FieldEntityOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    /**
     * <pre>
     * entity metadata
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.EntityMetadata metadata = 1;</code>
     *
     * @return {@code true} if the metadata field is set.
     */
    boolean hasMetadata();
    /**
     * <pre>
     * entity metadata
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.EntityMetadata metadata = 1;</code>
     *
     * @return The metadata.
     */
    com.vallalor.nlp.refinementui.EntityMetadata getMetadata();
    /**
     * <pre>
     * entity metadata
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.EntityMetadata metadata = 1;</code>
     */
    com.vallalor.nlp.refinementui.EntityMetadataOrBuilder getMetadataOrBuilder();

    /**
     * <pre>
     * corresponds to the field IRI in the semantic model
     * if mapped
     * </pre>
     *
     * <code>string graph_id = 2;</code>
     *
     * @return The graphId.
     */
    java.lang.String getGraphId();
    /**
     * <pre>
     * corresponds to the field IRI in the semantic model
     * if mapped
     * </pre>
     *
     * <code>string graph_id = 2;</code>
     *
     * @return The bytes for graphId.
     */
    com.google.protobuf.ByteString
    getGraphIdBytes();

    /**
     * <code>.tableau.field.DataType data_type = 3;</code>
     *
     * @return The enum numeric value on the wire for dataType.
     */
    int getDataTypeValue();
    /**
     * <code>.tableau.field.DataType data_type = 3;</code>
     *
     * @return The dataType.
     */
    com.vallalor.nlp.semanticmodel.Field.DataType getDataType();

    /**
     * <pre>
     * parent object type, either TABLE_CLASS_IRI if mapped to
     * the semantic model or just the object ID
     * </pre>
     *
     * <code>string parent_object_model_label = 4;</code>
     *
     * @return The parentObjectModelLabel.
     */
    java.lang.String getParentObjectModelLabel();
    /**
     * <pre>
     * parent object type, either TABLE_CLASS_IRI if mapped to
     * the semantic model or just the object ID
     * </pre>
     *
     * <code>string parent_object_model_label = 4;</code>
     *
     * @return The bytes for parentObjectModelLabel.
     */
    com.google.protobuf.ByteString
    getParentObjectModelLabelBytes();
}
