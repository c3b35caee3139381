/*
 * Builds, once per class load, a fixed lookup from each DocumentFeatureGroup to the single
 * MigratorManager that handles it, and answers two kinds of query against that lookup. The static
 * initializer fills a list through four register methods, in a set order, then folds the list into
 * a map keyed by each manager's own reported group. The map is frozen as an unmodifiable view and
 * is the only state the static methods share. getMigratorManager fetches one manager by group, and
 * getRegisteredDocumentFeatureEntities gathers the feature entities of every manager that kept its
 * slot in the map.
 */
package com.vallalor.loom.doc.versioning;

import com.vallalor.loom.doc.versioning.migrator.AddColumnMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.AggregateMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.BulkRenameColumnsMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.ChangeColumnTypeMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.ChangeSemanticRoleMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.ConditionalRemapMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.ContainerMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.CreateUniqueKeyMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.CustomFiscalYearCalcColumnMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.DisplaySettingsDocMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.DocumentFeatureEntity;
import com.vallalor.loom.doc.versioning.migrator.DummyMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.DuplicateColumnMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.ExtensibilityNodeMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.FilterOperationMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.FindAndReplaceValuesMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.FlowDocMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.ForeignKeyPerFieldMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.ForeignKeyPerNodeMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.GroupNodeMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.KeepOnlyColumnsMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.LoadCsvInputUnionMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.LoadCsvMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.LoadExcelInputUnionMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.LoadExcelMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.LoadSqlInputUnionMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.LoadSqlMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.LoadSqlProxyMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.LoadSqlWithVariablesMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.LoadStatInputUnionMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.MergeColumnsMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.MetadataDocMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.MigratorManager;
import com.vallalor.loom.doc.versioning.migrator.ModifyColumnMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.MultiRowCalcMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.NewRowsMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.OutputFieldMappingMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.OutputRefreshOptionsMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.PivotMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.PredictionMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.PrimaryKeyMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.PublishDataRoleMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.PublishExtractMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.QuickCalcColumnMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.QuickDateCalcColumnMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.QuickDateNameCalcColumnMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.RangeFilterMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.RefreshByOutputMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.RemapMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.RemoveColumnMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.RemoveColumnsMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.RemoveUniqueKeyMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.RenameColumnMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.RichDiscreteValueFilterMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.RichNullFilterMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.RichRangeFilterMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.RichRelativeDateFilterMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.RichWildcardFilterMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.SimpleJoinMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.SimpleUnionMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.SortOperationMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.SqlConnectionMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.SuperAggregateMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.SuperExtensibilityMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.SuperJoinMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.SuperNewRowsMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.SuperPivotMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.SuperPredictionMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.SuperTransformMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.SuperUnionMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.SuperUnpivotMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.UniquenessFilterMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.UnpivotMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.ValueFilterMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.WriteToCsvMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.WriteToDatabaseMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.WriteToExcelMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.WriteToHyperMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.WriteToJsonMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.WriteToTcrmMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.WriteToTdeMigratorManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static, so callers use the class directly and never need an instance. The first
 * use of any member triggers the static block, which creates every manager eagerly. If any manager
 * constructor throws there, class initialization fails with ExceptionInInitializerError, and later
 * uses of the class fail as well.
 */
public class MigratorManagerRegistry {
    /**
     * Holds one manager per group, the last one registered for that group. The map is assigned
     * once in the static block and wrapped read-only, so its contents never change after class
     * initialization.
     */
    private static final Map<DocumentFeatureGroup, MigratorManager> registeredMigratorManagers;
    static {
        // The managers are first collected in a list rather than put straight into the map, so
        // that registration order is kept in one place. That order then decides which manager wins
        // when two report the same group.
        List<MigratorManager> migratorManagers = new ArrayList<>();
        // These four calls must stay in this order to keep the current precedence. A manager added
        // by a later call replaces any earlier manager with the same group. For example, a doc
        // manager reporting the same group as a node manager would be the one returned by
        // getMigratorManager.
        registerNodeMigratorManagers(migratorManagers);
        registerNodePropertyMigratorManagers(migratorManagers);
        registerConnectionMigratorManagers(migratorManagers);
        registerMaestroDocMigratorManagers(migratorManagers);

        // Later registrations for the same feature group replace earlier ones
        Map<DocumentFeatureGroup, MigratorManager> migratorManagersMap = new HashMap<>();
        // The key comes from e.getDocumentFeatureGroup() at registration time, not from the list
        // position. A manager that reports an unexpected group therefore silently takes over that
        // group's slot. Within a single register method, a later add call likewise outranks an
        // earlier one.
        migratorManagers.stream().forEach(e -> {
            MigratorManager manager = migratorManagersMap.put(e.getDocumentFeatureGroup(), e);
        });
        // Wrapping the map blocks put and remove through this reference. The underlying HashMap is
        // local to the static block, so nothing else can change the mapping afterwards.
        registeredMigratorManagers = Collections.unmodifiableMap(migratorManagersMap);
    }

