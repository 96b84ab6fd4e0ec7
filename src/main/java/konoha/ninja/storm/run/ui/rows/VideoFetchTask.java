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
        int c = GameSaveData.getInstance().getDailyVideoCount();
        Logger.log("VideoAdsItem::fetchAd() - c = ", c);
        // Allows at most 10 videos a day. At 10 or more the row gets onStop instead.
        if (c < 10) {
            if (AdManager.isReady() || VideoAdManager.isReady()) {
                // The first video of the day (count 0) pays 1000 coins and every later one pays
                // 200, each with its own title.
                int coins = 1000;

                listener.screen.titleText.setText("daily Video");

                if (c > 0) {
                    coins = 200;
                    listener.screen.titleText.setText("Sponsored Video");
                }

                listener.screen.subtitleText.setText("Watch to get");

                listener.screen.badge.setShown(true);
                // The badge sits 2 units right of the subtitle and 2 below its top.
                listener.screen.badge.setPosition(listener.screen.subtitleText.getX()
                        + listener.screen.subtitleText.getWidth() + 2,
                        listener.screen.subtitleText.getY() + 2);
                listener.screen.badge.setValue(coins);

                listener.screen.hideLoading();
            } else {
                listener.screen.adListener.onStop();
            }
        } else if (listener.screen.adListener != null) {
            listener.screen.adListener.onStop();
        }
    }
}
