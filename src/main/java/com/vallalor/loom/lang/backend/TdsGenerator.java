/*
 * Builds a JAXB data-source object graph for one logical entity. It gathers the entity's physical
 * entities and wraps them in a federated connection, with one named connection per distinct
 * connection name. Their table or query relations are listed under a root collection relation.
 * generateTds is the entry point and fixes the call order: addEntitiesToFederatedConnection fills
 * both the named connections and a name-to-relations map, which the root relation loop then
 * drains. A shared set of relation names, passed through each createRelation call, gives a
 * repeated table name a random alias. Columns come from the entity's physical fields, and
 * connection variables become variable elements with attributes, values and prompt options.
 */
package com.vallalor.loom.lang.backend;

import com.google.common.base.Preconditions;
import com.vallalor.formats.tds.AliasedDataValueCT;
import com.vallalor.formats.tds.AttrCT;
import com.vallalor.formats.tds.DataConnectionConnectionCT;
import com.vallalor.formats.tds.DataSourceCT;
import com.vallalor.formats.tds.DataSourceCalculationTypeST;
import com.vallalor.formats.tds.DataSourceYesNoST;
import com.vallalor.formats.tds.DataTypeST;
import com.vallalor.formats.tds.DatabaseVariableValuesCT;
import com.vallalor.formats.tds.FieldRoleST;
import com.vallalor.formats.tds.FieldTypeST;
import com.vallalor.formats.tds.OSShortNameST;
import com.vallalor.formats.tds.ObjectFactory;
import com.vallalor.formats.tds.PromptEditOptionsCT;
import com.vallalor.formats.tds.RelationTypeST;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.fileformat.future.modelling.ColumnOutputModelling;
import com.vallalor.loom.doc.fileformat.future.modelling.ModellingOutput;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v2019_1_4.VariableInfo;
import com.vallalor.loom.doc.fileformat.v2019_1_4.VariableState;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.QueryRelation;
import com.vallalor.loom.lang.api.physicalmodel.Relation;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.api.utils.DatasourceVersionHelper;
import com.vallalor.loom.nativeapi.enums.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.apache.commons.lang3.NotImplementedException;
import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

public class TdsGenerator {
  /**
   * Computed once when the class loads. Any os.name that does not start with "Windows", Linux
   * included, is recorded as MAC.
   */
  private static final OSShortNameST platform =
      isWindows() ? OSShortNameST.WIN : OSShortNameST.MAC;
  private static final ObjectFactory OBJECT_FACTORY = new ObjectFactory();
  /**
   * Package-visible bracketed name of the synthetic row-count column that
   * addNumberOfRecordsColumnToDataSource appends.
   */
  final static String NUMBER_OF_RECORDS_COLUMN_NAME = "[Number of Records]";
  /**
   * These are compared case-insensitively with modelling output values in getFieldDefaultRole and
   * getFieldDefaultType.
   */
  private static final String DIMENSION_NAME = "dimension";
  private static final String QUANTITATIVE_NAME = "QUANTITATIVE";
  private static final String NOMINAL_NAME = "NOMINAL";

  private static boolean isWindows() {
    return System.getProperty("os.name").startsWith("Windows");
  }

  /**
   * Wraps the data source in the factory's root JAXBElement so a marshaller can write it as the
   * datasource element.
   */
  public static JAXBElement<DataSourceCT> wrapDatasourceAsJaxBElement(DataSourceCT datasource) {
    return OBJECT_FACTORY.createDatasource(datasource);
  }

