/*
 * An empty entity whose only added behaviour is hide, which makes it invisible.
 */
package konoha.ninja.storm.run.ui;

import org.andengine.entity.Entity;

/**
 * A panel of the run screen that is hidden whenever a run starts over.
 */
public class ExtraPanel extends Entity {

	public void hide() {
		setVisible(false);
	}
}
