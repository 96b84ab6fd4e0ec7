// Stand-in for AndEngine (org.andengine): BitmapTexture, a texture of one image; only its size is read.
package org.andengine.opengl.texture.bitmap;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.io.in.IInputStreamOpener;

import android.graphics.BitmapFactory;

/**
 * Keeps only the image size: the manager and options are ignored and no pixels are decoded, unlike
 * AndEngine, whose BitmapTexture loads the bitmap into OpenGL.
 */
public class BitmapTexture extends Texture {
	private final int mWidth;
	private final int mHeight;

	public BitmapTexture(final TextureManager pTextureManager, final IInputStreamOpener pInputStreamOpener, final TextureOptions pTextureOptions) throws IOException {
		final int[] size = BitmapTexture.readSize(pInputStreamOpener);
		this.mWidth = size[0];
		this.mHeight = size[1];
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	/** Reads the width and height of a PNG (from its header) or of any image Android can decode. */
	public static int[] readSize(final IInputStreamOpener pInputStreamOpener) throws IOException {
		try(InputStream in = pInputStreamOpener.open()) {
			final DataInputStream data = new DataInputStream(in);
			final byte[] header = new byte[16];
			data.readFully(header);
			if((header[1] == 'P') && (header[2] == 'N') && (header[3] == 'G') && (header[12] == 'I') && (header[13] == 'H') && (header[14] == 'D') && (header[15] == 'R')) {
				return new int[] {data.readInt(), data.readInt()};
			}
		}
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try(InputStream in = pInputStreamOpener.open()) {
			BitmapFactory.decodeStream(in, null, options);
		}
		return new int[] {options.outWidth, options.outHeight};
	}
}
