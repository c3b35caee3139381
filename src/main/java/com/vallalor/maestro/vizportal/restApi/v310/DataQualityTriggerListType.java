package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of data quality triggers.
 * 
 * <p>Java class for dataQualityTriggerListType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataQualityTriggerListType", propOrder = {
    "dataQualityTrigger"
})
public class DataQualityTriggerListType {

    // Filled by field access. It stays null when the XML carries no dataQualityTrigger elements
    // and the getter has not been called.
    protected List<DataQualityTriggerType> dataQualityTrigger;

    /**
     * Gets the value of the dataQualityTrigger property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataQualityTrigger property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getDataQualityTrigger().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link DataQualityTriggerType }
     * 
     * 
     * @return
     *     The value of the dataQualityTrigger property.
     */
    public List<DataQualityTriggerType> getDataQualityTrigger() {
        // The list is created on first access so callers can add without a null check. An empty
        // list produces no dataQualityTrigger elements on output.
        if (dataQualityTrigger == null) {
            dataQualityTrigger = new ArrayList<DataQualityTriggerType>();
        }
        return this.dataQualityTrigger;
    }

}
