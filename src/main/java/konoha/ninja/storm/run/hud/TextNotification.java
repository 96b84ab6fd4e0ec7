/*
 * Notification banner that carries a title line and a body line, stacked in its content layer;
 * setMessage fills both lines, centres them over the background and opens the banner with its
 * animation.
 */
package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.util.EntityUtils;
import com.ninja.game.fw.util.FontManager;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;

public class TextNotification extends NotificationBanner {
	
	private Text titleText;
	private Text bodyText;
	
	public TextNotification() {
		createTexts();
	}

	private void createTexts() {
		// Text
		titleText = EntityUtils.attachSizedText("", 100, FontManager.getFont("font40.fnt"), getContentLayer(), 5636610);
		bodyText = EntityUtils.attachSizedText("", 100, FontManager.getFont("font40.fnt"), getContentLayer(), 0);
		EntityUtils.stackVertically(10, 15, titleText, bodyText);
	}
	
	public void setMessage(String title, String body) {
		// A text longer than its 100-character capacity is cut to its first 100 characters, so a
		// 130-character body loses its last 30.
		if (title.length() > titleText.getCharactersMaximum())
			title = title.substring(0,titleText.getCharactersMaximum());
		
		titleText.setText(title);
		
		if (body.length() > bodyText.getCharactersMaximum())
			body = body.substring(0,bodyText.getCharactersMaximum());
		
		bodyText.setText(body);
		
		// Center text
		EntityUtils.centerHorizontally(background.getWidth() * 0.5f, titleText, bodyText);
		
		setShown(true);
	}
	
}
