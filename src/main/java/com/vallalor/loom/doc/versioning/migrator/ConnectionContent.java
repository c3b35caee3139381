package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.DataConnection;

/** A data connection of a flow document. */
public class ConnectionContent extends MigratableContent<DataConnection> {
    public ConnectionContent(DataConnection content) {
        super(content);
    }
}
