/*
 * Maps one asynchronous request to a row of async_service_request and carries it to the message
 * bus publisher. The public constructor fixes every column value and starts the request in NEW.
 * After that, only the state and the unpersisted data field can change through the shown methods.
 * Hibernate generates the id on insert and, with dynamic insert and update, writes only non-null
 * columns on insert and only changed columns on update.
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
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.Type;

/**
 * Representation of asynchronous request for persistence and msgbus usage.
 */
@Entity(name ="AsyncServiceRequest")
@DynamicInsert
@DynamicUpdate
@Table(name = "async_service_request")
public class Request<T> {
  /**
   * Null until the row is inserted, because the database identity column assigns it.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Long id;

  @Column(name = "created_at")
  private LocalDateTime createdAt;

  @Column(name = "updated_at")
  private LocalDateTime updatedAt;

  @Column(name = "expire_at")
  private LocalDateTime expireAt;

  @Column(name = "luid")
  @Type(type = "pg-uuid")
  private UUID luid;

  @Column(name = "request_type")
  private String requestType;

  @Column(name = "payload")
  private String payload;

  @Column(name = "state")
  @Enumerated(EnumType.STRING)
  private State state;

  @Column(name = "received_by")
  @Type(type = "pg-uuid")
  private UUID receivedBy;

  @Column(name = "site_id")
  private int siteId;

  @Column(name = "site_luid")
  @Type(type = "pg-uuid")
  private UUID siteLuid;

  @Column(name = "user_luid")
  @Type(type = "pg-uuid")
  private UUID ownerLuid;

  /**
   * Held in memory only and never stored or published, so a request loaded from the database has
   * null data.
   */
  @Transient
  private T data;

  /**
   * No-argument constructor required by JPA to instantiate loaded rows.
   */
  protected Request() {
  }

  public Request(UUID requestLuid, String requestType, String payload, LocalDateTime expireAt,
      UUID receivedBy, int siteId, UUID siteLuid, UUID ownerLuid) {
    // expireAt, receivedBy and ownerLuid are not checked and may be null; publishRequest then
    // leaves the matching message fields unset.
    Objects.requireNonNull(requestLuid, "LUID is mandatory.");
    Objects.requireNonNull(requestType, "Request type is mandatory.");
    Objects.requireNonNull(requestType, "Request type is mandatory.");
    Objects.requireNonNull(siteLuid, "Site luid by is mandatory.");

    this.state = State.NEW;
    this.luid = requestLuid;
    // Both timestamps take the same local-clock value, so a new request has createdAt equal to
    // updatedAt.
    this.createdAt = LocalDateTime.now();
    this.updatedAt =createdAt;
    this.requestType = requestType;
    this.payload = payload;
    this.expireAt = expireAt;
    this.receivedBy = receivedBy;
    this.siteId = siteId;
    this.siteLuid = siteLuid;
    this.ownerLuid = ownerLuid;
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

  public UUID getLuid() {
    return luid;
  }

  public String getRequestType() {
    return requestType;
  }

  public String getPayload() {
    return payload;
  }

  public State getState() {
    return state;
  }

  public void setState(State state) {
    this.state = state;
  }

  public UUID getReceivedBy() {
    return receivedBy;
  }

  public int getSiteId() {
    return siteId;
  }

  public UUID getSiteLuid() {
    return siteLuid;
  }

  public LocalDateTime getExpireAt() {
    return expireAt;
  }

  public UUID getOwnerLuid() {
    return ownerLuid;
  }

  public void setData(T data) {
    this.data = data;
  }

  public T getData() {
    return this.data;
  }

  @Override
  public String toString() {
    // Prints only luid and state, which keeps the payload out of logs.
    return "AsyncServiceRequest[" +
        "luid=" + luid +
        ",state=" + state +
        ']';
  }
}
