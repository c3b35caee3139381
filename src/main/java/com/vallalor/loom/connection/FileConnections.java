package com.vallalor.loom.connection;

import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.ConnectionBuilder;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.Relation;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.nativeapi.constants.DataConnectionAttrs;

import java.io.File;

/**
 * What the connections to files share. A file is addressed by its directory and name, the way the
 * inputs read text files; an output also names its file in "dbname", the attribute the runtime
 * clears the file by before a create, and the TDS to write beside it, if any.
 */
final class FileConnections {

    private FileConnections() {
    }

    /** The connection that reads the file. */
    static Connection connection(String connectionClass, File file) {
        File absoluteFile = file.getAbsoluteFile();
        return Connection.builder()
                .setName(absoluteFile.getPath())
                .setCaption(absoluteFile.getName())
                .setConnectionAttribute(DataConnectionAttrs.attrClass, connectionClass)
                .setConnectionAttribute(DataConnectionAttrs.attrDirectory, absoluteFile.getParent())
                .setConnectionAttribute(DataConnectionAttrs.attrFilename, absoluteFile.getName())
                .build();
    }

    /** The model an output writes the table to; tdsPath may be null. */
    static PhysicalModel output(String connectionClass, String path, Relation relation, String tdsPath) {
        File file = new File(path).getAbsoluteFile();
        ConnectionBuilder connection = connection(connectionClass, file).toBuilder()
                .setConnectionAttribute(DataConnectionAttrs.attrDatabase, file.getPath());
        if (tdsPath != null) {
            connection.setConnectionAttribute(Connection.INTERNAL_TDS_NAME, tdsPath);
        }
        return PhysicalModel.builder().setConnection(connection.build()).setRelation(relation).build();
    }

    /** The model an output writes to a file holding one table, named after the file. */
    static PhysicalModel output(String connectionClass, String path) {
        String fileName = new File(path).getName();
        return output(connectionClass, path, TableRelation.builder(fileName).setTable(fileName).build(), null);
    }
}
