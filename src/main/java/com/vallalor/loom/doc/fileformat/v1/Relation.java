/*
 * Describes a user-defined relation: either a named table or a custom query, each held as a
 * StringParameter, plus a free-form map of string attributes. The type is read from JSON and
 * written back as the lowercase strings "table" and "query". For the Query type, getQuery and
 * getDisplayName go through a private unescaping step. That step rewrites escaped parameter
 * references and caches the result until setQuery replaces the query.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * User-defined relation
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Relation {
    /**
     * Chooses which of table and query is meaningful; getDisplayName switches on it, and a switch
     * on a null type throws NullPointerException.
     */
    @JsonProperty("type")
    private Type type; // table or query
    @JsonProperty("table")
    private StringParameter table; // the table name if type is table;
    @JsonProperty("query")
    private StringParameter query; // the custom query if type is query;

    // generic key/value map of additional attributes
    @JsonProperty("attributes")
    private Map<String, String> attributes;

    // optimization to make sure we don't repeatedly recompute cached unescaped query
    private StringParameter cachedUnescapedQuery;

    // Used for deserializing the possible enum values in JSON descriptor
    public enum Type {
        /**
         * Each constant carries the lowercase string that toString returns and fromString matches
         * against.
         */
        Table("table"), Query("query");
        private String type;
        private Type(final String type) {
            this.type = type;
        }

        /**
         * Jackson calls this when reading "type"; matching ignores case, so "TABLE" resolves to
         * Table, while null, "" or any other text throws RuntimeException and deserialization
         * fails.
         */
        @JsonCreator
        public static Type fromString(final String type) {
            if (!StringUtils.isEmpty(type)) {
                for (final Type t : Type.values()) {
                    if (type.equalsIgnoreCase(t.toString())) {
                        return t;
                    }
                }
            }
            throw new RuntimeException("Unrecognized type " + type);
        }

        /**
         * Written to JSON instead of the constant name, so Table serializes as "table", the same
         * string fromString accepts.
         */
        @JsonValue
        public String toValue() {
            if (this == Table) {
                return "table";
            }
            if (this == Query) {
                return "query";
            }
            throw new RuntimeException("Unrecognized type " + type);
        }

        @Override
        public String toString() {
            return type;
        }
    }

    public Type getType() {
        return this.type;
    }

    public Map<String, String> getAttributes() {
        return this.attributes;
    }

    public StringParameter getTable() {
        return this.table;
    }

    /**
     * For a Query relation this returns the cached, unescaped copy rather than the stored field,
     * so callers see <Parameters.x> references; for any other type the raw field comes back
     * unchanged.
     */
    public StringParameter getQuery() {
        if (this.type == Type.Query) {
            return this.unescapeCustomSql();
        } else {
            return this.query;
        }
    }

    public void setType(final Type type) {
        this.type = type;
    }

    public void setTable(final StringParameter table) {
        this.table = table;
    }

    /**
     * Clearing the cache makes the next Query-type read unescape the new text instead of returning
     * the old result.
     */
    public void setQuery(final StringParameter query) {
        this.query = query;
        this.cachedUnescapedQuery = null;
    }

    /**
     * Get the readable name of the relation: the table name, or the unescaped custom query.
     */
    public String getDisplayName(final ParameterScope parameterScope) {
        // A parameter resolution failure is rethrown unchecked, with the raw query text in the
        // message.
        try {
            switch (this.type) {
                case Table:
                    return this.table.getValue(parameterScope);
                case Query:
                    return unescapeCustomSql().getValue(parameterScope);
                default:
                    throw new RuntimeException("Unrecognized type " + type);
            }
        }
        catch (InvalidMaestroDocumentException e) {
            throw new RuntimeException("Cannot resolve parameterized query Relation " + this.query.getNativeParameter());
        }
    }

    public void setAttributes(final Map<String, String> attributes) {
        this.attributes = attributes;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Relation)) {
            return false;
        }

        final Relation other = (Relation) obj;
        // Table and query are compared by their native text, not by StringParameter equality, so
        // relations with the same raw strings are equal; the cached unescaped query plays no part.
        return Objects.equals(this.type, other.type)
                && Objects.equals(this.table == null ? null : this.table.getNativeParameter(),
                        other.table == null ? null : other.table.getNativeParameter())
                && Objects.equals(this.query == null ? null : this.query.getNativeParameter(),
                        other.query == null ? null : other.query.getNativeParameter())
                && Objects.equals(this.attributes, other.attributes);
    }

    @Override
    public int hashCode() {
        // Any use as a HashSet element or HashMap key throws here, so relations must be kept in
        // lists or compared with equals.
        throw new RuntimeException("Hashing relations is not supported");
    }

    /**
     * Converts escaped parameter references in the custom query, such as <<Parameters.p0>>,
     * to the form <Parameters.p0>.
     */
    private StringParameter unescapeCustomSql() {
        // Only Query relations have a custom query to unescape, so every other type is rejected
        // before the cache is touched.
        if (this.type != Type.Query) {
            throw new RuntimeException("Invalid unescapeCustomSql call for Relation type " + this.type);
        }

        // No need to recompute this every time!
        if (this.cachedUnescapedQuery == null) {
            // The pattern matches doubled angle brackets around "Parameters." followed by
            // lowercase letters, digits and hyphens. For example, "id = <<Parameters.p-1>>"
            // becomes "id = <Parameters.p-1>", while "<<Parameters.P1>>" is left as is because of
            // the uppercase P. The query must be non-null here.
            final String unescapedString = this.query.getNativeParameter().replaceAll("<<(Parameters\\.[a-z0-9-]*)>>", "<$1>");
            this.cachedUnescapedQuery = new StringParameter(unescapedString);
        }

        return this.cachedUnescapedQuery;
    }

}
