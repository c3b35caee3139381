/*
 * Holds one content type's name, schema version, ordered fields and defining interface. The
 * registration builds one of these per definition, and mapping looks fields up by name through it.
 */
package com.vallalor.voltron.types.registration;

import com.vallalor.voltron.types.ISearchableContent;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * A registered content type: its name, schema version, fields and the interface that defines it.
 */
public class ContentType {
    private final String name;
    private final int schemaVersion;
    private final List<ContentField> fields;
    private final Class<? extends ISearchableContent> definition;

    public ContentType(String name, int schemaVersion, List<ContentField> fields, Class<? extends ISearchableContent> definition) {
        this.name = name;
        this.schemaVersion = schemaVersion;
        // The list is wrapped, not copied, so a later change to the passed list would show
        // through. The reflective registration does not touch its list after handing it over.
        this.fields = Collections.unmodifiableList(fields);
        this.definition = definition;
    }

    public String getName() {
        return name;
    }

    public int getSchemaVersion() {
        return schemaVersion;
    }

    public List<ContentField> getFields() {
        return fields;
    }

    /**
     * A linear scan that returns the first field whose name equals fieldName exactly, case
     * included. It is empty when no field matches.
     */
    public Optional<ContentField> findField(String fieldName) {
        return fields.stream().filter(f -> f.getName().equals(fieldName)).findFirst();
    }

    public Class<? extends ISearchableContent> getDefinition() {
        return definition;
    }

    @Override
    public String toString() {
        return name;
    }
}
