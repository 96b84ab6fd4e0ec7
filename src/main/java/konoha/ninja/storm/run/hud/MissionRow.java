/*
 * A medium frame holding three tinted bars that list the current quest set's missions, numbered 1
 * to 3. The constructor lays out the bars, the wrapped title texts and the number labels once.
 * updateMissions then fills the titles from StatsTracker's current set and colours completed
 * missions differently from open ones.
 */
package konoha.ninja.storm.run.hud;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.mission.Mission;
import com.ninja.game.fw.util.EntityFactory;
import com.ninja.game.fw.util.Fonts;
import com.ninja.game.fw.util.TextureLoader;
import com.ninja.game.fw.util.Utils;
import konoha.ninja.storm.run.leaderboard.StatsTracker;
import konoha.ninja.storm.run.quest.ChapterQuests;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;

public class MissionRow extends Sprite {
	private static final int ROW_COLOR = 0xe2c59f;
	private Text[] titles, numbers;
	private Rectangle[] rows = new Rectangle[3];
	
	public MissionRow() {
		super(0, 0, TextureLoader.getRegion("frame_medium.png"), RGame.vbo);
		for(int i = 0; i < rows.length; i++) {
			rows[i] = new Rectangle(0, 0, 260, 25, RGame.vbo);
			rows[i].setAlpha(.8f);
			rows[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			attachChild(rows[i]);
			Utils.setColor(rows[i], ROW_COLOR);
		}
		
		titles = new Text[rows.length];
		numbers = new Text[rows.length];
		float x = (getWidth() - rows[0].getWidth()) * .5f;
		// The vertical space is three 25px bars plus four 6px gaps (99px), centred in the frame.
		// Bar i sits at y + 6 + 31i, so the bars start at y+6, y+37 and y+68, and the last one
		// ends 6px above the bottom of the block.
		float y = (getHeight() - (rows[0].getHeight() * 3 + 6 * 4)) * .5f;
		for(int i = 0 ; i < titles.length; i++) {
			// Titles hold up to 100 characters and wrap by word at 230px, the 260px bar minus 30,
			// which leaves room for the number at x + 5.
			titles[i] = EntityFactory.createText("done", 100, Fonts.get("font32.fnt"), this, 0, 
					new TextOptions(AutoWrap.WORDS, rows[0].getWidth() - 30));
			numbers[i] = EntityFactory.createText((i + 1) + ".", 2, Fonts.get("font40.fnt"), this, 0);
			rows[i].setPosition(x, y + 6 + (rows[0].getHeight() + 6) * i );
			titles[i].setPosition(x + 25, rows[i].getY() + 
					(rows[i].getHeight() - titles[i].getHeight()) * .5f - 3);
			numbers[i].setPosition(x + 5, rows[i].getY() + 
					(rows[i].getHeight() - numbers[i].getHeight()) * .5f - 3);
		}
	}
	
	public void updateMissions() {
		ChapterQuests quests = StatsTracker.getInstance().getQuestSet();
		// With no quest set, the rows keep their previous text.
		if(quests == null) return ;
		Array<Mission> list = quests.getCurrentSet().getMissions();
		for(int i = 0; i < list.size; i++) {
			Mission mission = list.get(i);
			titles[i].setText(mission.getDescription());
			// Y is recomputed after setText because wrapping can change the text height; this
			// keeps the title centred on its bar.
			titles[i].setY(rows[i].getY() + (rows[i].getHeight() - titles[i].getHeight()) * .5f - 3);
			if(mission.isCompleted()) {
				Utils.setColor(titles[i],  0x560202);
				Utils.setColor(numbers[i], 0x560202);
			} else {
				Utils.setColor(titles[i],  0);
				Utils.setColor(numbers[i],  0);
			}
		}
	}
}
