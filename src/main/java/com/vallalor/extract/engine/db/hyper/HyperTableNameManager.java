/*
 * Adds temporary table names to the shared name manager. Each temporary name is checked against
 * the names this manager has already handed out and against tables that exist in the writer's
 * database, and is then recorded as taken.
 */
package com.vallalor.extract.engine.db.hyper;

import com.vallalor.extract.engine.db.DatabaseWriter;
import com.vallalor.extract.engine.db.DbTableNameManager;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * DbTableNameManager implementation for hyper
 */
@Component
@Scope("prototype")
public class HyperTableNameManager extends HyperNameManager implements DbTableNameManager {

    private final DatabaseWriter databaseWriter;

    public HyperTableNameManager(DatabaseWriter databaseWriter) {
        this.databaseWriter = databaseWriter;
    }

    @Override
    public String temporaryExtractName(String originalName) {
        // The mapping is keyed by id, so the argument is looked up as an id and falls back to
        // itself when it is unmapped. Example: "orders" gives "orders_tmp", then "orders_tmp_1"
        // and "orders_tmp_2" while earlier ones are taken.
        String baseName = nameMapping.getOrDefault(originalName,originalName) + "_tmp";
        String newTableName = baseName;
        int count = 1;
        // hasTable requires the writer to be connected and throws otherwise.
        while(tookNames.contains(newTableName) ||
            this.databaseWriter.hasTable(newTableName)){
            newTableName = baseName + "_" + (count++);
        }
        tookNames.add(newTableName);
        return newTableName;
    }
}
