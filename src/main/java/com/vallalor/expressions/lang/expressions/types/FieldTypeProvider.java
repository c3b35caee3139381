package com.vallalor.expressions.lang.expressions.types;

import com.vallalor.expressions.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.expressions.lang.expressions.api.ExpressionTypeProvider;
import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingExpressionType;
import com.vallalor.expressions.lang.expressions.api.types.FieldType;
import com.vallalor.expressions.lang.expressions.api.types.SourceInfo;
import com.vallalor.expressions.lang.expressions.api.types.TypeRestrictions;

/** The type of a field reference: whatever the environment holds for the field's name. */
public class FieldTypeProvider implements ExpressionTypeProvider {
    private final EnvironmentTypeProvider environmentTypeProvider;
    private final String name;

    public FieldTypeProvider(EnvironmentTypeProvider environmentTypeProvider, String name) {
        this.environmentTypeProvider = environmentTypeProvider;
        this.name = name;
    }

    /**
     * Looks the field up (an open environment adds it with any type). Null when the environment
     * has no such field; otherwise the provider, and whether the lookup added the field.
     */
    public static Created<FieldTypeProvider> create(EnvironmentTypeProvider environmentTypeProvider, String name,
                                                    SourceInfo sourceInfo) {
        FieldType originalType = environmentTypeProvider.get(name);
        FieldType lookupType = environmentTypeProvider.lookupType(name, sourceInfo);
        if (lookupType == null) {
            return null;
        }
        return new Created<>(new FieldTypeProvider(environmentTypeProvider, name), originalType != lookupType);
    }

    @Override
    public TypeRestrictions getType() {
        return environmentTypeProvider.get(name).typeRestrictions;
    }

    @Override
    public boolean refine(TypeRestrictions typeRestrictions) throws ConflictingExpressionType {
        // Stored in the shared environment, so every reference to the field sees it.
        return environmentTypeProvider.refineType(name, typeRestrictions);
    }
}
