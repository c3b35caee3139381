/*
 * Holds the identifier, LUID and polling interval of an asynchronous publish job. The values are
 * final and boxed, so each is fixed once constructed but may be null, as when no polling interval
 * is available.
 */
package com.vallalor.publishing.orchestration.api;

/**
 *  Model for ID, LUID, and polling interval of async job
 */
public class PublishingJobModel
{
    private final Integer m_jobId;
    private final String m_jobLuid;
    private final Long m_jobPollingInterval;

    public PublishingJobModel(Integer jobId, String jobLuid, Long jobPollingInterval)
    {
        m_jobId = jobId;
        m_jobPollingInterval = jobPollingInterval;
        m_jobLuid = jobLuid;

    }

    public Integer getJobId()
    {
        return m_jobId;
    }

    public Long getJobPollingInterval()
    {
        return m_jobPollingInterval;
    }

    public String getJobLuid()
    {
        return m_jobLuid;
    }
}
