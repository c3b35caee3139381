/*
 * Holds one site user with its server-wide account. Administrator and guest status are derived
 * from the stored site role string rather than kept as flags.
 */
package com.elverel.domain.user;

/**
 * A user row of the server repository, with its server-wide account.
 */
public class User implements IUser {
    /** Site roles whose users administer their site. */
    static boolean isSiteAdminRole(String siteRole) {
        // Any role beginning with this prefix counts, and a null role is no administrator.
        return siteRole != null && siteRole.startsWith("SiteAdministrator");
    }

    private final int m_id;
    private final String m_luid;
    private final int m_siteId;
    private final ISystemUser m_systemUser;
    private final String m_email;
    private final boolean m_systemAdmin;
    private final String m_siteRole;

    public User(int id, String luid, int siteId, ISystemUser systemUser, String email, boolean systemAdmin, String siteRole) {
        m_id = id;
        m_luid = luid;
        m_siteId = siteId;
        m_systemUser = systemUser;
        m_email = email;
        m_systemAdmin = systemAdmin;
        m_siteRole = siteRole;
    }

    @Override
    public int getId() {
        return m_id;
    }

    @Override
    public String getLuid() {
        return m_luid;
    }

    @Override
    public int getSiteId() {
        return m_siteId;
    }

    @Override
    public ISystemUser getSystemUser() {
        return m_systemUser;
    }

    @Override
    public String getEmail() {
        return m_email;
    }

    @Override
    public boolean isSystemAdmin() {
        return m_systemAdmin;
    }

    @Override
    public boolean isSiteAdmin() {
        return isSiteAdminRole(m_siteRole);
    }

    @Override
    public boolean isGuest() {
        // Only the exact role Guest matches, and a null role is no guest. The qualified name comes
        // from the interface default over the system user.
        return "Guest".equals(m_siteRole);
    }
}
