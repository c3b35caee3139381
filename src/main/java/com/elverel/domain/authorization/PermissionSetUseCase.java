/*
 * Maps a use case name to the ordered list of permission set classes it needs. The list is built
 * once, when the enum class initializes, and the constant holds it from then on.
 */
package com.elverel.domain.authorization;

import java.util.ArrayList;
import java.util.List;

public enum PermissionSetUseCase {
    VIEW(getViewPermissionSetClasses());

    private final ArrayList<PermissionSetClass> m_permissionSetClasses;

    PermissionSetUseCase(ArrayList<PermissionSetClass> permissionSetClasses) {
        m_permissionSetClasses = permissionSetClasses;
    }

    /**
     * Adds the classes in order VIEW, PROJECT_LEADER, INHERITED_PROJECT_LEADER. The cast succeeds
     * because the object created is an ArrayList.
     */
    private static ArrayList<PermissionSetClass> getViewPermissionSetClasses() {
        List<PermissionSetClass> permissionSetClasses = new ArrayList<>();
        permissionSetClasses.add(PermissionSetClass.VIEW);
        permissionSetClasses.add(PermissionSetClass.PROJECT_LEADER);
        permissionSetClasses.add(PermissionSetClass.INHERITED_PROJECT_LEADER);
        return (ArrayList<PermissionSetClass>) permissionSetClasses;
    }

    /**
     * Matching is exact and case-sensitive: only "View" succeeds, "view" throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static PermissionSetUseCase fromStringValue(String value) {
        switch (value) {
        case "View": return VIEW;
            default: throw new IllegalArgumentException("Unsupported container type: " + value);
        }

    }

    /**
     * Returns the list held by the constant, so a caller that changes it changes it for every
     * later caller.
     */
    public ArrayList<PermissionSetClass> getValue() {
        return m_permissionSetClasses;
    }
}
