/*
 * Flattens a registered ContentType into a plain bean of name, schema version and per-field
 * descriptors for serialization. The static from method copies the type's name and schema version.
 * It then appends one nested Field per registered field to the list that getFields exposes, in the
 * order the content type's getFields iterates them.
 */
package com.vallalor.voltron.representation;

import com.vallalor.voltron.types.registration.ContentType;

import java.util.ArrayList;
import java.util.List;

public class ContentTypeRepresentation {
    private String name;
    private int version;
    /**
     * Starts as an empty list so from can append to it through getFields; setFields replaces the
     * list reference rather than merging.
     */
    private List<Field> fields = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<Field> getFields() {
        return fields;
    }

    public void setFields(List<Field> fields) {
        this.fields = fields;
    }

    public static ContentTypeRepresentation from(ContentType contentType) {
        // The double-brace blocks create anonymous subclasses of ContentTypeRepresentation and
        // Field whose instance initializers call the setters. Each object built here therefore has
        // an anonymous subclass as its runtime class, not the named class.
        ContentTypeRepresentation representation = new ContentTypeRepresentation() {{
            setName(contentType.getName());
            setVersion(contentType.getSchemaVersion());
        }};
        contentType.getFields().forEach(f -> representation.getFields().add(new Field() {{
            setName(f.getName());
            setBaseContentField(f.isBaseContentField());
            // The field type is kept as the enum constant's name() text, not as the enum value
            // itself.
            setFieldType(f.getFieldType().name());
            setGlobalSearch(f.isGlobalSearch());
            setRequired(f.isRequired());
            // A field without a default gets 0, so in the output a missing default and an explicit
            // default of 0 carry the same value.
            setDefaultValue(f.hasDefaultValue() ? f.getDefaultValue() : 0L);
        }}));
        return representation;
    }

    public static class Field
    {
        private String name;
        private boolean globalSearch;
        private boolean required;
        private boolean isBaseContentField;
        private String fieldType;
        private long defaultValue;

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public boolean isGlobalSearch()
        {
            return globalSearch;
        }

        public void setGlobalSearch(boolean globalSearch)
        {
            this.globalSearch = globalSearch;
        }

        public boolean isRequired()
        {
            return required;
        }

        public void setRequired(boolean required)
        {
            this.required = required;
        }

        public void setDefaultValue(long defaultValue) {
            this.defaultValue = defaultValue;
        }

        public long getDefaultValue() {
            return defaultValue;
        }

        public boolean isBaseContentField() {
            return isBaseContentField;
        }

        public void setBaseContentField(boolean baseContentField) {
            isBaseContentField = baseContentField;
        }

        public String getFieldType() {
            return fieldType;
        }

        public void setFieldType(String fieldType) {
            this.fieldType = fieldType;
        }
    }
}
