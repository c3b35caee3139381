/*
 * Handles Excel input nodes by reusing the relational loader's defaults unchanged.
 */
package com.vallalor.loom.nodeLoaders;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;

import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

public class LoadExcelDefaultLoader extends LoadRelationalDefaultLoader {

  /**
   * Only delegates to LoadRelationalDefaultLoader.fillOutDefaults with the same arguments, so
   * Excel nodes get exactly the relational results and exceptions, including
   * VizportalApiException.
   */
  @Override
  public Pair<Node, Map<String, NodeProperty>> fillOutDefaults(Node initialNode, ParameterScope parameterScope, FlowEditSession flowEditSession, Map<String, String> connectionAttributes) throws LangUserException, MaestroDocumentException, VizportalApiException {
    return super.fillOutDefaults(initialNode, parameterScope, flowEditSession, connectionAttributes);
  }
}
