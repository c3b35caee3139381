/*
 * Maps the two flow notification outcomes, success and failure, to the event name strings that
 * toString returns.
 */
package com.elverel.domain.content.observers;

public enum FlowUserNotificationsEventTypes {

   FLOW_SUCCEEDED("FlowSucceeded"),
   FLOW_FAILED("FlowFailed");

   private String m_name;

   FlowUserNotificationsEventTypes(String name) {
      m_name = name;
   }

   @Override
   public String toString() {
      return m_name;
   }
}
