package com.vallalor.formats.tds;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory methods for the elements of the data source format: the root "datasource" element and
 * the child elements that are held as JAXBElement entries in mixed or ordered content lists.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Datasource_QNAME = new QName("", "datasource");
    private final static QName _DataConnectionConnectionCTRelationRelation_QNAME = new QName("", "relation");
    private final static QName _DataConnectionConnectionCTRelationColumns_QNAME = new QName("", "columns");
    private final static QName _DataConnectionConnectionCTVariablesVariableAttr_QNAME = new QName("", "attr");
    private final static QName _DataConnectionConnectionCTVariablesVariableValue_QNAME = new QName("", "value");
    private final static QName _DataConnectionConnectionCTVariablesVariablePromptEditOptions_QNAME = new QName("", "prompt-edit-options");

    public ObjectFactory() {
    }

    public AliasedDataValueCT createAliasedDataValueCT() {
        return new AliasedDataValueCT();
    }

    @XmlElementDecl(namespace = "", name = "datasource")
    public JAXBElement<DataSourceCT> createDatasource(DataSourceCT value) {
        return new JAXBElement<DataSourceCT>(_Datasource_QNAME, DataSourceCT.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "relation", scope = DataConnectionConnectionCT.Relation.class)
    public JAXBElement<DataConnectionConnectionCT.Relation> createDataConnectionConnectionCTRelationRelation(DataConnectionConnectionCT.Relation value) {
        return new JAXBElement<DataConnectionConnectionCT.Relation>(_DataConnectionConnectionCTRelationRelation_QNAME, DataConnectionConnectionCT.Relation.class, DataConnectionConnectionCT.Relation.class, value);
    }

    @XmlElementDecl(namespace = "", name = "columns", scope = DataConnectionConnectionCT.Relation.class)
    public JAXBElement<DataConnectionConnectionCT.Relation.Columns> createDataConnectionConnectionCTRelationColumns(DataConnectionConnectionCT.Relation.Columns value) {
        return new JAXBElement<DataConnectionConnectionCT.Relation.Columns>(_DataConnectionConnectionCTRelationColumns_QNAME, DataConnectionConnectionCT.Relation.Columns.class, DataConnectionConnectionCT.Relation.class, value);
    }

    @XmlElementDecl(namespace = "", name = "attr", scope = DataConnectionConnectionCT.Variables.Variable.class)
    public JAXBElement<AttrCT> createDataConnectionConnectionCTVariablesVariableAttr(AttrCT value) {
        return new JAXBElement<AttrCT>(_DataConnectionConnectionCTVariablesVariableAttr_QNAME, AttrCT.class, DataConnectionConnectionCT.Variables.Variable.class, value);
    }

    @XmlElementDecl(namespace = "", name = "value", scope = DataConnectionConnectionCT.Variables.Variable.class)
    public JAXBElement<DatabaseVariableValuesCT> createDataConnectionConnectionCTVariablesVariableValue(DatabaseVariableValuesCT value) {
        return new JAXBElement<DatabaseVariableValuesCT>(_DataConnectionConnectionCTVariablesVariableValue_QNAME, DatabaseVariableValuesCT.class, DataConnectionConnectionCT.Variables.Variable.class, value);
    }

    @XmlElementDecl(namespace = "", name = "prompt-edit-options", scope = DataConnectionConnectionCT.Variables.Variable.class)
    public JAXBElement<PromptEditOptionsCT> createDataConnectionConnectionCTVariablesVariablePromptEditOptions(PromptEditOptionsCT value) {
        return new JAXBElement<PromptEditOptionsCT>(_DataConnectionConnectionCTVariablesVariablePromptEditOptions_QNAME, PromptEditOptionsCT.class, DataConnectionConnectionCT.Variables.Variable.class, value);
    }

}
