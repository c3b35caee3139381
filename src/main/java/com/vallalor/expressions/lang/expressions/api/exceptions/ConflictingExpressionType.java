/*
 * Type conflict between two restrictions, raised for example by FieldType.refineType when they
 * share no type.
 */
package com.vallalor.expressions.lang.expressions.api.exceptions;

import com.vallalor.expressions.lang.expressions.api.types.TypeRestrictions;

/** A value is asked to have a type it cannot have. */
public class ConflictingExpressionType extends ExpressionUserException {
    public final TypeRestrictions currentType;
    public final TypeRestrictions requestedType;

    public ConflictingExpressionType(TypeRestrictions currentType, TypeRestrictions requestedType) {
        // The current and requested types, printed in that order, are the message parameters, and
        // the restrictions themselves stay available in the fields.
        super(currentType.prettyPrint(), requestedType.prettyPrint());
        this.currentType = currentType;
        this.requestedType = requestedType;
    }
}
