/*
 * Draws one leaderboard line as a 270 by 28 rectangle holding a rank, an avatar with its frame, a
 * name and a right-aligned score. bind fills it from a ScoreEntry and alternates the background
 * alpha by position. It also stores the entry's player id as avatarKey, so refreshAvatar can later
 * reload the avatar under the same key; both fall back to the default avatar image when no region
 * is found.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.TextFactory;
import com.ninja.game.fw.util.TextureLoader;
import com.ninja.game.fw.util.ViewUtils;

import konoha.ninja.storm.run.leaderboard.ScoreEntry;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;

public class PlayerRow extends Rectangle{
	private static final float HEIGHT=28;
	private Text rankText;
	private TexturedSprite avatar;
	private Text nameText;
	private Text scoreText;
	/**
	 * The texture region key for the avatar; bind sets it to the player id and refreshAvatar
	 * reuses it.
	 */
	private String avatarKey="";
	private PlayerRow(){
		super(0, 0, 270, HEIGHT, RGame.vbo);
		IFont font=FontLoader.load("font40.fnt");
		rankText=TextFactory.createText("", 4, font, this, 0);
		avatar=new TexturedSprite(0, 0, 25, 25, TextureLoader.loadRegion("i_small_avatar.png"), RGame.vbo);
		attachChild(avatar);
		Sprite avatarFrame=new Sprite(0, 0, TextureLoader.loadRegion("i_small_frame.png"), RGame.vbo);
		attachChild(avatarFrame);
		avatarFrame.setPosition(25, getHeight()*0.5f-avatarFrame.getHeight()*0.5f);
		nameText=TextFactory.createText("", 20, font, this, 0);
		scoreText=TextFactory.createTextWithOptions("", 10, font, this, 0, new TextOptions(HorizontalAlign.RIGHT));
		TextFactory.alignVertically(getHeight()*0.5f-1, new RectangularShape[]{rankText, nameText, scoreText, avatar});
		avatarKey="";
		ViewUtils.tint(this, 0xe2c59f);
		
	}
	public static PlayerRow create(){
		return new PlayerRow();
	}
	public void bind(ScoreEntry entry, int pos){
		// Even positions are fully transparent and odd ones half opaque, which gives striped rows:
		// pos 0 gets alpha 0 and pos 1 gets 0.5.
		if(pos%2==0){
			setAlpha(0);
		}
		else{
			this.setAlpha(0.5f);
		}
		rankText.setText(entry.getRank()+".");
	    rankText.setX(5);
	    // The name is cut to fit the text's character capacity with room for the suffix. With a
	    // capacity of 20 and a highlighted entry, diff is 5, so a 17-character name becomes its
	    // first 15 characters plus " (me)".
	    int chCount=nameText.getCharactersMaximum();
	    int diff=0;
	    if(entry.isHighlighted()){
	    	diff=" (me)".length();
	    }
	    String displayName= entry.getName().length()>(chCount-diff)?entry.getName().substring(0, chCount-diff):entry.getName();
	    if(diff>0){
	    	displayName+=" (me)";
	    }
	    nameText.setText(displayName);
	    avatarKey = entry.getPlayerId();
	    ITextureRegion tex = TextureLoader.loadRegion(avatarKey);
	    if(tex==null){
	    	tex=TextureLoader.loadRegion("i_small_avatar.png");
	    }
	     this.avatar.setRegion(tex);
	    avatar.setSize(24, 24);
	    avatar.setX(25);
	    avatar.setY(getHeight()*0.5f-avatar.getHeight()*0.5f);
	    nameText.setX(avatar.getX()+avatar.getWidth()+5);
	    scoreText.setText(String.valueOf(entry.getCount()));
	    // Right-aligns the score 5 pixels from the row's right edge; this comes after setText
	    // because the width depends on the new text.
	    scoreText.setX(getWidth()-scoreText.getWidth()-5);
	}
	public void refreshAvatar(){
		ITextureRegion tex = TextureLoader.loadRegion(avatarKey);
	    if(tex==null){
	    	tex=TextureLoader.loadRegion("i_small_avatar.png");
	    }
	    this.avatar.setRegion(tex);
	    avatar.setSize(24, 24);
	    avatar.setX(25);
	    avatar.setY(getHeight()*0.5f-avatar.getHeight()*0.5f);
	}
}
