package com.vallalor.metadata.graphletbuilder;

/**
 * Allowed enum values for field's dataType
 */
public enum FieldDataTypeEnum
{
        /**
         * Inserting or reordering constants shifts the ordinal() values of later ones.
         */
        INTEGER, REAL, STRING, DATETIME, DATE, TUPLE, SPATIAL, BOOLEAN, TABLE, UNKNOWN
}
