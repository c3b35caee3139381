/*
 * Final-field value built through its Lombok builder, describing one Tableau dashboard by name and
 * ids, with a set of worksheet names and a list of Ask Data extensions.
 */
package com.vallalor.contentmodel.model;

import java.util.List;
import java.util.Set;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Represents a Tableau dashboard
 */
@Builder
@Getter
@EqualsAndHashCode
@ToString
public class Dashboard {
    private final String name;
    private final String simpleId;
    private final String repositoryLocationId;
    private final Set<String> worksheetNames;
    private final List<AskDataExtension> askDataExtensions;
}
