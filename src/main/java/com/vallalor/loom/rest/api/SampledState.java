package com.vallalor.loom.rest.api;

/** Whether the data a step's result was computed from is a sample of its input. */
public enum SampledState {
    SampledStateUnknown,
    Sampled,
    NotSampled;

    public static SampledState toSampledState(Boolean isSampled) {
        if (isSampled == null) {
            return SampledStateUnknown;
        }
        return isSampled ? Sampled : NotSampled;
    }

    /** A result is sampled once any part of it was; an unknown flag keeps the previous state. */
    public static SampledState toSampledState(Boolean isSampled, SampledState previous) {
        if (isSampled == null) {
            return previous == null ? SampledStateUnknown : previous;
        }
        return isSampled || previous == Sampled ? Sampled : NotSampled;
    }

    public static Boolean toBoolean(SampledState state) {
        if (state == null || state == SampledStateUnknown) {
            return null;
        }
        return state == Sampled;
    }
}
