/*
 * Offers a rewarded video as a row with two states. The idle state shows the title, subtitle and
 * watch button; the loading state shows a spinner and a "Getting Video" message. requestVideo
 * enters the loading state, may record a video view in save data, and after a random delay hands
 * off to VideoFetchListener. The retry button, drawn on the background sprite, calls requestVideo
 * again, while showLoading and hideLoading both keep that button hidden and disabled.
 */
package konoha.ninja.storm.run.ui.rows;

import com.badlogic.gdx.math.MathUtils;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.ui.Button;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.TextFactory;
import com.ninja.game.fw.util.TextureLoader;
import com.ninja.game.fw.util.ViewUtils;

import konoha.ninja.storm.run.leaderboard.ConfigManager;
import konoha.ninja.storm.run.leaderboard.GameSaveData;
import konoha.ninja.storm.run.leaderboard.LifecycleListener;
import konoha.ninja.storm.run.item.LinkItem;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.call.Callback;

public class VideoAdRow  extends OfferFrame{
	Button retryButton;
	
	
	Sprite loadingSpinner;
	/**
	 * Returns create() typed as OfferFrame.
	 */
	public static OfferFrame obtain(){
		return create();
	}
	LifecycleListener adListener;
	/**
	 * Created after the superclass constructor, with this row as its parent, so it exists by the
	 * time the constructor body positions it.
	 */
	protected Text messageText = TextFactory.createText(
			"", 50, FontLoader.load("font40.fnt"), this, 0);
	private VideoAdRow(ITextureRegion frameTex, VertexBufferObjectManager vbo){
		super(frameTex, vbo);
		TextFactory.alignVertically(getHeight()*0.5f, new RectangularShape[]{messageText});
		messageText.setPosition(titleText.getX(), getHeight()*0.5f-messageText.getHeight()*0.5f);
		this.getButton().setButtonListener(new WatchVideoListener(this));
		// The retry button lives on backgroundSprite and is centred within it.
		retryButton=TextFactory.createButton("b_retry", backgroundSprite, null, new VideoRetryListener(this));
		retryButton.setY(40);
		retryButton.setPosition((backgroundSprite.getWidth()-retryButton.getWidth())*0.5f, (backgroundSprite.getHeight()-retryButton.getHeight())*0.5f );
		
		loadingSpinner = TextFactory.createChildSprite("loading", this);
		loadingSpinner.setRotationCenter(loadingSpinner.getWidth() * 0.5f, loadingSpinner.getHeight() * 0.5f);
		// Spins a full turn every half second in a loop, and stays hidden until showLoading.
		loadingSpinner.registerEntityModifier(new LoopEntityModifier(new RotationModifier(
				0.5f,  0, 360)));
		loadingSpinner.setVisible(false);
		TextFactory.attachTo(loadingSpinner, this);
		loadingSpinner.setX(getWidth()-loadingSpinner.getWidth()-18);
		adListener=new VideoAdsCallback(this);
		
	}
	@Override
	public void bind(LinkItem linkItem, Callback<Void> callback){
		this.titleText.setText(linkItem.getDisplayName());
		bindInfo(linkItem);
		// On every bind, the background is resized to the row height and right-aligned 18 pixels
		// in.
		TextFactory.resize(backgroundSprite, 0, this.getHeight());
		backgroundSprite.setX(getWidth()-backgroundSprite.getWidth()-18);
		subtitleText.setText(linkItem.getName());
		this.setButtonImage(linkItem.getTitle());
		badge.setShown(false);
		messageText.setVisible(false);
	}
	@Override
	public void attachToScene(Scene scene) {
		super.attachToScene(scene);
		// retryButton gets its own touch area so that its clicks reach VideoRetryListener.
		scene.registerTouchArea(retryButton);
	}
	public static VideoAdRow create(){
		return new VideoAdRow(TextureLoader.loadRegion("frame_small.png"), RGame.vbo);
	}
	final void showLoading(){
		this.getButton().setVisible(false);
		this.getButton().setEnabled(false);
		retryButton.setEnabled(false);
		retryButton.setVisible(false);
		backgroundSprite.setVisible(false);
		loadingSpinner.setVisible(true);
		this.badge.setShown(false);
		this.subtitleText.setVisible(false);
		this.titleText.setVisible(false);
		this.messageText.setVisible(true);
		this.messageText.setText("Getting Video");
		// The message takes the subtitle's left edge, since the title and subtitle are hidden
		// meanwhile.
		this.messageText.setX(this.subtitleText.getX());
	}
	final void hideLoading(){
		this.backgroundSprite.setVisible(true);
		this.getButton().setVisible(true);
		this.getButton().setEnabled(true);
		loadingSpinner.setVisible(false);
		this.retryButton.setEnabled(false);
		this.retryButton.setVisible(false);
		this.subtitleText.setVisible(true);
		this.titleText.setVisible(true);
		this.messageText.setVisible(false);
	}
	public void requestVideo(){
		showLoading();
		ConfigManager manager=ConfigManager.getInstance();
		if(manager!=null&&!manager.isDisabled()){
			GameSaveData saveData=GameSaveData.getInstance();
			// A view is recorded only when the config exists and is enabled, and the saved ad key
			// equals the config's video id.
			if(saveData!=null&&ViewUtils.isEqual(saveData.getAdKey(), manager.getVideoId())){
				saveData.recordVideoView();
			}
		}
		// Waits a random 1 to 3 seconds on this row's modifiers before VideoFetchListener runs.
		this.registerEntityModifier(new DelayModifier(MathUtils.random(1f, 3f), new VideoFetchListener(this)));
	}
}
