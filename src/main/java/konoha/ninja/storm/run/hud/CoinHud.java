package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.util.EntityFactory;
import com.ninja.game.fw.util.Fonts;
import com.ninja.game.fw.util.Utils;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;

/**
 * Pairs a coin icon with a value text. It is not an entity itself; attachTo adds both parts to a
 * parent.
 */
public class CoinHud {
	
	private Sprite icon;
	protected Text valueText;
	protected float anchorX;
	private boolean compact;
	private float spacing; // space between icon and value text
	private float offsetY;
	
	public CoinHud(String texture, IFont font, boolean compact) {
		icon = EntityFactory.createSprite(texture);
		this.compact = compact;
		// The 20-digit placeholder sizes the text buffer. Any long value fits, since
		// Long.MIN_VALUE is 19 digits plus a sign.
		valueText = EntityFactory.buildText("12345678901234567890", font);
		Utils.setColor(valueText, 0x560202);
	}
	
	public Text getValueText() {
		return valueText;
	}
	
	public Sprite getIcon() {
		return icon;
	}
	
	public CoinHud setSpacing(float spacing) {
		this.spacing = spacing;
		return this;
	}
	
	public CoinHud setOffsetY(float offsetY) {
		this.offsetY = offsetY;
		return this;
	}
	
	/**
	 * Sets the hud's value.
	 * @param value the value
	 */
	public void setValue(long value) {
		valueText.setText(String.valueOf(value));
	}
	
	public void setPosition(float x, float y) {
		icon.setPosition(x, y);
		// The text is vertically centred on the icon, shifted by -1 and offsetY for fine tuning.
		valueText.setPosition(x + icon.getWidth() + spacing, 
				y + (icon.getHeight() - valueText.getHeight()) * .5f - 1 + offsetY);
	}
	
	public void centerAt(float x) {
		anchorX = x;
		// The total width uses a 2px gap, or 5px when compact. Example: x=100, icon 30, text 50,
		// gap 2 gives w=82, icon at 59, text at 91.
		float w = icon.getWidth() + valueText.getWidth() + 2;
		if(compact)
			w = icon.getWidth() + valueText.getWidth() + 5;
		icon.setX(x - w * .5f);
		valueText.setX(x + w * .5f - valueText.getWidth());
	}
	
	public void placeAt(float x) {
		icon.setX(x);
		// Unlike centerAt, this uses the configured spacing as the gap.
		valueText.setX(x + icon.getWidth() + spacing);
	}
	
	/**
	 * Sets shown status.
	 * @param shown if <code>true</code>, shows the hud, otherwise hide
	 */
	public void setShown(boolean shown) {
		valueText.setVisible(shown);
		icon.setVisible(shown);
	}
	
	public static void refresh() {		
	}
	
	/**
	 * Attaches the whole hud to a entity
	 * @param entity the entity
	 */
	public void attachTo(IEntity entity) {
		entity.attachChild(icon);
		entity.attachChild(valueText);
	}
	
	/**
	 * Creates big coin hud.
	 * @return the coin hud
	 */
	public static CoinHud createBigCoin() {
		return new CoinHud("coin_hud_big", Fonts.get("font50.fnt"), true);
	}
	
	/**
	 * Creates small coin hud.
	 * @return the coin hud.
	 */
	public static CoinHud createSmallCoin() {
		return new CoinHud("coin_hud_small", Fonts.get("font40.fnt"), false)
			.setOffsetY(-2);
	}
	
	/**
	 * Create a small coin hud, but with smaller font.
	 * @return the coin hud.
	 */
	public static CoinHud createTinyCoin() {
		return new CoinHud("coin_hud_small", Fonts.get("font32.fnt"), false)
			.setOffsetY(-1.5f)
			.setSpacing(1);
	}
}
