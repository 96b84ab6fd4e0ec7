// Stand-in for AndEngine (org.andengine): AssetInputStreamOpener, opens an asset file.
package org.andengine.util.adt.io.in;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;

public class AssetInputStreamOpener implements IInputStreamOpener {
	private final AssetManager mAssetManager;
	private final String mAssetPath;

	public AssetInputStreamOpener(final AssetManager pAssetManager, final String pAssetPath) {
		this.mAssetManager = pAssetManager;
		this.mAssetPath = pAssetPath;
	}

	@Override
	public InputStream open() throws IOException {
		return this.mAssetManager.open(this.mAssetPath);
	}
}
