/*
 * Activates the row's powerup on click, and redraws the description only when activate() reports
 * success.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.ui.Button;

class ItemRowClickListener implements Button.ClickListener{
	final ItemRow row;
	ItemRowClickListener(ItemRow itemRow) {
		row = itemRow;
	}
	@Override
	public void onClick(Button view) {
		if(row.getItem().activate()){
			row.refreshSubtitle();
		}
	}
}
