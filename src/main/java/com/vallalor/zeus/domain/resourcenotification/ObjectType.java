/*
 * Lists the kinds of object a record can refer to; names() returns ["serverSite",
 * "serverSiteUser"] in declaration order.
 */
package com.vallalor.zeus.domain.resourcenotification;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum ObjectType {
    serverSite,
    serverSiteUser;

    public static List<String> names() {
        return Arrays.asList(values()).stream().map(e -> e.name()).collect(Collectors.toList());
    }
}
