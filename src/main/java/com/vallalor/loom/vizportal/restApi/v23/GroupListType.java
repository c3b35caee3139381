/*
 * Wraps the group elements of a response in a list.
 */
package com.vallalor.loom.vizportal.restApi.v23;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The groups of a response.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "groupListType", propOrder = {"group"})
public class GroupListType {
    protected List<GroupType> group;

    // Created on first call, so an absent group list reads as empty, never null; the returned list
    // is the live one.
    public List<GroupType> getGroup() {
        if (group == null) {
            group = new ArrayList<>();
        }
        return group;
    }
}
