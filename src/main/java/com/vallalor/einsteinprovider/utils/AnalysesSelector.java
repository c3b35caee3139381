/*
 * Wraps a classification threshold's type and value into a nested map of the form
 * {"classificationThreshold": {"type": ..., "value": ...}}, or returns null when no threshold is
 * given.
 */
package com.vallalor.einsteinprovider.utils;

import com.vallalor.einsteinprovider.entities.ClassificationThreshold;

import java.util.HashMap;
import java.util.Map;

public class AnalysesSelector {
    public static Map<String, Object> getClassificationThresholdPayload(ClassificationThreshold classificationThreshold) {
        if (classificationThreshold == null) {
            return null;
        }

        // Double-brace initialization creates anonymous HashMap subclasses, which capture the
        // threshold argument.
        Map<String, Object> requestParams = new HashMap<String, Object>() {{
            put("type", classificationThreshold.getType());
            put("value", classificationThreshold.getValue());
        }};

        return new HashMap<String, Object>() {{
            put("classificationThreshold", requestParams);
        }};
    }
}
