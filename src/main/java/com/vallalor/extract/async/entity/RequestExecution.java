/*
 * Records one execution attempt of a Request as a row in async_service_request_execute_history,
 * with many rows per request. Each attempt is created already IN_PROGRESS and holds its retry
 * count, the executing node and the site. After that, only its state can change through the shown
 * methods.
 */
package com.vallalor.extract.async.entity;

import java.time.LocalDateTime;
import java.util.Objects;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.Type;

/**
 * Execution instance of associated request
 */
@Entity(name ="AsyncServiceRequestExecution")
@DynamicInsert
@DynamicUpdate
@Table(name = "async_service_request_execute_history")
public class RequestExecution<T> {
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Long id;

  @Column(name = "created_at")
  private LocalDateTime createdAt;

  @Column(name = "updated_at")
  private LocalDateTime updatedAt;

  /**
   * Required link, stored as the owning request's id in request_id; with optional=false, Hibernate
   * treats a null request as invalid.
   */
  @ManyToOne(optional = false, targetEntity = Request.class)
  @JoinColumn(name = "request_id")
  private Request<T> request;

  /**
   * Attempt counter supplied by the caller and stored as given, with no range check.
   */
  @Column(name = "retry_time")
  private int retryTime;

  @Column(name = "execute_node")
  @Type(type = "pg-uuid")
  private UUID executeNode;

  @Column(name = "state")
  @Enumerated(EnumType.STRING)
  private State state;

  @Column(name = "site_id")
  private int siteId;

  @Column(name = "site_luid")
  @Type(type = "pg-uuid")
  private UUID siteLuid;

  /**
   * No-argument constructor for JPA when loading history rows.
   */
  protected RequestExecution() {
  }

  public RequestExecution(Request<T> request,
      int retryTime, UUID executeNode, int siteId, UUID siteLuid) {
    Objects.requireNonNull(request, "Request is mandatory.");
    Objects.requireNonNull(executeNode, "Execute node is mandatory.");
    Objects.requireNonNull(executeNode, "Site luid is mandatory.");

    this.request = request;
    this.retryTime = retryTime;
    this.executeNode = executeNode;
    // A new attempt starts IN_PROGRESS whatever the request's own state is; createdAt and
    // updatedAt share one local-clock timestamp.
    this.state = State.IN_PROGRESS;
    this.siteId = siteId;
    this.siteLuid = siteLuid;
    this.createdAt = LocalDateTime.now();
    this.updatedAt = createdAt;
  }

  public Long getId() {
    return id;
  }

  public LocalDateTime getCreatedAt() {
    return createdAt;
  }

  public LocalDateTime getUpdatedAt() {
    return updatedAt;
  }

  public Request<T> getRequest() {
    return request;
  }

  public int getRetryTime() {
    return retryTime;
  }

  public UUID getExecuteNode() {
    return executeNode;
  }

  public State getState() {
    return state;
  }

  public void setState(State state) {
    this.state = state;
  }

  public int getSiteId() {
    return siteId;
  }

  public UUID getSiteLuid() {
    return siteLuid;
  }

  @Override
  public String toString() {
    // Includes the request's own toString, so output reads like
    // RequestExecution[request=AsyncServiceRequest[luid=...,state=NEW],retryTime=2].
    return "RequestExecution[" +
        "request=" + request +
        ",retryTime=" + retryTime +
        ']';
  }
}
