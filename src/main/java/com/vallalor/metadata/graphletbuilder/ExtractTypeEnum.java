package com.vallalor.metadata.graphletbuilder;

/**
 * Allowed enum values for a workbook's datasources' extractTypes
 */
public enum ExtractTypeEnum
{
        /**
         * Renaming a constant changes its name(), and reordering changes its ordinal().
         */
        INCREMENTAL, FULL
}
