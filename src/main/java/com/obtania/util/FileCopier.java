/*
 * Copies one file over another through file channels; dst is created or truncated, and both
 * channels close even when the copy throws.
 */
package com.obtania.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileCopier {

	public static void copy(File src, File dst) throws IOException {
		// src opens first, so a missing source throws before dst is touched.
		try (FileChannel in = new FileInputStream(src).getChannel();
				FileChannel out = new FileOutputStream(dst).getChannel()) {
			in.transferTo(0, in.size(), out);
		}
	}
}
