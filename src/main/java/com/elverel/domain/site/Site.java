/*
 * Holds one site's values, fixed at construction, and answers ISite from them. The catalog flag is
 * kept here and read only through the settings view.
 */
package com.elverel.domain.site;

/**
 * A site row of the server repository.
 */
public class Site implements ISite {
    private final int m_id;
    private final String m_luid;
    private final String m_name;
    private final String m_urlNamespace;
    private final Status m_status;
    private final boolean m_derivedPermissionsEnabled;
    /**
     * Has no getter of its own and is reached through getSiteSettings.
     */
    private final boolean m_catalogObfuscationEnabled;

    /**
     * Values are stored as given, with no null checks.
     */
    public Site(int id, String luid, String name, String urlNamespace, Status status, boolean derivedPermissionsEnabled,
                boolean catalogObfuscationEnabled) {
        m_id = id;
        m_luid = luid;
        m_name = name;
        m_urlNamespace = urlNamespace;
        m_status = status;
        m_derivedPermissionsEnabled = derivedPermissionsEnabled;
        m_catalogObfuscationEnabled = catalogObfuscationEnabled;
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
    public String getName() {
        return m_name;
    }

    @Override
    public String getUrlNamespace() {
        return m_urlNamespace;
    }

    @Override
    public Status getStatus() {
        return m_status;
    }

    @Override
    public boolean isDerivedPermissionsEnabled() {
        return m_derivedPermissionsEnabled;
    }

    @Override
    public ISiteSettings getSiteSettings() {
        // ISiteSettings has one abstract method, so a lambda serves. Each call returns a new view
        // that reads the final field.
        return () -> m_catalogObfuscationEnabled;
    }
}
