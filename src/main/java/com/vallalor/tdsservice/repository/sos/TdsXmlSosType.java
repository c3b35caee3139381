/*
 * Exposes TDS XML items to the SOS framework under the type name "tds_xml", using the data source
 * TDS file DAO as its only source. Both listing methods query the DAO again on each call. list
 * keeps just the SOS ids, while listAll also keeps each item's site LUID.
 */
package com.vallalor.tdsservice.repository.sos;

import com.vallalor.tdsservice.repository.DataSourceTdsFileDao;
import com.vallalor.tdsservice.repository.SosItemIdentifierEntity;
import com.elverel.sos.Type;
import com.elverel.sos.core.SosSiteContext;
import com.elverel.sos.interfaces.SosItemIdentifier;
import com.elverel.sos.interfaces.type.ISupportsListAll;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.stereotype.Component;

/**
 * The bean is registered only when a DataSourceTdsFileDao bean exists, so this type is absent from
 * contexts without that DAO.
 */
@Component
@ConditionalOnBean(DataSourceTdsFileDao.class)
public class TdsXmlSosType extends Type implements ISupportsListAll {
    public static final String SOS_TYPE_NAME = "tds_xml";
    private final DataSourceTdsFileDao dataSourceTdsFileDao;

    @Autowired
    public TdsXmlSosType(DataSourceTdsFileDao dataSourceTdsFileDao) {
        super(SOS_TYPE_NAME);
        this.dataSourceTdsFileDao = dataSourceTdsFileDao;
    }

    public List<String> list() {
        return dataSourceTdsFileDao.getAllTdsXmlSosIdsWithSiteInfo().stream()
                .map(SosItemIdentifierEntity::getSosId)
                .collect(Collectors.toList());
    }

    @Override
    public List<SosItemIdentifier> listAll() {
        // Each DAO row becomes an identifier scoped to its own site, so items with equal SOS ids
        // on different sites stay distinct here.
        return dataSourceTdsFileDao.getAllTdsXmlSosIdsWithSiteInfo().stream()
                .map(sosId -> new SosItemIdentifier(
                        new SosSiteContext(sosId.getSiteLuid()),
                        sosId.getSosId()
                ))
                .collect(Collectors.toList());
    }
}
