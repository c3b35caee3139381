package com.elverel.domain.authorization;

/**
 * The capabilities that permissions grant or deny.
 */
public enum Cap {
    read,
    write,
    delete,
    publish,
    connect,
    change_permissions,
    change_hierarchy,
    project_leader,
    inherited_project_leader
}
