package com.vallalor.loom.vizportal.restApi.v314;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of warnings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "warningListType", propOrder = {
    "warning"
})
public class WarningListType {
    protected List<WarningType> warning;

    /**
     * List of warnings. Gets the value of the warning property.
     */

    public List<WarningType> getWarning() {
        // Created on first access, so this never returns null; the returned list is live, and
        // changes to it change this object.
        if (warning == null) {
            warning = new ArrayList<WarningType>();
        }
        return warning;
    }
}
