package com.vallalor.metadata.graphletbuilder;

/**
 * Allowed enum values for field's role
 */
public enum FieldRoleEnum
{
        /**
         * Renaming a constant changes its name(), and reordering changes its ordinal().
         */
        DIMENSION, MEASURE, UNKNOWN
}
