package com.vallalor.maestro.vizportal.restApi.v34;

import com.vallalor.loom.vizportal.restApi.v34.WarningType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>warningListType complex type
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "warningListType", propOrder = { "warning" })
public class WarningListType {

    // This stays null until unmarshalling fills it or getWarning is first called.
    protected List<WarningType> warning;


    /**
     * Gets the value of the warning property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the warning property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWarning().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link WarningType }
     */
    public List<WarningType> getWarning() {
        // The list is created lazily, so callers always get a list, empty when the XML holds no
        // warnings, and never null.
        if (warning == null) {
            warning = new ArrayList<WarningType>();
        }
        return this.warning;
    }

}
