// Stand-in for AndEngine (org.andengine): FadeOutModifier, alpha 1 to 0.
package org.andengine.entity.modifier;

import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public class FadeOutModifier extends AlphaModifier {
	public FadeOutModifier(final float pDuration) {
		super(pDuration, 1, 0, null, EaseLinear.getInstance());
	}

	public FadeOutModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		super(pDuration, 1, 0, null, pEaseFunction);
	}

	public FadeOutModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, 1, 0, pEntityModifierListener, EaseLinear.getInstance());
	}

	public FadeOutModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, 1, 0, pEntityModifierListener, pEaseFunction);
	}

	@Override
	public FadeOutModifier deepCopy() {
		return new FadeOutModifier(this.mDuration, this.mEaseFunction);
	}
}
