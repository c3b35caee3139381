/*
 * Fills in the field list of a single-file CSV load node that has none, by reading the file's
 * columns through a metadata provider built from the node's connection id and attributes. A node
 * that already has fields is returned as it is, and the returned property map is always empty.
 */
package com.vallalor.loom.nodeLoaders;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.LoadCsv;
import com.vallalor.loom.lang.api.exceptions.LangUserException;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

public class LoadCsvDefaultLoader extends DefaultLoader {

  @Override
  public Pair<Node, Map<String, NodeProperty>> fillOutDefaults(Node initialNode, ParameterScope parameterScope, FlowEditSession flowEditSession, Map<String, String> connectionAttributes) throws MaestroDocumentException, LangUserException {
    LoadCsv loadCsv = (LoadCsv) initialNode;
    // Both checks fail fast, with NullPointerException or IllegalArgumentException, before any
    // file is read.
    Preconditions.checkNotNull(connectionAttributes, "connection attributes must not be null");
    Preconditions.checkArgument(!connectionAttributes.isEmpty(), "connection attributes must not be empty");

    // Only a null list triggers a load; an empty field list is kept as it is.
    if (loadCsv.getFields() == null) {
      // The provider gets the attributes without the local flow-file path entry, while the source
      // path below is read from the full map.
      SimpleConnectionMetadataProvider metadataProvider = new SimpleConnectionMetadataProvider(loadCsv.getConnectionId(), DefaultLoaderUtils.stripLocalFlowFilePathAttribute(connectionAttributes));
      String sourceFileAbsolutePath = DefaultLoaderUtils.getSourceFileAbsolutePathStringFromAttrs(connectionAttributes);

      Map<String, String> updatedAttrs = metadataProvider.getAttributesFromConnection(loadCsv.getConnectionId());
      updatedAttrs.put("filename", sourceFileAbsolutePath);

      List<FieldParameter> fields = metadataProvider.getFields(loadCsv, flowEditSession, parameterScope);

      // The fields go on a new LoadCsv built from the original, so initialNode itself does not
      // receive them.
      loadCsv = new LoadCsv(loadCsv).setFields(fields);
    }
    return Pair.of((Node) loadCsv, ImmutableMap.of());
  }
}
