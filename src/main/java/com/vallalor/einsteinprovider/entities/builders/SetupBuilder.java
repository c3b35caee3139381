/*
 * Edits a setup JSON tree in place before it is sent on. It replaces "modelConfiguration" with an
 * object holding only modelAlgType and replaces "outcome" with the serialized AnalysisOutcome. The
 * setup must be a JSON object node for either update; otherwise the cast throws
 * ClassCastException.
 */
package com.vallalor.einsteinprovider.entities.builders;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.vallalor.einsteinprovider.entities.AnalysisOutcome;
import com.vallalor.einsteinprovider.exceptions.JsonSerializationException;
import com.vallalor.einsteinprovider.utils.JsonUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SetupBuilder {
    private static final Logger LOGGER = LoggerFactory.getLogger(SetupBuilder.class);
    /**
     * Callers read the modified tree back through getSetup. It is the same node that was passed
     * in, not a copy.
     */
    JsonNode m_setup = null;
    ObjectMapper m_objectMapper = JsonUtils.getObjectMapper();

    public SetupBuilder (JsonNode setup) {
        m_setup = setup;
    }

    public JsonNode getSetup () {
        return m_setup;
    }

    /** Update set up with outcome and model algorithm type value passed from the tableau story */
    public void updateSetup (AnalysisOutcome outcome, String modelAlgType) {
        // A null setup makes updateSetup a no-op for both values.
        if (m_setup == null) {
            return;
        }

        /** Update modelConfiguration */
        if (modelAlgType != null) {
            // Any keys previously under modelConfiguration are dropped, since the whole node is
            // replaced.
            ObjectNode modelConfig = m_objectMapper.createObjectNode();
            // convertValue turns the Java string into a JSON text node.
            modelConfig.set("modelAlgType", m_objectMapper.convertValue(modelAlgType, JsonNode.class));
            ((ObjectNode)m_setup).set("modelConfiguration", modelConfig);
        }

        /** Update outcome */
        if (outcome != null) {
            // The outcome is written to a JSON string and parsed back into a tree so it can be set
            // as a node. Its JSON form follows JsonUtils' mapper.
            try {
                ((ObjectNode)m_setup).set("outcome", m_objectMapper.readTree(JsonUtils.getJsonStringFromObject(outcome)));
            } catch (JsonProcessingException e) {
                // Converts the checked Jackson exception into the project's own exception type.
                throw new JsonSerializationException(e);
            }
        }
    }
}
