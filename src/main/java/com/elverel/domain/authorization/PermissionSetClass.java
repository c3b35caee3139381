/*
 * Names the kinds of permission set that can be queried, and ties each to the Cap it stands for.
 */
package com.elverel.domain.authorization;

public enum PermissionSetClass {
    VIEW(Cap.read),
    PROJECT_LEADER(Cap.project_leader),
    INHERITED_PROJECT_LEADER(Cap.inherited_project_leader);

    private final Cap m_cap;

    PermissionSetClass(Cap cap) {
        m_cap = cap;
    }

    public Cap getCap() {
        return m_cap;
    }
}
