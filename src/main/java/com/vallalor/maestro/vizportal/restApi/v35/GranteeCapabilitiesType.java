/*
 * Pairs one grantee, held in the group or the user field, with its capabilities. These are
 * marshalled as child elements in the propOrder sequence group, user, capabilities. The nested
 * Capabilities wrapper places every capability element inside a single capabilities element.
 */
package com.vallalor.maestro.vizportal.restApi.v35;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The capabilities of one grantee, a user or a group.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "granteeCapabilitiesType", propOrder = {"group", "user", "capabilities"})
public class GranteeCapabilitiesType {
    // Group and user are separate fields, and nothing here checks how many are set; each non-null
    // one is written as its own child element.
    protected GroupType group;
    protected UserType user;
    protected Capabilities capabilities;

    public GroupType getGroup() {
        return group;
    }

    public void setGroup(GroupType value) {
        this.group = value;
    }

    public UserType getUser() {
        return user;
    }

    public void setUser(UserType value) {
        this.user = value;
    }

    public GranteeCapabilitiesType.Capabilities getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(GranteeCapabilitiesType.Capabilities value) {
        this.capabilities = value;
    }

    /**
     * The capability list of a grantee.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"capability"})
    public static class Capabilities {
        protected List<CapabilityType> capability;

        // Creates the list on the first call and then returns that same live list, so callers add
        // capabilities to it. There is no setter, and JAXB fills the field directly when reading.
        public List<CapabilityType> getCapability() {
            if (capability == null) {
                capability = new ArrayList<>();
            }
            return capability;
        }
    }
}
