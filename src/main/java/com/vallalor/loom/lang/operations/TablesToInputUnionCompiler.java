/*
 * Builds a JAXB InputUnionType from a load-input-union node, its materialized inputs and its
 * output fields. The public entry point hands all three to compile and wraps the result in a JAXB
 * element through the shared ObjectFactory. compile copies the union id and, depending on the
 * node's subtype, the names of the file-path, file-creation-time and table-name columns. It then
 * turns each materialized input into a CSV or Excel InputType with a columns list, and each output
 * field into a column metadata record. The JAXBContext is separate from this path: it is created
 * lazily and cached in a static field.
 */
package com.vallalor.loom.lang.operations;

import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.ExcelInputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.FileInputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadCsv;
import com.vallalor.loom.doc.fileformat.v1.LoadExcel;
import com.vallalor.loom.doc.fileformat.v1.LoadExcelInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.backend.DBTypes;
import com.vallalor.loom.nodeLoaders.DefaultLoaderUtils;
import com.vallalor.loom.unionFormat.AggTypeST;
import com.vallalor.loom.unionFormat.ColumnType;
import com.vallalor.loom.unionFormat.ColumnsType;
import com.vallalor.loom.unionFormat.DataTypeST;
import com.vallalor.loom.unionFormat.InputType;
import com.vallalor.loom.unionFormat.InputUnionType;
import com.vallalor.loom.unionFormat.InputsType;
import com.vallalor.loom.unionFormat.MetadataRecordClassST;
import com.vallalor.loom.unionFormat.ObjectFactory;

import java.io.Serializable;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Compiles Tables to input union nodes into an InputUnionType holding the union's inputs
 * and one column metadata-record per output field.
 */
public class TablesToInputUnionCompiler {

  /**
   * Delegates unchanged to generateTablesToUnionXml, so exceptions from resolving parameters or
   * connection attributes reach the caller as thrown.
   */
  public static JAXBElement<InputUnionType> getTablesToInputUnionText(LoadInputUnion inputUnion, List<InputUnionInput> materializedInputs, Map<String,LogicalField> outputFields, ParameterScope parameterScope) throws LangUserException, MaestroDocumentException {
    return generateTablesToUnionXml(inputUnion, materializedInputs, outputFields, parameterScope);
  }
  private static final Logger m_logger = LoggerFactory.getLogger(TablesToInputUnionCompiler.class);
  /**
   * Non-final and assigned only by getJaxbContexts; it stays null until a context is built
   * successfully.
   */
  private static JAXBContext JAXB_CONTEXT_TABLES_TO_INPUT_UNION;
  /**
   * Shared by the wrapping step and by every metadata-record element built in
   * createMetadataRecord.
   */
  private static final ObjectFactory OBJECT_FACTORY = new ObjectFactory();

  /**
   * Return the JAXBContext needed to build this InputUnion.
   * @return JAXBContext object.
   */
  public static JAXBContext getJaxbContexts() {
    // A failure is logged and not rethrown, so the caller gets null; the field stays null, and the
    // next call tries again.
    try {
      if (JAXB_CONTEXT_TABLES_TO_INPUT_UNION == null) {
        JAXB_CONTEXT_TABLES_TO_INPUT_UNION = JAXBContext.newInstance(InputUnionType.class);
      }
    } catch (Exception e) {
      m_logger.error("TablesToInputUnionCompiler intialization failed.", e);
    }
    return JAXB_CONTEXT_TABLES_TO_INPUT_UNION;
  }


  /**
   * @param unionNode LoadInputUnion Node
   * @param materializedInputs List of inputs
   * @param outputFields Map of unmaterialized fields
   * @return JAXBElement wrapping the compiled InputUnionType
   */
  private static JAXBElement<InputUnionType> generateTablesToUnionXml(LoadInputUnion unionNode, List<InputUnionInput> materializedInputs, Map<String,LogicalField> outputFields, ParameterScope parameterScope) throws LangUserException, MaestroDocumentException {
    // Compiles first and wraps second; the wrapper adds only the JAXB element around the finished
    // type.
    return wrapTablesToInputUnion(compile(unionNode, materializedInputs, outputFields, parameterScope));
  }

  private static JAXBElement<InputUnionType> wrapTablesToInputUnion(InputUnionType inputUnionType) {
    return (OBJECT_FACTORY.createInputUnion(inputUnionType));
  }

