package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of data quality warnings
 * 
 * <p>Java class for dataQualityWarningListType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataQualityWarningListType", propOrder = {
    "dataQualityWarning"
})
public class DataQualityWarningListType {

    // Filled by field access. It stays null when the XML carries no dataQualityWarning elements
    // and the getter has not been called.
    protected List<DataQualityWarningType> dataQualityWarning;

    /**
     * Gets the value of the dataQualityWarning property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataQualityWarning property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getDataQualityWarning().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link DataQualityWarningType }
     * 
     * 
     * @return
     *     The value of the dataQualityWarning property.
     */
    public List<DataQualityWarningType> getDataQualityWarning() {
        // The list is created on first access so callers can add without a null check. An empty
        // list produces no dataQualityWarning elements on output.
        if (dataQualityWarning == null) {
            dataQualityWarning = new ArrayList<DataQualityWarningType>();
        }
        return this.dataQualityWarning;
    }

}
