package com.vallalor.extract.async.persist.dao;

import com.vallalor.extract.async.entity.Request;

import java.util.Optional;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Request repository
 */
public interface RequestJpaRepository extends JpaRepository<Request<?>, Long> {
  /**
   * Find request by public luid, request type and site luid
   * @param luid request public luid
   * @param requestType request type
   * @param siteLuid site luid
   * @return request in Optional object
   */
  <T> Optional<Request<T>> findByLuidAndRequestTypeAndSiteLuid(UUID luid, String requestType, UUID siteLuid);
}
