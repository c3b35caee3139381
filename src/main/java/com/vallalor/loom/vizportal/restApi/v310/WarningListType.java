/*
 * JAXB-bound list of warnings whose getter creates the backing list on first access, so callers
 * always receive a non-null list that they can add to directly.
 */
package com.vallalor.loom.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "warningListType", propOrder = {"warning"})
public class WarningListType {
    protected List<WarningType> warning;

    public List<WarningType> getWarning() {
        if (warning == null) {
            warning = new ArrayList<>();
        }
        return this.warning;
    }
}
