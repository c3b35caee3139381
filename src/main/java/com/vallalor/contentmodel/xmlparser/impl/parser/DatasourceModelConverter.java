/*
 * Converts one parsed datasource element into a DatasourceModel. The metadata records and folder
 * map are built first, and the name fields are set. Each registered parser then runs in fixed list
 * order and writes its part into the same model. Afterwards, work that spans all fields resolves
 * friendly formulas and references for calculated fields and bins, adds parameter references to
 * sets, and sets the user-reference flag, filters and archive flag. Parser instances are created
 * once per converter and reused on every call.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.Parameter;
import com.vallalor.contentmodel.model.field.CalculatedField;
import com.vallalor.contentmodel.model.field.DatasourceField;
import com.vallalor.contentmodel.xmlparser.IDatasourceXmlElementParser;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.MetadataRecordXmlElement;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DatasourceModelConverter {
    /**
     * The order of this list is the order in which parsers run, and it is filled once in the
     * constructor.
     */
    private final List<IDatasourceXmlElementParser> xmlElementParsers = new LinkedList<>();

    private final BinXmlElementParser binXmlElementParser = new BinXmlElementParser();
    private final CalculatedFieldXmlElementParser calculatedFieldXmlElementParser = new CalculatedFieldXmlElementParser();
    private final DatasourceColumnXmlElementParser datasourceColumnXmlElementParser = new DatasourceColumnXmlElementParser();
    private final CombinedFieldXmlElementParser combinedFieldXmlElementParser = new CombinedFieldXmlElementParser();
    private final CombinedSetXmlElementParser combinedSetXmlElementParser = new CombinedSetXmlElementParser();
    private final GroupFieldXmlElementParser groupFieldXmlElementParser = new GroupFieldXmlElementParser();
    private final HierarchyXmlElementParser hierarchyXmlElementParser = new HierarchyXmlElementParser();
    private final SetXmlElementParser setXmlElementParser = new SetXmlElementParser();
    private final RepositoryXmlElementParser repositoryXmlElementParser = new RepositoryXmlElementParser();
    private final ConnectionXmlElementParser connectionXmlElementParser = new ConnectionXmlElementParser();
    private final RelationXmlElementParser relationXmlElementParser = new RelationXmlElementParser();
    private final MetadataRecordXmlElementParser metadatRecordElementParser = new MetadataRecordXmlElementParser();
    private final DatasourceDependenciesXmlElementParser datasourceDependenciesXmlElementParser = new DatasourceDependenciesXmlElementParser();
    private final DatasourceHasUserReferenceFunction datasourceHasUserReferenceFunction = new DatasourceHasUserReferenceFunction();


    public DatasourceModelConverter() {
        populateXmlElementParsers();
    }

    public DatasourceModel fromDatasourceXmlElement(DatasourceXmlElement datasourceXml, boolean isFromArchive) {
        Map<String, MetadataRecordXmlElement> metadataRecordElements = DatasourceParserHelper
                .collectColumnMetadataRecords(datasourceXml);
        Map<String, String> folderItemsToFolders = DatasourceParserHelper.getFolderItemToFolderMap(datasourceXml);
        DatasourceDocumentMetadata datasourceDocumentMetadata = new DatasourceDocumentMetadata(
                metadataRecordElements, folderItemsToFolders);

        DatasourceModel model = new DatasourceModel();

        // The formatted name is preferred. The model name must be set before the parsers run,
        // because ConnectionXmlElementParser reads it as the name of a non-federated connection.
        String datasourceName = datasourceXml.getFormattedName() == null ? datasourceXml.getName() : datasourceXml.getFormattedName();
        model.setName(datasourceName);

        model.setReferenceName(datasourceXml.getName());
        model.setCaption(datasourceXml.getCaption());

        for (IDatasourceXmlElementParser xmlElementParser : xmlElementParsers) {
            xmlElementParser.parseAndDecorate(datasourceXml, datasourceDocumentMetadata, model);
        }

        // Bins are treated as calculated fields here, so their formulas and references are
        // resolved together with the others. This step relies on the parsers having set both
        // lists.
        Collection<CalculatedField> calculatedFields = Stream.concat(model.getCalculatedFields().stream(), model.getDatasourceBins().stream()).collect(Collectors.toList());
        // This must come after every parser, since it reads the complete field and parameter
        // lists.
        DatasourceParserHelper.setFriendlyFormulas(model.getAllFields(), model.getParameters(), calculatedFields);

        Set<String> fieldRefs = model.getAllFields().stream()
                .map(DatasourceField::getFieldName)
                .collect(Collectors.toSet());
        // Parameters are matched by reference name, while fields are matched by field name.
        Set<String> paramRefs = model.getParameters().stream()
                .map(Parameter::getReferenceName)
                .collect(Collectors.toSet());
        DatasourceParserHelper.setReferences(fieldRefs, paramRefs, calculatedFields);
        DatasourceParserHelper.setParameterReferencesForSets(paramRefs, model.getDatasourceSets());

        // Only calculated fields, not bins, feed the user-reference check, together with the raw
        // filter elements.
        model.setHasUserReference(datasourceHasUserReferenceFunction.apply(datasourceXml.getDatasourceFilterXmlElements(), model.getCalculatedFields()));
        model.setFilters(datasourceXml.getDatasourceFilterXmlElements());

        model.setFromArchive(isFromArchive);

        return model;
    }

    /**
     * Registers each of the thirteen parsers once, and this sequence is the execution order in
     * fromDatasourceXmlElement, ending with the plain-column parser.
     */
    private void populateXmlElementParsers() {
        xmlElementParsers.add(combinedFieldXmlElementParser);
        xmlElementParsers.add(combinedSetXmlElementParser);
        xmlElementParsers.add(setXmlElementParser);
        xmlElementParsers.add(hierarchyXmlElementParser);
        xmlElementParsers.add(repositoryXmlElementParser);
        xmlElementParsers.add(connectionXmlElementParser);
        xmlElementParsers.add(relationXmlElementParser);
        xmlElementParsers.add(metadatRecordElementParser);
        xmlElementParsers.add(datasourceDependenciesXmlElementParser);
        xmlElementParsers.add(binXmlElementParser);
        xmlElementParsers.add(groupFieldXmlElementParser);
        xmlElementParsers.add(calculatedFieldXmlElementParser);
        xmlElementParsers.add(datasourceColumnXmlElementParser);
    }
}
