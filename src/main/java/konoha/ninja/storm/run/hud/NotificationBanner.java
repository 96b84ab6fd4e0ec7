/*
 * Scroll-style notification banner: opening pushes two scroll sprites out from the screen centre
 * while a clipped background widens between them, and closing reverses that and then slides
 * everything up. One container holds both scrolls and the clip box, whose background carries the
 * content layer that subclasses fill. The animating and shown flags are shared with three listener
 * classes that chain the steps: BannerShowListener ends opening, BannerHideListener starts the
 * slide once the scrolls close, and BannerHideEndListener ends hiding.
 */
package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.ui.ClipEntity;
import com.ninja.game.fw.util.ClipModifier;
import com.ninja.game.fw.util.EntityUtils;
import com.ninja.game.fw.sound.SoundPlayer;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseSineOut;

public class NotificationBanner extends Entity {
	
	// Background stretching
	protected Sprite background;
	protected float backgroundWidth, backgroundHeight;
	
	// Scrolls
	private Sprite scrollLeft;
	private Sprite scrollRight;

	// Content box
	ClipEntity contentBox;
	
	// Content layer
	private Entity contentLayer;
	
	// Storage
	Entity container;
	
	// Animation state
	boolean animating;
	/**
	 * animating is set from the start of an open or close until that sequence's last listener
	 * clears it; shown turns true when opening ends and false when hiding ends.
	 */
	boolean shown;
	
	public NotificationBanner() {
		init();
	}

	public boolean isShown() {
		return shown;
	}
	
	/**
	 * Subclasses attach their content here; as a child of the clipped background it is cropped
	 * with the background and moves with it.
	 */
	protected IEntity getContentLayer() {
		return contentLayer;
	}
	
	protected void init() {
		// Create scrolls and content box
		scrollLeft = EntityUtils.createSprite("notf_scroll_left");
		scrollRight = EntityUtils.createSprite("notf_scroll_right");
		contentBox = new ClipEntity(0, 0, 0, 0);
		
		// Make something for a background	
		background = EntityUtils.createSprite("notf_scroll_bg");
		background.setX(-background.getWidth()*0.5f);
		contentBox.setClipRect((int)(-background.getWidth()*0.5f), 0, (int)background.getWidth(), (int)background.getHeight());
		
		// Position items
		scrollLeft.setY(0);
		scrollRight.setY(scrollLeft.getY());
		contentBox.setX(RGame.CAMERA_WIDTH*0.5f);
		// Centres the content box on the scroll height: scrolls 100 tall and a background 80 tall
		// put it 10 below the scroll top.
		contentBox.setY(scrollLeft.getY()+(scrollLeft.getHeight()-background.getHeight())*0.5f);
		// Open positions sit just past each background edge, pulled in by 11 and 15; the
		// animations reuse these same offsets.
		scrollLeft.setX(contentBox.getX()-background.getWidth()*0.5f-11);
		scrollRight.setX(contentBox.getX()+background.getWidth()*0.5f-15);
		
		// Create container and content layer
		container = new Entity();
		container.setScaleCenter(0, 0);
		contentLayer = new BannerLayer(this);
		contentLayer.setScale(1.0f/container.getScaleX(), 1.0f/container.getScaleY());

		// Store background size		
		backgroundWidth = background.getWidth();
		backgroundHeight = background.getHeight();
		
		// Build hierarchy
		contentBox.attachChild(background);
		background.attachChild(contentLayer);
		container.attachChild(contentBox);
		container.attachChild(scrollLeft);
		container.attachChild(scrollRight);
		attachChild(container);
	}

	
	/**
	 * Opens over 0.5 seconds with a bounce ease: the scrolls start at the centre and move out
	 * while the ClipModifier widens the zero-width clip to the full background. With a camera 800
	 * wide and a 400-wide background, the left scroll ends at 189 and the right at 585.
	 */
	private void animateShow() {
		
		// Plays the banner sound
		SoundPlayer.play(48);

		// Local variables
		final float centerX = RGame.CAMERA_WIDTH * 0.5f;
		
		// Scroll positions
		final float scrollLeftIn = centerX - scrollLeft.getWidth() * 0.5f;
		final float scrollLeftOut = centerX - background.getWidth() * 0.5f - 11;
		final float scrollRightIn = centerX;
		final float scrollRightOut = centerX + background.getWidth() * 0.5f - 15;
	
		// Position the scrolls and content box
		container.setX(0);
		scrollLeft.setX(scrollLeftIn);
		scrollRight.setX(scrollRightIn);
		contentBox.setClipping(true);
		contentBox.setClipRect(0, 0, 0, (int)background.getHeight());
		// Set before the modifiers start, so animateHide ignores calls until BannerShowListener
		// clears the flag.
		animating = true;
		
		// Position container
		container.setY(0);
		
		// Animate scrolls and background
		scrollLeft.registerEntityModifier(new MoveXModifier(0.5f, scrollLeftIn, scrollLeftOut, EaseBounceOut.getInstance()));
		scrollRight.registerEntityModifier(new MoveXModifier(0.5f, scrollRightIn, scrollRightOut, EaseBounceOut.getInstance()));
		
		float scale = container.getScaleX();
		contentBox.registerEntityModifier(new ClipModifier( 0.5f,
														0, -background.getWidth() * 0.5f * scale, 0, 0,
														0, background.getWidth() * scale, background.getHeight() * scale, background.getHeight() * scale, 
														new BannerShowListener(this), EaseBounceOut.getInstance()));
	}
	
