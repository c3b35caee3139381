package com.vallalor.loom.doc.fileformat.v2021_1_3;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;

/** The prediction step: adds the predictions of a model, chosen by its settings, to each row. */
public class PredictionNode extends TransformNode {
    @JsonProperty("predictionSettings")
    PredictionSettings predictionSettings;

    public PredictionSettings getPredictionSettings() {
        return predictionSettings;
    }

    public void setPredictionSettings(PredictionSettings predictionSettings) {
        this.predictionSettings = predictionSettings;
    }
}