  /**
   * Assembles the whole data source for entity. queryCompilationContext and flowEditSession may be
   * null; then no connection classes are reported and no session id is set. The steps must run in
   * this order: the federated connection needs the data source, and the root relation loop
   * consumes lists that addEntitiesToFederatedConnection fills.
   */
  public static DataSourceCT generateTds(String name, Entity entity,
      LogicalQueryCompilationContext queryCompilationContext,
      FlowEditSession flowEditSession) {
    // Find physical entities
    Map<String, PhysicalEntity> physicalEntities = new HashMap<String, PhysicalEntity>();
    LogicalModelCompilerHelpers.findPhysicalEntities(entity, physicalEntities);
    // Create data source
    DataSourceCT dataSource = createDataSource(name, flowEditSession);
    // Create federated connection
    DataConnectionConnectionCT federatedConnection = createFederatedConnection(dataSource);
    // Add physical connections and entities to federated connection
    Set<String> physicalRelationNames = new HashSet<>();
    // physicalRelationNames is filled here as each relation is named. Which of two entities on the
    // same table gets the random alias therefore depends on the iteration order of
    // physicalEntities.
    Map<String, List<DataConnectionConnectionCT.Relation>> relationMap =
      addEntitiesToFederatedConnection(
          federatedConnection, physicalEntities, queryCompilationContext, physicalRelationNames);
    // Create root collection relation
    DataConnectionConnectionCT.Relation rootRelation =
      new DataConnectionConnectionCT.Relation();
    // The collection relation is appended after the named connections element, so it follows that
    // element in the federated connection's content.
    rootRelation.setType(RelationTypeST.COLLECTION);
    // Add the one or more physical relations to the root collection relation
    HashSet<String> seenPhysicalEntities = new HashSet<>();
    // Each value here is a PhysicalEntity, so createRelation returns null on this path only for an
    // entity that was skipped earlier for having no name.
    for (Entity e : physicalEntities.values()) {
      // Because e is declared as Entity, this calls the Map-based overload. That overload takes
      // the first recorded relation for the entity's name off its list, so each call consumes one
      // relation.
      DataConnectionConnectionCT.Relation rel = createRelation(e, relationMap);
      if (rel == null) {
        continue;
      }
      // If rel has a physical table name, use that for checking if the relation is a dup.
      String relIdentifier = (rel.getTable() != null) ? rel.getTable() : rel.getName();
      // The key joins the connection name and identifier with no separator. Two relations on table
      // "Orders" in connection "c1", one renamed to a random alias, both give "c1Orders", so only
      // the first one reached joins the collection.
      if (!seenPhysicalEntities.contains(rel.getConnection() + relIdentifier)) {
        rootRelation.getContent()
            .add(OBJECT_FACTORY.createDataConnectionConnectionCTRelationRelation(rel));
        seenPhysicalEntities.add(rel.getConnection() + relIdentifier);
      }
    }
    // Lands after the named connections element that addEntitiesToFederatedConnection added first.
    federatedConnection.getNamedConnectionsOrConnectionCustomizationOrSmartSlice()
      .add(rootRelation);
    // Add fields to data source
    addColumnsToDataSource(dataSource, entity);

    // Add a column for tableau to references while calculating measure values.
    addNumberOfRecordsColumnToDataSource(dataSource);

    // Always enable aliases
    DataSourceCT.Aliases aliases = new DataSourceCT.Aliases();
    // Aliases are switched on for every generated data source, whatever the entity.
    aliases.setEnabled(DataSourceYesNoST.YES);
    dataSource.setAliases(aliases);

    return dataSource;
  }

  /**
   * Returns null for a non-physical entity or for a name with no recorded relations. Otherwise it
   * removes and returns the head of the list, so relations under one name come back in the order
   * they were added. A list already drained by earlier calls makes remove(0) throw
   * IndexOutOfBoundsException.
   */
  private static DataConnectionConnectionCT.Relation createRelation(Entity entity,
    Map<String, List<DataConnectionConnectionCT.Relation>> relationMap) {
    if (entity instanceof PhysicalEntity) {
      List<DataConnectionConnectionCT.Relation> physicalEntitiesList =
          relationMap.get(entity.getName());
      if (physicalEntitiesList == null) {
        return null;
      }
      return physicalEntitiesList.remove(0);
    }

    return null;
  }

  /**
   * Builds one relation element per physical entity, in this order: connection name, a name that
   * may be aliased by uniquifyRelationName, and a TABLE or TEXT type. Then comes a Columns element
   * holding the relation's attributes, an optional max-rows limit and one column per field. Any
   * relation kind other than table or query throws NotImplementedException.
   */
  private static DataConnectionConnectionCT.Relation createRelation(PhysicalEntity entity,
      Set<String> physicalRelationNames) {
    // Create relation
    PhysicalModel physicalModel = entity.getPhysicalModel();
    Connection physicalConnection = physicalModel.getConnection();
    DataConnectionConnectionCT.Relation relation = new DataConnectionConnectionCT.Relation();
    relation.setConnection(physicalConnection.getName());

    // Set relation name. This has to be different for
    // multiple physical relations if they reference to the same underlying table.
    Relation physicalRelation = entity.getPhysicalModel().getRelation();
    // Passing the shared set means a second entity naming the same relation receives a random
    // alias instead of the same name.
    String relationName = uniquifyRelationName(physicalRelation.getName(), physicalRelationNames);

    relation.setName(relationName);

    if (physicalRelation instanceof TableRelation) {
      relation.setType(RelationTypeST.TABLE);
      relation.setTable(((TableRelation)physicalRelation).getTable());
    } else if (physicalRelation instanceof QueryRelation) {
      relation.setType(RelationTypeST.TEXT);
      // For a query relation the query text goes straight into the relation content, ahead of the
      // Columns element added below.
      relation.getContent().add(((QueryRelation)physicalRelation).getQueryText());
    } else {
      throw new NotImplementedException(
      	"Relations of type " + physicalRelation.getClass().getName()
      );
    }

    // Add column definitions
    DataConnectionConnectionCT.Relation.Columns columns =
        new DataConnectionConnectionCT.Relation.Columns();
    // The Columns element is put into the content now and filled afterwards. It is the same
    // object, so the attributes and columns added later still appear in it.
    relation.getContent().add(
      OBJECT_FACTORY.createDataConnectionConnectionCTRelationColumns(columns)
    );

    // Each relation attribute becomes an unqualified XML attribute on the Columns element, under
    // its own key.
    for (String key : physicalRelation.getAttributes().keySet()) {
      columns.getOtherAttributes().put(new QName(key), physicalRelation.getAttributes().get(key));
    }

    // If the physical relation has a limit set by user, and hasFilter is false.
    // we propagate it to columns.
    if (entity.getRowLimit() != null &&
      entity.getRowLimit() > 0L &&
      !physicalRelation.getHasFilter() &&
      !physicalRelation.getIsRandomSampled()) {
      // Only a positive limit is written. For example, a limit of 1000 gives max-rows="1000",
      // while a limit of 0, a null limit, a filter or random sampling writes nothing.
      Long rowLimit = entity.getRowLimit();
      columns.getOtherAttributes().put(new QName("max-rows"), rowLimit.toString());
    }

    // Add column items
    for (LogicalField field : entity.getFields().values()) {
      // Columns follow the iteration order of entity.getFields().values().
      DataConnectionConnectionCT.Relation.Columns.Column column = createRelationColumn(field);
      columns.getColumn().add(column);
    }

    return relation;
  }

