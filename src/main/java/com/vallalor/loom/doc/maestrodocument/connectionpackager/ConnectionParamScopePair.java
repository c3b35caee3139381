package com.vallalor.loom.doc.maestrodocument.connectionpackager;

import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;

/**
 * A connection of a flow document with the parameter scope its attributes are resolved in.
 */
public class ConnectionParamScopePair {
    private final DataConnection dataConnection;
    private final ParameterScope parameterScope;

    public ConnectionParamScopePair(DataConnection dataConnection, ParameterScope parameterScope) {
        this.dataConnection = dataConnection;
        this.parameterScope = parameterScope;
    }

    public DataConnection getDataConnection() {
        return dataConnection;
    }

    public ParameterScope getParameterScope() {
        return parameterScope;
    }
}
