/*
 * Forwards a click on the row's button to requestSkip, which decides whether to pay for the skip
 * or open the coin purchase scene.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.ui.Button;

class SkipClickListener implements Button.ClickListener{
	final SkipMissionRow row;
	SkipClickListener(SkipMissionRow skipMissionRow) {
		row = skipMissionRow;
	}
	@Override
	public void onClick(Button view) {
		row.requestSkip();
		
	}
}