  // We may get two relations to the same underlying table. Since we only compile 1
  // of them, we have to ensure the final query chooses the right one, by aliasing one
  // of the tables.
  // For example:
  // (sub-query)..inner join [Discount Tier] on [Id] = [XXXX].[ps0:afb2711b9af21a60:2194]
  public static String uniquifyRelationName(String relationName, Set<String> physicalRelationNames) {
    // To check existence in the map we use the original relation name.
    // If we find a match, we generate a new one.
    // We want to avoid dealing w/ the [] in the returned relation-name.
    if (relationName.startsWith("[") && relationName.endsWith("]")) {
      // Brackets are stripped only when both ends have one, so "[Orders]" becomes "Orders" but
      // "[Orders" is kept as is. The set therefore holds unbracketed names.
      relationName = relationName.substring(1, relationName.length() - 1);
    }
    // A random string of MAX_DB_IDENTIFIER_LEN letters, with no digits, is generated on every
    // call, even when the original name is kept.
    String aliasedTableName = RandomStringUtils.random(
      LoomCompiler.MAX_DB_IDENTIFIER_LEN, true, false);
    // Example: the first call with "[Orders]" returns "Orders"; a second call finds "Orders" in
    // the set and returns the random letters instead.
    String newRelationName =
        !physicalRelationNames.contains(relationName)
        ? relationName
        : String.format("%s", aliasedTableName);

    // The returned name, original or random, is recorded so that later calls see it.
    physicalRelationNames.add(newRelationName);
    return newRelationName;
  }

  /**
   * Walks each physical entity. It creates the entity's relation, records it under the entity's
   * name in the returned map, and attaches it to a named connection shared by all entities with
   * the same connection name. A list in the map holds more than one relation when several entries
   * share an entity name.
   */
  private static Map<String, List<DataConnectionConnectionCT.Relation>>
      addEntitiesToFederatedConnection(
          DataConnectionConnectionCT fedConn, Map<String, PhysicalEntity> physicalEntities,
          LogicalQueryCompilationContext queryCompilationContext,
          Set<String> physicalRelationNames) {
    Map<String, List<DataConnectionConnectionCT.Relation>> retVal = new HashMap<>();

    // Add named connection list to federated connection
    DataConnectionConnectionCT.NamedConnections namedConnections =
      new DataConnectionConnectionCT.NamedConnections();
    // Added before the loop fills it; named connections created later still go into this same
    // element.
    fedConn.getNamedConnectionsOrConnectionCustomizationOrSmartSlice().add(namedConnections);

    // Since entities from the same connection may be permissioned independently,
    // we need to dedupe named connections from the resulting list of physical entities
    // in order to ensure we have a 1:1 relationship between named connection and connections
    HashMap<String, DataConnectionConnectionCT> nameConnectionsAdded =
    	new HashMap<String, DataConnectionConnectionCT>();

    for (Map.Entry<String, PhysicalEntity> mapEntry : physicalEntities.entrySet()) {
      PhysicalEntity entity = mapEntry.getValue();

      // Get physical model
      PhysicalModel physicalModel = entity.getPhysicalModel();

      // Get physical connection
      Connection physicalConnection = physicalModel.getConnection();

      // Populate named connection if not already populated
      if (entity.getName() == null || entity.getName().isEmpty()) {
        // TODO: log warning;
        continue;
      }

      // The relation is built before the connection is looked up, so its final name, aliased or
      // not, is the one createVariables receives below.
      DataConnectionConnectionCT.Relation relation =
          createRelation(entity, physicalRelationNames);
      
      // Record relation so we can add it during construction of the root relation
      if (retVal.containsKey(entity.getName())) {
        retVal.get(entity.getName()).add(relation);
      } else {
        ArrayList<DataConnectionConnectionCT.Relation> relationsList =
            new ArrayList<DataConnectionConnectionCT.Relation>();
        relationsList.add(relation);
        retVal.put(entity.getName(), relationsList);
      }
      
      //if we've seen the named-connection already, append to it instead of adding a new one
      DataConnectionConnectionCT connection;
      // Only the first entity for a connection name creates the named connection and its inner
      // connection. Later entities reuse that inner connection through nameConnectionsAdded.
      if (!nameConnectionsAdded.containsKey(physicalConnection.getName())) {
        DataConnectionConnectionCT.NamedConnections.NamedConnection namedConnection
          = new DataConnectionConnectionCT.NamedConnections.NamedConnection();
        namedConnections.getNamedConnection().add(namedConnection);
        namedConnection.setName(physicalConnection.getName());
        connection = new DataConnectionConnectionCT();
        namedConnection.setConnection(connection);
        nameConnectionsAdded.put(physicalConnection.getName(), connection);
        
        // Variables are only added for newly created connections, not for appended ones
        if (physicalModel.getVariables() != null) {
          // A connection without a "schema" attribute gives the variables an empty schema name.
          String schemaName = physicalModel.getConnection().getConnectionAttributes()
              .getOrDefault("schema", "");
          // The variables element and this entity's relation go into the inner connection only
          // when the model has variables. The relation is the same object recorded in retVal, so
          // it is also placed in the root collection later.
          connection.getNamedConnectionsOrConnectionCustomizationOrSmartSlice().add(
              createVariables(physicalModel.getVariables(), schemaName, relation.getName()));
          connection.getNamedConnectionsOrConnectionCustomizationOrSmartSlice().add(relation);
        }
      }
      else {
        connection = nameConnectionsAdded.get(physicalConnection.getName());
      }

      // Add connection attributes
      for (String key : physicalConnection.getConnectionAttributes().keySet()) {
      	// This runs for every entity, not just the first per connection. Attributes from a later
      	// entity on a shared connection therefore overwrite earlier values for the same key.
      	if (!key.equals(":loom-output-tds-file")) {
          connection.getOtherAttributes().put(new QName(key),
              physicalConnection.getConnectionAttributes().get(key));
          
      	}
          // if we got a query context, we let it know what the connection classes are that we have
          if (queryCompilationContext != null) {
            // The class check sits outside the key filter and matches "class" in any case. The
            // context is told the class once for each entity that carries it, repeats included.
            if (key.equalsIgnoreCase("class")) {
              queryCompilationContext.addConnectionClass(
                  physicalConnection.getConnectionAttributes().get(key));
            }
          }
        }
       
      
    }

    return retVal;
  }

