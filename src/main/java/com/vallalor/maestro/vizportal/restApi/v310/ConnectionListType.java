package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of data connections.
 * 
 * <p>Java class for connectionListType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "connectionListType", propOrder = {
    "connection"
})
public class ConnectionListType {

    // Filled by field access during unmarshalling. It stays null when the XML has no connection
    // elements, until the getter first runs.
    protected List<ConnectionType> connection;

    /**
     * Gets the value of the connection property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the connection property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getConnection().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link ConnectionType }
     * 
     * 
     * @return
     *     The value of the connection property.
     */
    public List<ConnectionType> getConnection() {
        // The list is created lazily so callers can always call add. Leaving it empty emits no
        // connection elements when marshalling.
        if (connection == null) {
            connection = new ArrayList<ConnectionType>();
        }
        return this.connection;
    }

}
