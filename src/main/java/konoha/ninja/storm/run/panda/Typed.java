package konoha.ninja.storm.run.panda;

import konoha.ninja.storm.run.progress.AnimationLookup;

import org.andengine.entity.IEntity;

/**
 * GroundStrip hands back its Painter through getTyped as a Typed.
 */
public interface Typed {
	int getTypeId();

	void setTypeId(int id);

	void bindTile(AnimationLookup resource);

	void attachEntity(IEntity container);
}
