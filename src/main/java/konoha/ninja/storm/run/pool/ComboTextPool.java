/*
 * Shows floating "+points" labels and recycles them. init builds the single instance with the
 * entity the labels attach to. obtain and free are rerouted so each Text handed out is also
 * tracked in texts. showPoints runs an animation whose fade-out listener returns the label to the
 * pool.
 */
package konoha.ninja.storm.run.pool;

import static android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES20.GL_SRC_ALPHA;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.TextFactory;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseQuartOut;

public class ComboTextPool extends Pool<Text> {
	/**
	 * Replaced on each init; null until init has run.
	 */
	private static ComboTextPool instance;
	
	private IEntity parent;
	/**
	 * Labels currently handed out, matched by identity when freed.
	 */
	private Array<Text> texts;
	
	private ComboTextPool(IEntity parent) {
		this.parent = parent;
		this.texts = new Array<>();
	}
	
	public static void init(IEntity parent) {
		instance = new ComboTextPool(parent);
	}
	
	public static ComboTextPool getInstance() {
		return instance;
	}
	
	public Array<Text> getTexts() {
		return texts;
	}
	
	@Override
	protected Text newObject() {
		return createText();
	}
	
	@Override
	public Text obtain() {
		return obtainText();
	}
	
	@Override
	public void free(Text text) {
		freeText(text);
	}
	
	protected Text createText() {
		// Attaching at creation keeps a recycled label in the scene, so only its visibility
		// changes; a null parent leaves it detached.
		Text text = TextFactory.createText("", 20, FontLoader.loadFont("combofont.fnt"));
		if (parent != null)
			parent.attachChild(text);
		return text;
	}
	
	public Text obtainText() {
		Text text = super.obtain();
		text.setVisible(true);
		text.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		texts.add(text);
		return text;
	}
	
	public void freeText(Text text) {
		text.setVisible(false);
		// Only texts still tracked go back to the pool, so freeing a label twice, by freeAll and
		// then its fade listener, adds it to the free list once.
		if (texts.removeValue(text, true)) {
			text.setPosition(-500, -500);
			super.free(text);
		}
	}
	
	public void freeAll() {
		// Walks backwards because removeIndex shifts later elements down.
		for (int i = texts.size - 1; i >= 0; i--) {
			Text text = texts.removeIndex(i);
			text.setPosition(-500, -500);
			text.setVisible(false);
			super.free(text);
		}
	}
	
	public void showPoints(float x, float y, int points) {
		Text text = obtainText();
		text.setText("+" + points);
		text.setVisible(true);
		text.setPosition(x, y);
		text.setScaleCenter(text.getWidth() / 2, text.getHeight() / 2);
		text.setAlpha(1.f);
		// Drops modifiers left from a previous use, so an old fade listener cannot free this label
		// mid-animation.
		text.clearEntityModifiers();
		// Timeline: scale from 0.75 to 1.25 in 0.1 s, hold for 0.15 s, then settle to 1.0 in 0.25
		// s. Meanwhile the label rises 75 units over 1 s with quartic ease-out. After 0.5 s it
		// fades out over 0.75 s, so the listener frees it at 1.25 s.
		text.registerEntityModifier(new ParallelEntityModifier(
			new SequenceEntityModifier(
				new ScaleModifier(0.1f, 0.75f, 1.25f),
				new DelayModifier(0.15f),
				new ScaleModifier(0.25f, 1.25f, 1.f)),
			new MoveYModifier(1.f, y, y - 75, EaseQuartOut.getInstance()),
			new SequenceEntityModifier(
				new DelayModifier(0.5f),
				new AlphaModifier(0.75f, 1.f, 0.f, 
						new TextFreeListener(this, text)))));
	}
	
}
