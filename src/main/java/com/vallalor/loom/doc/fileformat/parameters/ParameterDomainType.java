package com.vallalor.loom.doc.fileformat.parameters;

// Types of domains where each may require different handling in JSON
public enum ParameterDomainType {
    /**
     * Names must stay lower case to match the "type" names registered on ParameterDomain.
     */
    any,
    list,
    range,
    binary
}
