package com.vallalor.nlp.indexingsettings;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Both the message and its Builder implement this, so read-only code can accept either one.
 * getIndexingModeValue gives the raw number even when getIndexingMode can only say UNRECOGNIZED.
 */
public interface FieldIndexingSettingsOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.nlp.indexingsettings.FieldIndexingSettings)
    MessageOrBuilder {

    /**
     * <code>string datasourceID = 1;</code>
     * @return The datasourceID.
     */
    String getDatasourceID();
    /**
     * <code>string datasourceID = 1;</code>
     * @return The bytes for datasourceID.
     */
    ByteString
        getDatasourceIDBytes();

    /**
     * <code>string fieldGraphID = 2;</code>
     * @return The fieldGraphID.
     */
    String getFieldGraphID();
    /**
     * <code>string fieldGraphID = 2;</code>
     * @return The bytes for fieldGraphID.
     */
    ByteString
        getFieldGraphIDBytes();

    /**
     * <code>.tableau.nlp.indexingsettings.FieldIndexingMode indexingMode = 3;</code>
     * @return The enum numeric value on the wire for indexingMode.
     */
    int getIndexingModeValue();
    /**
     * <code>.tableau.nlp.indexingsettings.FieldIndexingMode indexingMode = 3;</code>
     * @return The indexingMode.
     */
    FieldIndexingMode getIndexingMode();
}
