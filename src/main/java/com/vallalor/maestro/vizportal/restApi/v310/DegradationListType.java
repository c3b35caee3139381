package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of degradations
 * 
 * <p>Java class for degradationListType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "degradationListType", propOrder = {
    "degradation"
})
public class DegradationListType {

    // Filled by field access during unmarshalling. It stays null when there are no degradation
    // elements.
    protected List<DegradationType> degradation;

    /**
     * Gets the value of the degradation property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the degradation property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getDegradation().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link DegradationType }
     * 
     * 
     * @return
     *     The value of the degradation property.
     */
    public List<DegradationType> getDegradation() {
        // The list is created lazily so the getter never returns null. It is the live list, so
        // additions are marshalled.
        if (degradation == null) {
            degradation = new ArrayList<DegradationType>();
        }
        return this.degradation;
    }

}
