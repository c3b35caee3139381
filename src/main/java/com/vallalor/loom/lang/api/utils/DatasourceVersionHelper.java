package com.vallalor.loom.lang.api.utils;

/**
 * The versions of the data source documents (TDS) that the outputs of a flow are written in, and
 * the connection attribute that asks for one.
 */
public final class DatasourceVersionHelper {

    /** The connection attribute naming the TDS version an output is written in. */
    public static final String TARGET_TDS_VERSION_KEY = "target-tds-version";

    /** The TDS version of an output to a data engine (.tde) extract, the oldest version written. */
    public static final String TDS_VERSION_TDE_OUTPUT = "10.0";

    /** The TDS version of an output to a Hyper extract: servers from this version read them. */
    public static final String TDS_VERSION_HYPER_OUTPUT = "18.1";

    private DatasourceVersionHelper() {
    }
}
