package com.vallalor.loom.semanticservice;

import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;

import java.util.List;

/**
 * A group of data roles offered to the flow builder: the built-in roles of the local semantic
 * service, or the custom roles published to the signed-in server.
 */
public class MaestroSemanticRoleCategory {
    public enum MaestroSemanticRoleCategoryType {
        BuiltIn,
        Custom
    }

    private final MaestroSemanticRoleCategoryType type;
    private final String name;
    private final List<SemanticRole> roles;

    public MaestroSemanticRoleCategory(MaestroSemanticRoleCategoryType type, String name, List<SemanticRole> roles) {
        this.type = type;
        this.name = name;
        this.roles = roles;
    }

    public MaestroSemanticRoleCategoryType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<SemanticRole> getRoles() {
        return roles;
    }
}
