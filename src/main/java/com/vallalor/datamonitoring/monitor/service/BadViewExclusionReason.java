package com.vallalor.datamonitoring.monitor.service;

/**
 * Describes the reason we are excluding a given workbook
 */
public enum BadViewExclusionReason {
    /**
     * One value per condition in the job history query of BadViewExclusionService.
     */
    FAILURES,
    CRASHES,
    REJECTIONS,
    POOR_PERFORMANCE
}
