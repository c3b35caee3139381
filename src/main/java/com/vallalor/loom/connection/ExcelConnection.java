package com.vallalor.loom.connection;

import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputOperationType;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;

import java.io.File;

/**
 * Connections to Excel workbooks, where each sheet is a table. Outputs go through the connector
 * that reads and writes a workbook, so writing a sheet keeps the others: the runtime does not
 * clear the file of such a connection before a create.
 */
public final class ExcelConnection {
    static final String READ_CONNECTION_CLASS = "excel-direct";
    static final String OUTPUT_CONNECTION_CLASS = "excel-reader-writer";

    private ExcelConnection() {
    }

    /** The connection the native API reads the workbook with. */
    public static Connection getNativeApiConnection(File excelFile) {
        return FileConnections.connection(READ_CONNECTION_CLASS, excelFile);
    }

    /** The model an output writes the sheet with, creating, replacing or appending to it. */
    public static PhysicalModel getConnectionForExcelFileOutput(
            String excelFilePath, String sheetName, OutputOperationType outputOperationType) {
        return FileConnections.output(OUTPUT_CONNECTION_CLASS, excelFilePath,
                TableRelation.builder(sheetName)
                        .setTable(sheetName)
                        .setAttribute("prep-output-type", outputOperationType.name())
                        .build(),
                null);
    }
}
