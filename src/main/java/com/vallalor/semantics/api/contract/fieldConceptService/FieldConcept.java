package com.vallalor.semantics.api.contract.fieldConceptService;

import com.vallalor.semantics.api.contract.fieldConcept.DataType;
import com.vallalor.semantics.api.contract.fieldConcept.ValueSource;
import com.vallalor.semantics.api.contract.fieldConceptService.dataRoleServerInfo.DataRoleServerInfo;

/** A field concept (data role): its uri, name, data type and values. */
public class FieldConcept {
    public String uri;
    public String name;
    public DataType dataType;
    public ValueSource valueSource = new ValueSource();
    /** Null for a data role that no server holds. */
    public DataRoleServerInfo dataRoleServerInfo;

    public FieldConcept() {
    }

    public FieldConcept(String uri, String name, DataType dataType, ValueSource valueSource) {
        this.uri = uri;
        this.name = name;
        this.dataType = dataType;
        this.valueSource = valueSource;
    }
}
