// Stand-in for the Hyper API (the client library of the Hyper engine that writes extract files;
// neither can be had here). Hyper speaks SQL in the PostgreSQL dialect, so this stand-in runs the
// calls of the extract engine on the PostgreSQL server at the Hyper endpoint: see Connection.
package com.vallalor.hyperapi;

import java.util.Objects;

/**
 * An SQL name; it prints quoted, as it goes into SQL text.
 */
public class Name {
    private final String unescaped;

    public Name(String unescaped) {
        this.unescaped = Objects.requireNonNull(unescaped, "name");
    }

    public String getUnescaped() {
        return unescaped;
    }

    @Override
    public String toString() {
        return "\"" + unescaped.replace("\"", "\"\"") + "\"";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Name && unescaped.equals(((Name) o).unescaped);
    }

    @Override
    public int hashCode() {
        return unescaped.hashCode();
    }
}
