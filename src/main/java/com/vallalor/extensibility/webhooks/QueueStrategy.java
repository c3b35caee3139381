/*
 * Two queueing modes; the retry worker re-queues pending work with GUARANTEED.
 */
package com.vallalor.extensibility.webhooks;

public enum QueueStrategy {
  GUARANTEED,

  BEST_EFFORT
}
