package com.vallalor.loom.lang.api.types;

/**
 * A restriction that the data source puts on a field: the type the database reports, the type
 * guessed from a file, or the type the user declared for an input.
 */
public final class DataSourceTypeRestriction extends TypeRestriction {

  public DataSourceTypeRestriction(TypeUnion typeUnion, SourceInfo sourceInfo) {
    super(typeUnion, sourceInfo);
  }

  public DataSourceTypeRestriction(BasicType basicType, SourceInfo sourceInfo) {
    this(new TypeUnion(basicType), sourceInfo);
  }
}
