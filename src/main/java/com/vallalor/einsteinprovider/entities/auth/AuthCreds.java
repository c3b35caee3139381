/*
 * Holds the five values of an OAuth password-grant login as mutable strings. AuthManager fills a
 * fresh instance from JSON through Jackson, which binds by these getters and setters rather than
 * by the m_ field names.
 */
package com.vallalor.einsteinprovider.entities.auth;

import org.springframework.stereotype.Component;

/**
 * Although this is a Spring bean, AuthManager builds its own instance by deserializing JSON, so
 * the credentials it sends do not come from this bean.
 */
@Component
public class AuthCreds {
    private String m_granttype;
    private String m_clientid;
    private String m_clientsecret;
    private String m_username;
    private String m_password;


    public String getGranttype() {
        return m_granttype;
    }
    public void setGranttype(String granttype) {
        this.m_granttype = granttype;
    }
    public String getClientid () {
        return m_clientid;
    }
    public void setClientid (String clientid) {
        this.m_clientid = clientid;
    }
    public String getClientsecret() {
        return this.m_clientsecret;
    }
    public void setClientsecret(String clientsecret) {
        this.m_clientsecret = clientsecret;
    }
    public String getUsername() {
        return m_username;
    }
    public void setUsername(String userName) {
        this.m_username = userName;
    }
    public String getPassword() {
        return m_password;
    }
    public void setPassword(String password) {
        this.m_password = password;
    }
}
