package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of extracts
 * 
 * <p>Java class for extractListType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "extractListType", propOrder = {
    "extract"
})
public class ExtractListType {

    // Filled by field access. It stays null when there are no extract elements and getExtract has
    // not been called.
    protected List<ExtractType> extract;

    /**
     * Gets the value of the extract property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the extract property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getExtract().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link ExtractType }
     * 
     * 
     * @return
     *     The value of the extract property.
     */
    public List<ExtractType> getExtract() {
        // The list is created lazily so callers can add without checking for null. An empty list
        // writes no extract elements.
        if (extract == null) {
            extract = new ArrayList<ExtractType>();
        }
        return this.extract;
    }

}
