/*
 * Lists the two states a site can be in, and names() returns their constant names as strings in
 * declaration order.
 */
package com.vallalor.zeus.domain.site;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Enumerates possible site states. */
public enum SiteState {
    Active,
    Suspended;

    public static List<String> names() {
        return Arrays.asList(values()).stream().map(e -> e.name()).collect(Collectors.toList());
    }
}
