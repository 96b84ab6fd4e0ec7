/*
 * Listener set on the fade of a combo label. When that modifier finishes, it hands the stored text
 * back to ComboTextPool, which ignores a text that is already freed; the start event does nothing.
 */
package konoha.ninja.storm.run.pool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;

class TextFreeListener implements IEntityModifier.IEntityModifierListener {
	final ComboTextPool pool;
	private final Text text;
	
	TextFreeListener(ComboTextPool pool, Text text) {
		this.pool = pool;
		this.text = text;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		pool.freeText(text);
	}
};
