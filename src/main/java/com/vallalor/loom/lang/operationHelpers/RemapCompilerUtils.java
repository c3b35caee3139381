package com.vallalor.loom.lang.operationHelpers;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class containing shared utility functions for use in backend/frontend of RemappedColumn transforms
 * 
 */
public class RemapCompilerUtils {
    
    /**
     * Resolves the values param map into an un-parameterized map
     * 
     * @param valuesInParam parameterized values map
     * @param parameterScope scope to evaluate the parameters
     * @return map of key value pairs w. values in a list
     * @throws InvalidMaestroDocumentException if an error occurred constructing the value
     */
    public static Map<String, List<String>> processValuesParam(Map<StringParameter, List<StringParameter>> valuesInParam,
                                                               ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        // A null map yields null rather than an empty map.
        if (valuesInParam == null) {
            return null;
        }
        Map<String, List<String>> values = new HashMap<>();
        for (Map.Entry<StringParameter, List<StringParameter>> entry : valuesInParam.entrySet()) {
            String key = entry.getKey().getValue(parameterScope);
            // If two parameters resolve to the same key, the later entry in iteration order
            // replaces the earlier list.
            values.put(key, new ArrayList<>());
            for (StringParameter valueInParam : entry.getValue()) {
                // A resolution failure propagates, so no partially built map is returned.
                String value = valueInParam.getValue(parameterScope);
                values.get(key).add(value);
            }
        }
        return values;
    }
}
