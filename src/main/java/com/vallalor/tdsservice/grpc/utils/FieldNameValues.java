/*
 * Immutable pair holding a field's QualifiedName and its fully qualified name; the QualifiedName
 * may be null.
 */
package com.vallalor.tdsservice.grpc.utils;

import com.vallalor.datasourcemodel.v1.base.QualifiedName;

import lombok.Value;

@Value
public class FieldNameValues {
    QualifiedName qualifiedName;

    String fullyQualifiedName;

    public boolean hasQualifiedName() {
        return qualifiedName != null;
    }
}
