/*
 * Holds the identity and state of one flow edit session: session, draft, site, user and workgroup
 * session ids, plus language, database name, server config, user agent and a cache flag. The JSON
 * creator constructor sets every field and starts both allowed-directory sets empty, and each
 * other constructor fills in defaults and delegates down a chain that ends there. After
 * construction only sessionId, lastAccessTime, state and the two directory sets can change, and
 * sessionId can be assigned only while it is still null. The directory sets are ignored for JSON
 * but still count in equals and hashCode.
 */
package com.vallalor.loom.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Objects;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

public class FlowEditSession {
  /**
   * Defaults that the shorter constructors pass down the chain; the three-argument constructor
   * uses all five.
   */
  private static final int DEFAULT_VERSION = 1;
  private static final int DEFAULT_SITE_ID = 0;
  private static final String DEFAULT_SITE_LUID = "";
  private static final int DEFAULT_USER_ID = 0;
  private static final String DEFAULT_LANGUAGE = "en_US";

  /**
   * State for a flow edit session
   */
  public enum State {
    ACTIVE,
    EXPIRED,
    REAPED;
  }

  private final int version;
  /**
   * Not final so a session built without an id (see the draft-only constructor) can receive one
   * later through setSessionId.
   */
  private String sessionId;
  private final String draftId;
  private final int siteId;
  private final int userId;
  private final String workgroupSessionId;
  /**
   * Mutable so the owner can refresh it through setLastAccessTime without building a new session.
   */
  private Timestamp lastAccessTime;
  private final String language;
  private final String currentSessionDbName;
  private State state;
  private final String serverConfig;
  private final String userAgent;
  /**
   * Exposed through noNeedCacheDb(); every constructor except the JSON creator passes false.
   */
  private final boolean noNeedCacheDb;
  private final String siteLuid;

  /**
   * Never read from JSON; both sets begin as empty HashSets, and their setters swap in the
   * caller's set rather than copying it.
   */
  private Set<String> allowedFlowOutputTempDirs;
  private Set<String> allowedFlowInputDirs;

  /**
   * Jackson builds sessions through this constructor; the JSON property "dbName" feeds
   * currentSessionDbName, while the other properties match their field names.
   */
  @JsonCreator
  public FlowEditSession(
          @JsonProperty("version") int version,
          @JsonProperty("sessionId") String sessionId,
          @JsonProperty("draftId") String draftId,
          @JsonProperty("siteId") int siteId,
          @JsonProperty("siteLuid") String siteLuid,
          @JsonProperty("userId") int userId,
          @JsonProperty("workgroupSessionId") String workgroupSessionId,
          @JsonProperty("lastAccessTime") Timestamp lastAccessTime,
          @JsonProperty("language") String language,
          @JsonProperty("dbName") String currentSessionDbName,
          @JsonProperty("state") State state,
          @JsonProperty("serverConfig") String serverConfig,
          @JsonProperty("userAgent") String userAgent,
          @JsonProperty("noNeedCacheDb") boolean noNeedCacheDb)
  {
    this.version = version;
    this.sessionId = sessionId;
    this.draftId = draftId;
    this.siteId = siteId;
    this.userId = userId;
    this.workgroupSessionId = workgroupSessionId;
    this.lastAccessTime = lastAccessTime;
    this.language = language;
    this.currentSessionDbName = currentSessionDbName;
    this.state = state;
    this.serverConfig = serverConfig;
    this.userAgent = userAgent;
    this.noNeedCacheDb = noNeedCacheDb;
    this.siteLuid = siteLuid;
    // The directory sets are created here rather than taken as arguments, so a freshly built
    // session never holds null sets.
    this.allowedFlowOutputTempDirs = new HashSet<>();
    this.allowedFlowInputDirs = new HashSet<>();
  }

  public FlowEditSession(
      int version,
      String sessionId,
      String draftId,
      int siteId,
      String siteLuid,
      int userId,
      String workgroupSessionId,
      Timestamp lastAccessTime,
      String language,
      String currentSessionDbName,
      State state,
      String serverConfig,
      String userAgent) {
    // Same as the JSON creator but with noNeedCacheDb fixed to false.
    this(
        version,
        sessionId,
        draftId,
        siteId,
        siteLuid,
        userId,
        workgroupSessionId,
        lastAccessTime,
        language,
        currentSessionDbName,
        state,
        serverConfig,
        userAgent,
        false);
  }

  public FlowEditSession(
          int version,
          String sessionId,
          String draftId,
          int siteId,
          String siteLuid,
          int userId,
          String workgroupSessionId,
          Timestamp lastAccessTime,
          String language,
          String currentSessionDbName,
          String serverConfig) {
    // Starts the session ACTIVE with the fixed user agent "Prep Web Authoring".
    this(
        version,
        sessionId,
        draftId,
        siteId,
        siteLuid,
        userId,
        workgroupSessionId,
        lastAccessTime,
        language,
        currentSessionDbName,
        State.ACTIVE,
        serverConfig,
        "Prep Web Authoring");
  }

  public FlowEditSession(
          String sessionId,
          int siteId,
          String siteLuid,
          int userId,
          String currentSessionDbName,
          String serverConfig)
  {
    // No draft, workgroup session or last access time; version and language take the class
    // defaults.
    this(DEFAULT_VERSION, sessionId, null, siteId, siteLuid, userId, null, null, DEFAULT_LANGUAGE, currentSessionDbName, serverConfig);
  }

