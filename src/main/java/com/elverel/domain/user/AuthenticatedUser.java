package com.elverel.domain.user;

/**
 * A signed-in user of a site, or the service process user that the server acts as (user id 0, no
 * session).
 */
public class AuthenticatedUser implements IAuthenticatedUser {
    /** The qualified name of the service process user. */
    static final String SERVICE_PROCESS_USER = "_serviceprocess@local";

    private final int m_userId;
    private final String m_qualifiedName;
    private final int m_siteId;
    private final String m_siteLuid;
    private final String m_sessionId;
    private final boolean m_systemAdmin;
    private final boolean m_siteAdmin;

    public AuthenticatedUser(int userId, String qualifiedName, int siteId, String siteLuid, String sessionId, boolean systemAdmin,
                             boolean siteAdmin) {
        m_userId = userId;
        m_qualifiedName = qualifiedName;
        m_siteId = siteId;
        m_siteLuid = siteLuid;
        m_sessionId = sessionId;
        m_systemAdmin = systemAdmin;
        m_siteAdmin = siteAdmin;
    }

    /**
     * @param siteId the site it acts on, or -1 for all sites
     */
    public static AuthenticatedUser serviceProcessUser(int siteId, String siteLuid) {
        return new AuthenticatedUser(0, SERVICE_PROCESS_USER, siteId, siteLuid, null, false, false);
    }

    @Override
    public int getUserId() {
        return m_userId;
    }

    @Override
    public String getQualifiedName() {
        return m_qualifiedName;
    }

    @Override
    public int getSiteId() {
        return m_siteId;
    }

    @Override
    public String getSiteLuid() {
        return m_siteLuid;
    }

    @Override
    public String getSessionId() {
        return m_sessionId;
    }

    @Override
    public boolean isSystemAdmin() {
        return m_systemAdmin;
    }

    @Override
    public boolean isSiteAdmin() {
        return m_siteAdmin;
    }

    @Override
    public boolean isServiceProcessUser() {
        return m_userId == 0;
    }

    /**
     * @return whether this user may act on every site: the service process user of all sites, or a
     * server administrator
     */
    public static boolean seesAllSites(IAuthenticatedUser user) {
        return user.isSystemAdmin() || (user.isServiceProcessUser() && user.getSiteId() < 0);
    }
}
