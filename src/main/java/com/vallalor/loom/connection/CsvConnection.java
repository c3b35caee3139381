package com.vallalor.loom.connection;

import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;

import java.io.File;

/**
 * Connections to comma separated text files, read and written by the text file connector.
 */
public final class CsvConnection {
    static final String CONNECTION_CLASS = "textscan";

    private CsvConnection() {
    }

    /** The connection the native API reads the file with. */
    public static Connection getNativeApiConnection(File csvFile) {
        return FileConnections.connection(CONNECTION_CLASS, csvFile);
    }

    public static PhysicalModel getConnectionForCsvFileOutput(String csvFilePath) {
        return FileConnections.output(CONNECTION_CLASS, csvFilePath);
    }
}
