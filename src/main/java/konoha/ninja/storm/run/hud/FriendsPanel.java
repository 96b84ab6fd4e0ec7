/*
 * Shows either the signed-in player's friend ranking or a sign-in prompt on a textured sprite.
 * initChildren builds a scroll list, its adapter, the sign-in panel and a hidden message for an
 * empty ranking. The adapter calls back into getItem to make rows and into bindItem to fill them
 * from the friends array. refresh checks leaderboard sign-in and then either loads the ranking
 * into that array through setFriends or shows the prompt, so it must run after construction before
 * any content appears.
 */
package konoha.ninja.storm.run.hud;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.EntityFactory;
import com.ninja.game.fw.util.Fonts;
import com.ninja.game.fw.util.TextureLoader;
import com.ninja.game.fw.widget.ListAdapter;
import com.ninja.game.fw.widget.ScrollList;
import konoha.ninja.storm.run.ui.rows.PlayerRow;
import konoha.ninja.storm.run.leaderboard.LeaderboardManager;
import konoha.ninja.storm.run.leaderboard.ScoreEntry;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

/**
 * A panel which contains the friend list and a prompt to sign in when the user is not
 * signed in.
 */
public class FriendsPanel extends Sprite {
	
	
	
	private ScrollList<PlayerRow> list;
	private ListAdapter<PlayerRow> adapter;
	private SignInPanel loginPrompt;
	private Text emptyText;
	private Array<ScoreEntry> friends = new Array<ScoreEntry>();

	public FriendsPanel(Scene scene, String textureName) {
		super(0, 0, TextureLoader.getRegion(textureName + ".png"), RGame.vbo);
		initChildren(scene);
	}
	
	public ScrollList<PlayerRow> getList() {
		return list;
	}
	
	private void initChildren(Scene scene) {		
		// The list is 20px shorter than the panel and centred in it, leaving a 10px margin above
		// and below; e.g. a 300px panel gives a 280px list at y 10.
		float listHeight = getHeight() - 20;
		list = new FriendsList(this, 270, listHeight, RGame.vbo);
		adapter = new FriendsListAdapter(this);
		list.setScene(scene);
		list.setContext(RGame.getContext());
		list.setPosition((getWidth() - 270) * .5f, (getHeight() - listHeight) * .5f);
		attachChild(list);
		list.setAdapter(adapter);
		
		loginPrompt = new SignInPanel(this);
		attachChild(loginPrompt);
		loginPrompt.setPosition((getWidth() - loginPrompt.getContentWidth()) * .5f,
				(getHeight() - loginPrompt.getContentHeight()) * .5f);
		loginPrompt.attachToScene(scene);
		
		final String msg = "No one in your circles has played Naruto Run.\n" +
				"Tell others about this awesome game.";
		// The text capacity equals the message length, so the whole two-line message fits.
		emptyText = EntityFactory.createText(msg, msg.length(), Fonts.get("font32.fnt"), this, 0, 
				new TextOptions(HorizontalAlign.CENTER));
		emptyText.setVisible(false);
		EntityFactory.centerIn(emptyText, this);
	}
	
	public void refreshItems() {
		for(PlayerRow row : adapter.getItems())
			row.refreshAvatar();
	}
	
	/**
	 * Gets item.
	 * @return the item
	 */
	final PlayerRow getItem() {
		return PlayerRow.create();
	}

	/**
	 * Binds item.
	 * @param row the row
	 * @param index the index
	 */
	final void bindItem(PlayerRow row, int index) {
		// Rank is one-based, so index 0 is bound as rank 1. With no friends loaded, the row is
		// left unbound.
		if(friends.size > 0)
			row.bind(friends.get(index), index + 1);
	}
	
	private void setFriends(Array<ScoreEntry> scores) {
		if(scores == null || scores.size <= 0) {
			list.setVisible(false);
			emptyText.setVisible(true);
		} else {
			// The ranking is copied element by element into the panel's own array, replacing
			// earlier entries, and the adapter count follows its new size.
			friends.clear();
			for(int i = 0; i < scores.size; i++) {
				friends.add(scores.get(i));
			}
			adapter.setCount(friends.size);
			list.refresh();
		}
	}
	
	public void refresh() {
		boolean signed = LeaderboardManager.getInstance().isSignInReady();
		emptyText.setVisible(false);
		if(signed) {
			list.setVisible(true);
			loginPrompt.setVisible(false);
			setFriends(LeaderboardManager.getInstance().getFriendRanking());
		} else {
			list.setVisible(false);
			loginPrompt.setVisible(true);
			loginPrompt.show();
		}
	}
}
