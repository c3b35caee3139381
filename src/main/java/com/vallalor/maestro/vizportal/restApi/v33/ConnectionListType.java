/*
 * Binds a list element to repeated connection children whose type comes from a separate package.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import com.vallalor.loom.vizportal.restApi.v33.ConnectionType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "connectionListType", propOrder = {
    "connection"
})
public class ConnectionListType {

    protected List<ConnectionType> connection;

    // Creates the list lazily, so an element with no connection children gives an empty result,
    // not null. Edits go straight into this object.
    public List<ConnectionType> getConnection() {
        if (connection == null) {
            connection = new ArrayList<ConnectionType>();
        }
        return this.connection;
    }

}
