package com.vallalor.loom.lang.api.parameters;

/** A flow parameter's value for one run: the parameter's id and the value that overrides its own. */
public class ParameterParams {
    public String id;
    public String overrideValue;
}
