package com.vallalor.loom.semanticservice;

import com.vallalor.loom.lang.api.publishmodel.PublishDataRoleModel;
import com.vallalor.semantics.api.contract.valueConcept.ValueConcept;

import java.util.List;

/**
 * The values a data role is published with: value concepts given directly, or the distinct values
 * a publish data role node wrote to its extract (the model).
 */
public class ValueSource {
    private final List<ValueConcept> valueConcepts;
    private final PublishDataRoleModel publishDataRoleModel;

    public ValueSource(List<ValueConcept> valueConcepts, PublishDataRoleModel publishDataRoleModel) {
        this.valueConcepts = valueConcepts;
        this.publishDataRoleModel = publishDataRoleModel;
    }

    public List<ValueConcept> getValueConcepts() {
        return valueConcepts;
    }

    public PublishDataRoleModel getPublishDataRoleModel() {
        return publishDataRoleModel;
    }
}
