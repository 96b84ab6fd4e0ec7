// Stand-in for AndEngine (org.andengine): FadeInModifier, alpha 0 to 1.
package org.andengine.entity.modifier;

import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public class FadeInModifier extends AlphaModifier {
	public FadeInModifier(final float pDuration) {
		super(pDuration, 0, 1, null, EaseLinear.getInstance());
	}

	public FadeInModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		super(pDuration, 0, 1, null, pEaseFunction);
	}

	public FadeInModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, 0, 1, pEntityModifierListener, EaseLinear.getInstance());
	}

	public FadeInModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, 0, 1, pEntityModifierListener, pEaseFunction);
	}

	@Override
	public FadeInModifier deepCopy() {
		return new FadeInModifier(this.mDuration, this.mEaseFunction);
	}
}
