/*
 * Marks fields that hold a table name, a file path or a file creation or modification time by
 * giving each role its own FieldType subclass. Every subclass has two constructors: one builds a
 * new field from a name and endpoint with a fixed collation and type restriction, and the other
 * re-wraps an existing FieldType unchanged. The name generators derive column names from fixed
 * base strings plus the caller's set of reserved names, using ColumnNameUtils.
 */
package com.vallalor.loom.utils;

import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.utils.ColumnNameUtils;

import java.util.Set;

/**
 * Utility class for handling columns with table names or file paths.
 */
public class TableNameUtils {

  /**
   * Base names for generated columns; the first two feed the generators below, and any base can be
   * passed to generateFieldName.
   */
  public static final String TABLENAME_FIELD_NAME_BASE = "Table Names";
  public static final String PATH_FIELD_NAME_BASE = "File Paths";
  public static final String FILE_CREATION_TIME_FIELD_NAME_BASE = "File Creation Date";
  public static final String FILE_MODIFICATION_TIME_FIELD_NAME_BASE = "File Modification Date";

  /**
   * A special field type to denote a field as containing a table name.
   */
  public static class TableNameFieldType extends FieldType {

    /**
     * New string-typed field with collation "binary" and no previous field or field ID.
     */
    public TableNameFieldType(String name, OutputEndpoint endpointIntroduced) {
      super(name, "binary", TypeRestrictions.STRING, null, endpointIntroduced,
          null);
    }

    /**
     * Copies an existing field's name, original name, collation, restrictions, endpoint, ID,
     * semantic role and lineage, so only the runtime class marks it as holding a table name.
     */
    public TableNameFieldType(FieldType fieldType) {
      super(fieldType.name, fieldType.originalName, fieldType.collation, fieldType.typeRestrictions,
          fieldType.previousField, fieldType.endpointIntroduced, fieldType.fieldId,
          fieldType.semanticRole, fieldType.fieldLineage);
    }
  }

  /**
   * A special field type to denote a field as containing a file path.
   */
  public static class FilePathFieldType extends FieldType {

    /**
     * Same shape as the table-name marker: string type, "binary" collation.
     */
    public FilePathFieldType(String name, OutputEndpoint endpointIntroduced) {
      super(name, "binary", TypeRestrictions.STRING, null, endpointIntroduced,
          null);
    }

    /**
     * Re-tags an existing field as a file path without changing any of its properties.
     */
    public FilePathFieldType(FieldType fieldType) {
      super(fieldType.name, fieldType.originalName, fieldType.collation, fieldType.typeRestrictions,
          fieldType.previousField, fieldType.endpointIntroduced, fieldType.fieldId,
          fieldType.semanticRole, fieldType.fieldLineage);
    }
  }

  /**
   * Takes "Table Names" as the starting name, uniquified against the caller's reserved names.
   */
  public static String generateTableNameFieldName(Set<String> reservedFieldNames) {
    return ColumnNameUtils.uniquifyColumnName(TABLENAME_FIELD_NAME_BASE, reservedFieldNames);
  }

  public static String generatePathFieldName(Set<String> reservedFieldNames) {
    return ColumnNameUtils.uniquifyColumnName(PATH_FIELD_NAME_BASE, reservedFieldNames);
  }

  /**
   * A pseudo-attribute to denote a field as containing a file creation time.
   */
  public static class FileCreationTimeFieldType extends FieldType {
    /**
     * Attribute key exposed to callers; neither constructor here reads it.
     */
    public static final String attrFileCreationTime = "attrFileCreationTime";

    /**
     * Unlike the string markers, this field is typed DATETIME and its collation is "UNKNOWN".
     */
    public FileCreationTimeFieldType(String name, OutputEndpoint endpointIntroduced) {
      super(name, "UNKNOWN", TypeRestrictions.DATETIME, null, endpointIntroduced,
          null);
    }

    public FileCreationTimeFieldType(FieldType fieldType) {
      super(fieldType.name, fieldType.originalName, fieldType.collation, fieldType.typeRestrictions,
          fieldType.previousField, fieldType.endpointIntroduced, fieldType.fieldId,
          fieldType.semanticRole, fieldType.fieldLineage);
    }
  }

  /**
   * A pseudo-attribute to denote a field as containing a file modification time.
   */
  public static class FileModificationTimeFieldType extends FieldType {
    /**
     * Attribute key exposed to callers; neither constructor here reads it.
     */
    public static final String attrFileModificationTime = "attrFileModificationTime";

    public FileModificationTimeFieldType(String name, OutputEndpoint endpointIntroduced) {
      super(name, "UNKNOWN", TypeRestrictions.DATETIME, null, endpointIntroduced,
          null);
    }

    public FileModificationTimeFieldType(FieldType fieldType) {
      super(fieldType.name, fieldType.originalName, fieldType.collation, fieldType.typeRestrictions,
          fieldType.previousField, fieldType.endpointIntroduced, fieldType.fieldId,
          fieldType.semanticRole, fieldType.fieldLineage);
    }
  }

  /**
   * Same uniquifying step as the two generators above, but for any base name the caller passes.
   */
  public static String generateFieldName(String fieldName, Set<String> reservedFieldNames) {
    return ColumnNameUtils.uniquifyColumnName(fieldName, reservedFieldNames);
  }
}
