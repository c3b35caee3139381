package com.vallalor.publishedconnection.clients.mockutil;

/**
 * Exposes interface for mocked grpc clients that hold state that needs to be reset on a per-test basis. This is true for
 * mocked grpc Clients that hold state, such as the mocked PublishedConnectionPersistenceService.
 */
public interface StatefulMockedClient {
  /**
   * Clears any mocked data that the parent mocked client holds in-memory. This is typically called after a unit test
   * has exited to reset state and prevent later tests from using data cached by previous unit tests.
   */
  void clearMockData();
}
