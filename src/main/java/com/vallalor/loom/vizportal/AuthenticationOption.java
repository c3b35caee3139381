package com.vallalor.loom.vizportal;

/**
 * The authentication choice made for one connection in the publish dialog: its type (such as
 * "embedded_password", "embed_saved_credential", "server_run_as" or "prompt_user") and, for a saved
 * OAuth credential, its username.
 */
public class AuthenticationOption {
    private String type;
    private String username;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