  /**
   * The visible name comes from the caller, while the internal name is always "LoomDataSource".
   * The inline flag, platform and output version are the same for every data source.
   */
  private static DataSourceCT createDataSource(String name, FlowEditSession flowEditSession) {
    DataSourceCT dataSource = new DataSourceCT();
    dataSource.setFormattedName(name);
    dataSource.setInline(true);
    dataSource.setSourcePlatform(platform);
    dataSource.setVersion(DatasourceVersionHelper.TDS_VERSION_TDE_OUTPUT);
    dataSource.setName("LoomDataSource");
    if (flowEditSession != null) {
      // Top level session ID is an attribute on the datasource element
      dataSource.setSessionId(flowEditSession.getSessionId());
    }
    return dataSource;
  }

  private static DataConnectionConnectionCT createFederatedConnection(DataSourceCT dataSource) {
    DataConnectionConnectionCT connection = new DataConnectionConnectionCT();
    // Marks the connection as federated. The caller attaches the named connections and the root
    // relation to it afterwards.
    connection.getOtherAttributes().put(new QName("class"), "federated");
    // Enable combined federation features for tde output
    connection.getOtherAttributes()
      .put(new QName("combine-federation-features"), "federation-engine-capabilities");
    dataSource.setConnection(connection);
    return connection;
  }

  private static DataConnectionConnectionCT.Relation.Columns.Column
    createRelationColumn(LogicalField logicalField) {
    DataConnectionConnectionCT.Relation.Columns.Column column =
      new DataConnectionConnectionCT.Relation.Columns.Column();
    // Datatype and name are always written. The ordinal attribute is written only for physical
    // fields, from the field's original ordinal.
    column.getOtherAttributes().put(new QName("datatype"), logicalField.getDatatype());
    column.getOtherAttributes().put(new QName("name"), logicalField.getName());

    if (logicalField instanceof PhysicalField ) {
      column.getOtherAttributes().put(
          new QName("ordinal"), String.valueOf(logicalField.getOriginalOrdinal()));
    }
    return column;
  }

  /**
   * Only boolean, string, date and datetime are dimensions; integer, real, tuple, unknown and any
   * other string fall to MEASURE. Because equals is called on datatype, a null datatype throws
   * NullPointerException.
   */
  private static FieldRoleST getRoleFromDatatype(String datatype) {
    // Set default role based on type
    // calculatedType is expected to be one of these:
    // FIELDTYPE_STRING = "string";
    // FIELDTYPE_BOOLEAN = "boolean";
    // FIELDTYPE_INTEGER = "integer";
    // FIELDTYPE_REAL = "real";
    // FIELDTYPE_DATE = "date";
    // FIELDTYPE_DATETIME = "datetime";
    // FIELDTYPE_TUPLE = "tuple";
    // FIELDTYPE_UNKNOWN = "unknown";
    return
        datatype.equals("boolean") ||
        datatype.equals("string") ||
        datatype.equals("date") ||
        datatype.equals("datetime") ?
            FieldRoleST.DIMENSION : FieldRoleST.MEASURE;
  }