  private static InputUnionType compile(LoadInputUnion inputUnion, List<InputUnionInput> materializedInputs, Map<String,LogicalField> outputFields, ParameterScope parameterScope) throws LangUserException, MaestroDocumentException {
    final InputUnionType inputUnionType = new InputUnionType();

    // A null node yields an empty InputUnionType with no id, inputs or metadata records.
    if (inputUnion == null || !(inputUnion instanceof LoadInputUnion)) {
      return inputUnionType;
    }

    inputUnionType.setUnionid(inputUnion.getId());
    // File-based unions record which output column carries each row's source path.
    if(inputUnion instanceof LoadFileInputUnion) {
      String filePathCol = ((LoadFileInputUnion)inputUnion).getPathNameField();
      inputUnionType.setFilepathcol(filePathCol);

      // This check sits inside the v1 branch, so the creation-time column is set only for a node
      // that is also a v1 LoadFileInputUnion.
      if(inputUnion instanceof com.vallalor.loom.doc.fileformat.future.LoadFileInputUnion) {
        String fileCreationTimeCol = ((com.vallalor.loom.doc.fileformat.future.LoadFileInputUnion) inputUnion).getFileCreationTimeField();
        inputUnionType.setFilecreationtimecol(fileCreationTimeCol);
      }
    }

    // Independent of the file check above, so a node matching both types gets both the path and
    // table-name columns.
    if (inputUnion instanceof LoadExcelInputUnion){
      String tableNameCol = ((LoadExcelInputUnion)inputUnion).getTableNameField();
      inputUnionType.setTablenamecol(tableNameCol);

    }

    // One InputType per materialized input, kept in list order; an empty list gives an empty
    // inputs element.
    InputsType inputs = new InputsType();
    for (InputUnionInput input: materializedInputs) {
      InputType retVal = compileInputUnionInput(input, parameterScope);
      inputs.getInput().add(retVal);
    }

    inputUnionType.setInputs(inputs);

    InputUnionType.MetadataRecords metadataRecords = new InputUnionType.MetadataRecords();
    // One record per map value, in the map's iteration order; the whole map is passed along so
    // each local name can be resolved through renames.
    for (LogicalField field : outputFields.values()) {
      InputUnionType.MetadataRecords.MetadataRecord metadataRecord = createMetadataRecord(inputUnion.getId(), field, outputFields);
      metadataRecords.getMetadataRecordG().add(metadataRecord);
    }

    inputUnionType.setMetadataRecords(metadataRecords);
    return inputUnionType;
  }

  private static InputType compileInputUnionInput(InputUnionInput input, ParameterScope parameterScope) throws LangUserException, MaestroDocumentException {
    InputType retVal;
    // The Excel type is tested first, so an input matching both types takes the Excel path; the
    // casts on inputNode throw if the node is not the expected LoadExcel or LoadCsv.
    if(input instanceof ExcelInputUnionInput) {
      ExcelInputUnionInput excelInput = (ExcelInputUnionInput) input;
      retVal = compileLoadExcel((LoadExcel) excelInput.inputNode, excelInput.tableName, excelInput.filePath, parameterScope);
    } else if(input instanceof FileInputUnionInput) {
      FileInputUnionInput fileInput = (FileInputUnionInput) input;
      retVal = compileLoadCsv((LoadCsv) fileInput.inputNode, fileInput.filePath, parameterScope);
    } else { //TODO: raise error
      // Any other input kind yields a bare InputType with no file, table or columns.
      retVal = new InputType();
    }

    return retVal;
  }

