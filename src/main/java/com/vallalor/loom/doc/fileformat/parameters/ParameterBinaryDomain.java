package com.vallalor.loom.doc.fileformat.parameters;

/** The domain of a parameter that may take only true or false. */
public class ParameterBinaryDomain extends ParameterDomain {

    @Override
    protected ParameterDomainType getParameterDomainType() {
        return ParameterDomainType.binary;
    }
}