  /**
   * There are three outcomes. Boolean, string and spatial give NOMINAL; real and integer give
   * QUANTITATIVE; anything else, including date, datetime, tuple and unknown, gives ORDINAL. So
   * "date" becomes a dimension with ORDINAL type, and "integer" a measure with QUANTITATIVE type.
   */
  private static FieldTypeST getTypeFromDatatype(String datatype) {
    // Set default type based on type
    // calculatedType is expected to be one of these:
    // FIELDTYPE_STRING = "string";
    // FIELDTYPE_BOOLEAN = "boolean";
    // FIELDTYPE_INTEGER = "integer";
    // FIELDTYPE_REAL = "real";
    // FIELDTYPE_DATE = "date";
    // FIELDTYPE_DATETIME = "datetime";
    // FIELDTYPE_TUPLE = "tuple";
    // FIELDTYPE_SPATIAL = "spatial";
    // FIELDTYPE_UNKNOWN = "unknown";
    return
        datatype.equals("boolean") ||
        datatype.equals("string") ||
        datatype.equals("spatial") ?
        FieldTypeST.NOMINAL :
            (
            		datatype.equals("real") ||
            		datatype.equals("integer") ?
                FieldTypeST.QUANTITATIVE : FieldTypeST.ORDINAL
            );
  }

  /**
   * Both maps are built once per call and then looked up by field name for each column.
   */
  private static void addColumnsToDataSource(DataSourceCT dataSource, Entity entity) {
    Map<String, String> fieldsRoleMap = getFieldsRoleMap(entity);
    Map<String, String> fieldsTypeMap = getFieldsTypeMap(entity);
    // Add fields to data source
    for (LogicalField field : entity.getFields().values()) {
      // Out of the fields, only physicalFields should be included in the column list.
      if ((field instanceof PhysicalField) &&
        StringUtils.isNotEmpty(((PhysicalField)field).getEntityName())
      ) {
        // Role and type here come from the datatype alone. The default role and type set below may
        // differ when modelling output names this field.
        DataSourceCT.Column column = new DataSourceCT.Column();
        column.setCaption(field.getName());
        column.setDatatype(DataTypeST.fromValue(field.getDatatype()));
        column.setName(LogicalField.nameToExpression(field.getName()));
        column.setRole(getRoleFromDatatype(field.getDatatype()));
        column.setType(getTypeFromDatatype(field.getDatatype()));

        // Set "default-role" and "default-type" attributes (if available)
        column.setDefaultRole(getFieldDefaultRole(field, fieldsRoleMap));
        column.setDefaultType(getFieldDefaultType(field, fieldsTypeMap));
        dataSource.getColumnG().add(column);
      }
    }
  }

  /**
   * Its calculation is the constant 1, so summing it across rows gives the row count. It is
   * appended after every field column.
   */
  private static void addNumberOfRecordsColumnToDataSource(DataSourceCT dataSource) {
    DataSourceCT.Column numberOfRecordsColumn = new DataSourceCT.Column();
    numberOfRecordsColumn.setDatatype(DataTypeST.INTEGER);
    numberOfRecordsColumn.setName(NUMBER_OF_RECORDS_COLUMN_NAME);
    numberOfRecordsColumn.setRole(FieldRoleST.MEASURE);
    numberOfRecordsColumn.setType(FieldTypeST.QUANTITATIVE);

    DataSourceCT.Column.Calculation calculation = new DataSourceCT.Column.Calculation();
    calculation.setClazz(DataSourceCalculationTypeST.TABLEAU);
    calculation.setFormula("1");
    numberOfRecordsColumn.setCalculation(calculation);

    dataSource.getColumnG().add(numberOfRecordsColumn);
  }

  private static FieldRoleST getFieldDefaultRole(LogicalField field,
      Map<String, String> fieldsRoleMap) {
    // A modelling entry takes precedence over the datatype. "Dimension" in any case gives
    // DIMENSION, and any other value, the empty string included, gives MEASURE.
    if (fieldsRoleMap.containsKey(field.getName())) {
      if (fieldsRoleMap.get(field.getName()).equalsIgnoreCase(DIMENSION_NAME)) {
        return FieldRoleST.DIMENSION;
      } else {
        return FieldRoleST.MEASURE;
      }
    } else {
      return getRoleFromDatatype(field.getDatatype());
    }
  }

  private static FieldTypeST getFieldDefaultType(LogicalField field,
      Map<String, String> fieldsTypeMap) {
    // A modelling entry of "quantitative" or "nominal", in any case, picks that type. Any other
    // string, such as "ordinal", gives ORDINAL. A field without an entry falls back to
    // getTypeFromDatatype.
    if (fieldsTypeMap.containsKey(field.getName())) {
      if (fieldsTypeMap.get(field.getName()).equalsIgnoreCase(QUANTITATIVE_NAME)) {
        return FieldTypeST.QUANTITATIVE;
      } else if (fieldsTypeMap.get(field.getName()).equalsIgnoreCase(NOMINAL_NAME)) {
        return FieldTypeST.NOMINAL;
      } else {
        return FieldTypeST.ORDINAL;
      }
    } else {
      return getTypeFromDatatype(field.getDatatype());
    }
  }

