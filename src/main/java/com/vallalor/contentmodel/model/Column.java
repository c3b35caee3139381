package com.vallalor.contentmodel.model;

import com.google.common.collect.SetMultimap;
import com.vallalor.contentmodel.xmlparser.impl.parser.RemoteType;

import java.util.Set;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Singular;
import lombok.ToString;

/**
 * A physical column of a data source's relation, as its metadata record describes it: the remote
 * name and type, the local (field) name, and the relations it belongs to through a pivot or union.
 */
@Builder
@EqualsAndHashCode
@Getter
@ToString
public class Column {
    private String name;
    private RemoteType remoteType;
    private String localName;
    private String relationName;
    private String classAttribute;
    private boolean isLayered;
    private boolean isNullable;
    private SetMultimap<String, String> relationToPivotColumnNames;
    @Singular
    private Set<String> unionRelationNames;
}
