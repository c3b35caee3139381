// Stand-in for the Hyper API (the client library of the Hyper engine that writes extract files;
// neither can be had here). Hyper speaks SQL in the PostgreSQL dialect, so this stand-in runs the
// calls of the extract engine on the PostgreSQL server at the Hyper endpoint: see Connection.
package com.vallalor.hyperapi;

import java.util.Objects;

/**
 * A column type: its tag and, for character types, its length. It prints as "TAG" or "TAG(n)",
 * the form in which Catalog keeps it with the column.
 */
public final class SqlType {
    private final TypeTag tag;
    private final int length;

    private SqlType(TypeTag tag, int length) {
        this.tag = tag;
        this.length = length;
    }

    public static SqlType bigInt() { return new SqlType(TypeTag.BIG_INT, 0); }
    public static SqlType bytes() { return new SqlType(TypeTag.BYTES, 0); }
    public static SqlType text() { return new SqlType(TypeTag.TEXT, 0); }
    public static SqlType character(int length) { return new SqlType(TypeTag.CHAR, length); }
    public static SqlType doublePrecision() { return new SqlType(TypeTag.DOUBLE, 0); }
    public static SqlType geography() { return new SqlType(TypeTag.GEOGRAPHY, 0); }
    public static SqlType date() { return new SqlType(TypeTag.DATE, 0); }
    public static SqlType timestamp() { return new SqlType(TypeTag.TIMESTAMP, 0); }
    public static SqlType time() { return new SqlType(TypeTag.TIME, 0); }
    public static SqlType bool() { return new SqlType(TypeTag.BOOL, 0); }

    public TypeTag getTag() {
        return tag;
    }

    /** Parses the form toString prints. */
    static SqlType parse(String text) {
        int open = text.indexOf('(');
        return open < 0 ? new SqlType(TypeTag.valueOf(text), 0)
                : new SqlType(TypeTag.valueOf(text.substring(0, open)),
                        Integer.parseInt(text.substring(open + 1, text.length() - 1)));
    }

    /** The PostgreSQL column type that holds values of this type. */
    String postgresType() {
        switch (tag) {
            case BIG_INT: return "bigint";
            case SMALL_INT: return "smallint";
            case INT: return "integer";
            case NUMERIC: return "numeric";
            case DOUBLE: return "double precision";
            case BOOL: return "boolean";
            case BYTES: return "bytea";
            case DATE: return "date";
            case TIME: return "time";
            case TIMESTAMP: return "timestamp";
            case TIMESTAMP_TZ: return "timestamptz";
            case INTERVAL: return "interval";
            default: return "text";
        }
    }

    @Override
    public String toString() {
        return length > 0 ? tag + "(" + length + ")" : tag.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SqlType && tag == ((SqlType) o).tag && length == ((SqlType) o).length;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tag, length);
    }
}
