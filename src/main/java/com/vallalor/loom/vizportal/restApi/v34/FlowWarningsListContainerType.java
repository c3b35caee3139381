package com.vallalor.loom.vizportal.restApi.v34;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Warnings the publish pre-check returns for a flow. nodeWarnings is null when the server sent
 * none, and always in an instance created empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "flowWarningsListContainerType", propOrder = {
    "nodeWarnings"
})
public class FlowWarningsListContainerType {

    protected WarningListType nodeWarnings;

    public WarningListType getNodeWarnings() {
        return nodeWarnings;
    }

}
