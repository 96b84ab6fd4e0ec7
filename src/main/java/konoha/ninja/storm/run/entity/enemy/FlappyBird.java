/*
 * Flying enemy whose horizontal speed comes from onScrollY and whose only attached child is a
 * looping flap animation. When Tutorial's bird flag is on at scroll time, it takes the arrow and
 * hint sprites from Tutorial, places and hides them, and starts the arrow bobbing. onManagedUpdate
 * then keeps the arrow beside the bird, reveals both sprites once the bird is more than 150 units
 * inside the right camera edge, and hides them again once its x drops below 0.
 */
package konoha.ninja.storm.run.entity.enemy;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.core.AnimationLoader;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.entity.GameEntity;
import konoha.ninja.storm.run.panda.AnimatedRender;
import konoha.ninja.storm.run.panda.Typed;
import konoha.ninja.storm.run.scene.Tutorial;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadOut;

/**
 * Enemy that moves horizontally at a speed taken from the scroll value and can show the shared
 * tutorial arrow and hint held by Tutorial.
 */
public class FlappyBird extends GameEntity {

	AnimatedRender animation;
	private float speed;
	
	private boolean tutorialVisible;	
	private boolean tutorialShown;
	private Sprite tutorialSprite;	
	
	public FlappyBird() {
		animation = new AnimatedRender();
		animation.getSprite().setAnimationData(AnimationLoader.load("anim/flappy_bird.json"), null);
		animation.getSprite().setAnimation("flap");
		animation.getSprite().setFlipped(false);
		animation.getSprite().setLooping(true);
		// Offsets the animation 20 units into the entity on both axes.
		animation.getSprite().setPosition(20, 20);
		attachChild(animation.getSprite());
		
		// The bird stays still until onScrollY sets a speed.
		this.speed = 0;
	}
	
	@Override
	public Typed getTyped(){
		return animation;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		// Speed keeps whatever sign onScrollY gave it and is scaled by the frame time.
		moveX(speed * pSecondsElapsed);
		
		if (tutorialVisible) {
			tutorialSprite.setX(getX() + 5);
			
			// tutorialShown stops this from firing again until the next onScrollY resets it.
			if (!tutorialShown && getX() < RGame.CAMERA_WIDTH - 150) {
				tutorialShown = true;
				tutorialSprite.setVisible(true);
				Tutorial.getInstance().getTutorialHint().setVisible(true);
			}
			// Clearing tutorialVisible stops the arrow following the bird and ends these checks.
			if (getX() < 0) {
				tutorialVisible = false;
				tutorialSprite.setVisible(false);
				Tutorial.getInstance().getTutorialHint().setVisible(false);
			}
		}
	}

	@Override
	public void onScrollY(float pScrollValueY) {
		super.onScrollY(pScrollValueY);
		
		// Example: a scroll value of 500 gives 500 * 120 / 250 = 240 per second.
		speed = (pScrollValueY * 120 / 250);
		
		tutorialVisible = Tutorial.getInstance().isBirdTutorialEnabled();
		
		if (tutorialVisible) {
			tutorialShown = false;			
			tutorialSprite = Tutorial.getInstance().getTutorialArrow();
			float yPos = getY() - 150;
			// The arrow goes 50 units above the bird (150 up, then 100 back down) and 5 units to
			// its right.
			tutorialSprite.setPosition(getX() + 5, yPos + 100);
			tutorialSprite.setAlpha(1.f);
			tutorialSprite.setVisible(false);
			tutorialSprite.clearEntityModifiers();
			// The bob range starts 15 units above the arrow's placed y, so the loop moves it down
			// to that place and back up.
			yPos = tutorialSprite.getY() - 15;
			
			// The bob loops without end (count -1), taking 0.5 s each way, while the alpha fades
			// in over 0.3 s.
			tutorialSprite.registerEntityModifier(new ParallelEntityModifier(
					new LoopEntityModifier(new SequenceEntityModifier(
							new MoveYModifier(0.5f, yPos, yPos + 15, EaseQuadIn.getInstance()),
							new MoveYModifier(0.5f, yPos + 15, yPos, EaseQuadOut.getInstance())), -1),
					
					new AlphaModifier(0.3f, 0, 1)
					));
			
			final TexturedSprite hint = Tutorial.getInstance().getTutorialHint();
			hint.setVisible(false);
			hint.clearEntityModifiers();
			hint.setAlpha(1.f);
			hint.setRegion(TextureLoader.getRegion("tut_15.png"));
			// The hint is centred horizontally and sits 50 units above the vertical centre of the
			// camera.
			hint.setPosition(RGame.CAMERA_WIDTH * 0.5f - hint.getWidth() * 0.5f, RGame.CAMERA_HEIGHT * 0.5f - hint.getHeight() * 0.5f - 50);
		} else {
			// Dropped when the bird tutorial is off; setTutorialVisible checks for null before
			// using it.
			tutorialSprite = null;
		}
	}
	
	/**
	 * Passing true only raises the flag; false also hides the arrow and the hint.
	 */
	public void setTutorialVisible(boolean visible) {
		tutorialVisible = visible;
		
		if (!tutorialVisible) {
			if (tutorialSprite != null) tutorialSprite.setVisible(false);
			Tutorial.getInstance().getTutorialHint().setVisible(false);
			// Also disables the bird tutorial in Tutorial, so later scroll calls do not arm it
			// again.
			Tutorial.getInstance().setBirdTutorialEnabled(false);
		}
	}
	
	public boolean isTutorialVisible() {
		return tutorialVisible;
	}
}
