package com.vallalor.loom.connection;

import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;

/**
 * Connections to data engine (.tde) extracts, which hold their data in the one table
 * [Extract].[Extract].
 */
public final class DataEngineConnection {
    static final String CONNECTION_CLASS = "dataengine";
    static final String EXTRACT_TABLE = "[Extract].[Extract]";

    private DataEngineConnection() {
    }

    /** The model of the extract; tdsPath, the TDS to write beside it, may be null. */
    public static PhysicalModel getConnectionForTdeFile(String tdeFilePath, String tdsPath) {
        return FileConnections.output(CONNECTION_CLASS, tdeFilePath,
                TableRelation.builder("Extract").setTable(EXTRACT_TABLE).build(), tdsPath);
    }
}
