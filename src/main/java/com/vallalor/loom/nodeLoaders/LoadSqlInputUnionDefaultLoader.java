/*
 * Builds the defaults of a SQL input union node. It reuses a cached node when one has fields.
 * Otherwise it lists the server's tables through a connection metadata provider, keeps those
 * matching the node's table pattern, and makes one table-type load node per kept table. Those
 * loads' fields become the union's fields and generated inputs, the table captions are stored on
 * the node, a table-name field is added, and the result is cached. Each override casts its
 * argument to LoadSqlInputUnion, so any other node type fails with ClassCastException.
 */
package com.vallalor.loom.nodeLoaders;

import com.google.common.base.Preconditions;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadSql;
import com.vallalor.loom.doc.fileformat.v1.Relation;
import com.vallalor.loom.doc.fileformat.v2018_3_1.LoadSqlInputUnion;
import com.vallalor.loom.exceptions.NoTableMatchedException;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsResultPresModel;
import com.vallalor.loom.nodeCache.InputNodeCacheService;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadSqlInputUnionDefaultLoader extends LoadInputUnionDefaultLoader {
  private static Logger s_logger = LoggerFactory.getLogger(LoadSqlInputUnionDefaultLoader.class);

  LoadSqlInputUnionDefaultLoader() {}

  @Override
  protected void checkNode(LoadInputUnion inputUnionNode) {
    // The cast throws ClassCastException for any other union type; the null check on the pattern
    // below only runs when the JVM has assertions enabled.
    LoadSqlInputUnion sqlInputUnion = (LoadSqlInputUnion) inputUnionNode;
    String tablePattern = sqlInputUnion.getTablePattern();
    assert tablePattern != null;
  }

  @Override
  protected void checkUnionConnectionAttributes(ParameterScope parameterScope, Map<String, String> connectionAttributes) throws LoomException {
    // Only the "class" attribute is required here; fillOutDefaultsImpl lower-cases that value to
    // tell PDF sources apart.
    assertConnectionAttr(connectionAttributes, "class");
  }

  private void assertConnectionAttr(Map<String, String> attrs, String attrName) {
    // Both checks throw IllegalArgumentException: the first when the key is absent, the second
    // when its value is null or empty.
    Preconditions.checkArgument(attrs.containsKey(attrName));
    Preconditions.checkArgument(StringUtils.isNotEmpty(attrs.get(attrName)));
  }

  @Override
  protected void addTableNameAndPathFieldsImpl(LoadInputUnion loadInputUnion)
      throws LangUserException, MaestroDocumentException {
    // The name returned by the inherited helper is stored on the node, so a fill served from cache
    // can copy it back through getTableNameField.
    String tableNameFieldName = addTableNameField(loadInputUnion);
    LoadSqlInputUnion sqlInputUnion = (LoadSqlInputUnion) loadInputUnion;
    sqlInputUnion.setTableNameField(tableNameFieldName);
  }

  @Override
  protected void cleanNode(LoadInputUnion inputUnionNode) {
    super.cleanNode(inputUnionNode);
    LoadSqlInputUnion sqlInputUnion = (LoadSqlInputUnion) inputUnionNode;
    // Matched tables are cleared after the inherited cleanup, so no list from an earlier match is
    // left on the node.
    sqlInputUnion.setMatchedTables(null);
  }

  /**
   * Synchronized on this loader instance, so concurrent fills through the same instance run one at
   * a time, including their metadata calls.
   */
  @Override
  protected synchronized LoadInputUnion fillOutDefaultsImpl(LoadInputUnion inputUnionNode, ParameterScope parameterScope,
                                                            Map<String, String> connectionAttributes, FlowEditSession flowEditSession) throws LoomException {
    LoadSqlInputUnion sqlInputUnion = (LoadSqlInputUnion) inputUnionNode;
    // The stripped copy is used for the cache lookup, the metadata provider and the final caching
    // alike, so all three see the same attributes.
    Map<String, String> attrsFromConnection = DefaultLoaderUtils.stripLocalFlowFilePathAttribute(connectionAttributes);

    LoadSqlInputUnion cached = (LoadSqlInputUnion) InputNodeCacheService.getLoadedInputNode(sqlInputUnion, attrsFromConnection, flowEditSession, parameterScope);
    // A cached node only counts when it has at least one field; an empty field list falls through
    // to a full rebuild. On a hit, six derived properties are copied, and nothing is cached again.
    if (cached != null && cached.getFields() != null && !cached.getFields().isEmpty()) {
      s_logger.info("Found and used the cached Sql input union in building the union node.");
      sqlInputUnion.setFields(cached.getFields());
      sqlInputUnion.setGeneratedInputs(cached.getGeneratedInputs());
      sqlInputUnion.setRelation(cached.getRelation());
      sqlInputUnion.setMatchedTables(cached.getMatchedTables());
      sqlInputUnion.setExcludedTables(cached.getExcludedTables());
      sqlInputUnion.setTableNameField(cached.getTableNameField());
      return sqlInputUnion;
    }

    // Both the pattern and the inclusive flag come from the node; the flag is passed to the
    // table-name matcher unchanged.
    String tablePattern = getMatchingPattern(sqlInputUnion.getTablePattern(), sqlInputUnion.getInclusiveTablePattern());
    boolean isInclusiveTablePattern = isInclusivePattern(sqlInputUnion.getInclusiveTablePattern());
    List<String> excludedTables = sqlInputUnion.getExcludedTables();

    // get Matched tables
    String connectionId = inputUnionNode.getConnectionId();
    SimpleConnectionMetadataProvider metadataProvider = new SimpleConnectionMetadataProvider(connectionId, attrsFromConnection);
    ListServerObjectsResultPresModel presModel = metadataProvider.getListServerObjects(sqlInputUnion, flowEditSession, parameterScope);
    // A missing level anywhere in the listing result ends the fill early. The node is returned as
    // it came in, without fields or matched tables, and nothing is cached.
    if (presModel == null || presModel.connectionInfo == null || presModel.connectionInfo.tableEnumerationPresModel == null
        || presModel.connectionInfo.tableEnumerationPresModel.tableInfos == null) {
      s_logger.info("Can't list any tables from database/warehouse.");
      return inputUnionNode;
    }

    // The matcher fills this with a caption for each matched name; the captions, not the raw
    // names, end up in the matched-table list.
    Map<String, String> matchedTableNameCaption = new HashMap<String, String>();
    // The PDF flag is true only when the "class" attribute equals pdf in any letter case, e.g. PDF
    // or Pdf.
    List<String> matchedTables = DefaultLoaderUtils.getMatchedTableNames(
        presModel.connectionInfo.tableEnumerationPresModel.tableInfos,
        tablePattern,
        isInclusiveTablePattern,
        attrsFromConnection.get("class").toLowerCase().equals("pdf"),
        matchedTableNameCaption);

    // An empty match is an error rather than an empty union. It is reported with a client-side
    // invalid-argument status carrying the pattern.
    if (matchedTables.size() == 0) {
      String msg = String.format("No table matched using table pattern: %s", tablePattern);
      s_logger.info(msg);
      throw new NoTableMatchedException(new ServerStatusInfo(
          new TableauErrorCode(-2033657613),
          TableauErrorSource.Client,
          TableauStatusCode.INVALID_ARGUMENT),
          msg);
    }

    // build sql loads
    List<LoadSql> loadSqlNodes = new ArrayList<>();
    List<String> usedTables = new ArrayList<String>();
    // Match order is kept: loadSqlNodes and usedTables grow in step, so entry i of one pairs with
    // entry i of the other when the inputs are built.
    for (String tableName : matchedTables) {
      // if this table need to exclude, continue
      if (excludedTables.contains(tableName)) {
        continue;
      }

      // get LoadSql
      Relation relation = new Relation();
      relation.setType(Relation.Type.Table);
      relation.setTable(new StringParameter(tableName));

      // Each load gets a fresh random id and the connection attributes from the listing result
      // rather than the stripped input map.
      LoadSql sqlNode = DefaultLoaderUtils.createLoadSqlNode(UUID.randomUUID().toString(),
          connectionId, presModel.connectionAttributes, relation);

      // Only the field list of the fields-and-keys pair is kept; keys are dropped. This makes one
      // metadata call per table, in sequence.
      List<FieldParameter> fields = metadataProvider.getFieldsAndKeys(sqlNode, parameterScope, flowEditSession).getLeft();
      sqlNode.setFields(fields);
      loadSqlNodes.add(sqlNode);

      // add shortName for generate InputUnionInput
      usedTables.add(matchedTableNameCaption.get(tableName));
    }

    // build union node
    List<FieldParameter> inputUnionFields = buildSqlInputUnionFields(loadSqlNodes);
    List<InputUnionInput> sqlInputs = buildSqlInputUnionInputs(loadSqlNodes, usedTables);
    List<FieldParameter> reservedFields = new ArrayList<>();
    sqlInputUnion.setMatchedTables(usedTables);
    sqlInputUnion.setFields(inputUnionFields);
    sqlInputUnion.setGeneratedInputs(sqlInputs);

    // Matched tables, fields and inputs must be set before these three calls, since each receives
    // the whole node.
    DefaultLoaderUtils.reserveChangedFields(sqlInputUnion, parameterScope, reservedFields);
    addTableNameAndPathFields(sqlInputUnion);
    cacheLoadInputUnion(sqlInputUnion, parameterScope, attrsFromConnection, flowEditSession);

    return sqlInputUnion;
  }

}
