package com.vallalor.loom.lang.api.files;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * A file a connection reads, e.g. a text file or an extract. In a draft it lives in
 * Data/&lt;connection id&gt;, the directory the connection packager gives the connection's files.
 */
public class ConnectionFileUsage extends FileUsage {
    private static final String DRAFT_DATA_DIRECTORY = "Data";

    private final String connectionId;

    public ConnectionFileUsage(String connectionId) {
        this.connectionId = connectionId;
    }

    public String getConnectionId() {
        return connectionId;
    }

    @Override
    protected Path getDraftDirectory() {
        return Paths.get(DRAFT_DATA_DIRECTORY, connectionId);
    }

    @Override
    protected String[] getDirectoryNames() {
        return new String[] {connectionId};
    }
}
