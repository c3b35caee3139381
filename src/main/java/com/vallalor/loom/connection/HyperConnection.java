package com.vallalor.loom.connection;

import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;

/**
 * Connections to Hyper databases: the extracts outputs write, and the working database that
 * holds temporary tables. Tables are in the schema "Extract".
 */
public final class HyperConnection {
    static final String CONNECTION_CLASS = "hyper";
    static final String SCHEMA = "Extract";

    /**
     * Whether databases are transient (not kept once the process ends) unless a connection says
     * otherwise; set once at startup.
     */
    private static volatile boolean s_useTransient = false;

    private HyperConnection() {
    }

    public static void useTransient(boolean useTransient) {
        s_useTransient = useTransient;
    }

    /**
     * The model of a table of the database, transient as set at startup.
     *
     * @param tdsPath the TDS to write beside the database, or null
     * @param forModelling whether the model is the one written for modelling, which carries the
     *     TDS path; other models (reading a table) leave it out
     */
    public static PhysicalModel getConnectionForHyper(
            String tableName, String tdsPath, String dbPath, boolean forModelling) {
        return getConnectionForHyper(tableName, tdsPath, dbPath, forModelling, s_useTransient);
    }

    public static PhysicalModel getConnectionForHyper(
            String tableName, String tdsPath, String dbPath, boolean forModelling, boolean isTransient) {
        PhysicalModel model = FileConnections.output(CONNECTION_CLASS, dbPath,
                TableRelation.builder(tableName)
                        .setTable("[" + SCHEMA + "].[" + tableName.replace("]", "]]") + "]")
                        .build(),
                forModelling ? tdsPath : null);
        if (!isTransient) {
            return model;
        }
        return model.toBuilder()
                .setConnection(model.getConnection().toBuilder().setConnectionAttribute("transient", "yes").build())
                .build();
    }
}
