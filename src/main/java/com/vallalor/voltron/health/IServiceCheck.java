package com.vallalor.voltron.health;

/**
 * Interface outlines two methods, getName to supply dependency service name
 * and ping to check if the service is up/down
 */
public interface IServiceCheck {
  /**
   * Return normally when up; any thrown exception counts as down.
   */
  void ping() throws Exception;

  String getName();
}
