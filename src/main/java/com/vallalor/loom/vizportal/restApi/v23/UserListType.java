/*
 * Wraps the user elements of a response in a list.
 */
package com.vallalor.loom.vizportal.restApi.v23;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The users of a response.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "userListType", propOrder = {"user"})
public class UserListType {
    protected List<UserType> user;

    // Returns the live list, made on first call, so it is never null.
    public List<UserType> getUser() {
        if (user == null) {
            user = new ArrayList<>();
        }
        return user;
    }
}
