/*
 * A domain that carries its allowed entries as a Jackson property, paired with the list type that
 * it reports to its superclass.
 */
package com.vallalor.loom.doc.fileformat.parameters;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/** The domain of a parameter that may take only the listed values. */
public class ParameterListDomain extends ParameterDomain {
    @JsonProperty private final List<ParameterListEntry> values;

    @JsonCreator
    public ParameterListDomain(@JsonProperty("values") List<ParameterListEntry> values) {
        // A missing or null "values" becomes an empty mutable list, so getValues never returns
        // null; a list that is given is kept as the same object.
        this.values = values == null ? new ArrayList<>() : values;
    }

    public List<ParameterListEntry> getValues() {
        return values;
    }

    @Override
    protected ParameterDomainType getParameterDomainType() {
        return ParameterDomainType.list;
    }
}
