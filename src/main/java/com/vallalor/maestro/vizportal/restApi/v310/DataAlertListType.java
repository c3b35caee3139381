package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of alerts.
 * 
 * <p>Java class for dataAlertListType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataAlertListType", propOrder = {
    "dataAlert"
})
public class DataAlertListType {

    // Filled by field access. It stays null when no dataAlert elements were unmarshalled and the
    // getter has not yet run.
    protected List<DataAlertType> dataAlert;

    /**
     * Gets the value of the dataAlert property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataAlert property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getDataAlert().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link DataAlertType }
     * 
     * 
     * @return
     *     The value of the dataAlert property.
     */
    public List<DataAlertType> getDataAlert() {
        // The list is created lazily so the getter never returns null. An empty list emits no
        // dataAlert elements.
        if (dataAlert == null) {
            dataAlert = new ArrayList<DataAlertType>();
        }
        return this.dataAlert;
    }

}