  private static InputType compileLoadCsv(LoadCsv csvNode, String filePath, ParameterScope parameterScope) throws LangUserException, MaestroDocumentException {
    InputType retVal = new InputType();

    // Connection attributes are resolved in the caller's scope; a missing filename becomes an
    // empty string, and the table name is still derived from that path.
    Map<String, String> connectionAttrs = csvNode.getConnectionAttributes(parameterScope);
    String fileName = connectionAttrs.getOrDefault("filename", "");
    Path sourceFilePath = Paths.get(fileName);
    String table = DefaultLoaderUtils.findTableName(sourceFilePath.toFile());
    retVal.setFilename(fileName);
    retVal.setTable(table);
    // filename holds the connection attribute, while filepath holds the path supplied with the
    // materialized input; the two can differ.
    retVal.setFilepath(filePath);

    ColumnsType columns = compileColumns(csvNode.getFields());
    // The separator parameter is used only when it exists and its native parameter text is
    // non-empty, with its value resolved in the empty scope; otherwise a comma is used. For
    // example, a node with no separator writes separator=",".
    String separator = (csvNode.getSeparator() != null && !csvNode.getSeparator().getNativeParameter().isEmpty()) ? String.valueOf(csvNode.getSeparator().getValue(ParameterScope.EMPTY)) : ",";

    if(!separator.equals("A")){   // "A" represents auto in the UI so this value should not be included
      columns.getOtherAttributes().put(new QName("separator"), separator);
    }

    // The header attribute is written only when the parameter exists: true becomes "yes" and false
    // becomes "no".
    if (csvNode.getContainsHeaders() != null) {
      // The header value must be a non-null Boolean, because it is unboxed directly.
      boolean containsHeaders = csvNode.getContainsHeaders().getValue(ParameterScope.EMPTY);
      String headerStatus = (containsHeaders) ? "yes" : "no";
      columns.getOtherAttributes().put(new QName("header"), headerStatus);
    }

    // Cases: an absent or empty qualifier writes nothing, "A" writes nothing, "N" writes an empty
    // attribute, and any other value such as a double quote is written as given.
    if(csvNode.getTextQualifier() != null && !csvNode.getTextQualifier().toString().isEmpty()){
      String textQualifier = csvNode.getTextQualifier().getValue(ParameterScope.EMPTY);

      if(!textQualifier.equals("A")) {    // "A" represents auto in the UI so this value should not be included

        if(textQualifier.equals("N")) {   // "N" represents none in the UI so this value should be empty
          textQualifier = "";
        }

        columns.getOtherAttributes().put(new QName("text-qualifier"), textQualifier);
      }
    }
    // Character set and locale are copied as resolved in the empty scope, and only when the
    // parameter is present.
    if (csvNode.getCharSet() != null) {
      columns.getOtherAttributes().put(new QName("character-set"), csvNode.getCharSet().getValue(ParameterScope.EMPTY));
    }

    if (csvNode.getLocale() != null) {
      columns.getOtherAttributes().put(new QName("locale"), csvNode.getLocale().getValue(ParameterScope.EMPTY));
    }

    retVal.setColumns(columns);
    return retVal;
  }

  private static InputType compileLoadExcel(LoadExcel excelNode, String tableName, String filePath, ParameterScope parameterScope) throws LangUserException, MaestroDocumentException {
    InputType retVal = new InputType();

    // Unlike the CSV path, no table name is derived from the file here; the relation's table
    // parameter is resolved in the caller's scope.
    Map<String, String> connectionAttrs = excelNode.getConnectionAttributes(parameterScope);
    String fileName = connectionAttrs.getOrDefault("filename", "");

    retVal.setFilename(fileName);
    // tablename is the name passed in with the Excel input, separate from the relation table set
    // below.
    retVal.setTablename(tableName);
    retVal.setFilepath(filePath);
    retVal.setTable(excelNode.getRelation().getTable().getValue(parameterScope));
    ColumnsType columns = compileColumns(excelNode.getFields());
    retVal.setColumns(columns);
    return retVal;
  }

  /**
   * Each field becomes a column carrying name, datatype and ordinal attributes, in list order.
   */
  private static ColumnsType compileColumns(List<FieldParameter> fields) throws LangUserException, MaestroDocumentException {
    ColumnsType retVal = new ColumnsType();
    // Source ordinals are used only if every field has one; otherwise every column gets its
    // 0-based position, so the two kinds are never mixed. For example, three fields where one
    // lacks an ordinal give "0", "1", "2". For an empty list allMatch is true, but no columns are
    // produced.
    boolean hasSourceOrdinals = fields.stream().allMatch(f -> f.getOrdinal() != null);
    int ordinal = 0;
    for (FieldParameter fieldParam : fields) {
      ColumnType column = new ColumnType();
      // Field name and type are resolved in the empty scope, not the caller's scope.
      String fieldName = fieldParam.getName().getValue(ParameterScope.EMPTY);
      String fieldType = fieldParam.getType().getValue(ParameterScope.EMPTY);
      String fieldOrdinal = (hasSourceOrdinals) ? fieldParam.getOrdinal().getValue(ParameterScope.EMPTY).toString() : String.valueOf(ordinal);
      column.getOtherAttributes().put(new QName("name"), fieldName);
      column.getOtherAttributes().put(new QName("datatype"), fieldType);
      column.getOtherAttributes().put(new QName("ordinal"), fieldOrdinal);

      retVal.getColumn().add(column);
      ordinal++;
    }

    return retVal;
  }

