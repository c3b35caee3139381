// Stand-in for the Hyper API (the client library of the Hyper engine that writes extract files;
// neither can be had here). Hyper speaks SQL in the PostgreSQL dialect, so this stand-in runs the
// calls of the extract engine on the PostgreSQL server at the Hyper endpoint: see Connection.
package com.vallalor.hyperapi;

public enum Nullability {
    NULLABLE, NOT_NULLABLE
}
