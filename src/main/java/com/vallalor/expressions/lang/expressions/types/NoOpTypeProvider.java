package com.vallalor.expressions.lang.expressions.types;

import com.vallalor.expressions.lang.expressions.api.ExpressionTypeProvider;
import com.vallalor.expressions.lang.expressions.api.types.TypeRestrictions;

/** The type of a null, or of an expression whose type could not be worked out: anything, never narrowed. */
public class NoOpTypeProvider implements ExpressionTypeProvider {
    @Override
    public TypeRestrictions getType() {
        return TypeRestrictions.ANY;
    }

    @Override
    public boolean refine(TypeRestrictions typeRestrictions) {
        return false;
    }
}
