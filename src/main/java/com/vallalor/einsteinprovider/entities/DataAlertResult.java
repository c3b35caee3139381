/*
 * Wraps the list of data alerts in a result, along with two boolean flags: fake and quality-check
 * pass.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Class to encapsulate data alert results.
 */
public class DataAlertResult implements Serializable {

    @JsonProperty("alerts")
    private List<DataAlert> m_alerts;

    @JsonIgnoreProperties(value = { "fake" }, allowGetters = true)
    private boolean m_fake;

    @JsonIgnoreProperties(value = { "isQualityCheckPass" }, allowGetters = true)
    private boolean m_isQualityCheckPass;

    public List<DataAlert> getAlerts() {
        return m_alerts;
    }

    public void setAlerts(List<DataAlert> alerts) {
        this.m_alerts = alerts;
    }

    /**
     * Jackson treats isFake as the getter of the property "fake", which setFake fills on input.
     */
    public boolean isFake() {
        return m_fake;
    }

    public boolean isQualityCheckPass() {
        return m_isQualityCheckPass;
    }

    public void setFake(boolean fake ) {
        m_fake = fake;
    }

    /**
     * Binds to the key "qualityCheckPass" and also accepts "isQualityCheckPass" on input, so
     * either spelling sets m_isQualityCheckPass.
     */
    @JsonProperty("qualityCheckPass")
    @JsonAlias("isQualityCheckPass")
    public void setIsQualityCheckPass(boolean isQualityCheckPass ) {
        m_isQualityCheckPass = isQualityCheckPass;
    }

}
