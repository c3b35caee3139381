/*
 * String codes for model algorithm choices, kept as constants.
 */
package com.vallalor.einsteinprovider.constants;

public final class AlgorithmType {
    public static final String GBM            = "GBM";
    public static final String GLM            = "GLM";
    public static final String XGBOOST        = "XGBOOST";
    /**
     * The constant's value differs from its name: RANDOM_FOREST holds "DRF".
     */
    public static final String RANDOM_FOREST  = "DRF";
    public static final String MODEL_TOURNAMENT = "BEST";
}
