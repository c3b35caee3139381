/*
 * Builds placeholder data alerts from improvement messages and decides whether a set of alerts
 * passes the quality check. Each generated alert starts not accepted, not dismissed and
 * applicable, so isActive treats it as active. isQualityCheckPass fails the list when any active
 * alert has a type that isNegativeAffected classes as negative. The two static type lists drive
 * that classification.
 */
package com.vallalor.einsteinprovider.utils;

import com.vallalor.einsteinprovider.entities.DataAlert;
import com.vallalor.einsteinprovider.entities.DataAlertTypeEnum;
import com.vallalor.einsteinprovider.entities.Improvement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataAlertsUtil {
    private static final String FAKE_ALERT_ID_PREFIX = "FAKE_ALERT_ID_PREFIX";

    /**
     * Types in this list always count as negatively affecting.
     */
    private static final List<DataAlertTypeEnum> NegativeAffect = Arrays.asList(
            DataAlertTypeEnum.COLLINEAR_FIELDS,
            DataAlertTypeEnum.EXTREME_VALUES,
            DataAlertTypeEnum.OBVIOUS_PREDICTOR,
            DataAlertTypeEnum.CORRELATE_WITH_PROTECTED_FIELDS,
            DataAlertTypeEnum.CROSS_VALIDATION_FAILED,
            DataAlertTypeEnum.DATA_LEAKAGE,
            DataAlertTypeEnum.DISPARATE_IMPACT
    );

    /**
     * Types in this list count as not negatively affecting. A type in neither list, including
     * null, is still treated as negative by isNegativeAffected.
     */
    private static final List<DataAlertTypeEnum> NonNegativeAffect = Arrays.asList(
            DataAlertTypeEnum.SINGLE_VALUE,
            DataAlertTypeEnum.SINGLE_VALUE_WITH_OTHER,
            DataAlertTypeEnum.RECOMMENDED_BUCKETS,
            DataAlertTypeEnum.HIGH_CARDINALITY,
            DataAlertTypeEnum.MISSING_VALUES,
            DataAlertTypeEnum.MISSING_CATEGORICAL_VALUES
    );

    public static List<DataAlert> generateFakeAlerts(List<Improvement> improvements) {
        List<DataAlert> fakeAlerts = new ArrayList<>();
        improvements.forEach(improvement -> {
            improvement.getMessages().forEach(message -> {
                // Every message of every improvement yields one alert, so the result size is the
                // total message count.
                fakeAlerts.add(new DataAlert(
                        makeFakeId(message.getAlertKey(), improvement.getName()),
                        improvement.getName(),
                        message.getAlertKey(),
                        false,
                        false,
                        true,
                        0,
                        message.getPrompt(),
                        message.getDetails()
                ));
            });
        });
        return fakeAlerts;
    }

    public static boolean isActive(DataAlert alert) {
        return !alert.getAccepted() && !alert.getDismissed() && alert.getApplicable();
    }

    public static boolean isNegativeAffected(DataAlertTypeEnum type) {
        if (NegativeAffect.contains(type)) {
            return true;
        }
        return !NonNegativeAffect.contains(type);
    }

    public static boolean isQualityCheckPass(List<DataAlert> alerts) {
        // An empty list passes. A null list is not accepted, because size() is called on it.
        if (alerts.size() == 0) {
            return true;
        }
        // Fails only when some alert is both of a negative type and active. For example, an active
        // MISSING_VALUES alert passes, a dismissed DATA_LEAKAGE alert passes, and an active
        // DATA_LEAKAGE alert fails.
        return alerts.stream().noneMatch(alert -> isNegativeAffected(alert.getType()) && isActive(alert));
    }


    /**
     * Concatenates the prefix, key and improvement name with no separator. Key K and name N give
     * FAKE_ALERT_ID_PREFIXKN. Two messages with the same key in one improvement therefore share an
     * id.
     */
    private static String makeFakeId(String alertKey, String alertType) {
        return String.format("%s%s%s", FAKE_ALERT_ID_PREFIX, alertKey, alertType);
    }
}
