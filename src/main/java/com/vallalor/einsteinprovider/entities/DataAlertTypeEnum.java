/*
 * Lists data alert categories. @JsonValue makes Jackson write and read each constant by its upper
 * camel string, such as "ImbalancedDistribution". DataAlert.setType instead matches constant
 * names, so it converts that string form to upper underscore first.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum DataAlertTypeEnum implements Serializable {

    /**
     * "Auc" and "Rsquared" each have a single capital, so their conversion gives AUC and RSQUARED,
     * which match these names.
     */
    AUC("Auc"),
    RSQUARED("Rsquared"),
    IMBALANCED_DISTRIBUTION("ImbalancedDistribution"),
    FALSE_PREDICTION_RATE("FalsePredictionRate"),
    CROSS_VALIDATION_FAILED("CrossValidationFailed"),
    CORRELATE_WITH_PROTECTED_FIELDS("CorrelateWithProtectedFields"),
    OBVIOUS_PREDICTOR("ObviousPredictor"),
    EXTREME_VALUES("ExtremeValues"),
    DATA_LEAKAGE("DataLeakage"),
    COLLINEAR_FIELDS("CollinearFields"),
    HIGH_CARDINALITY("HighCardinality"),
    MISSING_VALUES("MissingValues"),
    MISSING_CATEGORICAL_VALUES("MissingCategoricalValues"),
    SINGLE_VALUE("SingleValue"),
    SINGLE_VALUE_WITH_OTHER("SingleValueWithOther"),
    RECOMMENDED_BUCKETS("RecommendedBuckets"),
    DISPARATE_IMPACT("DisparateImpact");

    private String m_type;

    DataAlertTypeEnum(String type) { m_type = type; }

    @JsonValue
    public String getType() { return m_type; }

    @SuppressWarnings("unused")
    public void setType(String type) { m_type = type; }

}
