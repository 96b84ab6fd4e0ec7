package konoha.ninja.storm.run.panda;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.anim.AnimClip;
import com.ninja.game.fw.anim.AnimationData;
import com.ninja.game.fw.anim.SkeletonTexture;
import com.ninja.game.fw.entity.AnimationContext;
import com.ninja.game.fw.entity.SpriteLayer;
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
public class AnimatedSprite2 extends TypedBase {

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
	 * Plays the clips of an AnimationData: one child sprite per piece, shown or hidden frame by
	 * frame, at the frame rate (the file's fps unless set). A clip plays once or loops; a listener
	 * given with playAnimation hears its start, frame events, each completed pass and its end (an
	 * AnimationState follows the clip for it). Playing another clip ends the one before; a single
	 * image (setRegion) has no clips to play. The pieces sit at their offsets from the
	 * animation's top left corner; flipping mirrors the frame around its middle.
	 */
	public static class Animation extends SpriteLayer {

		private SkeletonTexture texture = new AnimationContext(null, null, RGame.vbo);
		private AnimationData data;
		/** The single image shown instead of an animation (setRegion), or null. */
		private Sprite image;

		private AnimClip clip;
		private boolean loop;
		private AnimationState state;
		private float time;
		private int frame;
		private int loops;
		private boolean playing;

		private int frameRate;
		private boolean looping;
		private boolean flipped;
		private boolean active = true;

		/**
		 * Takes the animation; its pieces get their images from texture (null: the one given
		 * before, at first every registered region). Nothing plays until a clip is chosen.
		 */
		public void setData(AnimationData data, SkeletonTexture texture) {
			if (texture != null) {
				this.texture = texture;
			}
			stop();
			clearPieces();
			this.data = data;
			frameRate = data.fps;
			addPieces(data, this.texture);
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
			stop();
			clearPieces();
			data = null;
			image = new Sprite(0, 0, region, vbo == null ? RGame.vbo : vbo);
			attachChild(image);
			applyFlip();
		}

		public float getFrameWidth() {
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
			this.frameRate = frameRate;
		}

		public int getFrameRate() {
			return frameRate;
		}

		/**
		 * An inactive animation holds its frame.
		 */
		public void setActive(boolean active) {
			this.active = active;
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
			begin(name, trackIndex, data != null && data.getClip(name).loop, listener);
		}

		/** Plays the clip once from its start. */
		public void play(String name, int trackIndex) {
			begin(name, trackIndex, false, null);
		}

		/** Plays the clip from its start, looping if set so. */
		public void start(String name) {
			begin(name, 0, looping, null);
		}

		private void begin(String name, int trackIndex, boolean loop, AnimationState.AnimationListener listener) {
			// The clip before ends first, so whatever its listener plays is replaced by this one.
			stop();
			if (data == null) {
				// A single image has no clips.
				return;
			}
			this.clip = data.getClip(name);
			this.loop = loop;
			time = 0;
			frame = 0;
			loops = 0;
			playing = true;
			show(clip, 0);
			if (listener != null) {
				final AnimationState started = new AnimationState(trackIndex, listener);
				state = started;
				// AnimationState hears the clip as a SkeletonSprite listener; the sprite argument
				// is not read, and this player is not a SkeletonSprite.
				started.onAnimStart(null, 0);
				if (state == started) {
					reached(started);
				}
			}
		}

		/** Ends the clip being played, if it has a listener that has not heard its end. */
		private void stop() {
			final AnimationState ended = state;
			state = null;
			playing = false;
			if (ended != null) {
				ended.end();
			}
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			super.onManagedUpdate(pSecondsElapsed);
			if (!active || !playing || frameRate <= 0) {
				return;
			}
			final AnimClip current = clip;
			final AnimationState listening = state;
			final float frameTime = 1f / frameRate;
			time += pSecondsElapsed;
			while (time >= frameTime && playing && clip == current) {
				time -= frameTime;
				int next = frame + 1;
				if (next == current.keys.length) {
					if (!loop) {
						playing = false;
						if (listening != null && state == listening) {
							state = null;
							listening.onAnimEnd(null);
						}
						return;
					}
					next = 0;
					loops++;
				}
				frame = next;
				show(current, frame);
				if (listening != null && state == listening) {
					reached(listening);
				}
			}
		}

		private void reached(AnimationState listening) {
			listening.onFrameStep(null, frame, loops);
			final int event = clip.events[frame];
			if (event != 0 && state == listening) {
				listening.onFrameEvent(null, frame, event);
			}
		}

		private void clearPieces() {
			removePieces();
			if (image != null) {
				detachChild(image);
				image = null;
			}
			clip = null;
		}

		private void applyFlip() {
			setScaleCenterX(getFrameWidth() * 0.5f);
			setScaleX(flipped ? -1 : 1);
		}
	}
}
