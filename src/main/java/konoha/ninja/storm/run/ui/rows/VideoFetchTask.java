/*
 * Checks the daily video count and whether an ad manager is ready. It then either fills the row
 * with a watch offer or reports a stop through the row's ad listener. With fewer than ten videos
 * today and either ad manager ready, the row shows a title, a subtitle and a coin badge placed
 * after the subtitle, then hides its loading state.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.ads.AdManager;
import com.ninja.game.fw.ads.VideoAdManager;
import com.ninja.game.fw.util.Logger;

import konoha.ninja.storm.run.leaderboard.GameSaveData;

class VideoFetchTask implements Runnable {

    final VideoFetchListener listener;

    VideoFetchTask(VideoFetchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        int dailyVideos = GameSaveData.getInstance().getDailyVideoCount();
        Logger.log("VideoAdsItem::fetchAd() - c = ", dailyVideos);
        if (dailyVideos < 10) {
            if (AdManager.isReady() || VideoAdManager.isReady()) {
                // The first video of the day, count 0, is worth 1000 coins with the daily title.
                // Any later one, for example count 3, is worth 200 with the sponsored title.
                int coins = 1000;

                listener.row.titleText.setText("daily Video");

                if (dailyVideos > 0) {
                    coins = 200;
                    listener.row.titleText.setText("Sponsored Video");
                }

                listener.row.subtitleText.setText("Watch to get");

                listener.row.badge.setShown(true);
                // Places the badge 2 pixels right of the subtitle and 2 pixels lower. It must
                // follow setting the subtitle text, because that text sets the subtitle's width.
                listener.row.badge.setPosition(listener.row.subtitleText.getX()
                        + listener.row.subtitleText.getWidth() + 2,
                        listener.row.subtitleText.getY() + 2);
                listener.row.badge.setValue(coins);

                listener.row.hideLoading();
            } else {
                // When neither ad manager is ready, the no-video state is shown through
                // adListener.
                listener.row.adListener.onStop();
            }
        } else if (listener.row.adListener != null) {
            listener.row.adListener.onStop();
        }
    }
}
