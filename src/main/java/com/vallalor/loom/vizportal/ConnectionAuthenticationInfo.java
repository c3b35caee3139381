package com.vallalor.loom.vizportal;

/**
 * How a connection of a published flow authenticates on the server: the option chosen in the publish
 * dialog and whether the connection uses OAuth.
 */
public class ConnectionAuthenticationInfo {
    private AuthenticationOption selectedAuthenticationOption;
    private Boolean usesOAuth;

    public AuthenticationOption getSelectedAuthenticationOption() {
        return selectedAuthenticationOption;
    }

    public void setSelectedAuthenticationOption(AuthenticationOption selectedAuthenticationOption) {
        this.selectedAuthenticationOption = selectedAuthenticationOption;
    }

    public Boolean getUsesOAuth() {
        return usesOAuth;
    }

    public void setUsesOAuth(Boolean usesOAuth) {
        this.usesOAuth = usesOAuth;
    }
}
