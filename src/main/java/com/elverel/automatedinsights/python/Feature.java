package com.elverel.automatedinsights.python;

/**
 * The features that run their models in a Python process; each names the settings of its process.
 */
public enum Feature {
    DATA_MONITORING("datamonitoring");

    private final String m_settingsName;

    Feature(String settingsName) {
        m_settingsName = settingsName;
    }

    /**
     * The part of the setting keys that belongs to this feature: automatedinsights.python.{name}.*.
     */
    public String getSettingsName() {
        return m_settingsName;
    }
}
