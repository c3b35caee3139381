/*
 * Binds a list element to repeated fieldMatch children of the v310 field match type.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import com.vallalor.maestro.vizportal.restApi.v310.FieldMatchType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fieldMatchListType", propOrder = {
    "fieldMatch"
})
public class FieldMatchListType {

    protected List<FieldMatchType> fieldMatch;

    // Returns the live list, creating it empty when no fieldMatch element was read. Callers add to
    // it, since there is no setter.
    public List<FieldMatchType> getFieldMatch() {
        if (fieldMatch == null) {
            fieldMatch = new ArrayList<FieldMatchType>();
        }
        return this.fieldMatch;
    }

}
