/*
 * Binds a list element to repeated distinctValue children of this package's DistinctValueType.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "distinctValueListType", propOrder = {
    "distinctValue"
})
public class DistinctValueListType {

    protected List<DistinctValueType> distinctValue;

    // Returns the live list, created empty on the first call, so callers never get null and can
    // add values directly.
    public List<DistinctValueType> getDistinctValue() {
        if (distinctValue == null) {
            distinctValue = new ArrayList<DistinctValueType>();
        }
        return this.distinctValue;
    }

}
