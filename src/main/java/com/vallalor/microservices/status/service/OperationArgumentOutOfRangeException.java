package com.vallalor.microservices.status.service;

/**
 * Thrown when an argument of an operation is outside its allowed range.
 */
public final class OperationArgumentOutOfRangeException extends StatusException {

    /**
     * Builder for OperationArgumentOutOfRangeException.
     */
    public static class Builder extends StatusException.Builder<Builder> {

        public Builder() {
            withDescription("An argument of the operation is out of range");
        }

        /**
         * @param attributeName the name of the argument attribute that failed validation; ignored if null or empty
         * @return this instance
         */
        public Builder withAttributeName(String attributeName) {
            if (attributeName != null && !attributeName.isEmpty()) {
                m_attributeName = attributeName;
            }
            return this;
        }

        /**
         * @param rangeMax the upper bound of the allowed range; ignored if null or empty
         * @return this instance
         */
        public Builder withRangeMax(String rangeMax) {
            if (rangeMax != null && !rangeMax.isEmpty()) {
                m_rangeMax = rangeMax;
            }
            return this;
        }

        /**
         * @param rangeMin the lower bound of the allowed range; ignored if null or empty
         * @return this instance
         */
        public Builder withRangeMin(String rangeMin) {
            if (rangeMin != null && !rangeMin.isEmpty()) {
                m_rangeMin = rangeMin;
            }
            return this;
        }

        /**
         * @param resourceId the ID of the resource the operation was applied to; ignored if null or empty
         * @return this instance
         */
        public Builder withResourceId(String resourceId) {
            if (resourceId != null && !resourceId.isEmpty()) {
                m_resourceId = resourceId;
            }
            return this;
        }

        @Override
        public OperationArgumentOutOfRangeException build() {
            return new OperationArgumentOutOfRangeException(this);
        }

        private String m_attributeName;
        private String m_rangeMax;
        private String m_rangeMin;
        private String m_resourceId;
    }

    @Override
    public Builder getBuilder() {
        return new Builder();
    }

    /**
     * @return the name of the argument attribute that failed validation, or null if none was set
     */
    public String getAttributeName() {
        return m_attributeName;
    }

    /**
     * @return the upper bound of the allowed range, or null if none was set
     */
    public String getRangeMax() {
        return m_rangeMax;
    }

    /**
     * @return the lower bound of the allowed range, or null if none was set
     */
    public String getRangeMin() {
        return m_rangeMin;
    }

    /**
     * @return the ID of the resource the operation was applied to, or null if none was set
     */
    public String getResourceId() {
        return m_resourceId;
    }

    private OperationArgumentOutOfRangeException(Builder builder) {
        super(builder);
        m_attributeName = builder.m_attributeName;
        m_rangeMax = builder.m_rangeMax;
        m_rangeMin = builder.m_rangeMin;
        m_resourceId = builder.m_resourceId;
    }

    private final String m_attributeName;
    private final String m_rangeMax;
    private final String m_rangeMin;
    private final String m_resourceId;
}
