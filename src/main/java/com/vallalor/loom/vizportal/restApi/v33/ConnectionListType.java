package com.vallalor.loom.vizportal.restApi.v33;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "connectionListType", propOrder = {
    "connection"
})
public class ConnectionListType {

    // Assigned whole by VizportalMaestroDocAdapter, which builds the list first.
    protected List<ConnectionType> connection;

}
