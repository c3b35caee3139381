/*
 * Resolves field names to their types and narrows a field's type. Jackson writes the implementing
 * class under "environmentTypeProviderType" and skips the three methods.
 */
package com.vallalor.expressions.lang.expressions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingExpressionType;
import com.vallalor.expressions.lang.expressions.api.types.FieldType;
import com.vallalor.expressions.lang.expressions.api.types.SourceInfo;
import com.vallalor.expressions.lang.expressions.api.types.TypeRestrictions;

import javax.annotation.Nullable;

/**
 * MINIMAL_CLASS stores the class name relative to this interface's package, not the fully
 * qualified name.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.MINIMAL_CLASS,
        include = JsonTypeInfo.As.PROPERTY,
        property = "environmentTypeProviderType"
)
public interface EnvironmentTypeProvider {
    @JsonIgnore
    @Nullable
    FieldType get(String fieldName);
    @JsonIgnore
    @Nullable
    FieldType lookupType(String fieldName, SourceInfo sourceInfo);
    /**
     * Returns a change flag and throws ConflictingExpressionType when a restriction can't be
     * applied.
     */
    @JsonIgnore
    boolean refineType(String fieldName, TypeRestrictions typeRestrictions) throws ConflictingExpressionType;
}
