package com.vallalor.expressions.lang.expressions.api.utils;

import com.vallalor.expressions.lang.expressions.api.types.FieldType;
import com.vallalor.expressions.lang.expressions.api.types.TypeEnvironment;

/**
 * Type provider of an operation that passes its input fields on: fields assumed or refined in
 * the input type environment are mirrored into the output one.
 */
public final class OpenOperationTypeProvider extends BaseOperationTypeProvider {
    final TypeEnvironment outTypeEnv;

    public OpenOperationTypeProvider(TypeEnvironment inTypeEnv, TypeEnvironment outTypeEnv) {
        super(inTypeEnv);
        this.outTypeEnv = outTypeEnv;
    }

    @Override
    protected void assumedTypeAdded(FieldType fieldType) {
        // An output type of that name is never overwritten by an assumed input type.
        if (outTypeEnv.getType(fieldType.name) == null) {
            outTypeEnv.addNewTypeAndMarkAssumed(fieldType);
        }
    }

    @Override
    protected void typeRefined(FieldType preRefinedField) {
        // The output follows only while it still holds the very field that was refined.
        if (outTypeEnv.getType(preRefinedField.name) == preRefinedField) {
            outTypeEnv.overrideType(inTypeEnv.getType(preRefinedField.name));
        }
    }

    public TypeEnvironment getOutTypeEnv() {
        return outTypeEnv;
    }
}