  /**
   * Only a materialized entity with modelling output produces entries, keyed by column name and
   * read at the empty parameter scope. Any exception while reading gives an empty map, so every
   * field then falls back to its datatype.
   */
  private static Map<String, String> getFieldsRoleMap(Entity entity) {
    try {
      if (!(entity instanceof MaterializedEntity)) {
        return Collections.emptyMap();
      }

      MaterializedEntity outputEntity = (MaterializedEntity) entity;
      ModellingOutput modellingOutput = outputEntity.getModellingOutput();
      if (modellingOutput == null) {
        return Collections.emptyMap();
      }

      Map<String, String> result = new HashMap<String, String>();
      // A later column with the same name replaces the earlier entry.
      for (ColumnOutputModelling columnModelling: modellingOutput.getColumns()) {
        result.put(
          columnModelling.getName()
            .getValue(ParameterScope.EMPTY),
          columnModelling.getRole()
            .getValue(ParameterScope.EMPTY)
        );
      }
      return result;
    } catch (Exception e) {
      // TODO: like add warning that some issue occurred when reading the fields role from model
      return Collections.emptyMap();
    }
  }

  /**
   * Has the same shape and fallbacks as getFieldsRoleMap, but reads each column's type instead of
   * its role.
   */
  private static Map<String, String> getFieldsTypeMap(Entity entity) {
    try {
      if (!(entity instanceof MaterializedEntity)) {
        return Collections.emptyMap();
      }

      MaterializedEntity outputEntity = (MaterializedEntity) entity;
      ModellingOutput modellingOutput = outputEntity.getModellingOutput();
      if (modellingOutput == null) {
        return Collections.emptyMap();
      }

      Map<String, String> result = new HashMap<String, String>();
      for (ColumnOutputModelling columnModelling: modellingOutput.getColumns()) {
        result.put(
          columnModelling.getName().getValue(ParameterScope.EMPTY),
          columnModelling.getType().getValue(ParameterScope.EMPTY)
        );
      }
      return result;
    } catch (Exception e) {
      // TODO: like add warning that some issue occurred when reading the fields type from model
      return Collections.emptyMap();
    }
  }
  
  /**
   * Turns one model's variable list into a variables element. Duplicates by name collapse to the
   * first VariableInfo, whose metadata and current state describe the variable. The values come
   * from the states of every duplicate.
   */
  private static DataConnectionConnectionCT.Variables createVariables(
      List<VariableInfo> variableInfos,
      String schemaName,
      String relationName) {
    String placeholderNameKey = "PLACEHOLDER_NAME";
    String modelElementNameKey = "MODEL_ELEMENT_NAME0";
    String relationNameKey = "RELATION_NAME";
    
    DataConnectionConnectionCT.Variables variables = new DataConnectionConnectionCT.Variables();

    // De-dupe variable infos 
    // and create list of all values for each variable
    Pair<Map<String, List<VariableState>>, Map<String, VariableInfo>>
      uniqueVariableInfosAndConsolidatedVariableStates =
        getUniqueVariableInfosAndConsolidatedVariableStates(variableInfos);

    Map<String, VariableInfo> uniqueVariableInfos =
      uniqueVariableInfosAndConsolidatedVariableStates.getRight();
    
    Map<String, List<VariableState>> consolidatedVariableStates =
      uniqueVariableInfosAndConsolidatedVariableStates.getLeft();
    
    // Variables are emitted in the HashMap's iteration order of names, not in the order of
    // variableInfos.
    for (VariableInfo variableInfo : uniqueVariableInfos.values()) {
      DataConnectionConnectionCT.Variables.Variable var =
        createNewVariable(variableInfo, schemaName);

      Map<String, String> variableAttributes = variableInfo.getMetadata().getVariableAttributes();
      // Placeholder and model-element attributes are optional and copied only when present.
      // RELATION_NAME is always added, with the relation name typed as a string.
      if (variableAttributes.containsKey(placeholderNameKey)) {
        AttrCT attribute = createVariableAttribute(
          placeholderNameKey, variableAttributes.get(placeholderNameKey)
        );

        var.getContent()
          .add(OBJECT_FACTORY.createDataConnectionConnectionCTVariablesVariableAttr(attribute));
      }

      if (variableAttributes.containsKey(modelElementNameKey)) {
        AttrCT attribute = createVariableAttribute(
            modelElementNameKey, variableAttributes.get(modelElementNameKey)
        );

        var.getContent()
          .add(OBJECT_FACTORY.createDataConnectionConnectionCTVariablesVariableAttr(attribute));
      }

      AttrCT relationNameAttribute = new AttrCT();
      relationNameAttribute.setKey(relationNameKey);
      relationNameAttribute.setVariableAttrValue(relationName);
      relationNameAttribute.setDatatype(DataTypeST.STRING);
      var.getContent()
          .add(OBJECT_FACTORY.createDataConnectionConnectionCTVariablesVariableAttr(
              relationNameAttribute
            ));

      // The states list for this name was filled in the same pass and under the same name as
      // uniqueVariableInfos.
      List<DatabaseVariableValuesCT> variableValues = createDatabaseValues(
          variableInfo, consolidatedVariableStates.get(variableInfo.getMetadata().getName())
        );
      for (DatabaseVariableValuesCT variableValue : variableValues) {
        var.getContent()
          .add(OBJECT_FACTORY.createDataConnectionConnectionCTVariablesVariableValue(variableValue));
      }
      
      // Prompt options are added last, after the attributes and the values, in the variable's
      // content.
      PromptEditOptionsCT promptEditOptions = createPromptEditOptions(variableInfo);
      var.getContent()
          .add(OBJECT_FACTORY.createDataConnectionConnectionCTVariablesVariablePromptEditOptions(
              promptEditOptions
          ));

      variables.getVariableG().add(var);
    }

    return variables;
  }
  
