package com.vallalor.metadata.graphletbuilder;

/**
 * Allowed enum values for field's roleCategory
 */
public enum FieldRoleCategoryEnum
{
        /**
         * Inserting or reordering constants shifts the ordinal() values of later ones.
         */
        QUANTITATIVE, NOMINAL, ORDINAL, UNKNOWN
}
