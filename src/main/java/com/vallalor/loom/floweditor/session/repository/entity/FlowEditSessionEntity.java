/*
 * Maps one row of the floweditor.session_store table to a Java object, with one field per column
 * and plain getters and setters. The id comes from a database identity column, so the database
 * assigns it on insert rather than the code. Hibernate's dynamic insert and update build SQL from
 * the fields at hand: an INSERT leaves out null fields so column defaults apply, and an UPDATE
 * writes only changed columns. The session state is held as a string, filled from the shared
 * session-state enum in the constructor and compared against that enum's string form by the DAO
 * queries.
 */
package com.vallalor.loom.floweditor.session.repository.entity;

import com.vallalor.loom.common.FlowEditSession;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * Entity class for FlowEditSessionEntity
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "session_store", schema = "floweditor")
public class FlowEditSessionEntity {

    /**
     * Stays 0 on a new object until persisted; with identity generation Hibernate runs the INSERT
     * at persist time to read back the generated key.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "version")
    private int version;

    @Column(name = "sessionid")
    private String sessionId;

    @Column(name = "draftid")
    private String draftId;

    @Column(name = "siteid")
    private int siteId;

    @Column(name = "userid")
    private int userId;

    @Column(name = "workgroupsessionid")
    private String workgroupSessionId;

    @Column(name = "lastaccesstime")
    private Timestamp lastAccessTime;

    @Column(name = "language")
    private String language;

    @Column(name = "currentsessiondbname")
    private String currentSessionDbName;

    /**
     * Holds the session-state enum's toString() text; setState accepts any string, so callers must
     * pass that same form for the state filters in the DAO queries to match.
     */
    @Column(name = "state")
    private String state;

    @Column(name = "serverConfig")
    private String serverConfig;

    @Column(name = "userAgent")
    private String userAgent;

    /**
     * Primitive fields such as this one are never null, so dynamic insert always includes them,
     * writing false when unset.
     */
    @Column(name = "noNeedCacheDb")
    private boolean noNeedCacheDb;

    @Column(name = "site_luid")
    private String siteLuid;

    /**
     * No-argument constructor that JPA uses to build instances when loading rows.
     */
    public FlowEditSessionEntity() {
    }

    /**
     * Fills every column field except id, which stays 0 for the database to assign on insert.
     */
    public FlowEditSessionEntity(int version, String sessionId, String draftId, int siteId, String siteLuid, int userId,
                                 String workgroupSessionId, Timestamp lastAccessTime, String language,
                                 String currentSessionDbName, FlowEditSession.State state, String serverConfig,
                                 String userAgent, boolean noNeedCacheDb) {
        this.version = version;
        this.sessionId = sessionId;
        this.draftId = draftId;
        this.siteId = siteId;
        this.siteLuid = siteLuid;
        this.userId = userId;
        this.workgroupSessionId = workgroupSessionId;
        this.lastAccessTime = lastAccessTime;
        this.language = language;
        this.currentSessionDbName = currentSessionDbName;
        // The enum is turned into its string form here, so passing a null state throws
        // NullPointerException.
        this.state = state.toString();
        this.serverConfig = serverConfig;
        this.userAgent = userAgent;
        this.noNeedCacheDb = noNeedCacheDb;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSiteLuid() {
        return this.siteLuid;
    }

    public void setSiteLuid(String siteLuid) {
        this.siteLuid = siteLuid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getWorkgroupSessionId() {
        return workgroupSessionId;
    }

    public void setWorkgroupSessionId(String workgroupSessionId) {
        this.workgroupSessionId = workgroupSessionId;
    }

    public Timestamp getLastAccessTime() {
        return lastAccessTime;
    }

    public void setLastAccessTime(Timestamp lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCurrentSessionDbName() {
        return currentSessionDbName;
    }

    public void setCurrentSessionDbName(String currentSessionDbName) {
        this.currentSessionDbName = currentSessionDbName;
    }

    public String getState() {
        return state;
    }

    /**
     * Takes raw text with no check against the enum, unlike the constructor.
     */
    public void setState(String state) {
        this.state = state;
    }

    public String getServerConfig() {
        return serverConfig;
    }

    public void setServerConfig(String serverConfig) {
        this.serverConfig = serverConfig;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public boolean isNoNeedCacheDb() {
        return noNeedCacheDb;
    }

    public void setNoNeedCacheDb(boolean noNeedCacheDb) {
        this.noNeedCacheDb = noNeedCacheDb;
    }
}