  private static DataConnectionConnectionCT.Variables.Variable createNewVariable(
      VariableInfo variableInfo,
      String schemaName) {
    DataConnectionConnectionCT.Variables.Variable var =
      new DataConnectionConnectionCT.Variables.Variable();

    // Only "cstring" maps to STRING in mapStringToDataTypeST; a plain "string" comes out UNKNOWN.
    DataTypeST dataType = mapStringToDataTypeST(variableInfo.getMetadata().getDataType());
    var.setDatatype(dataType);
    var.setDescription(variableInfo.getMetadata().getDescription());
    var.setId(variableInfo.getUuid());
    var.setMultipleValues(variableInfo.getMetadata().getMultiInstantiable());
    var.setName(variableInfo.getMetadata().getName());
    // Operand and single-values come from the first VariableInfo's current state; a range state
    // gives single-values false.
    var.setOps(variableInfo.getCurrentState().getOperand());
    var.setRequired(variableInfo.getMetadata().getRequired());
    var.setSchema(schemaName);
    var.setSingleValues(!variableInfo.getCurrentState().getIsRange());
    var.setStrlen(-1); // Loom compile hardcodes strlen value to -1 in TDS
  
    return var;
  }
  
  // This assumes variableInfo.getMetadata().getVariableAttributes()
  // returns a map which contains the key, and a value that contains
  // a string representation of our "value"
  // in the following format:
  // s:binary:<string_value> OR i:<integer_value>
  private static AttrCT createVariableAttribute(String key, String value) {
    String stringDataTypeDiscriminator = "s:binary:";
    String integerDataTypeDiscriminator = "i:";
    AttrCT variableAttribute = new AttrCT();
    variableAttribute.setKey(key);
    // Examples: "s:binary:abc" gives value "abc" typed STRING, and "i:42" gives "42" typed
    // INTEGER. Any other prefix, such as "r:1.5", reaches the exception.
    if (value.startsWith(stringDataTypeDiscriminator)) {
      String trueValue = value.substring(stringDataTypeDiscriminator.length());
      variableAttribute.setVariableAttrValue(trueValue);
      variableAttribute.setDatatype(DataTypeST.STRING);
    } else if (value.startsWith(integerDataTypeDiscriminator)) {
      String trueValue = value.substring(integerDataTypeDiscriminator.length());
      variableAttribute.setVariableAttrValue(trueValue);
      variableAttribute.setDatatype(DataTypeST.INTEGER);
    } else {
      throw new RuntimeException("We don't know how to handle the value type " + value);
    }
    
    return variableAttribute;
  }

  private static PromptEditOptionsCT createPromptEditOptions(VariableInfo variableInfo) {
    PromptEditOptionsCT promptOpt = new PromptEditOptionsCT();
    // Editability and prompt text come from the metadata, while whether to prompt comes from the
    // current state.
    promptOpt.setEditable(variableInfo.getMetadata().getEditableOutsidePrompt());
    promptOpt.setPrompt(variableInfo.getCurrentState().getPrompt());
    promptOpt.setPromptText(variableInfo.getMetadata().getPromptText());
    return promptOpt;
  }
  
  /**
   * Produces one values entry per state with a non-empty first value, in the order the states were
   * collected. A null list, or states whose first values are all empty, give an empty list.
   */
  private static List<DatabaseVariableValuesCT> createDatabaseValues(VariableInfo variableInfo,
      List<VariableState> variableStates) {
    List<DatabaseVariableValuesCT> databaseVariableValues = new ArrayList<>();
    
    if (variableStates != null) {
      for (VariableState variableState : variableStates) {
        if (!variableState.getFirstValue().isEmpty()) {
          DatabaseVariableValuesCT variableValues = new DatabaseVariableValuesCT();
          
          // Set operand
          variableValues.setOp(variableState.getOperand());
         
          // Set first expression value of the list  
          AliasedDataValueCT aliasedDataValueForFirstValue = getAliasedDataValueCT(
              variableState.getFirstValue(), variableInfo.getMetadata().getDataType());
          variableValues.getExpression().add(aliasedDataValueForFirstValue);
          
          // If is range is set, also add the second expression value
          if (variableState.getIsRange()) {
            // A range state carries two expressions, first then second. A missing second value
            // makes Preconditions.checkArgument throw IllegalArgumentException. For an integer
            // range from "1" to "10" the expressions hold "1" and "10".
            variableValues.setIsRange(true);
            Preconditions.checkArgument(variableState.getSecondValue() != null,
                "Variable value is a ranged type, but has the second value set to null.");
            AliasedDataValueCT aliasedDataValueForSecondValue = getAliasedDataValueCT(
                variableState.getSecondValue(),
                variableInfo.getMetadata().getDataType());
            variableValues.getExpression().add(aliasedDataValueForSecondValue);
          }
          
          databaseVariableValues.add(variableValues);
        }
      }
    }
    
    return databaseVariableValues;
  }
  
