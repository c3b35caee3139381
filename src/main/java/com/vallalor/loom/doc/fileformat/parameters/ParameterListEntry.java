/*
 * An immutable value and alias pair, bound by Jackson through the constructor and written back
 * from its two fields.
 */
package com.vallalor.loom.doc.fileformat.parameters;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** One value of a list domain, with the text shown for it. */
public class ParameterListEntry {
    @JsonProperty private final String value;
    /**
     * Either field may be null when the document omits it; nothing here checks for that.
     */
    @JsonProperty private final String alias;

    @JsonCreator
    public ParameterListEntry(@JsonProperty("value") String value,
            @JsonProperty("alias") String alias) {
        this.value = value;
        this.alias = alias;
    }

    public String getValue() {
        return value;
    }

    public String getAlias() {
        return alias;
    }
}
