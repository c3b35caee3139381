/*
 * Binds a list element to repeated degradation children, each a DegradationType from this package.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "degradationListType", propOrder = {
    "degradation"
})
public class DegradationListType {

    protected List<DegradationType> degradation;

    // Creates the list lazily, so the result is never null, and callers change it in place.
    public List<DegradationType> getDegradation() {
        if (degradation == null) {
            degradation = new ArrayList<DegradationType>();
        }
        return this.degradation;
    }

}
