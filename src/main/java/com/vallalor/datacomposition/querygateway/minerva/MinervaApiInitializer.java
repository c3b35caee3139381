package com.vallalor.datacomposition.querygateway.minerva;

/**
 * Strategy to use to initialize the Minerva API.  This allows for different handling depending on whether query
 * gateway is run in different environments.
 */
public interface MinervaApiInitializer {

  /**
   * Performs additional initialization on the Minerva API as necessary.
   *
   * @throws Exception If any error occurs during initialization.
   */
  void initialize() throws Exception;
}
