/*
 * Starts the purchase of the SpawnPerk bound to its row, reading it directly from the row's
 * package-private field.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.ui.Button;

class StackClickListener implements Button.ClickListener{
	final StackRow row;
	StackClickListener(StackRow stackRow) {
		row = stackRow;
	}
	@Override
	public void onClick(Button view) {
		row.mission.startPurchase();
	}
}
