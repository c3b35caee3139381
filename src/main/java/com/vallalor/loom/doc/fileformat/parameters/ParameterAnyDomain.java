package com.vallalor.loom.doc.fileformat.parameters;

/** The domain of a parameter that may take any value of its type. */
public class ParameterAnyDomain extends ParameterDomain {

    @Override
    protected ParameterDomainType getParameterDomainType() {
        return ParameterDomainType.any;
    }
}
