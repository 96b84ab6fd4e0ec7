/*
 * Tries the upgrade on click and, on success, rebinds the row so the level, badge and max state
 * are redrawn.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.ui.Button;

class UpgradeClickListener implements Button.ClickListener{
	final UpgradeRow row;
	UpgradeClickListener(UpgradeRow upgradeRow) {
		row = upgradeRow;
	}
	@Override
	public void onClick(Button view) {
		if(row.getUpgrade().tryUpgrade()){
			row.bind(row.getUpgrade());
		}
		
	}
}
