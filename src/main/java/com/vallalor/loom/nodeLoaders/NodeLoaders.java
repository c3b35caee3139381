/*
 * Dispatches load, keyed load and refresh requests to one loader per node class, chosen by the
 * node's exact runtime class. Each loader is created once, when this class is initialized, and is
 * shared by every caller, so its state and any synchronized methods are shared too. Refresh
 * applies only to input union nodes and runs with an empty parameter scope.
 */
package com.vallalor.loom.nodeLoaders;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.future.LoadCsvInputUnion;
import com.vallalor.loom.doc.fileformat.future.LoadCsvInputUnionAnalysis;
import com.vallalor.loom.doc.fileformat.future.LoadExcelInputUnion;
import com.vallalor.loom.doc.fileformat.future.LoadExcelInputUnionAnalysis;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.LoadCsv;
import com.vallalor.loom.doc.fileformat.v1.LoadExcel;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadSql;
import com.vallalor.loom.doc.fileformat.v2018_3_1.LoadSqlInputUnion;
import com.vallalor.loom.doc.fileformat.v2018_3_1.LoadSqlInputUnionAnalysis;
import com.vallalor.loom.doc.fileformat.v2019_3_1.LoadSqlProxy;
import com.vallalor.loom.doc.fileformat.v2019_4_2.LoadStatInputUnion;
import com.vallalor.loom.doc.fileformat.v2019_4_2.LoadStatInputUnionAnalysis;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

public class NodeLoaders {
  /**
   * Keys are exact classes, so a subclass of a listed type has no entry. Entries that share a
   * loader type still get separate instances; for example, the SQL union and its analysis class
   * each have their own LoadSqlInputUnionDefaultLoader, so a synchronized method in one does not
   * block the other. Both the v1 and the newer CSV and Excel union classes are listed.
   */
  private static final ImmutableMap<Class, Loader> LOADER_MAP = ImmutableMap.<Class, Loader>builder()
      .put(LoadCsv.class, new LoadCsvDefaultLoader())
      .put(LoadExcel.class, new LoadExcelDefaultLoader())
      .put(LoadSql.class, new LoadSqlDefaultLoader())
      .put(com.vallalor.loom.doc.fileformat.v1.LoadCsvInputUnion.class, new LoadCsvInputUnionDefaultLoader())
      .put(LoadCsvInputUnion.class, new LoadCsvInputUnionDefaultLoader())
      .put(com.vallalor.loom.doc.fileformat.v1.LoadCsvInputUnionAnalysis.class, new LoadCsvInputUnionDefaultLoader())
      .put(LoadCsvInputUnionAnalysis.class, new LoadCsvInputUnionDefaultLoader())
      .put(com.vallalor.loom.doc.fileformat.v1.LoadExcelInputUnion.class, new LoadExcelInputUnionDefaultLoader())
      .put(LoadExcelInputUnion.class, new LoadExcelInputUnionDefaultLoader())
      .put(com.vallalor.loom.doc.fileformat.v1.LoadExcelInputUnionAnalysis.class, new LoadExcelInputUnionDefaultLoader())
      .put(LoadExcelInputUnionAnalysis.class, new LoadExcelInputUnionDefaultLoader())
      .put(LoadSqlInputUnion.class, new LoadSqlInputUnionDefaultLoader())
      .put(LoadSqlInputUnionAnalysis.class, new LoadSqlInputUnionDefaultLoader())
      .put(LoadStatInputUnion.class, new LoadStatInputUnionDefaultLoader())
      .put(LoadStatInputUnionAnalysis.class, new LoadStatInputUnionDefaultLoader())
      .put(LoadSqlProxy.class, new LoadSqlProxyDefaultLoader())
      .build();

  public static Loader getLoader(Class nodeClass) {
    // An unregistered class throws IllegalArgumentException instead of returning null.
    Preconditions.checkArgument(LOADER_MAP.containsKey(nodeClass));
    return LOADER_MAP.get(nodeClass);
  }

  public static Node load(Node node, ParameterScope parameterScope,
                          FlowEditSession flowEditSession,
                          Map<String, String> connectionAttributes) throws LoomException {
    // A null node throws NullPointerException here, before any loader runs.
    Loader loader = getLoader(node.getClass());
    return loader.load(node, parameterScope, flowEditSession, connectionAttributes);
  }

  public static Pair<Node, Map<String, NodeProperty>> loadWithKeys(Node node,
                                                                   ParameterScope parameterScope,
                                                                   FlowEditSession flowEditSession,
                                                                   Map<String, String> connectionAttributes) throws LoomException {
    Loader loader = getLoader(node.getClass());
    return loader.loadWithKeys(node, parameterScope, flowEditSession, connectionAttributes);
  }

  public static Node refresh(Node node, Map<String, String> attrsFromConnection, String flowFilePath, FlowEditSession flowEditSession) throws LoomException {
    // Nodes that are not input unions come back unchanged, without a loader lookup.
    if (!(node instanceof LoadInputUnion)) {
      return node;
    }

    // The caller's map is changed in place: a non-empty flow file path is added under the local
    // flow file path attribute, which the union loaders strip again before cache lookups. A null
    // or empty path leaves the map untouched.
    if (StringUtils.isNotEmpty(flowFilePath)) {
      attrsFromConnection.put(LoomFileUtils.LOCAL_FLOW_FILE_PATH_ATTR, flowFilePath);
    }

    Loader loader = getLoader(node.getClass());
    // Refresh always uses ParameterScope.EMPTY, whatever scope the node was loaded with.
    return loader.refresh(node, ParameterScope.EMPTY, flowEditSession, attrsFromConnection);
  }
}
