/*
 * Holds numeric limits; currently only the per-site connection cap of 100.
 */
package com.vallalor.analyticsextensions.constants;

public class Constants
    {
    public static class ValueConstants
        {
        public static final int S_SITE_CONNECTION_LIMIT = 100;
        }
    }
