/*
 * Plays game sound 23 when the entity modifier it is attached to finishes. The start callback does
 * nothing, and the stored owner is not read here.
 */
package konoha.ninja.storm.run.entity;

import com.ninja.game.fw.sound.GameSounds;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SoundCueListener23 implements IEntityModifier.IEntityModifierListener {

	final Panda owner;

	SoundCueListener23(Panda owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		// The sound starts at the end of the animation, not at its start.
		GameSounds.play(23);
	}

}
