package com.elverel.features.client;

/**
 * The flags of one site. A flag with no value gives the default passed in.
 */
public interface FeatureServiceContext {

    boolean getTreatmentBooleanWithDefault(String flag, boolean defaultValue);
}
