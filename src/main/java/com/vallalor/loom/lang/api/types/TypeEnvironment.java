/*
 * Holds one node's output field types keyed by name, along with the names of removed fields, the
 * names of fields added as assumed, an open flag and a list of earlier environments. It is
 * mutable: add, refine, override and remove calls change the map and sets in place, and setters
 * return this for chaining. Lookups read only this environment's map; the previous list is stored
 * and compared but not consulted. Refinement goes through FieldType.refineType and relies on it
 * returning the same object when nothing changes.
 */
package com.vallalor.loom.lang.api.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * <p>Tracks the changes in the types of fields in the output of a node.
 *
 * <p>We track the following type changes:
 *
 * <ol>
 *   <li>Newly introduced fields
 *   <li>Fields that were previously introduced and were refined in type.
 *   <li>Fields that were removed
 * </ol>
 *
 * <p>The names of removed fields are tracked in the notPresent set.
 */
public final class TypeEnvironment {

    /**
     * Only stored, set and compared; no method here changes its behavior based on this flag.
     */
    boolean isOpen;

    Map<String, FieldType> types;
    Set<String> notPresent;
    Set<String> assumedFields;

    /**
     * The delegating constructors turn a null previous environment into an empty list. The JSON
     * constructor stores whatever list it receives, as is.
     */
    @Nonnull ImmutableList<TypeEnvironment> previous;

    public TypeEnvironment(boolean isOpen) {
        this(isOpen, (TypeEnvironment) null);
    }

    public TypeEnvironment(boolean isOpen, TypeEnvironment previous) {
        this(isOpen, (previous != null) ? ImmutableList.of(previous) : ImmutableList.of());
    }

    public TypeEnvironment(boolean isOpen, ImmutableList<TypeEnvironment> previous) {
        // Starts with fresh empty collections, so this environment shares none of them with
        // another.
        this(isOpen, new HashMap<>(), new HashSet<>(), new HashSet<>(), previous);
    }

    public TypeEnvironment(
            boolean isOpen,
            Map<String, FieldType> types,
            Set<String> notPresent,
            Set<String> assumedFields,
            TypeEnvironment previous) {
        // The JSON constructor copies these copies again. Either way, later changes to the
        // caller's collections do not reach this environment.
        this(
                isOpen,
                Maps.newHashMap(types),
                Sets.newHashSet(notPresent),
                Sets.newHashSet(assumedFields),
                (previous != null) ? ImmutableList.of(previous) : ImmutableList.of());
    }

    @JsonCreator
    public TypeEnvironment(
            @JsonProperty("isOpen") boolean isOpen,
            @JsonProperty("types") Map<String, FieldType> types,
            @JsonProperty("notPresent") Set<String> notPresent,
            @JsonProperty("assumedFields") Set<String> assumedFields,
            @JsonProperty("previous") ImmutableList<TypeEnvironment> previous) {
        this.isOpen = isOpen;
        // Copies the map and sets, but not the previous list.
        this.types = Maps.newHashMap(types);
        this.notPresent = Sets.newHashSet(notPresent);
        this.assumedFields = Sets.newHashSet(assumedFields);
        this.previous = previous;
    }

    public TypeEnvironment addNewType(FieldType fieldType) {
        final FieldType originalVal = types.put(fieldType.name, fieldType);
        // The duplicate-name check runs only when assertions are enabled; otherwise an existing
        // entry is silently replaced.
        assert originalVal == null;
        return this;
    }

    public TypeEnvironment addNewTypeAndMarkAssumed(FieldType fieldType) {
        addNewType(fieldType);
        // The field is also put into the type map, so getType finds it like any other field.
        assumedFields.add(fieldType.name);

        return this;
    }

    public boolean refineType(String name, TypeRestrictions typeRestrictions)
            throws ConflictingExpressionType {
        // A name not in this environment gives null here, and the next call then throws
        // NullPointerException.
        final FieldType currFieldType = types.get(name);
        return refineType(currFieldType, typeRestrictions);
    }

    public boolean refineType(FieldType currFieldType, TypeRestrictions typeRestrictions)
            throws ConflictingExpressionType {
        final FieldType newFieldType = currFieldType.refineType(typeRestrictions);
        // Identity comparison works because FieldType.refineType returns the same object when the
        // refined restrictions match the current ones.
        final boolean hasChanged = newFieldType != currFieldType;
        if (hasChanged) {
            overrideType(newFieldType);
        }
        return hasChanged;
    }

    public void overrideType(FieldType fieldType) {
        // Keyed by the field's own name. Adds the field if it is absent and leaves notPresent
        // untouched.
        types.put(fieldType.name, fieldType);
    }

    public void removeTypeAndMarkNotPresent(String fieldName) {
        types.remove(fieldName);
        // A name stays in notPresent even if it is later added again with addNewType or
        // overrideType.
        notPresent.add(fieldName);
    }

    public FieldType getType(String name) {
        // Returns null for unknown names; earlier environments are not searched.
        return types.get(name);
    }

    public boolean isOpen() {
        return isOpen;
    }

    public TypeEnvironment setOpen(boolean isOpen) {
        this.isOpen = isOpen;
        return this;
    }

    public Map<String, FieldType> getTypes() {
        // Returns the live map, so changes made through it alter this environment.
        return types;
    }

    public TypeEnvironment setTypes(Map<String, FieldType> types) {
        // Stores the given map itself, without copying.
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
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof TypeEnvironment) {
            TypeEnvironment typeEnvironment = (TypeEnvironment) object;
            // Compares the previous lists too, which recurses through every earlier environment.
            return Objects.equals(this.isOpen, typeEnvironment.isOpen) &&
                    Objects.equals(this.types, typeEnvironment.types) &&
                    Objects.equals(this.notPresent, typeEnvironment.notPresent) &&
                    Objects.equals(this.assumedFields, typeEnvironment.assumedFields) &&
                    Objects.equals(this.previous, typeEnvironment.previous);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isOpen, types, notPresent, assumedFields, previous);
    }
}
