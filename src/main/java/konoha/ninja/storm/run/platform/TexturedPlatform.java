package konoha.ninja.storm.run.platform;

import konoha.ninja.storm.run.entity.Panda;
import konoha.ninja.storm.run.entity.TexturedGameEntity;
import konoha.ninja.storm.run.panda.Typed;
import konoha.ninja.storm.run.leaderboard.TextureCache;
import konoha.ninja.storm.run.progress.AnimationLookup;

public class TexturedPlatform extends TexturedGameEntity {
	private String textureName;

	@Override
	public Typed getTyped() {
		return null;
	}

	public TexturedPlatform() {
		super(TextureCache.getInstance().getBushTexture());
		return;
	}

	public void onContact(final Panda player) {
		return;
	}
	
	@Override
	protected void applyAnimation(final AnimationLookup data) {
		super.applyAnimation(data);
		
		// Cleared on every apply so a previous record's image does not carry over.
		textureName = null;

		if (data.getImageName() != null) {
			textureName = data.getImageName() + ".png";
		}
	}

	@Override
	public boolean isOffScreenLeft(final float camX) {
		if (textureName == null || !super.isOffScreenLeft(camX)) {
			return super.isOffScreenLeft(camX);
		}

		//swap the texture, keeping the bottom edge where it was
		final float wasY = getY();
		// This is the bottom edge. With Y 100 and height 50 it is 150, so a new height of 80 puts
		// Y at 70.
		final float bottomY = wasY + getHeight();

		setTexture(textureName);

		// With an image name set, a platform that has left the screen is also deactivated and
		// reported off-screen.
		setActive(false);
		setY(bottomY - getHeight());

		return true;
	}
}
