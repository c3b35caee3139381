package com.vallalor.loom.connection;

import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;

/**
 * The CSV file an output writes for a service to load in bulk, e.g. before publishing it to CRM
 * Analytics. It is written like any CSV output.
 */
public final class FastCsvConnection {

    private FastCsvConnection() {
    }

    public static PhysicalModel getConnectionForFastCsvFileOutput(String csvFilePath) {
        return CsvConnection.getConnectionForCsvFileOutput(csvFilePath);
    }
}
