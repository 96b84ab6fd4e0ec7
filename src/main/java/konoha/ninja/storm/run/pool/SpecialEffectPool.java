package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.entity.ground.GroundStrip;

/**
 * Creates GroundStrip objects; owner is not used when creating them.
 */
class SpecialEffectPool extends Pool<GroundStrip> {
	final SpecialEffectManager owner;
	SpecialEffectPool(SpecialEffectManager owner) {
		this.owner = owner;
	}

	@Override
	protected GroundStrip newObject() {
		return createEffect();
	}

	protected GroundStrip createEffect() {
		return new GroundStrip();
	}
}
