/*
 * Modifier listener for the end of the panda's mount sparkle: it runs the inherited flag reset
 * first and then clears the panda's sparkleActive field.
 */
package konoha.ninja.storm.run.entity;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/**
 * Ends the sparkle started when the panda mounts: clears the owner's inIntro flag, as
 * ResetFlagListener does, and the sparkle flag that startSparkle set, once its delay has finished.
 */
class SparkleEndListener extends ResetFlagListener {

	SparkleEndListener(Panda owner) {
		super(owner);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		super.onModifierFinished(modifier, entity);
		owner.sparkleActive = false;
	}
}