	/**
	 * Closes over 0.25 seconds: the scrolls move from their open positions to the centre as the
	 * clip narrows to zero width. Returns at once while any open or close is still running.
	 */
	protected void animateHide() {
		// Avoid animating if already animating
		if (animating)
			return;
		
		// Local variables
		final float centerX = RGame.CAMERA_WIDTH * 0.5f;
		
		// Scroll positions
		final float scrollLeftIn = centerX - scrollLeft.getWidth() * 0.5f;
		final float scrollLeftOut = centerX - background.getWidth() * 0.5f - 11;
		final float scrollRightIn = centerX;
		final float scrollRightOut = centerX + background.getWidth() * 0.5f - 15;
		
		// Background scaling
		final float scale = container.getScaleX();
		
		// Position the scrolls and content box
		container.setX(0);
		scrollLeft.setX(scrollLeftOut);
		scrollRight.setX(scrollRightOut);
		contentBox.setClipping(true);
		contentBox.setClipRect((int)(-background.getWidth() * 0.5f * scale), 0, (int)background.getWidth(), (int)background.getHeight());
		animating = true;
		
		// Position container
		container.setY(0);
		
		// Animate scrolls and background
		scrollLeft.registerEntityModifier(new MoveXModifier(0.25f, scrollLeftOut, scrollLeftIn, new BannerHideListener(this), EaseSineOut.getInstance()));
		scrollRight.registerEntityModifier(new MoveXModifier(0.25f, scrollRightOut, scrollRightIn, EaseSineOut.getInstance()));
		contentBox.registerEntityModifier(new ClipModifier( 0.25f,
														-background.getWidth() * 0.5f*scale, 0, 0, 0,
														background.getWidth() * scale, 0, background.getHeight() * scale, scale * background.getHeight(), 
														EaseSineOut.getInstance()));
	}
	
	protected void onShown() {
		
	}
	
	protected void onHidden() {
		
	}
	
	/**
	 * true runs the opening animation; false does not hide the banner but snaps straight to the
	 * open pose, with clipping off, shown set and onShown called.
	 */
	public void setShown(boolean shown) {
		if (shown)
			animateShow();
		else { // Position the scrolls and content box
			float centerX = RGame.CAMERA_WIDTH * 0.5f;
			float scrollLeftOut = centerX - background.getWidth() * 0.5f - 11;
			float scrollRightOut = centerX + background.getWidth() * 0.5f - 15;
			
			container.setY(0);
			scrollLeft.setX(scrollLeftOut);
			scrollRight.setX(scrollRightOut);
			
			float scale = container.getScaleX();
			contentBox.setClipRect(-background.getWidth() * 0.5f * scale, 0, background.getWidth() * scale, background.getHeight() * scale);
			contentBox.setClipping(false);
			animating = false;
			this.shown = true;
			onShown();
		}
	}
	
	/**
	 * true runs the closing animation; false only puts the container at y -80, where the hide
	 * slide ends, and leaves the flags and scrolls untouched.
	 */
	public void setHidden(boolean hidden) {
		if (hidden)
			animateHide();
		else
			container.setY(-80);
	}
}
