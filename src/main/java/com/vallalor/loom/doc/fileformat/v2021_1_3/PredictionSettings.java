package com.vallalor.loom.doc.fileformat.v2021_1_3;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Which prediction service and model a prediction step uses. The subtype is stored under
 * "predictionSettingsType" as a class name relative to this package.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, include = JsonTypeInfo.As.PROPERTY, property = "predictionSettingsType")
public abstract class PredictionSettings {
}
