package com.vallalor.expressions.lang.expressions.api.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingExpressionType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;

/** Holds a map of the types and techniques for inferring types for members of a record. */
public final class TypeEnvironment {
    /**
     * Whether unknown names may be assumed on lookup. BaseOperationTypeProvider.lookupType adds an
     * Any-typed assumed field only when this is true.
     */
    boolean isOpen;
    /** Mapping of the known field names to their current field type */
    Map<String, FieldType> types;
    /** List off all the fields that we know are not present */
    Set<String> notPresent;
    /** List off all the fields that we've assumed the type of */
    Set<String> assumedFields;
    /** Optional previous type environments. */
    @Nonnull ImmutableList<TypeEnvironment> previous;

    public TypeEnvironment(boolean isOpen) {
        this(isOpen, (TypeEnvironment)null);
    }

    public TypeEnvironment(boolean isOpen, TypeEnvironment previous) {
        // A null previous becomes an empty list, so this path never stores a null previous.
        this(isOpen, previous!=null ? ImmutableList.of(previous) : ImmutableList.of());
    }


    public TypeEnvironment(boolean isOpen,
                           ImmutableList<TypeEnvironment> previous) {
        this(isOpen,
             new HashMap<>(),
             new HashSet<>(),
             new HashSet<>(),
             previous);
    }

    public TypeEnvironment(boolean isOpen, Map<String, FieldType> types, Set<String> notPresent, Set<String> assumedFields, TypeEnvironment previous) {
        this(isOpen,
                Maps.newHashMap(types),
                Sets.newHashSet(notPresent),
                Sets.newHashSet(assumedFields),
                previous!=null ? ImmutableList.of(previous) : ImmutableList.of());
    }

    @JsonCreator
    public TypeEnvironment(@JsonProperty("isOpen") boolean isOpen,
                           @JsonProperty("types") Map<String, FieldType> types,
                           @JsonProperty("notPresent") Set<String> notPresent,
                           @JsonProperty("assumedFields") Set<String> assumedFields,
                           @JsonProperty("previous") ImmutableList<TypeEnvironment> previous) {
        // Every collection is copied into a new HashMap or HashSet, so later edits here never
        // reach the caller's or the deserializer's collections. The previous list is kept as
        // given.
        this.isOpen = isOpen;
        // FIXME - Should we make the hashmap immutable or do we create copies.
        this.types = Maps.newHashMap(types);
        this.notPresent = Sets.newHashSet(notPresent);
        this.assumedFields = Sets.newHashSet(assumedFields);
        this.previous = previous;
    }

    /**
     * Adds a new type restricted only by the given type.
     */
    public TypeEnvironment addNewType(FieldType fieldType) {
        FieldType originalVal = types.put(fieldType.name, fieldType);
        // A field may be added only once. The assert catches a second add only when assertions are
        // enabled; otherwise the new type replaces the old one.
        assert originalVal == null;
        return this;
    }

    /**
     * Adds a new type restricted only by the given type and marks the field as assumed.
     */
    public TypeEnvironment addNewTypeAndMarkAssumed(FieldType fieldType) {
        addNewType(fieldType);
        assumedFields.add(fieldType.name);
        return this;
    }
        
    /**
     * Restricts the previous type by the extra restriction.
     * @param name of the field
     * @param typeRestrictions extra restrictions
     * @return true if the field type was updated, false otherwise
     */
    public boolean refineType(String name, TypeRestrictions typeRestrictions) throws ConflictingExpressionType {
        // Expects the name to be typed already. A missing name passes null on to the overload
        // below.
        FieldType currFieldType = types.get(name);
        return refineType(currFieldType, typeRestrictions);
    }

    /**
     * Restricts the previous type by the extra restriction.
     * <p/>
     * This version avoids a lookup when the current field type is already known.
     * @param currFieldType current field type to refine
     * @param typeRestrictions extra restrictions
     * @return true if the field type was updated, false otherwise
     */
    public boolean refineType(FieldType currFieldType, TypeRestrictions typeRestrictions) throws ConflictingExpressionType {
        // Set the restricted type in the environment and return the type
        FieldType newFieldType = currFieldType.refineType(typeRestrictions);
        // This is a reference comparison. Only a different instance returned by
        // FieldType.refineType counts as a change, so an equal but new instance still triggers
        // overrideType.
        boolean hasChanged = (newFieldType != currFieldType);
        if (hasChanged) {
            overrideType(newFieldType);
        }
        return hasChanged;
    }

    public void overrideType(FieldType fieldType) {
        FieldType originalVal = types.put(fieldType.name, fieldType);
        // Only replaces an existing entry. With assertions enabled, a field that was never added
        // fails here.
        assert originalVal != null;
    }

    /**
     * Remove the type for the given field from the type environment.
     * @param fieldName field to remove
     */
    public void removeTypeAndMarkNotPresent(String fieldName) {
        // The name is not removed from assumedFields, so a field can end up both assumed and not
        // present.
        types.remove(fieldName);
        notPresent.add(fieldName);
    }

    /**
     * Attempts to get the type for the given field.
     * @param name of the field to get the type for
     * @return the previously used type if one was registered (may be null)
     */
    public FieldType getType(String name) {
        return types.get(name);
    }

    public boolean isOpen() {
        return isOpen;
    }

    public TypeEnvironment setOpen(boolean isOpen) {
        this.isOpen = isOpen;
        return this;
    }

    /**
     * Getters return the live collections, so a caller's changes alter this environment directly.
     */
    public Map<String, FieldType> getTypes() {
        return types;
    }

    /**
     * Setters store the given collection without copying, unlike the constructors.
     */
    public TypeEnvironment setTypes(Map<String, FieldType> types) {
        this.types = types;
        return this;
    }

    public Set<String> getNotPresent() {
        return notPresent;
    }

    public TypeEnvironment setNotPresent(Set<String> notPresent) {
        this.notPresent = notPresent;
        return this;
    }

    public Set<String> getAssumedFields() {
        return assumedFields;
    }

    public TypeEnvironment setAssumedFields(Set<String> assumedFields) {
        this.assumedFields = assumedFields;
        return this;
    }

    public ImmutableList<TypeEnvironment> getPrevious() {
        return previous;
    }

    public TypeEnvironment setPrevious(ImmutableList<TypeEnvironment> previous) {
        this.previous = previous;
        return this;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof TypeEnvironment) {
            TypeEnvironment typeEnvironment = (TypeEnvironment) object;
            // The previous lists are compared element by element, so equality covers the whole
            // chain of earlier environments.
            return Objects.equals(isOpen, typeEnvironment.isOpen) &&
                    Objects.equals(types, typeEnvironment.types) &&
                    Objects.equals(notPresent, typeEnvironment.notPresent) &&
                    Objects.equals(assumedFields, typeEnvironment.assumedFields) &&
                    Objects.equals(previous, typeEnvironment.previous);
        } else {
            return false;
        }
    }
}
