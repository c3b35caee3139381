/*
 * Gathers nine pieces of a model run's output into one object whose fields are final and set once
 * by the constructor. Each getter returns the same reference it was given, with no copying or
 * defaults. Callers build it in one step with all nine values, then read them back piece by piece.
 */
package com.vallalor.predictivemodelcontroller.utils;

import com.vallalor.einsteinprovider.entities.Analyses;
import com.vallalor.einsteinprovider.entities.DataAlertResult;
import com.vallalor.einsteinprovider.entities.History;
import com.vallalor.einsteinprovider.entities.ModelCoefficient;
import com.vallalor.einsteinprovider.entities.ModelResiduals;
import com.vallalor.einsteinprovider.entities.SmartDataDiscoveryPredictList;
import com.vallalor.einsteinprovider.entities.Story;
import com.vallalor.einsteinprovider.entities.WaveQueryResult;

/**
 * What the training results answer is built from: the analyses of the run, its history and
 * alerts, sample rows with their predictions, the coefficients, the residuals (numeric outcomes
 * only, else null), the outcome's distribution and the story.
 */
public class ModelResult {
    /**
     * Each field is final and has no setter, so a ModelResult cannot be repointed after
     * construction.
     */
    private final Analyses m_analyses;
    private final History m_history;
    private final DataAlertResult m_alerts;
    private final WaveQueryResult m_dataRows;
    private final SmartDataDiscoveryPredictList m_predict;
    private final ModelCoefficient m_coefficient;
    private final ModelResiduals m_residual;
    private final WaveQueryResult m_dataDistribution;
    private final Story m_story;

    /**
     * Arguments are stored as passed, with no null checks, so a null here comes back from the
     * matching getter. dataRows and dataDistribution are both WaveQueryResult, so swapping the
     * fourth and eighth arguments still compiles but makes getDataRows return the distribution.
     */
    public ModelResult(Analyses analyses, History history, DataAlertResult alerts, WaveQueryResult dataRows,
                       SmartDataDiscoveryPredictList predict, ModelCoefficient coefficient, ModelResiduals residual,
                       WaveQueryResult dataDistribution, Story story) {
        m_analyses = analyses;
        m_history = history;
        m_alerts = alerts;
        m_dataRows = dataRows;
        m_predict = predict;
        m_coefficient = coefficient;
        m_residual = residual;
        m_dataDistribution = dataDistribution;
        m_story = story;
    }

    public Analyses getAnalyses() { return m_analyses; }

    public History getHistory() { return m_history; }

    public DataAlertResult getAlerts() { return m_alerts; }

    public WaveQueryResult getDataRows() { return m_dataRows; }

    public SmartDataDiscoveryPredictList getPredict() { return m_predict; }

    public ModelCoefficient getCoefficient() { return m_coefficient; }

    public ModelResiduals getResidual() { return m_residual; }

    public WaveQueryResult getDataDistribution() { return m_dataDistribution; }

    public Story getStory() { return m_story; }
}
