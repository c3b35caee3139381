/*
 * Maps the "result" object of getSessionInfo. Jackson reads its user, site and server objects into
 * User, Site and Server.
 */
package com.vallalor.maestro.vizportal.webClientApi.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The "result" of getSessionInfo: the signed-in user, their site and the server's settings.
 * Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionInfoResult {
    /**
     * Each of the three stays null when its key is missing, so check it before dereferencing.
     */
    @JsonProperty("user")
    private User user;
    @JsonProperty("site")
    private Site site;
    @JsonProperty("server")
    private Server server;

    public User getUser() {
        return this.user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Site getSite() {
        return this.site;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public Server getServer() {
        return this.server;
    }

    public void setServer(Server server) {
        this.server = server;
    }
}
