/*
 * Derives the outcome description that setup needs from a story outcome and the setup JSON.
 * Everything is built in the constructor: basic fields are copied, the story's type is mapped to a
 * prediction type, and one branch adds binary success and failure values, multiclass target names,
 * or numeric min and max. In the multiclass case the target list is also written back onto the
 * story outcome passed in, so the caller's object changes.
 */
package com.vallalor.einsteinprovider.entities.builders;

import com.fasterxml.jackson.databind.JsonNode;
import com.vallalor.einsteinprovider.constants.Outcome;
import com.vallalor.einsteinprovider.entities.AnalysisOutcome;
import com.vallalor.einsteinprovider.entities.AnalysisOutcomeForSetup;

import java.util.ArrayList;
import java.util.List;

public class OutcomeBuilder {
    AnalysisOutcome m_outcomeForStory;
    AnalysisOutcomeForSetup m_outcomeForSetup;

    /**
     * The constructor does all the work. getOutComeForSetup only returns the result.
     */
    public OutcomeBuilder(AnalysisOutcome outcome, JsonNode setup) {
        m_outcomeForStory = outcome;
        initOutcomeForSetup(setup);
    }

    public AnalysisOutcomeForSetup getOutComeForSetup() {
        return m_outcomeForSetup;
    }

    /** Build the outcome object required for TCRM setup */
    private void initOutcomeForSetup(JsonNode setup) {
        // With no setup, no story outcome, or no type, m_outcomeForSetup stays null and
        // getOutComeForSetup returns null.
        if (setup == null || m_outcomeForStory == null || m_outcomeForStory.getType() == null) {
            return;
        }

        m_outcomeForSetup = createOutcomeForSetup();
        String type = m_outcomeForSetup.getType();
        // A type absent from the map gives a null prediction type. The outcome then carries only
        // the copied basic fields.
        String predictionType = Outcome.OUTCOME_TYPE_TO_PREDICTION_TYPE.get(type);
        m_outcomeForSetup.setPredictionType(predictionType);

        if (predictionType != null) {
            if (predictionType.equals("Binary")) {
                updateForBinaryModel(setup);
            } else if (predictionType.equals("MultiClass")) {
                updateForMulticlassClassifierModel(setup);
                // Copies the list just built back to the story outcome. If the outcome field was
                // not found, this copies whatever the setup outcome held, which is null for a new
                // object.
                m_outcomeForStory.setTargetVariables(m_outcomeForSetup.getTargetVariables());
            } else if (predictionType.equals("Numeric")) {
                updateForRegressionModel(setup);
            }
        }
    }

    private AnalysisOutcomeForSetup createOutcomeForSetup() {
        AnalysisOutcomeForSetup outcome = new AnalysisOutcomeForSetup();

        // The goal is upper-cased, for example "maximize" becomes "MAXIMIZE". A null goal stays
        // null.
        String goal = m_outcomeForStory.getGoal() != null ? m_outcomeForStory.getGoal().toUpperCase() : null;
        outcome.setGoal(goal);
        outcome.setType(m_outcomeForStory.getType());
        outcome.setName(m_outcomeForStory.getName());
        outcome.setDisplayName(m_outcomeForStory.getLabel());

        return outcome;
    }

    /** Update the outcome with min and max values for a regression model - not required for binary */
    private void updateForRegressionModel(JsonNode setup) {
        JsonNode fields = setup.get("fields");
        JsonNode field = fields != null ? getField(fields, m_outcomeForSetup.getName()) : null;
        if (field == null) {
            return;
        }

        JsonNode min = field.get("min");
        JsonNode max = field.get("max");
        if (min != null) {
            // String.valueOf on a JsonNode yields its JSON text. A numeric min of 5 becomes "5",
            // while a text min "5" becomes "\"5\"" with the quotes included.
            m_outcomeForSetup.setMin(String.valueOf(min));
        }
        if (max != null) {
            m_outcomeForSetup.setMax(String.valueOf(max));
        }
    }

    /** Update the outcome with success and failure values for a binary model */
    private void updateForBinaryModel(JsonNode setup) {
        // Takes both values from the story outcome only and does not read the setup JSON.
        m_outcomeForSetup.setSuccess(m_outcomeForStory.getSuccessValue());
        m_outcomeForSetup.setFailure(m_outcomeForStory.getFailureValue());
    }

    /** Update the outcome with target variables for a multi class classification model */
    private void updateForMulticlassClassifierModel(JsonNode setup) {
        JsonNode fields = setup.get("fields");
        JsonNode field = fields != null ? getField(fields, m_outcomeForSetup.getName()) : null;
        if (field == null) {
            return;
        }

        JsonNode values = field.get("values");
        List<String> targetVariables = new ArrayList<>();
        if (values != null && values.isArray()) {
            for (JsonNode value: values) {
                JsonNode name = value.get("name");
                if (name != null) {
                    // textValue is null for a name that is not a JSON string, so such an entry
                    // adds null to the list.
                    targetVariables.add(name.textValue());
                }
            }
        }
        // Always sets a list once the field is found, which is empty when "values" is missing or
        // is not an array.
        m_outcomeForSetup.setTargetVariables(targetVariables);
    }

    /**
     * Returns the first element of the fields array whose "name" text equals fieldName. It returns
     * null when there is no match or when fields is not an array.
     */
    private JsonNode getField(JsonNode fields, String fieldName) {
        if (fields != null && fields.isArray()) {
            for (JsonNode field: fields) {
                JsonNode name = field.get("name");

                if ((name != null) && (name.textValue().equals(fieldName))) {
                    return field;
                }
            }
        }
        return null;
    }

}
