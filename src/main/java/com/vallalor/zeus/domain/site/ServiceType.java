package com.vallalor.zeus.domain.site;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum ServiceType {
    datetime, duration;

    /**
     * Returns datetime, duration. Renaming a constant changes these strings.
     */
    public static List<String> names() {
        return Arrays.asList(values()).stream().map(e -> e.name()).collect(Collectors.toList());
    }
}
