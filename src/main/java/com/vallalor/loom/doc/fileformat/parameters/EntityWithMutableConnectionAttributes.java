package com.vallalor.loom.doc.fileformat.parameters;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;

import java.util.Map;

/**
 * An entity (connection or input node) whose connection attributes are held as parameters and can
 * be changed in place.
 */
public interface EntityWithMutableConnectionAttributes {
    String getConnectionClass();

    Map<String, StringParameter> getRawConnectionAttributes();

    Map<String, String> getConnectionAttributes(ParameterScope parameterScope) throws InvalidMaestroDocumentException;

    Object upsertConnectionAttribute(String attributeKey, String updatedValue);

    Object deleteConnectionAttribute(String attributeKey);
}
