/*
 * Checks a LoadSql node for an empty custom SQL query and then applies the relational default
 * filling inherited from LoadRelationalDefaultLoader.
 */
package com.vallalor.loom.nodeLoaders;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.LoadSql;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.operations.LoadSqlCompiler;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;

import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Implements {@link DefaultLoader} for {@link LoadSql}
 * Use the superclass implementation in most cases, but check for empty custom SQL queries
 *
 */
public class LoadSqlDefaultLoader extends LoadRelationalDefaultLoader {

    @Override
    public Pair<Node, Map<String, NodeProperty>> fillOutDefaults(Node initialNode, ParameterScope parameterScope, FlowEditSession flowEditSession,
                                                                 Map<String, String> connectionAttributes)
        throws LangUserException, MaestroDocumentException, VizportalApiException{

        // The cast requires the node to be a LoadSql; any other type fails with
        // ClassCastException.
        LoadSql node = (LoadSql) initialNode;
        // Runs before the superclass step, so connection-attribute handling and default filling
        // are never reached when this check throws on an empty custom query.
        LoadSqlCompiler.throwErrorOnEmptyCustomSqlQuery(node, parameterScope);

        return super.fillOutDefaults(initialNode, parameterScope, flowEditSession, connectionAttributes);
    }

}
