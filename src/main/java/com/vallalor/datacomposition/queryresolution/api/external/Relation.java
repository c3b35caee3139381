package com.vallalor.datacomposition.queryresolution.api.external;

import com.vallalor.expressions.aqlFormat.RelateType;
import com.vallalor.expressions.aqlFormat.RelationType;

/**
 * A relation that a logical query reads, as its relate operator names it: the id is the
 * operator's name (the key the resolver replaces it by), the name, type and value those of its
 * relation (a table's hashed name and "table", or a custom query's name, "text" and query text).
 */
public class Relation {
    private final String id;
    private final String name;
    private final String type;
    private final String value;

    public Relation(String id, String name, String type, String value) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public static Relation buildRelationFromRelateType(RelateType relateType) {
        RelationType relation = relateType.getRelation();
        return new Relation(relateType.getName(), relation.getName(), relation.getType(), relation.getValue());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
