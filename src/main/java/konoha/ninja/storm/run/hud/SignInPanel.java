/*
 * Panel inside a friends panel that either invites the player to sign in to the leaderboard
 * service or shows a spinner with a status line while results load. The constructor lays out every
 * part once and hides all of them; show() then picks the sign-in or the waiting state from the
 * sign-in status. Both signIn and show() hand the manager this panel's two callbacks, and
 * FriendListCallback later calls back into show(), setStatus and the owner's refresh.
 */
package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.ui.TouchButton;
import com.ninja.game.fw.util.EntityUtils;
import com.ninja.game.fw.util.FontManager;

import konoha.ninja.storm.run.leaderboard.GameSaveData;
import konoha.ninja.storm.run.leaderboard.LeaderboardManager;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.call.Callback;

public class SignInPanel extends Entity {

	// Owner panel
	FriendsPanel owner;

	// Content variables
	private float contentWidth;
	private float contentHeight;
	
	// Content
	private Text titleText;
	private Text rewardText;
	private TouchButton signInButton;
	private Sprite spinner;
	private Text statusText;
	
	// Callbacks
	private Callback<Integer> resultCallback;
	private Callback<Integer> imagesLoadedCallback;
	
	// Constructor
	public SignInPanel(FriendsPanel parent) {
		super();
		this.owner = parent;
		
		// Create title text
		titleText = EntityUtils.attachText("Sign in with G+ to compete with friends", FontManager.getFont("font32.fnt"), this, 0);
		
		final String rewardRelease = "and get     2000 for free!";
		// The text capacity is the length plus 5, so later text may be up to five characters
		// longer.
		// Reward for signing in
		rewardText = EntityUtils.attachSizedText(rewardRelease, rewardRelease.length()+5, FontManager.getFont("font32.fnt"), this, 0);
		EntityUtils.attachIcon("coin_hud_small", rewardText, 47, 1);
		
		// Sign in button 
		signInButton = EntityUtils.attachButton("b_sign_in", this, null, new SignInClickListener(this));
		
		// Create spinner
		spinner = EntityUtils.attachSprite("loading", this);
		
		// Create status text
		statusText = EntityUtils.attachTextWithOptions("",100,FontManager.getFont("font32.fnt"),this, 0,
				new TextOptions(HorizontalAlign.CENTER));
		// Position content
		titleText.setPosition(0,0);
		rewardText.setPosition(0,70);
		
		// Get the largest width
		contentWidth = Math.max(titleText.getWidth(), rewardText.getWidth());
		
		// Store content height
		contentHeight = rewardText.getY()+rewardText.getHeight();
		
		// Center content
		EntityUtils.centerHorizontally(contentWidth*0.5f, titleText, rewardText, statusText, signInButton, spinner);

		// Centres the button vertically in that height: with a height of 110 and a 50-tall button,
		// it sits at y 30.
		signInButton.setY(contentHeight*0.5f-signInButton.getHeight()*0.5f);

		// Animate spinner
		spinner.setRotationCenter(spinner.getWidth()*0.5f, spinner.getHeight()*0.5f);
		// Spins endlessly at one turn every half second around the centre set just above.
		spinner.registerEntityModifier(new LoopEntityModifier(new RotationModifier(0.5f, 0, 360)));
		
		// Everything starts hidden until show() or signIn picks a state.
		titleText.setVisible(false);
		rewardText.setVisible(false);
		signInButton.setVisible(false);
		spinner.setVisible(false);
		statusText.setVisible(false);
		
		// Stacks the spinner, a 10-pixel gap and the status text as one block centred in the
		// content height; the status height is measured while its text is still empty.
		spinner.setY(contentHeight*0.5f-(spinner.getHeight()+10+statusText.getHeight())*0.5f);
		statusText.setY(spinner.getY()+spinner.getHeight()+10);
		
		// Create callbacks
		resultCallback = new FriendListCallback(this);
		imagesLoadedCallback = new ImagesLoadedCallback(this);
	}

	public float getContentWidth() {
		return contentWidth;
	}
	
	public float getContentHeight() {
		return contentHeight;
	}
	
	/**
	 * When signed in, it registers the callbacks and waits for results; otherwise it shows the
	 * title and sign-in button, and shows the reward line only when the saved reward count is
	 * above zero.
	 */
	public void show() {
		if (LeaderboardManager.getInstance().isSignedIn()) {
			LeaderboardManager.getInstance().setOnResult(resultCallback);
			LeaderboardManager.getInstance().setOnImagesLoaded(imagesLoadedCallback);
			showWaiting();
		} else {
			signInButton.setVisible(true);
			signInButton.setTouchEnabled(true);
			statusText.setVisible(false);
			spinner.setVisible(false);
			titleText.setVisible(true);
			
			if (GameSaveData.getInstance().getRewardCount() <= 0)
				rewardText.setVisible(false);
			else
				rewardText.setVisible(true);
		}
	}
	
	/**
	 * Re-centres after each change, since the text width changes with its content.
	 */
	void setStatus(String status) {
		statusText.setText(status);
		EntityUtils.centerHorizontally(getContentWidth() * 0.5f, statusText);
	}
	
	final void signIn() {
		LeaderboardManager.getInstance().signIn(resultCallback, imagesLoadedCallback);
		showWaiting();
	}
	
	/**
	 * Must be called for the sign-in button to receive touches from that scene.
	 */
	public void attachToScene(Scene scene) {
		signInButton.registerTouchArea(scene);
	}
	
	private void showWaiting() {
		signInButton.setVisible(false);
		signInButton.setTouchEnabled(false);
        statusText.setVisible(true);
        spinner.setVisible(true);
        titleText.setVisible(false);
        rewardText.setVisible(false);
        setStatus("Please Wait");
	}
}