    /**
     * Returns a freshly built ArrayList on every call, so a caller may modify it without affecting
     * the registry or other callers. A manager that lost its group slot during registration
     * contributes nothing here. Entities reported by more than one manager appear once per
     * manager, because no de-duplication is done.
     */
    public static List<DocumentFeatureEntity> getRegisteredDocumentFeatureEntities() {
        List<DocumentFeatureEntity> documentFeatureEntities = new ArrayList<>();
        // Iteration follows HashMap order, which is unspecified. The result is grouped per
        // manager, but the groups come in no guaranteed sequence, and callers should not rely on
        // position. Each manager's own entity list is appended as returned by
        // getDocumentFeatureEntities.
        registeredMigratorManagers.entrySet().stream().forEach(e ->
                documentFeatureEntities.addAll(e.getValue().getDocumentFeatureEntities()));
        // If every manager returns an empty entity collection, the result is an empty list, not
        // null.
        return documentFeatureEntities;
    }

    /**
     * Registers the per-node managers. Their order among themselves only matters if two of them
     * report the same DocumentFeatureGroup, in which case the one added later wins.
     */
    private static void registerNodeMigratorManagers(List<MigratorManager> migratorManagers) {
        migratorManagers.add(new AddColumnMigratorManager());
        migratorManagers.add(new AggregateMigratorManager());
        migratorManagers.add(new BulkRenameColumnsMigratorManager());
        migratorManagers.add(new ChangeColumnTypeMigratorManager());
        migratorManagers.add(new ChangeSemanticRoleMigratorManager());
        migratorManagers.add(new ConditionalRemapMigratorManager());
        migratorManagers.add(new ContainerMigratorManager());
        migratorManagers.add(new CreateUniqueKeyMigratorManager());
        migratorManagers.add(new CustomFiscalYearCalcColumnMigratorManager());
        migratorManagers.add(new DuplicateColumnMigratorManager());
        migratorManagers.add(new ExtensibilityNodeMigratorManager());
        migratorManagers.add(new FilterOperationMigratorManager());
        migratorManagers.add(new FindAndReplaceValuesMigratorManager());
        migratorManagers.add(new GroupNodeMigratorManager());
        migratorManagers.add(new KeepOnlyColumnsMigratorManager());
        migratorManagers.add(new LoadCsvMigratorManager());
        migratorManagers.add(new LoadCsvInputUnionMigratorManager());
        migratorManagers.add(new LoadExcelMigratorManager());
        migratorManagers.add(new LoadExcelInputUnionMigratorManager());
        migratorManagers.add(new LoadSqlMigratorManager());
        migratorManagers.add(new LoadSqlInputUnionMigratorManager());
        migratorManagers.add(new LoadSqlProxyMigratorManager());
        migratorManagers.add(new LoadStatInputUnionMigratorManager());
        migratorManagers.add(new LoadSqlWithVariablesMigratorManager());
        migratorManagers.add(new MergeColumnsMigratorManager());
        migratorManagers.add(new ModifyColumnMigratorManager());
        migratorManagers.add(new MultiRowCalcMigratorManager());
        migratorManagers.add(new NewRowsMigratorManager());
        migratorManagers.add(new OutputRefreshOptionsMigratorManager());
        migratorManagers.add(new PivotMigratorManager());
        migratorManagers.add(new PredictionMigratorManager());
        migratorManagers.add(new PublishDataRoleMigratorManager());
        migratorManagers.add(new PublishExtractMigratorManager());
        migratorManagers.add(new QuickCalcColumnMigratorManager());
        migratorManagers.add(new QuickDateCalcColumnMigratorManager());
        migratorManagers.add(new QuickDateNameCalcColumnMigratorManager());
        migratorManagers.add(new RangeFilterMigratorManager());
        migratorManagers.add(new RefreshByOutputMigratorManager());
        migratorManagers.add(new RemapMigratorManager());
        migratorManagers.add(new RemoveColumnMigratorManager());
        migratorManagers.add(new RemoveColumnsMigratorManager());
        migratorManagers.add(new RemoveUniqueKeyMigratorManager());
        migratorManagers.add(new RenameColumnMigratorManager());
        migratorManagers.add(new RichDiscreteValueFilterMigratorManager());
        migratorManagers.add(new RichNullFilterMigratorManager());
        migratorManagers.add(new RichWildcardFilterMigratorManager());
        migratorManagers.add(new RichRangeFilterMigratorManager());
        migratorManagers.add(new RichRelativeDateFilterMigratorManager());
        migratorManagers.add(new SimpleJoinMigratorManager());
        migratorManagers.add(new SimpleUnionMigratorManager());
        migratorManagers.add(new SuperAggregateMigratorManager());
        migratorManagers.add(new SuperExtensibilityMigratorManager());
        migratorManagers.add(new SuperJoinMigratorManager());
        migratorManagers.add(new SuperNewRowsMigratorManager());
        migratorManagers.add(new SuperPivotMigratorManager());
        migratorManagers.add(new SuperPredictionMigratorManager());
        migratorManagers.add(new SuperTransformMigratorManager());
        migratorManagers.add(new SuperUnionMigratorManager());
        migratorManagers.add(new SuperUnpivotMigratorManager());
        migratorManagers.add(new SortOperationMigratorManager());
        migratorManagers.add(new UnpivotMigratorManager());
        migratorManagers.add(new UniquenessFilterMigratorManager());
        migratorManagers.add(new ValueFilterMigratorManager());
        migratorManagers.add(new WriteToCsvMigratorManager());
        migratorManagers.add(new WriteToHyperMigratorManager());
        migratorManagers.add(new WriteToJsonMigratorManager());
        migratorManagers.add(new WriteToTcrmMigratorManager());
        migratorManagers.add(new WriteToTdeMigratorManager());
        migratorManagers.add(new WriteToDatabaseMigratorManager());
        migratorManagers.add(new WriteToExcelMigratorManager());
        // Added last among the node managers, so it replaces any earlier node manager that reports
        // the same group as it does.
        migratorManagers.add(new DummyMigratorManager());
    }