  private static InputUnionType.MetadataRecords.MetadataRecord createMetadataRecord(String unionNodeId,
                                                                                    LogicalField logicalField,
                                                                                    Map<String,LogicalField> fieldRenames
  ) {


    InputUnionType.MetadataRecords.MetadataRecord record = new InputUnionType.MetadataRecords.MetadataRecord();
    record.setClazz(MetadataRecordClassST.COLUMN);
    List<Serializable> content = record.getContent();
    // The field's datatype string feeds both the remote database type and the local type;
    // DataTypeST.fromValue must accept it, or building the record fails.
    String dbType = String.valueOf(DBTypes.findDbType(logicalField.getDatatype()));
    DataTypeST localType = DataTypeST.fromValue(logicalField.getDatatype());

    InputUnionType.MetadataRecords.MetadataRecord.Collation collation = new InputUnionType.MetadataRecords.MetadataRecord.Collation();
    collation.setName(logicalField.getCollation());

    // Note: Elements MUST be added in schema order

    // remote-type element
    content.add(OBJECT_FACTORY.createInputUnionTypeMetadataRecordsMetadataRecordRemoteType(dbType));
    // remote-name and remote-alias both use the field's own name, while local-name may come from a
    // renamed field.
    content.add(OBJECT_FACTORY.createInputUnionTypeMetadataRecordsMetadataRecordRemoteName(logicalField.getName()));

    // local-name element is escaped
    String localName = getLocalNameForColumn(logicalField, fieldRenames);
    // The local name and the parent name are passed through LogicalField.nameToExpression before
    // they are stored.
    content.add(OBJECT_FACTORY.createInputUnionTypeMetadataRecordsMetadataRecordLocalName(LogicalField.nameToExpression(localName)));

    // parent-name element is escaped as well
    content.add(OBJECT_FACTORY.createInputUnionTypeMetadataRecordsMetadataRecordParentName(LogicalField.nameToExpression(unionNodeId)));
    content.add(OBJECT_FACTORY.createInputUnionTypeMetadataRecordsMetadataRecordRemoteAlias(logicalField.getName()));
    // ordinal
    if (logicalField instanceof CalculatedField || logicalField instanceof PhysicalField) {
      // Only calculated and physical fields get an ordinal element; other field kinds omit it.
      content.add(OBJECT_FACTORY.createInputUnionTypeMetadataRecordsMetadataRecordOrdinal(logicalField.getOriginalOrdinal()));
    }
    content.add(OBJECT_FACTORY.createInputUnionTypeMetadataRecordsMetadataRecordLocalType(localType));

    // contains-null element
    content.add(OBJECT_FACTORY.createInputUnionTypeMetadataRecordsMetadataRecordContainsNull(logicalField.isContainsNulls()));
    // String fields get a collation (only when it is known and not "UNKNOWN"), COUNT aggregation,
    // scale 1 and width 1073741823. Integer and real fields get SUM, and every other type gets
    // COUNT. The datatype must be non-null, because equals is called on it.
    if (logicalField.getDatatype().equals("string")) {
      if(collation.getName() != null && !collation.getName().equals("UNKNOWN")) {
        // collation
        content.add(OBJECT_FACTORY.createInputUnionTypeMetadataRecordsMetadataRecordCollation(collation));
      }
      // aggregation
      content.add(OBJECT_FACTORY.createInputUnionTypeMetadataRecordsMetadataRecordAggregation(AggTypeST.COUNT));
      // scale
      content.add(OBJECT_FACTORY.createInputUnionTypeMetadataRecordsMetadataRecordScale(1));
      // width
      content.add(OBJECT_FACTORY.createInputUnionTypeMetadataRecordsMetadataRecordWidth(1073741823));

    } else if (logicalField.getDatatype().equals("integer") || logicalField.getDatatype().equals("real")) {
      content.add(OBJECT_FACTORY.createInputUnionTypeMetadataRecordsMetadataRecordAggregation(AggTypeST.SUM));
    } else {
      content.add(OBJECT_FACTORY.createInputUnionTypeMetadataRecordsMetadataRecordAggregation(AggTypeST.COUNT));
    }

    return record;
  }

  /**
   * Returns the name of the first map value whose original field equals fld, so the map's
   * iteration order decides when several values match. With no match, fld's own name is used. Each
   * value's original field must be non-null, because equals is called on it.
   */
  private static String getLocalNameForColumn(LogicalField fld, Map<String,LogicalField> fieldRenames) {
    for(Map.Entry<String,LogicalField> entry: fieldRenames.entrySet()) {
      if (entry.getValue().getOriginalField().equals(fld)) {
        return entry.getValue().getName();
      }
    }
    return fld.getName();
  }

}
