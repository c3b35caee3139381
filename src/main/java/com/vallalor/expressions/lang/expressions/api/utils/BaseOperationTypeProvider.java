package com.vallalor.expressions.lang.expressions.api.utils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.expressions.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingExpressionType;
import com.vallalor.expressions.lang.expressions.api.types.FieldType;
import com.vallalor.expressions.lang.expressions.api.types.SourceInfo;
import com.vallalor.expressions.lang.expressions.api.types.TypeEnvironment;
import com.vallalor.expressions.lang.expressions.api.types.TypeRestriction;
import com.vallalor.expressions.lang.expressions.api.types.TypeRestrictions;
import com.vallalor.expressions.lang.expressions.api.types.TypeUnion;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Base class for the type provider. This holds on to the "in" type environment.
 * The implementation should be defined in the sub-implementation.
 */
public abstract class BaseOperationTypeProvider implements EnvironmentTypeProvider {

    protected final TypeEnvironment inTypeEnv;

    @JsonCreator
    BaseOperationTypeProvider(@JsonProperty("inTypeEnv") TypeEnvironment inTypeEnv) {
        this.inTypeEnv = inTypeEnv;
    }

    /**
     * Gets the field type for the given field name.
     *
     * WARNING - This does not mark the field type as assumed.
     */
    @Override
    public final @Nullable FieldType get(String name) {
        // Never creates a type, even in an open environment, so a missing name gives null.
        return inTypeEnv.getType(name);
    }

    /**
     * Looks up the field type for the given field name.
     */
    @Override
    public final @Nullable FieldType lookupType(String name, SourceInfo sourceInfo) {
        FieldType retVal = inTypeEnv.getType(name);
        // Only an open environment invents a type; a closed one returns null for unknown names.
        if (retVal == null && inTypeEnv.isOpen()) {
            TypeRestrictions restrictions = new TypeRestrictions(new TypeRestriction(TypeUnion.ANY_UNION, sourceInfo));
            retVal = new FieldType(name, restrictions, null);
            // The field is recorded in the environment before the hook runs, so assumedTypeAdded
            // already finds it present there.
            inTypeEnv.addNewTypeAndMarkAssumed(retVal);
            assumedTypeAdded(retVal);
        }
        return retVal;
    }

    protected abstract void assumedTypeAdded(FieldType fieldType);

    /**
     * Refines the type of the given field to the restrictions.
     *
     * @param name name of the field being altered
     */
    @Override
    public final boolean refineType(String name, TypeRestrictions typeRestrictions) throws ConflictingExpressionType {
        boolean didSomething = false;
        FieldType type = get(name);
        // Unknown names are not assumed here; the call simply returns false.
        if (type != null) {
            didSomething = inTypeEnv.refineType(type, typeRestrictions);
            if (didSomething) {
                // The hook receives the FieldType from before refinement, while the environment
                // now holds the refined one.
                typeRefined(type);
            }
        }
        return didSomething;
    }

    protected abstract void typeRefined(FieldType fieldType);


    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof BaseOperationTypeProvider) {
            BaseOperationTypeProvider baseOperationTypeProvider = (BaseOperationTypeProvider) object;
            // Only inTypeEnv is compared, so providers of different subclasses with equal
            // environments are equal.
            return Objects.equals(inTypeEnv, baseOperationTypeProvider.inTypeEnv);
        } else {
            return false;
        }
    }
}
