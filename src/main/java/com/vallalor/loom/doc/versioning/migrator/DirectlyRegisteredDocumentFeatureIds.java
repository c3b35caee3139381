/*
 * Holds the string ids that DirectlyRegisteredDocumentFeatures passes both as each
 * DocumentFeature's id and as the resource bundle key for that feature's localized base message.
 * Each value starts with "directlyregistered." and carries a release segment such as v2020_1_3.
 * None contains ".v1.", so DocumentFeatureMessages.getBaseMessages would route them to the
 * localized lookup.
 */
package com.vallalor.loom.doc.versioning.migrator;

// Ids of the directly registered document features; each schema upgrade gets its own id.

public class DirectlyRegisteredDocumentFeatureIds {
    static public final String V2020_1_3InitialSqlFlowNameParameterId =
        "directlyregistered.v2020_1_3.InitialSql.FlowNameParameter";

    static public final String V2020_1_3InitialSqlTableauAppParameterId =
        "directlyregistered.v2020_1_3.InitialSql.TableauAppParameter";

    static public final String V2020_1_3InitialSqlTableauVersionParameterId =
        "directlyregistered.v2020_1_3.InitialSql.TableauVersionParameter";

    static public final String V2020_1_3LodId = "directlyregistered.v2020_1_3.Lod";

    static public final String V2020_1_3AnalyticsId = "directlyregistered.v2020_1_3.Analytics";

    static public final String V2020_2_1SalesforceId = "directlyregistered.v2020_2_1.Salesforce";

    static public final String V2020_4_1OgrId = "directlyregistered.v2020_4_1.Ogr";

    static public final String V2021_2_1WriteToBigQueryParameterId =
        "directlyregistered.v2021_2_1.WriteToBigQuery.TableauAppParameter";

    static public final String V2021_4_1TileId = "directlyregistered.v2021_4_1.Tile";

    static public final String V2021_4_1ParametersId = "directlyregistered.v2021_4_1.Parameters";

    /**
     * For these three ids the string value, which is what the resource bundle lookup uses, has no
     * Parameter suffix even though the constant name does.
     */
    static public final String V2022_1_1WriteToGreenPlumParameterId = "directlyregistered.v2022_1_1.WriteToGreenplum";

    static public final String V2022_1_1WriteToSapHanaParameterId = "directlyregistered.v2022_1_1.WriteToSapHana";

    static public final String V2022_1_1WriteToVerticaParameterId = "directlyregistered.v2022_1_1.WriteToVertica";
}