  /**
   * Resolves the datatype name. The cstring constant's string form becomes STRING, and other names
   * go through DataTypeST.fromValue. Any RuntimeException there gives UNKNOWN, including the
   * NullPointerException from a null name.
   */
  private static AliasedDataValueCT getAliasedDataValueCT(String firstValue, String dataTypeStr) {
    DataTypeST dataTypeSt;
    try {
      dataTypeSt = dataTypeStr.equals(DataType.cstring.toString()) ?
          DataTypeST.STRING : DataTypeST.fromValue(dataTypeStr);
    }
    catch (RuntimeException ex) { // TODO: add logger wherever appropriate
      dataTypeSt = DataTypeST.UNKNOWN;
    }

    String aliasedDataValueValue = delimitVariableValueIfNeeded(firstValue, dataTypeSt);
    
    AliasedDataValueCT aliasedDataValueForFirstValue =
        OBJECT_FACTORY.createAliasedDataValueCT();
    // The alias keeps the raw value, while the stored value may carry date delimiters. For a date
    // "d1" the alias is "d1" and the value is "#d1#".
    aliasedDataValueForFirstValue.setAlias(firstValue);
    aliasedDataValueForFirstValue.setAliasedDataValueValue(
        aliasedDataValueValue);
    aliasedDataValueForFirstValue.setDatatype(dataTypeSt);

    return aliasedDataValueForFirstValue;
  }

  private static String delimitVariableValueIfNeeded(String value, DataTypeST dataType) {
    // Only DATE and DATETIME values are wrapped; every other type passes through unchanged.
    switch (dataType) {
      case DATE:
      case DATETIME:
        return delimitDateVariableValue(value);
      default:
        return value;
    }
  }

  private static String delimitDateVariableValue(String dateValue) {
    String dateDelimiter = "#";
    // Existing "#" characters are removed first, so wrapping twice changes nothing: "#d1#" and
    // "d1" both become "#d1#", and "a#b" becomes "#ab#". "#" has no special meaning in a Java
    // regex, so replaceAll removes it literally.
    String dateValueMinusDelimiters = dateValue.replaceAll(dateDelimiter, "");
    return String.format("%s%s%s", dateDelimiter, dateValueMinusDelimiters, dateDelimiter);
  }
  
  private static Pair<Map<String, List<VariableState>>, Map<String, VariableInfo>>
      getUniqueVariableInfosAndConsolidatedVariableStates(
        List<VariableInfo> variableInfos) {
    Map<String, List<VariableState>> consolidatedVariableStates =
      new HashMap<String, List<VariableState>>();
    
    Map<String, VariableInfo> deduplicatedVariableInfos =
      new HashMap<String, VariableInfo>();

    // Runs one pass over the input. Each state is appended under its variable name in input order,
    // and only the first VariableInfo per name is kept. For infos named A, B, A, the list for A
    // holds two states and A maps to the first info.
    for (VariableInfo variableInfo : variableInfos) {
      String variableName = variableInfo.getMetadata().getName();
      
      if (consolidatedVariableStates.containsKey(variableName)) {
        consolidatedVariableStates.get(variableName)
          .add(variableInfo.getCurrentState());
      }
      else {
        List<VariableState> variableStates = new ArrayList<VariableState>();
        variableStates.add(variableInfo.getCurrentState());
        consolidatedVariableStates.put(variableName, variableStates);
      }
      
      if (!deduplicatedVariableInfos.containsKey(variableName)) {
        deduplicatedVariableInfos.put(variableName, variableInfo);
      }
    }
    
    return new ImmutablePair<
        Map<String, List<VariableState>>, Map<String, VariableInfo>>
          (consolidatedVariableStates, deduplicatedVariableInfos);
  }
  
  private static DataTypeST mapStringToDataTypeST(String dataType) {
    // "unknown" and any unlisted name, including "string" and "spatial", map to UNKNOWN.
    switch (dataType) {
      case "datetime":
        return DataTypeST.DATETIME;
      case "date":
        return DataTypeST.DATE;
      case "boolean":
        return DataTypeST.BOOLEAN;
      case "cstring":
        return DataTypeST.STRING;
      case "integer":
        return DataTypeST.INTEGER;
      case "real":
        return DataTypeST.REAL;
      case "tuple":
        return DataTypeST.TUPLE;
      case "unknown":
        return DataTypeST.UNKNOWN;
      default:
        // TODO: log warning;
        return DataTypeST.UNKNOWN;
    }
  }
}
