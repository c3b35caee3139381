/*
 * Converts a list of Table entities into a protobuf TableEnumeration, one TableInfo per table with
 * its name and caption.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.entities.Table;
import com.vallalor.datacomposition.querygateway.v1.ConnectionDetailsProtobuf;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class TablesListToProtobufConverter implements Converter<List<Table>, ConnectionDetailsProtobuf.TableEnumeration> {

    @Override
    public ConnectionDetailsProtobuf.TableEnumeration convert(List<Table> tables) {

        // Stream order keeps the tables in the input order; an empty list yields an enumeration
        // with no entries.
        List<ConnectionDetailsProtobuf.TableInfo> tableInfos = tables.stream()
                .map(table -> ConnectionDetailsProtobuf.TableInfo
                    .newBuilder()
                    .setName(table.getName())
                    .setCaption(table.getCaption())
                    .build())
        .collect(Collectors.toList());

        // Only the bare TableEnumeration is returned, so the caller decides which message it goes
        // into.
        return ConnectionDetailsProtobuf.TableEnumeration.newBuilder().addAllTableInfos(tableInfos).build();
    }
}
