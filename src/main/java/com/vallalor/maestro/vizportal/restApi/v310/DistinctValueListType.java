package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of distinct values
 * 
 * <p>Java class for distinctValueListType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "distinctValueListType", propOrder = {
    "distinctValue"
})
public class DistinctValueListType {

    // Filled by field access. It stays null until the getter runs when no distinctValue elements
    // were read.
    protected List<DistinctValueType> distinctValue;

    /**
     * Gets the value of the distinctValue property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the distinctValue property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getDistinctValue().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link DistinctValueType }
     * 
     * 
     * @return
     *     The value of the distinctValue property.
     */
    public List<DistinctValueType> getDistinctValue() {
        // The list is created on first access, so it is never null for callers. An empty list
        // emits no distinctValue elements.
        if (distinctValue == null) {
            distinctValue = new ArrayList<DistinctValueType>();
        }
        return this.distinctValue;
    }

}
