/*
 * Binds a list element to repeated dataAlert children of this package's alert type.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataAlertListType", propOrder = {
    "dataAlert"
})
public class DataAlertListType {

    protected List<com.vallalor.maestro.vizportal.restApi.v33.DataAlertType> dataAlert;

    // Returns the live list, creating it empty on the first call. The fully qualified type name
    // points at this same package, so it matches the field's element type.
    public List<com.vallalor.maestro.vizportal.restApi.v33.DataAlertType> getDataAlert() {
        if (dataAlert == null) {
            dataAlert = new ArrayList<com.vallalor.maestro.vizportal.restApi.v33.DataAlertType>();
        }
        return this.dataAlert;
    }

}
