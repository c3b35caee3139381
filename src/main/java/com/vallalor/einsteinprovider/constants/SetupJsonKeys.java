/*
 * Key names for reading and writing the JSON of a model setup, kept in one place so the builders
 * and parsers use matching strings.
 */
package com.vallalor.einsteinprovider.constants;

public final class SetupJsonKeys {

    public static final String SETUP = "setup";
    public static final String MIN = "min";
    public static final String FIELDS = "fields";
    public static final String MAX = "max";
    public static final String VALUES = "values";
    public static final String NAME = "name";
    public static final String INPUT = "input";
    public static final String DATASET = "dataset";
    public static final String DATASETVERSION = "datasetVersion";
    public static final String ID = "id";
    public static final String MODELCONFIGURATION = "modelConfiguration";
    /**
     * The JSON key text is "modelAlgType", shorter than the constant's name.
     */
    public static final String MODELALGORITHMTYPE = "modelAlgType";
    public static final String OUTCOME = "outcome";
    public static final String OVERRIDES = "overrides";

}
