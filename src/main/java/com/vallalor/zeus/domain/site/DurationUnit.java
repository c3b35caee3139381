/*
 * Lists time units; names() returns their names in declaration order, from "second" to "year".
 */
package com.vallalor.zeus.domain.site;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum DurationUnit {
    second, minute, hour, day, month, year;

    public static List<String> names() {
        return Arrays.asList(values()).stream().map(e -> e.name()).collect(Collectors.toList());
    }
}
