/*
 * Contract for one connection kind: isMatch tells whether the converter handles a connection, and
 * convert builds its params.
 */
package com.vallalor.databaseasset.marshaller.converter.database;

import com.vallalor.contentmodel.model.Connection;
import com.vallalor.databaseasset.marshaller.model.DatabaseAssetParams;

public interface DatabaseParamsConverter {
    boolean isMatch(Connection connection);
    DatabaseAssetParams convert(Connection connection);
}
