/*
 * Lists the fifteen named site types, including Undefined as a value of its own.
 */
package com.vallalor.zeus.domain.site;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Enumerates possible site types. */
public enum SiteTypeName {
    Beta,
    ChannelPartner,
    Complimentary,
    Conference,
    Developer,
    EliteSupport,
    Employee,
    Foundation,
    Purchase,
    SalesforceOwned,
    Student,
    TechnologyPartner,
    Trial,
    Undefined,
    UnverifiedTrial;

    /**
     * Builds a new list of the constant names in declaration order on every call.
     */
    public static List<String> names() {
        return Arrays.asList(values()).stream().map(e -> e.name()).collect(Collectors.toList());
    }
}
