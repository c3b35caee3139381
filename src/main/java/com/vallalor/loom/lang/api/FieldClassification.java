package com.vallalor.loom.lang.api;

/**
 * Field classification is to help the tableau client uniquely identify a field
 *
 */
public enum FieldClassification {
    // normal fields selected by the user
    user,
    // fields that can be turned on and off that power incremental refresh
    highwatermark,
    // fields the performs internal engine operations. Temp table counts, rcd, hidden aliases, etc..
    internalOperation,
    // previous fields due to union nodes, joins where both sides have a fields of the same name, etc..
    previousField,
    // fields that are part of a select node before a join, as opposed to fields of a select node after the join
    beforeRemapField,
    // fields that exist purely to analyze join conditions
    joinConditionAnalysisField
}
