package com.vallalor.loom.doc.fileformat.parameters;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;

import java.util.Map;

/**
 * An entity (connection or input node) whose connection attributes are held as parameters and can
 * be changed in place. The class and the raw attributes are views of the attributes the entity
 * writes itself, so they are no document properties of their own.
 */
public interface EntityWithMutableConnectionAttributes {
    @JsonIgnore
    String getConnectionClass();

    @JsonIgnore
    Map<String, StringParameter> getRawConnectionAttributes();

    Map<String, String> getConnectionAttributes(ParameterScope parameterScope) throws InvalidMaestroDocumentException;

    Object upsertConnectionAttribute(String attributeKey, String updatedValue);

    Object deleteConnectionAttribute(String attributeKey);
}
