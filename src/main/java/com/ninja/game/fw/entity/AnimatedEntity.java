/*
 * A SkeletonSprite built from an AnimationContext; it adds nothing to its superclass.
 */
package com.ninja.game.fw.entity;

import com.ninja.game.fw.anim.SkeletonSprite;

/**
 * An animation (see SkeletonSprite) shown as an entity of a scene.
 */
public class AnimatedEntity extends SkeletonSprite {

	public AnimatedEntity(AnimationContext context) {
		super(context);
	}
}
