package com.elverel.frameworks.monitoringshim;

import com.newrelic.api.agent.NewRelic;

/**
 * Names and tags the current monitored transaction (New Relic); without an agent these calls do
 * nothing.
 */
public final class Monitoring {
    private Monitoring() {
    }

    public static void updateName(String transactionName) {
        NewRelic.setTransactionName(null, transactionName);
    }

    public static void setAttribute(String key, Number value) {
        NewRelic.addCustomParameter(key, value);
    }

    public static void setAttribute(String key, String value) {
        NewRelic.addCustomParameter(key, value);
    }

    public static void setAttribute(String key, boolean value) {
        NewRelic.addCustomParameter(key, value);
    }
}
