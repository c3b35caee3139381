package com.vallalor.loom.nodeLoaders;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.LoadRelational;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Fills in the fields of a relational input (a table or query on a connection) and returns the
 * keys the source declares for it. Only a node without fields is read from its connection.
 */
public class LoadRelationalDefaultLoader extends DefaultLoader {

  /**
   * Connects when needed and reads fields and keys through the metadata provider's cache.
   * Connection failures and other errors met reading the source are reported as a
   * LangUserException carrying their status and the node's name.
   */
  @Override
  public Pair<Node, Map<String, NodeProperty>> fillOutDefaults(Node initialNode, ParameterScope parameterScope, FlowEditSession flowEditSession, Map<String, String> connectionAttributes) throws LangUserException, MaestroDocumentException, VizportalApiException {
    LoadRelational loadRelational = (LoadRelational) initialNode;
    Preconditions.checkNotNull(connectionAttributes, "connection attributes must not be null");
    Preconditions.checkArgument(!connectionAttributes.isEmpty(), "connection attributes must not be empty");

    if (loadRelational.getFields() != null) {
      return Pair.of((Node) loadRelational, ImmutableMap.of());
    }

    SimpleConnectionMetadataProvider metadataProvider = new SimpleConnectionMetadataProvider(
        loadRelational.getConnectionId(), DefaultLoaderUtils.stripLocalFlowFilePathAttribute(connectionAttributes));
    Pair<List<FieldParameter>, Map<String, NodeProperty>> fieldsAndKeys;
    try {
      fieldsAndKeys = metadataProvider.getFieldsAndKeys((InputNode) loadRelational, parameterScope, flowEditSession);
    } catch (MaestroDocumentException | VizportalApiException e) {
      throw e;
    } catch (LoomException e) {
      throw new LangUserException(e.getServerStatusInfo(), e, loadRelational.getName());
    }
    loadRelational.setFields(fieldsAndKeys.getLeft());
    return Pair.of((Node) loadRelational, fieldsAndKeys.getRight());
  }
}
