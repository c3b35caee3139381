/*
 * Enumerates three sample kinds; names() lists their constant names in declaration order: "all",
 * "workbook", "datasource".
 */
package com.vallalor.zeus.ondemandsamples;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum SampleType {
    all,
    workbook,
    datasource;

    public static List<String> names() {
        return Arrays.asList(SampleType.values()).stream()
                .map(e -> e.name()).collect(Collectors.toList());
    }
}
