/*
 * Tells whether an app is installed by asking the package manager for its info and treating a
 * not-found error as false.
 */
package com.ninja.game.fw.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Questions about the apps installed on the device.
 */
public class PackageUtils {

	public static boolean isInstalled(String packageName, Context context) {
		try {
			// Flags 0 request no extra details; only whether the lookup succeeds matters.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
