/*
 * JPA entity linking a workbook to a connection within a site in workbook_extension_connections.
 * The id comes from its own database sequence, one value per insert, and has no accessor.
 */
package com.vallalor.analyticsextensions.data.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "workbook_extension_connections")
public class AnalyticsExtensionsWorkbookEntity{

    @Id
    @SequenceGenerator(
            name="AnalyticsExtensionsWorkbookSeq",
            sequenceName="workbook_extension_connections_id_seq",
            allocationSize=1
    )
    @GeneratedValue(generator="AnalyticsExtensionsWorkbookSeq")
    @Column(name="id", nullable = false)
    private Integer m_id;

    @Column(name = "workbook_id", nullable = false)
    private Integer m_workbookId;

    /**
     * A plain Integer column, not a mapped association, so JPA neither loads nor cascades anything
     * through it, and the mapping itself does not check that the id exists.
     */
    @Column(name = "connection_id", nullable = false)
    private Integer m_connectionId;

    @Column(name = "site_id", nullable = false)
    private Integer m_siteId;


    public Integer getWorkbookId() { return m_workbookId; }
    public void setWorkbookId(Integer workbookId) { m_workbookId = workbookId; }

    public Integer getConnectionId() { return  m_connectionId; }
    public void setConnectionId(Integer connectionId) { m_connectionId = connectionId; }

    public Integer getSiteId() { return m_siteId; }
    public void setSiteId(Integer siteId) { m_siteId = siteId; }
}