  public FlowEditSession(
      int version,
      String sessionId,
      String draftId,
      int siteId,
      String siteLuid,
      int userId,
      String workgroupSessionId,
      String currentSessionDbName,
      String serverConfig)
  {
    // Leaves lastAccessTime null and uses the default language.
    this(
        version,
        sessionId,
        draftId,
        siteId,
        siteLuid,
        userId,
        workgroupSessionId,
        null,
        DEFAULT_LANGUAGE,
        currentSessionDbName,
        serverConfig);
  }

  public FlowEditSession(
          String sessionId,
          String draftId,
          int siteId,
          String siteLuid,
          int userId,
          String workgroupSessionId,
          Timestamp lastAccessTime,
          String language,
          String currentSessionDbName,
          String serverConfig) {
    this(DEFAULT_VERSION, sessionId, draftId, siteId, siteLuid, userId, workgroupSessionId, lastAccessTime, language, currentSessionDbName, serverConfig);
  }

  public FlowEditSession(
      String draftId,
      int siteId,
      String siteLuid,
      int userId,
      String workgroupSessionId,
      Timestamp lastAccessTime,
      String language,
      String currentSessionDbName,
      String serverConfig) {
    // Passes a null sessionId, so the id can be supplied once afterwards through setSessionId.
    this(DEFAULT_VERSION, null, draftId, siteId, siteLuid, userId, workgroupSessionId, lastAccessTime, language, currentSessionDbName, serverConfig);
  }

  public FlowEditSession(String sessionId, String currentSessionDbName, String serverConfig)
  {
    // Site id, site LUID, user id, version and language all take the defaults; draft, workgroup
    // session and last access time are null.
    this(DEFAULT_VERSION, sessionId, null, DEFAULT_SITE_ID, DEFAULT_SITE_LUID, DEFAULT_USER_ID, null, null, DEFAULT_LANGUAGE, currentSessionDbName, serverConfig);
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    // The id is write-once: any call after it is non-null throws, even one passing the same value.
    // For example, a session built with a null id accepts setSessionId("a"), but a second
    // setSessionId("a") throws.
    if (this.sessionId != null) {
      throw new RuntimeException("Attempt to change session ID for session " + this.sessionId + " to " + sessionId);
    }
    this.sessionId = sessionId;
  }

  public String getDraftId() {
    return draftId;
  }

  public int getVersion() {
    return version;
  }

  public int getSiteId() {
    return siteId;
  }

  public String getSiteLuid() {
    return siteLuid;
  }

  public int getUserId() {
    return userId;
  }

  public String getWorkgroupSessionId() {
    return workgroupSessionId;
  }

  public Timestamp getLastAccessTime() {
    return lastAccessTime;
  }

  public String getLanguage() { return language; }

  public void setLastAccessTime(Timestamp lastAccessTime) {
    this.lastAccessTime = lastAccessTime;
  }

  public String getCurrentSessionDbName() {
    return currentSessionDbName;
  }

  public State getState() {
    return state;
  }

  /**
   * Any state may replace any other; no transition order is checked here.
   */
  public void setState(State newState) {
    this.state = newState;
  }

  public String getServerConfig() {
    return serverConfig;
  }

  public String getUserAgent() {
    return userAgent;
  }

  /**
   * @return true if the database should not be cached
   */
  public boolean noNeedCacheDb() {return noNeedCacheDb;}

  /**
   * Kept out of JSON, so a session read back from JSON starts with an empty set.
   */
  @JsonIgnore
  public Set<String> getAllowedFlowOutputTempDirs() {
      // Returns the live set, so a caller's additions change this session's state and its
      // equality.
      return allowedFlowOutputTempDirs;
  }

  public void setAllowedFlowOutputTempDirs(Set<String> dirs) {
    this.allowedFlowOutputTempDirs = dirs;
  }

  @JsonIgnore
  public Set<String> getAllowedFlowInputDirs() {
    return allowedFlowInputDirs;
  }

  public void setAllowedFlowInputDirs(Set<String> dirs) {
      this.allowedFlowInputDirs = dirs;
  }

  @Override
  public boolean equals(Object o) {
    // Equal sessions must be the same class exactly, not merely subclasses.
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    FlowEditSession that = (FlowEditSession) o;
    // serverConfig and userAgent match ignoring case and siteLuid matches exactly; these three are
    // called on this object's own fields, so they must be non-null on the receiving side. The two
    // directory sets take part as whole-set equality.
    return version == that.version &&
        siteId == that.siteId &&
        userId == that.userId &&
        Objects.equal(sessionId, that.sessionId) &&
        Objects.equal(lastAccessTime, that.lastAccessTime) &&
        Objects.equal(language, that.language) &&
        Objects.equal(workgroupSessionId, that.workgroupSessionId) &&
        Objects.equal(draftId, that.draftId) &&
        state == that.state &&
        serverConfig.equalsIgnoreCase(that.serverConfig) &&
        userAgent.equalsIgnoreCase(that.userAgent) &&
        noNeedCacheDb == that.noNeedCacheDb &&
        siteLuid.equals(that.siteLuid) &&
        allowedFlowOutputTempDirs.equals(that.allowedFlowOutputTempDirs) &&
        allowedFlowInputDirs.equals(that.allowedFlowInputDirs);
  }

  @Override
  public int hashCode() {
    // Guava's Objects.hashCode combines the listed fields in this order; a change to any of them,
    // including the mutable state, last access time or directory sets, changes the hash.
    return Objects.hashCode(
       version,
        sessionId,
        draftId,
        siteId,
        userId,
        workgroupSessionId,
        lastAccessTime,
        language,
        state,
        serverConfig,
        userAgent,
        noNeedCacheDb,
        siteLuid,
        allowedFlowOutputTempDirs,
        allowedFlowInputDirs);
  }


}
