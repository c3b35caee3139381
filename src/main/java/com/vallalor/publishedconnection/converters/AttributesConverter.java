/*
 * Converts stored connection attributes into the query model's attribute map. Each attribute
 * becomes a secure or unsecure Attribute according to its isSecure flag. The whole list is then
 * passed to Attributes.compile, which produces the immutable map.
 */
package com.vallalor.publishedconnection.converters;

import com.google.common.collect.ImmutableMap;
import com.vallalor.datacomposition.queryresolution.api.model.connection.Attribute;
import com.vallalor.datacomposition.queryresolution.api.model.connection.AttributeValue;
import com.vallalor.datacomposition.queryresolution.api.model.connection.Attributes;
import com.vallalor.publishedconnection.model.ConnectionAttribute;

import java.util.Collection;
import java.util.stream.Collectors;

/**
 * Attribute conversion logic from the DB Model to the Query Model.
 */
public final class AttributesConverter {

    /**
     * A private constructor keeps this static-only helper from being instantiated.
     */
    private AttributesConverter() {
    }

    public static ImmutableMap<String, AttributeValue> convertToQueryModel(Collection<ConnectionAttribute> attributes) {
        return Attributes.compile(attributes.stream()
                .map(AttributesConverter::convertToQueryModel)
                .collect(Collectors.toList()));
    }


    /**
     * The name and value are passed through unchanged; only the secure flag picks the factory
     * method.
     */
    private static Attribute convertToQueryModel(ConnectionAttribute attribute) {
        if (attribute.isSecure()) {
            return Attribute.secureAttribute(attribute.getAttributeName(), attribute.getAttributeValue());
        } else {
            return Attribute.unsecureAttribute(attribute.getAttributeName(), attribute.getAttributeValue());
        }
    }
}
