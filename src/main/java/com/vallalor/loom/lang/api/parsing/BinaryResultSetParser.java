/*
 * Chooses the parser implementation: the protobuf parser when an environment variable reads true,
 * ignoring case, otherwise the flatbuffer parser, both given the same names and types.
 */
package com.vallalor.loom.lang.api.parsing;

import java.util.List;

public interface BinaryResultSetParser {
    static BinaryResultSetParser newInstance(List<String> columnNames, List<String> types) {
        String useprotobuf = System.getenv("TABCEREAL_PROTOBUF");
        if (useprotobuf != null && useprotobuf.equalsIgnoreCase("true")){
            return new ProtobufResultSetParser(columnNames, types);
        } else {
            return new FlatbufResultSetParser(columnNames, types);
        }
    }
}
