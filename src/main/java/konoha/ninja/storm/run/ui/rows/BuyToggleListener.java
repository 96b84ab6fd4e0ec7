package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.ui.ButtonSprite;

class BuyToggleListener implements ButtonSprite.OnClickListener {

    final VideoAdRow screen;

    BuyToggleListener(VideoAdRow screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(ButtonSprite button) {
        // Retry is disabled before the request so it cannot be tapped again meanwhile.
        screen.retryButton.setEnabled(false);
        screen.requestVideo();
    }
}
