/*
 * Click handler for a VideoAdRow's button. It tries the main ad source first, then the backup one,
 * and passes the row's adListener to whichever shows.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.ads.AdManager;
import com.ninja.game.fw.ads.BackupAdManager;
import com.ninja.game.fw.ui.Button;

class WatchVideoListener implements Button.ClickListener{
	final VideoAdRow row;
	WatchVideoListener(VideoAdRow videoAdRow) {
		row = videoAdRow;
	}
	
	@Override
	public void onClick(Button view) {
		// The button is disabled first so repeated taps cannot start another show. If neither ad
		// source is ready, the row goes to its no-video state.
		row.getButton().setEnabled(false);
		row.showLoading();
		if(AdManager.isReady()){
			AdManager.show(row.adListener);
		}
		else if(BackupAdManager.isReady()){
			BackupAdManager.show(row.adListener);
		}
		else {
			// Calling onStop directly sends a missing ad down the same path as a stopped one.
			row.adListener.onStop();
		}
		
	}
}
