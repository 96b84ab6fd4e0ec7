/*
 * Offers to skip the current mission for a coin cost. setupContent creates the mission-name text
 * and hooks up the click listener, and bind fills the title, subtitle, badge and icon from
 * SkipData. requestSkip either opens the coin purchase scene or pays and completes the mission.
 * bind needs setupContent to have run first, because skipText is only assigned there.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.data.SkipData;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.util.TextFactory;
import com.ninja.game.fw.util.TextureLoader;

import java.util.Locale;

import konoha.ninja.storm.run.leaderboard.GAUtils;
import konoha.ninja.storm.run.leaderboard.StatsTracker;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.scene.CoinPurchaseScene;
import konoha.ninja.storm.run.hud.CoinHud;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.call.Callback;

public class SkipMissionRow  extends ExpandableFrame{
	/**
	 * An optional callback, run after a successful paid skip.
	 */
	private Callback<Void> onSkip;
	private Text skipText;
	private SkipData skipData;
	private SkipMissionRow(ITextureRegion frameTex, VertexBufferObjectManager vbo){
		super(frameTex, vbo);
	}
	public void bind(SkipData skipData, int index){
		this.skipData=skipData;
	    this.titleText.setText(String.format(Locale.US,"Skip mission %d", index));
		this.skipText.setText(skipData.getMissionName());
		this.subtitleText.setText(String.format(Locale.US, "Skip your current mission %d",index));
		this.setBadgeValue(skipData.getCost());
		setIconTexture("i_skip_mission.png");
	}
	public void setOnSkip(Callback<Void> callback){
		this.onSkip=callback;
	}
	public void requestSkip(){
		// Nothing happens until bind has supplied skipData.
		if(skipData!=null){
			long coinBalance = GameData.getInstance().getCoinWallet().getCoins();
			// The coin shortfall: a cost of 100 with 60 in the wallet gives missing 40, so the
			// purchase scene opens asking for 40 with a balance of 60. A cost of 100 with 120 in
			// the wallet gives -20, and the skip is paid.
			long missing = skipData.getCost() - coinBalance;
			if (missing > 0) {				
				CoinPurchaseScene purchaseScene = ServiceLocator.get(CoinPurchaseScene.class);				
				ServiceLocator.push(purchaseScene.setupPurchase(missing, coinBalance));
			}
			else{
				// Coins are taken and the HUD redrawn before the quest is completed and before the
				// callback and analytics run.
				GameData.getInstance().getCoinWallet().addCoins(-skipData.getCost());
				CoinHud.refresh();
				StatsTracker.getInstance().completeQuest(skipData);
				if(onSkip!=null){
					onSkip.onCallback(null);
				}
				GAUtils.getInstance().onSkipMission(skipData.getMissionName().toString());
			}
		}
		
	}
	public static SkipMissionRow create(){
		return new SkipMissionRow(TextureLoader.loadRegion("frame_small.png"), RGame.vbo);
	}
	@Override
	public void setupContent() {
		skipText=TextFactory.createText("", 50, FontLoader.load("font32.fnt"), this,0x560202);
		skipText.setPosition(titleText.getX(), icon.getY()+icon.getHeight()-skipText.getHeight()-2);
		setButtonListener(new SkipClickListener(this));
		
	}
}
