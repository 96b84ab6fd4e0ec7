/*
 * Wraps one Animation, a SkeletonSprite, as the Typed of its owner; getSprite and getAnimation
 * hand out the same object. Animation holds either animation data or a single image, never both:
 * setData drops the image, and setRegion drops the data and its pieces. Every way of playing a
 * clip goes through begin, which first ends the previous clip that had a listener. Each change of
 * content applies the flip again, so it mirrors around the new frame's middle.
 */
package konoha.ninja.storm.run.panda;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.anim.AnimationData;
import com.ninja.game.fw.anim.SkeletonSprite;
import com.ninja.game.fw.anim.SkeletonTexture;
import com.ninja.game.fw.entity.AnimationContext;
import com.ninja.game.fw.util.SpriteFactory;

import konoha.ninja.storm.run.progress.AnimationLookup;
import konoha.ninja.storm.run.sprite.AnimationState;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The animated look of an enemy, a mount or an effect: an Animation (getSprite) that plays the
 * clips of an animation file, or shows a single image. As the Typed of its owner it is attached
 * to the owner when the owner is spawned.
 */
public class AnimatedRender extends TypedBase {

	/**
	 * Final, so everything attached or configured acts on the same object for the owner's whole
	 * life.
	 */
	private final Animation sprite = new Animation();

	public Animation getSprite() {
		return sprite;
	}

	/**
	 * The player of the clips (the same object as getSprite).
	 */
	public Animation getAnimation() {
		return sprite;
	}

	/**
	 * Nothing to do: the owner chooses the animation itself (setData).
	 */
	@Override
	public void bindTile(AnimationLookup resource) {
	}

	/**
	 * Makes the animation a child of the container, once.
	 */
	@Override
	public void attachEntity(IEntity container) {
		SpriteFactory.attachTo(sprite, container);
	}

	/**
	 * The SkeletonSprite of an enemy, a mount or an effect, or a single image (setRegion) with no
	 * clips to play. A clip plays once or loops; a listener given with playAnimation hears its
	 * start, frame events, each completed pass and its end (an AnimationState follows the clip for
	 * it). Playing another clip ends the one before. Flipping mirrors the frame around its middle.
	 */
	public static class Animation extends SkeletonSprite {

		/** The single image shown instead of an animation (setRegion), or null. */
		private Sprite image;
		/**
		 * Only set when a clip was played with a listener; null otherwise.
		 */
		private AnimationState state;
		/**
		 * Used only by setAnimation and start; the other play methods choose looping themselves.
		 */
		private boolean looping;
		private boolean flipped;

		public Animation() {
			super(new AnimationContext(null, null, RGame.vbo));
		}

		@Override
		public void setData(AnimationData data, SkeletonTexture texture) {
			// Ending first lets the old clip's listener hear its end before the data change.
			end();
			detachChild(image);
			image = null;
			super.setData(data, texture);
			// The new frame may have another width, so the mirror centre is set again.
			applyFlip();
		}

		public void setAnimationData(AnimationData data, SkeletonTexture texture) {
			setData(data, texture);
		}

		/**
		 * Shows a single image instead of an animation; its sprite is built with vbo (null: the
		 * game's).
		 */
		public void setRegion(ITextureRegion region, VertexBufferObjectManager vbo) {
			end();
			detachChild(image);
			removePieces();
			// With data and track cleared, the frame size comes from the image, hasAnimation is
			// false and begin plays nothing.
			data = null;
			track = null;
			image = new Sprite(0, 0, region, vbo == null ? RGame.vbo : vbo);
			attachChild(image);
			applyFlip();
		}

		public float getFrameWidth() {
			// Data size comes first, then the image, then 0 when neither is set.
			if (data != null) {
				return data.width;
			}
			return image == null ? 0 : image.getWidth();
		}

		public float getFrameHeight() {
			if (data != null) {
				return data.height;
			}
			return image == null ? 0 : image.getHeight();
		}

		public boolean hasAnimation(String name) {
			return data != null && data.hasClip(name);
		}

		/**
		 * Whether clips chosen with setAnimation or start loop.
		 */
		public void setLooping(boolean looping) {
			this.looping = looping;
		}

		public void setFlipX(boolean flipped) {
			this.flipped = flipped;
			applyFlip();
		}

		public void setFlipped(boolean flipped) {
			setFlipX(flipped);
		}

		/** Frames per second. */
		public void setFrameRate(int frameRate) {
			setFps(frameRate);
		}

		public int getFrameRate() {
			return fps;
		}

		/**
		 * An inactive animation holds its frame.
		 */
		public void setActive(boolean active) {
			// Turning off updates stops the frames from advancing, so the current frame stays
			// shown.
			setIgnoreUpdate(!active);
		}

		/** Plays the clip from its start, looping if set so. */
		public void setAnimation(String name) {
			begin(name, 0, looping, null);
		}

		/** Plays the clip once from its start. */
		public void startAnimation(String name, int trackIndex) {
			begin(name, trackIndex, false, null);
		}

		/**
		 * Plays the clip from its start (looping as its file says) and reports it to the listener.
		 */
		public void playAnimation(String name, int trackIndex, AnimationState.AnimationListener listener) {
			// Looping comes from the clip's own loop setting, not from setLooping.
			begin(name, trackIndex, data != null && data.getClip(name).loop, listener);
		}

		/** Plays the clip once from its start. */
		@Override
		public void play(String name, int trackIndex) {
			// begin calls the three-argument play, not this method, so there is no recursion.
			begin(name, trackIndex, false, null);
		}

		/** Plays the clip from its start, looping if set so. */
		public void start(String name) {
			begin(name, 0, looping, null);
		}

		private void begin(String name, int trackIndex, boolean loop, AnimationState.AnimationListener listener) {
			// The clip before ends first, so whatever its listener plays is replaced by this one.
			end();
			if (data != null) {
				state = listener == null ? null : new AnimationState(trackIndex, listener);
				// trackIndex only reaches the AnimationState; the clip itself is played on track
				// 0. loop is set on the object play returns.
				play(name, 0, state).loop = loop;
			}
		}

		/** Ends the clip being played, if it has a listener that has not heard its end. */
		private void end() {
			final AnimationState ended = state;
			// state is cleared before ended.end() runs, so a clip the listener starts in response
			// does not end the same state a second time.
			state = null;
			if (ended != null) {
				ended.end();
			}
		}

		private void applyFlip() {
			// Scaling by −1 around half the frame width mirrors in place, e.g. a 120 px frame
			// flips around x 60.
			setScaleCenterX(getFrameWidth() * 0.5f);
			setScaleX(flipped ? -1 : 1);
		}
	}
}
