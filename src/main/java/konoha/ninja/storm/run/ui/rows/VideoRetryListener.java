/*
 * Disables the retry button, then calls requestVideo, which switches the row to its loading state.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.ui.ButtonSprite;

class VideoRetryListener implements ButtonSprite.OnClickListener {

    final VideoAdRow row;

    VideoRetryListener(VideoAdRow row) {
        this.row = row;
    }

    @Override
    public void onClick(ButtonSprite button) {
        row.retryButton.setEnabled(false);
        row.requestVideo();
    }
}
