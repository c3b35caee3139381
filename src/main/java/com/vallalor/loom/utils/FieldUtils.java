package com.vallalor.loom.utils;

import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.IntParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.api.types.DataSourceTypeRestriction;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.SourceInfo;
import com.vallalor.loom.lang.api.types.TypeRestriction;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.types.TypeUnion;
import com.vallalor.loom.lang.expressions.DataSourceInfoImpl;
import com.vallalor.loom.nativeapi.presmodels.FieldPresModel;

public class FieldUtils {

  /**
   * Two-way lookup between the numeric database type codes above and loom type unions. DT_TUPLE,
   * DT_UNKNOWN and DT_BINARY have no entry, so they translate to null.
   */
  private static class TableauTypeToTypeUnionMap {

    public static final int DT_INTEGER = 0;
    public static final int DT_REAL = 1;
    public static final int DT_STRING = 2;
    public static final int DT_DATETIME = 3;
    public static final int DT_BOOLEAN = 4;
    public static final int DT_DATE = 5;
    public static final int DT_TUPLE = 6;
    public static final int DT_SPATIAL = 7;
    public static final int DT_UNKNOWN = 8;
    public static final int DT_BINARY = 9;

    public static final int DT_REMOTE_TYPE_BINARY = 128;

    /**
     * Guava's bimap builder rejects a repeated value at build time, so each TypeUnion may be
     * mapped from only one code; a second code for an existing union fails class initialization.
     */
    private static final ImmutableBiMap<Integer, TypeUnion> tableauTypeToMaestroType =
        new ImmutableBiMap.Builder<Integer, TypeUnion>()
            .put(DT_INTEGER, TypeUnion.INT_UNION)
            .put(DT_REAL, TypeUnion.REAL_UNION)
            .put(DT_STRING, TypeUnion.STRING_UNION)
            .put(DT_BOOLEAN, TypeUnion.BOOL_UNION)
            .put(DT_DATE, TypeUnion.DATE_UNION)
            .put(DT_DATETIME, TypeUnion.DATETIME_UNION)
            .put(DT_SPATIAL, TypeUnion.SPATIAL_UNION) // spatial should map to spatial
            .build();

    /**
     * Consulted only for fields whose union intersects the string union; see
     * convertFieldPresModelToFieldParameter.
     */
    private static final ImmutableSet<Integer> unsupportedTableauRemoteTypes =
        new ImmutableSet.Builder<Integer>()
            .add(DT_REMOTE_TYPE_BINARY)
            .build();

    public static TypeUnion findMaestroType(int tableauType) {
      return tableauTypeToMaestroType.get(tableauType);
    }

    public static int findTableauType(TypeUnion maestroType) {
      // The Integer from the inverse map is unboxed, so an unmapped union throws
      // NullPointerException instead of returning a code.
      return tableauTypeToMaestroType.inverse().get(maestroType);
    }
  }

  /**
   * Given a tableauType, find the intersecting loom TypeUnion, or null if no mapping exists
   *
   * @param tableauType tableau database type to translate
   */
  public static TypeUnion findMaestroType(int tableauType) {
    return TableauTypeToTypeUnionMap.findMaestroType(tableauType);
  }

  /**
   * Given a maestroType, find the intersecting tableau type.
   *
   * @param maestroType the maestro type to translate
   */
  public static int findTableauType(TypeUnion maestroType) {
    return TableauTypeToTypeUnionMap.findTableauType(maestroType);
  }

  /**
   * Given a NodeId and a FieldPresModel, convert the FieldPresModel into a Maestro FieldParameter.
   *
   * @param nodeId  the node-id we will use for the DataSourceInfo
   * @param fieldPresModel  the field presentation model
   * @return a FieldParameter with a type based off of the FieldPresModel properties, or null if
   *     the type is not supported
   */
  public static FieldParameter convertFieldPresModelToFieldParameter(
      String nodeId,
      FieldPresModel fieldPresModel
  ) {

    TypeUnion typeUnion = TableauTypeToTypeUnionMap.findMaestroType(fieldPresModel.dataType);

    boolean isUnsupported =
        TableauTypeToTypeUnionMap.unsupportedTableauRemoteTypes
            .contains(fieldPresModel.remoteType);

    // Drops the field when its data type has no union, or when a string-intersecting field has
    // remote type DT_REMOTE_TYPE_BINARY (128).
    if (typeUnion == null
        || (isUnsupported
            && typeUnion.containsIntersectingTypes(TypeUnion.STRING_UNION))) {
      return null;
    }

    SourceInfo dbSourceInfo = new DataSourceInfoImpl(nodeId, "Types from the database");
    TypeRestriction typeRestriction = new DataSourceTypeRestriction(typeUnion, dbSourceInfo);

    StringParameter fieldName = new StringParameter(fieldPresModel.name);

    StringParameter fieldType = new StringParameter(
        // convert typeUnion into a basic type
        new TypeRestrictions(typeRestriction)
            .coerceToBasicType().loomTypeStr);

    StringParameter fieldCollation = null;

    // Collation applies only when the requirement equals the string union exactly; a null or empty
    // collation is stored as "UNKNOWN".
    if (typeRestriction.getTypeRequirement().equals(TypeUnion.STRING_UNION)) {
      String fieldCollationString = "UNKNOWN";
      if (fieldPresModel.collation != null && !fieldPresModel.collation.isEmpty()) {
        fieldCollationString = fieldPresModel.collation;
      }
      fieldCollation = new StringParameter(fieldCollationString);
    }

    StringParameter caption = new StringParameter(fieldPresModel.caption);

    // An ordinal of -1 means none was reported and leaves the parameter null.
    IntParameter ordinal =
        fieldPresModel.ordinal != -1 ? new IntParameter(fieldPresModel.ordinal) : null;

    return new FieldParameter(
        fieldName,
        fieldType,
        fieldCollation,
        caption,
        ordinal
    );
  }

  /**
   * Convert a FieldParameter (from the user) into a FieldType
   *
   * @param fieldParam  the field param from the user, with fields ['fieldName', 'fieldType']
   * @param nodeId  the node-id we will use for the OutputEndpoint and DataSourceInfo
   * @param parameterScope  the parameter scope to evaluate from.
   * @return a FieldType with a TypeRestriction based off of fields in the fieldParam
   * @throws InvalidMaestroDocumentException if we couldn't build a FieldType from the FieldParam
   */
  public static FieldType convertFieldParameterToFieldType(
      FieldParameter fieldParam,
      String nodeId,
      ParameterScope parameterScope
  ) throws InvalidMaestroDocumentException {
    OutputEndpoint endpoint = OutputEndpoint.of(nodeId, "Default");
    SourceInfo userDefinedSourceInfo = new DataSourceInfoImpl(nodeId, "Type defined by user");

    // Type, name and collation are all evaluated in parameterScope rather than read as literals.
    String declaredTypeString = fieldParam.getType().getValue(parameterScope);

    BasicType declaredType = BasicType.fromLoomType(declaredTypeString);
    TypeRestriction declaredTypeRestrict = new DataSourceTypeRestriction(
        declaredType,
        userDefinedSourceInfo
    );

    // Collation stays null when the parameter carries none, as for non-string fields built by
    // convertFieldPresModelToFieldParameter.
    return new FieldType(
        fieldParam.getName().getValue(parameterScope),
        fieldParam.getCollation() != null
            ? fieldParam.getCollation().getValue(parameterScope) : null,
        new TypeRestrictions(declaredTypeRestrict),
        null,
        endpoint,
        null // no field ID is set here
    );
  }
}
