package com.vallalor.loom.lang.backend;

/**
 * The database (OLE DB) type a flow datatype is written as in the remote-type of column metadata.
 */
public enum DBTypes {
  BOOL(11, "boolean"),
  I8(20, "integer"),
  R8(5, "real"),
  WSTR(130, "string"),
  DBDATE(133, "date"),
  DBTIMESTAMP(135, "datetime");

  public final int code;
  public final String datatype;

  DBTypes(int code, String datatype) {
    this.code = code;
    this.datatype = datatype;
  }

  private static DBTypes forDatatype(String datatype) {
    for (DBTypes type : values()) {
      if (type.datatype.equalsIgnoreCase(datatype)) {
        return type;
      }
    }
    // Spatial and unknown values travel as strings.
    return WSTR;
  }

  /** The type code for a flow datatype ("string" gives 130). */
  public static int findDbType(String datatype) {
    return forDatatype(datatype).code;
  }

  /** The type name for a flow datatype ("string" gives WSTR). */
  public static String findDbTypeName(String datatype) {
    return forDatatype(datatype).name();
  }
}
