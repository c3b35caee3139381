/*
 * Registers the SOS type named "extract_data" as a Spring bean, and SosRegistryImpl uses the same
 * constant to get registry access. Both listing methods return empty collections, so listing items
 * of this type yields nothing.
 */
package com.vallalor.extract.engine.sos;

import com.elverel.sos.Type;
import com.elverel.sos.interfaces.SosItemIdentifier;
import com.elverel.sos.interfaces.type.ISupportsListAll;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ExtractDataType extends Type implements ISupportsListAll {

    // SOS type name under which extract data is registered
    public static final String EXTRACT_DATA_SOS_TYPE_NAME = "extract_data";

    public ExtractDataType() {
        super(EXTRACT_DATA_SOS_TYPE_NAME);
    }

    public List<String> list() {
        // TODO when needed
        return Collections.emptyList();
    }

    public Collection<SosItemIdentifier> listAll() {
        // TODO when needed
        return Collections.emptyList();
    }
}
