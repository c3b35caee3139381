/*
 * Binds a permissions element: an optional flow first, then any number of granteeCapabilities,
 * each written as its own repeated element.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import com.vallalor.maestro.vizportal.restApi.v35.GranteeCapabilitiesType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The permissions of a flow, or a project's default permissions: the flow and its grantees'
 * capabilities.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "permissionsType", propOrder = {
    "flow",
    "granteeCapabilities"
})
public class PermissionsType {

    protected FlowType flow;
    protected List<GranteeCapabilitiesType> granteeCapabilities;

    public void setFlow(FlowType value) {
        this.flow = value;
    }

    // Creates the list on the first call and returns the field itself, not a copy. Callers add
    // grantees to it because there is no setter, and an empty list marshals to no
    // granteeCapabilities elements.
    public List<GranteeCapabilitiesType> getGranteeCapabilities() {
        if (granteeCapabilities == null) {
            granteeCapabilities = new ArrayList<GranteeCapabilitiesType>();
        }
        return this.granteeCapabilities;
    }
}
