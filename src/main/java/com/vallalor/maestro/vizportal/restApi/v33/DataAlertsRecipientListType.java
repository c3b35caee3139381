/*
 * Binds a list element to repeated recipient children, each of the v310 recipient type.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import com.vallalor.maestro.vizportal.restApi.v310.DataAlertsRecipientType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataAlertsRecipientListType", propOrder = {
    "recipient"
})
public class DataAlertsRecipientListType {

    protected List<DataAlertsRecipientType> recipient;

    // Returns the stored list itself, created empty on first use when unmarshalling found no
    // recipient. No setter exists, so adding to this list is the only way to fill it.
    public List<DataAlertsRecipientType> getRecipient() {
        if (recipient == null) {
            recipient = new ArrayList<DataAlertsRecipientType>();
        }
        return this.recipient;
    }

}
