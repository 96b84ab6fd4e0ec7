/*
 * Turns text into a Base64 string and back by XORing its UTF-8 bytes with a repeating key; one
 * in-place XOR routine serves both directions, since XORing with the same byte undoes itself.
 */
package com.ninja.game.fw.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The save-data encoding: the text's UTF-8 bytes are XORed with the key, repeated over the
 * length, and written as Base64. {@link #decrypt} undoes {@link #encrypt} with the same key.
 */
public class TextCipher {

	private final byte[] key;

	public TextCipher(char[] key) {
		// Each key char is narrowed to its low 8 bits.
		this.key = new byte[key.length];
		for (int i = 0; i < key.length; i++)
			this.key[i] = (byte) key[i];
	}

	public String encrypt(String text) {
		// NO_WRAP keeps the output on one line; decrypt uses the same flag to read it back.
		return Base64.encodeToString(mix(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
	}

	/** @throws IllegalArgumentException when the text is not Base64 */
	public String decrypt(String text) {
		return new String(mix(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
	}

	private byte[] mix(byte[] data) {
		if (key.length > 0)
			for (int i = 0; i < data.length; i++)
				data[i] ^= key[i % key.length];
		return data;
	}
}
