package com.vallalor.loom.lang.operationHelpers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.SourceInfo;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestriction;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.types.TypeUnion;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Wrapper for a type map that knows how to add and look up fields.
 */
public abstract class BaseOperationTypeProvider implements EnvironmentTypeProvider {
    /**
     * Recorded on every assumed type created by lookupType, and one of the two fields that decide
     * equality.
     */
    protected final OutputEndpoint outputEndpoint;

    /**
     * The type environment from which to get and set types.
     */
    protected final TypeEnvironment inTypeEnv;

    /**
     * Jackson builds providers through this constructor, so the property names must match the
     * serialized keys "outputEndpoint" and "inTypeEnv".
     */
    @JsonCreator
    BaseOperationTypeProvider(@JsonProperty("outputEndpoint") OutputEndpoint outputEndpoint,
                              @JsonProperty("inTypeEnv") TypeEnvironment inTypeEnv) {
        this.outputEndpoint = outputEndpoint;
        this.inTypeEnv = inTypeEnv;
    }

    /**
     * Read-only lookup that returns null for an unknown name and never adds an assumed type,
     * unlike lookupType.
     */
    @Override
    @Nullable
    public final FieldType get(String typeName) {
        return inTypeEnv.getType(typeName);
    }

    /**
     * <p>
     * Looks up a type in the type environment. If it is not found and the type environment
     * is open, a new type allowing any type is added to the environment and marked as assumed.
     * </p>
     */
    @Override
    @Nullable
    public final FieldType lookupType(String typeName, SourceInfo sourceInfo) {
        FieldType retVal = inTypeEnv.getType(typeName);
        // A closed environment leaves an unknown name as null. An open one gets a type that allows
        // anything, so later refineType calls can narrow it.
        if (retVal == null && inTypeEnv.isOpen()) {
            TypeRestrictions restrictions =
                    new TypeRestrictions(new TypeRestriction(TypeUnion.ANY_UNION, sourceInfo));
            retVal = new FieldType(typeName, restrictions, null, outputEndpoint);
            // The type is added to the environment before the hook runs. Later lookups then find
            // it, so the hook fires at most once per name.
            inTypeEnv.addNewTypeAndMarkAssumed(retVal);
            assumedTypeAdded(retVal);
        }
        return retVal;
    }

    /**
     * A type has been added to a new operation as an assumed value.
     *
     * @param type
     */
    protected abstract void assumedTypeAdded(FieldType type);

    /**
     * Restricts a field's type. Returns false if the field is unknown or the restriction
     * changed nothing.
     */
    @Override
    public final boolean refineType(String name, TypeRestrictions typeRestrictions)
            throws ConflictingExpressionType {
        boolean didSomething = false;
        // Uses get rather than lookupType, so refining an unknown name never creates an assumed
        // type and just returns false.
        FieldType type = get(name);
        if (type != null) {
            didSomething = this.inTypeEnv.refineType(type, typeRestrictions);
            // The hook runs only when the environment reports an actual change.
            if (didSomething) {
                typeRefined(type);
            }
        }
        return didSomething;
    }

    public OutputEndpoint getOutputEndpoint() {
        return outputEndpoint;
    }

    public TypeEnvironment getInTypeEnv() {
        return inTypeEnv;
    }

    /**
     * Signals that a type has been resolved further to allow for extra logic in type providers.
     *
     * @param type
     */
    protected abstract void typeRefined(FieldType type);

    /**
     * Equality uses only the endpoint and the environment, matching hashCode. Two different
     * subclasses with equal fields compare equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof BaseOperationTypeProvider) {
            BaseOperationTypeProvider typeProvider = (BaseOperationTypeProvider) object;
            return Objects.equals(this.outputEndpoint, typeProvider.outputEndpoint) &&
                    Objects.equals(this.inTypeEnv, typeProvider.inTypeEnv);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(inTypeEnv, outputEndpoint);
    }
}
