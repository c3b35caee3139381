// Stand-in for the Hyper API (the client library of the Hyper engine that writes extract files;
// neither can be had here). Hyper speaks SQL in the PostgreSQL dialect, so this stand-in runs the
// calls of the extract engine on the PostgreSQL server at the Hyper endpoint: see Connection.
package com.vallalor.hyperapi;

import java.util.Objects;
import java.util.Optional;

/**
 * A table name, qualified by its schema or not.
 */
public class TableName {
    private final SchemaName schema;
    private final Name name;

    public TableName(SchemaName schema, String name) {
        this.schema = schema;
        this.name = new Name(name);
    }

    public TableName(String schema, String name) {
        this(new SchemaName(schema), name);
    }

    public TableName(String name) {
        this((SchemaName) null, name);
    }

    public Optional<SchemaName> getSchemaName() {
        return Optional.ofNullable(schema);
    }

    public Name getName() {
        return name;
    }

    @Override
    public String toString() {
        return schema == null ? name.toString() : schema + "." + name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TableName && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return Objects.hash(toString());
    }
}
