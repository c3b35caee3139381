/*
 * Sets the sampling row limit and random-sampling flag on entities of a model tree, using state
 * gathered while entities are visited. shouldContinue records the first calculated entity that has
 * filters and, on a union, takes the union's sampling config. The on* callbacks then read that
 * state, so shouldContinue for an enclosing entity must run before the callbacks for what lies
 * beneath it. Physical inputs supply their own config unless they sit inside a union or an extract
 * input was already seen, and every applied row limit is capped by the configured maximum.
 */
package com.vallalor.loom.lang.backend.entityTransforms;

import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.EntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.SamplingConfig;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntity;
import com.vallalor.loom.lang.api.model.configuration.SamplingLimits;
import com.vallalor.loom.lang.api.utils.EntityListenerBase;
import com.vallalor.loom.lang.operationHelpers.InputExtractHelpers;

/* This listener sets the sampling strategy on input entities. The strategy depends on:
 * - Whether a filter entity sits above the input, in which case the input's own sampling config is not applied.
 * - The entity type: In case it is union or an extract only input, different limits may apply. */
public class InputEntitySamplingUpdater extends EntityListenerBase {
	/**
	 * First calculated entity seen with a non-empty filter list; once it is set, physical and
	 * union entities keep their own sampling config untouched.
	 */
	private CalculatedEntity outermostFilterEntity;
	private SamplingConfig samplingConfig;
	private boolean insideUnion;
	/**
	 * Set once an extract entity is met; from then on physical entities no longer replace
	 * samplingConfig with their own.
	 */
	private boolean isExtractOnlyInput = false;
	private final SamplingLimits samplingLimits;
	/**
	 * Row limit meaning all rows; the cap in setSamplingConfigToEntity keeps -1 as is whenever the
	 * maximum is at least -1.
	 */
	public static final long ALL_DATA_SAMPLE_ROW_LIMIT = -1;

	public InputEntitySamplingUpdater(SamplingLimits samplingLimits) {
		this.samplingLimits = samplingLimits;
	}

	public boolean shouldContinue(Entity entity) {
		if (entity instanceof CalculatedEntity) {
			CalculatedEntity calculatedEntity = (CalculatedEntity) entity;
			if (outermostFilterEntity == null && calculatedEntity.getFilters() != null && !calculatedEntity.getFilters().isEmpty()) {
				outermostFilterEntity = calculatedEntity;
			}
		} else if (entity instanceof UnionEntity) {
			UnionEntity unionEntity = (UnionEntity) entity;
			insideUnion = true;
			samplingConfig = unionEntity.getSamplingConfig();
		}
		return true;
	}

	public Entity onCalculatedEntity(CalculatedEntity calculatedEntity) {
		if (samplingConfig != null) {
			return setSamplingConfigToEntity(calculatedEntity.toBuilder(), samplingConfig);
		}
		return calculatedEntity;
	}

	public Entity onPhysicalEntity(PhysicalEntity physicalEntity) {
		if (!insideUnion && !isExtractOnlyInput) {
			samplingConfig = physicalEntity.getSamplingConfig();
		}
		// Extract inputs always get all data without random sampling, regardless of filters or
		// union state.
		if (InputExtractHelpers.isExtractEntity(physicalEntity)) {
			isExtractOnlyInput = true;
			return setSamplingConfigToEntity(physicalEntity.toBuilder(), new SamplingConfig(ALL_DATA_SAMPLE_ROW_LIMIT, false));
		} else if (insideUnion && samplingConfig != null && samplingConfig.getUseRandomSampling()) {
			// Don't use random sampling for union fragments
			return setSamplingConfigToEntity(physicalEntity.toBuilder(), new SamplingConfig(null, false));
		}
		if (samplingConfig != null && outermostFilterEntity == null) {
			return setSamplingConfigToEntity(physicalEntity.toBuilder(), samplingConfig);
		}
		return physicalEntity;
	}

	@Override
	public Entity onUnionEntity(UnionEntity unionEntity) {
		// Clears the union flag so physical entities handled afterwards can again take their own
		// config.
		insideUnion = false;
		if (samplingConfig != null && outermostFilterEntity == null) {
			return setSamplingConfigToEntity(unionEntity.toBuilder(), samplingConfig);
		}
		return unionEntity;
	}

	private Entity setSamplingConfigToEntity(EntityBuilder entityBuilder, SamplingConfig samplingConfig) {
		entityBuilder.setRandomSampling(samplingConfig.getUseRandomSampling());
		Long rowLimit = samplingConfig.getRowLimit();
		if (samplingConfig.getRowLimit() != null) {
			// Caps the limit at the configured maximum, e.g. 5000 with a maximum of 1000 becomes
			// 1000; a null limit skips the cap and is set as null.
			rowLimit = Long.min(samplingLimits.getSamplingMaxRowLimit(), rowLimit);
		}
		entityBuilder.setRowLimit(rowLimit);
		return entityBuilder.build();
	}
}
