package com.vallalor.extract.async.persist.dao;

import com.vallalor.extract.async.entity.Request;
import com.vallalor.extract.async.entity.RequestExecution;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Request execution repository
 */
public interface RequestExecutionJpaRepository extends JpaRepository<RequestExecution<?>, Long> {
  /**
   * Find first request execution of the request by retry time ordering descendingly
   * @param <T> request execution generic data type
   * @param request the given request
   * @return request execution in Optional object
   */
  <T> Optional<RequestExecution<T>> findFirstByRequestOrderByRetryTimeDesc(Request<T> request);

  /**
   * Delete request executions
   * @param <T> request generic data type
   * @param request the given request
   * @return rows of deleted request executions
   */
  <T> long deleteByRequest(Request<T> request);
}
