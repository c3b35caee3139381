/*
 * Declares to JAXB the elements of the data source format that are not reached through plain typed
 * fields: the global "datasource" root, and child elements bound to one enclosing class through
 * the scope attribute of XmlElementDecl. Each create method wraps a value in a JAXBElement with a
 * fixed QName in the empty namespace, its declared type and its scope class, so one local name
 * such as "value" maps to different types depending on which class holds it. Content lists built
 * by hand should use these methods so that the element name, type and scope all match the
 * declarations JAXB reads.
 */
package com.vallalor.formats.tds;

import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory methods for the elements of the data source format: the root "datasource" element and
 * the child elements that are held as JAXBElement entries in mixed or ordered content lists.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Every element is unqualified (empty namespace); later methods build equal QNames inline, and
     * QName equality compares only namespace and local part, so both forms match.
     */
    private final static QName _Datasource_QNAME = new QName("", "datasource");
    private final static QName _DataConnectionConnectionCTRelationRelation_QNAME = new QName("", "relation");
    private final static QName _DataConnectionConnectionCTRelationColumns_QNAME = new QName("", "columns");
    private final static QName _DataConnectionConnectionCTVariablesVariableAttr_QNAME = new QName("", "attr");
    private final static QName _DataConnectionConnectionCTVariablesVariableValue_QNAME = new QName("", "value");
    private final static QName _DataConnectionConnectionCTVariablesVariablePromptEditOptions_QNAME = new QName("", "prompt-edit-options");

    /**
     * JAXB creates the registry reflectively, which needs this public no-argument constructor.
     */
    public ObjectFactory() {
    }

    /**
     * Returns a fresh instance on each call; unlike the methods below it attaches no element name.
     */
    public AliasedDataValueCT createAliasedDataValueCT() {
        return new AliasedDataValueCT();
    }

    @XmlElementDecl(namespace = "", name = "datasource")
    public JAXBElement<DataSourceCT> createDatasource(DataSourceCT value) {
        // A null scope makes this a global declaration, so "datasource" is accepted at the
        // document root rather than only inside some other element.
        return new JAXBElement<DataSourceCT>(_Datasource_QNAME, DataSourceCT.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "relation", scope = DataConnectionConnectionCT.Relation.class)
    public JAXBElement<DataConnectionConnectionCT.Relation> createDataConnectionConnectionCTRelationRelation(DataConnectionConnectionCT.Relation value) {
        // The scope is Relation itself, so a "relation" element is recognised only inside another
        // Relation's content, which lets relations nest within each other.
        return new JAXBElement<DataConnectionConnectionCT.Relation>(_DataConnectionConnectionCTRelationRelation_QNAME, DataConnectionConnectionCT.Relation.class, DataConnectionConnectionCT.Relation.class, value);
    }

    @XmlElementDecl(namespace = "", name = "columns", scope = DataConnectionConnectionCT.Relation.class)
    public JAXBElement<DataConnectionConnectionCT.Relation.Columns> createDataConnectionConnectionCTRelationColumns(DataConnectionConnectionCT.Relation.Columns value) {
        // Shares the Relation scope with "relation", so within a Relation the local name alone
        // decides whether the child becomes a nested Relation or a Columns value.
        return new JAXBElement<DataConnectionConnectionCT.Relation.Columns>(_DataConnectionConnectionCTRelationColumns_QNAME, DataConnectionConnectionCT.Relation.Columns.class, DataConnectionConnectionCT.Relation.class, value);
    }

    @XmlElementDecl(namespace = "", name = "attr", scope = DataConnectionConnectionCT.Variables.Variable.class)
    public JAXBElement<AttrCT> createDataConnectionConnectionCTVariablesVariableAttr(AttrCT value) {
        // Three declarations share the Variable scope; inside a Variable the names "attr", "value"
        // and "prompt-edit-options" select AttrCT, DatabaseVariableValuesCT and
        // PromptEditOptionsCT.
        return new JAXBElement<AttrCT>(_DataConnectionConnectionCTVariablesVariableAttr_QNAME, AttrCT.class, DataConnectionConnectionCT.Variables.Variable.class, value);
    }

    @XmlElementDecl(namespace = "", name = "value", scope = DataConnectionConnectionCT.Variables.Variable.class)
    public JAXBElement<DatabaseVariableValuesCT> createDataConnectionConnectionCTVariablesVariableValue(DatabaseVariableValuesCT value) {
        // Here "value" maps to DatabaseVariableValuesCT only because of the Variable scope; under
        // Tuple, Bin and Address the same name maps to a string list.
        return new JAXBElement<DatabaseVariableValuesCT>(_DataConnectionConnectionCTVariablesVariableValue_QNAME, DatabaseVariableValuesCT.class, DataConnectionConnectionCT.Variables.Variable.class, value);
    }

    @XmlElementDecl(namespace = "", name = "prompt-edit-options", scope = DataConnectionConnectionCT.Variables.Variable.class)
    public JAXBElement<PromptEditOptionsCT> createDataConnectionConnectionCTVariablesVariablePromptEditOptions(PromptEditOptionsCT value) {
        return new JAXBElement<PromptEditOptionsCT>(_DataConnectionConnectionCTVariablesVariablePromptEditOptions_QNAME, PromptEditOptionsCT.class, DataConnectionConnectionCT.Variables.Variable.class, value);
    }

    @XmlElementDecl(namespace = "", name = "start", scope = SetFunctionPerspectiveCT.class)
    public JAXBElement<SetFunctionBoundsTupleCT> createSetFunctionPerspectiveCTStart(SetFunctionBoundsTupleCT value) {
        // "start" and "end" carry the same type, SetFunctionBoundsTupleCT, so only the QName tells
        // the two bounds apart; swapping the names would swap the bounds.
        return new JAXBElement<SetFunctionBoundsTupleCT>(new QName("", "start"), SetFunctionBoundsTupleCT.class, SetFunctionPerspectiveCT.class, value);
    }

    @XmlElementDecl(namespace = "", name = "end", scope = SetFunctionPerspectiveCT.class)
    public JAXBElement<SetFunctionBoundsTupleCT> createSetFunctionPerspectiveCTEnd(SetFunctionBoundsTupleCT value) {
        return new JAXBElement<SetFunctionBoundsTupleCT>(new QName("", "end"), SetFunctionBoundsTupleCT.class, SetFunctionPerspectiveCT.class, value);
    }

    @XmlElementDecl(namespace = "", name = "utility-members", scope = DataSourceCT.ColumnInstance.class)
    public JAXBElement<ColumnInstanceUtilityMembersCT> createDataSourceCTColumnInstanceUtilityMembers(ColumnInstanceUtilityMembersCT value) {
        return new JAXBElement<ColumnInstanceUtilityMembersCT>(new QName("", "utility-members"), ColumnInstanceUtilityMembersCT.class, DataSourceCT.ColumnInstance.class, value);
    }

    @XmlElementDecl(namespace = "", name = "aliases", scope = DataSourceCT.ColumnInstance.class)
    public JAXBElement<DataSourceCT.Column.Aliases> createDataSourceCTColumnInstanceAliases(DataSourceCT.Column.Aliases value) {
        // The Aliases type is nested in Column but declared here with the ColumnInstance scope, so
        // the same type is read from either parent.
        return new JAXBElement<DataSourceCT.Column.Aliases>(new QName("", "aliases"), DataSourceCT.Column.Aliases.class, DataSourceCT.ColumnInstance.class, value);
    }

    @XmlElementDecl(namespace = "", name = "table-calc", scope = DataSourceCT.ColumnInstance.class)
    public JAXBElement<DataSourceCT.ColumnInstance.TableCalc> createDataSourceCTColumnInstanceTableCalc(DataSourceCT.ColumnInstance.TableCalc value) {
        return new JAXBElement<DataSourceCT.ColumnInstance.TableCalc>(new QName("", "table-calc"), DataSourceCT.ColumnInstance.TableCalc.class, DataSourceCT.ColumnInstance.class, value);
    }

    @XmlElementDecl(namespace = "", name = "bucket", scope = BucketListCT.class)
    @XmlList
    @SuppressWarnings({"unchecked", "rawtypes"})
    public JAXBElement<List<String>> createBucketListCTBucket(List<String> value) {
        // List<String>.class cannot be written in Java, so the raw List class is cast, and the
        // suppressed warnings are those of that cast. @XmlList makes the list a single element
        // whose text is the items joined by whitespace: ["a","b"] becomes <bucket>a b</bucket>,
        // and an item that contains a space reads back as two items.
        return new JAXBElement<List<String>>(new QName("", "bucket"), (Class) List.class, BucketListCT.class, value);
    }

    @XmlElementDecl(namespace = "", name = "value", scope = TupleListCT.Tuple.class)
    @XmlList
    @SuppressWarnings({"unchecked", "rawtypes"})
    public JAXBElement<List<String>> createTupleListCTTupleValue(List<String> value) {
        // Same list encoding as "bucket"; the Tuple scope keeps this "value" apart from the other
        // three "value" declarations.
        return new JAXBElement<List<String>>(new QName("", "value"), (Class) List.class, TupleListCT.Tuple.class, value);
    }

    @XmlElementDecl(namespace = "", name = "value", scope = DataSourceCT.Column.Calculation.Bin.class)
    @XmlList
    @SuppressWarnings({"unchecked", "rawtypes"})
    public JAXBElement<List<String>> createDataSourceCTColumnCalculationBinValue(List<String> value) {
        // The Bin scope selects the string-list reading of "value" inside a calculation bin.
        return new JAXBElement<List<String>>(new QName("", "value"), (Class) List.class, DataSourceCT.Column.Calculation.Bin.class, value);
    }

    @XmlElementDecl(namespace = "", name = "value", scope = DataSourceCT.ColumnInstance.TableCalc.Address.class)
    @XmlList
    @SuppressWarnings({"unchecked", "rawtypes"})
    public JAXBElement<List<String>> createDataSourceCTColumnInstanceTableCalcAddressValue(List<String> value) {
        // The Address scope selects the string-list reading of "value" inside a table calculation
        // address.
        return new JAXBElement<List<String>>(new QName("", "value"), (Class) List.class, DataSourceCT.ColumnInstance.TableCalc.Address.class, value);
    }

}
