/*
 * Lists the change kinds; names() returns ["create", "update", "delete"], the constant names in
 * declaration order.
 */
package com.vallalor.zeus.domain.resourcenotification;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum Operation {
    create, update, delete;

    public static List<String> names() {
        return Arrays.asList(values()).stream().map(e -> e.name()).collect(Collectors.toList());
    }
}