    /**
     * Runs after the node managers, so any of these managers overrides a node manager that shares
     * its group.
     */
    private static void registerNodePropertyMigratorManagers(List<MigratorManager> migratorManagers) {
        migratorManagers.add(new PrimaryKeyMigratorManager());
        migratorManagers.add(new ForeignKeyPerFieldMigratorManager());
        migratorManagers.add(new ForeignKeyPerNodeMigratorManager());
        migratorManagers.add(new OutputFieldMappingMigratorManager());
    }

    /**
     * Runs after the node and node-property managers, so this manager wins over them on a shared
     * group.
     */
    private static void registerConnectionMigratorManagers(List<MigratorManager> migratorManagers) {
        migratorManagers.add(new SqlConnectionMigratorManager());
    }

    /**
     * Called last in the static block, so these managers take precedence over every earlier
     * registration that reports the same group.
     */
    private static void registerMaestroDocMigratorManagers(List<MigratorManager> migratorManagers) {
        migratorManagers.add(new DisplaySettingsDocMigratorManager());
        migratorManagers.add(new MetadataDocMigratorManager());
        migratorManagers.add(new FlowDocMigratorManager());
    }

    /**
     * T is inferred from the call site, for example SqlConnectionMigratorManager m =
     * getMigratorManager(group). Because of erasure, the cast inside the method only checks
     * against MigratorManager. A mismatch between T and the real class therefore surfaces as
     * ClassCastException at the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public static <T extends MigratorManager> T getMigratorManager(final DocumentFeatureGroup featureGroup) {
        // The assert runs only when assertions are enabled with -ea; then an unregistered group
        // raises AssertionError. Without -ea, an unknown group falls through to get, which returns
        // null. A null featureGroup also yields null, since HashMap accepts a null key and none is
        // stored.
        assert registeredMigratorManagers.containsKey(featureGroup);
        return (T) registeredMigratorManagers.get(featureGroup);
    }
}
