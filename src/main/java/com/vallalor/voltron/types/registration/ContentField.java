/*
 * Describes one field of a content type: name, value type, list flag, required and global search
 * flags, an optional whole number default, a base field flag and the capabilities that guard it.
 * Instances are immutable, and the static constants are fields shared by every document. Equality
 * and hashing use only name, value type and list flag, so two fields that differ only in flags,
 * default or capabilities count as equal.
 */
package com.vallalor.voltron.types.registration;

import com.vallalor.voltron.types.annotations.RequiredCapability;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

/**
 * One field of a content type. The static fields are the base fields every document has.
 */
public class ContentField {
    /**
     * Uri and type are required single strings; like every constant here they are base fields with
     * no default and no capability guard.
     */
    public static final ContentField URI_FIELD = new ContentField("uri", ContentFieldType.STRING, false, true, false, null, true, null);
    public static final ContentField CONTENT_TYPE_FIELD = new ContentField("type", ContentFieldType.STRING, false, true, false, null, true, null);
    /**
     * Global is a single string but, unlike uri and type, is not required.
     */
    public static final ContentField GLOBAL_TYPE_FIELD = new ContentField("global", ContentFieldType.STRING, false, false, false, null, true, null);
    /**
     * The permission set and owner constants are optional lists of whole numbers, none globally
     * searched.
     */
    public static final ContentField CONTENT_PERMISSION_SET_FIELD = new ContentField("permission_sets", ContentFieldType.WHOLE_NUMBER, true, false, false, null, true, null);
    public static final ContentField CONTENT_DERIVED_PERMISSION_SET_FIELD = new ContentField("derived_permission_sets", ContentFieldType.WHOLE_NUMBER, true, false, false, null, true, null);
    public static final ContentField CONTENT_OWNER_SET_FIELD = new ContentField("owners", ContentFieldType.WHOLE_NUMBER, true, false, false, null, true, null);
    public static final ContentField CONTENT_DERIVED_OWNER_FIELD = new ContentField("derived_owners", ContentFieldType.WHOLE_NUMBER, true, false, false, null, true, null);

    private final String name;
    private final ContentFieldType fieldType;
    private final boolean list;
    private final boolean required;
    private final boolean globalSearch;
    /**
     * Null means no default; boxing lets zero still be a real default.
     */
    private final Long defaultValue;
    private final boolean baseContentField;
    private final Set<RequiredCapability> requiredCapabilities;

    public ContentField(String name, ContentFieldType fieldType, boolean list, boolean required, boolean globalSearch,
                        Long defaultValue, boolean baseContentField, Set<RequiredCapability> requiredCapabilities) {
        this.name = name;
        this.fieldType = fieldType;
        this.list = list;
        this.required = required;
        this.globalSearch = globalSearch;
        this.defaultValue = defaultValue;
        this.baseContentField = baseContentField;
        // An empty or null set is stored as null, so callers test only for null; otherwise it is
        // copied into an EnumSet and wrapped read-only, so later changes to the caller's set
        // cannot reach this field.
        this.requiredCapabilities = requiredCapabilities == null || requiredCapabilities.isEmpty()
                ? null : Collections.unmodifiableSet(EnumSet.copyOf(requiredCapabilities));
    }

    public String getName() {
        return name;
    }

    public ContentFieldType getFieldType() {
        return fieldType;
    }

    public boolean isList() {
        return list;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isGlobalSearch() {
        return globalSearch;
    }

    public boolean hasDefaultValue() {
        return defaultValue != null;
    }

    /**
     * Call only when hasDefaultValue is true; unboxing a null default throws NullPointerException.
     */
    public long getDefaultValue() {
        return defaultValue;
    }

    /**
     * True for fields declared on ISearchableContent, shared by every type.
     */
    public boolean isBaseContentField() {
        return baseContentField;
    }

    /**
     * Null when the field is visible to everyone.
     */
    public Set<RequiredCapability> getRequiredCapabilities() {
        return requiredCapabilities;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContentField)) {
            return false;
        }
        ContentField that = (ContentField) o;
        // Required, globalSearch, default, base flag and capabilities are ignored, so a hash set
        // keeps one field per name, type and list flag.
        return list == that.list && name.equals(that.name) && fieldType == that.fieldType;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values equals compares, keeping the two consistent.
        return Objects.hash(name, fieldType, list);
    }

    @Override
    public String toString() {
        return name;
    }
}
