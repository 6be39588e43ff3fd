package com.lorrerel.core.services;

import android.content.Context;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import com.lorrerel.core.managers.logging.ErrorLogger;
import com.lorrerel.utils.NameEncoder;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010!\n\u0002\b\u0007\u0018\u00002\u00020\u0001B\u0019\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u000e\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0005J\u0012\u0010\f\u001a\u00020\u00052\b\u0010\u000b\u001a\u0004\u0018\u00010\u0005H\u0002J\u0014\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u00050\u000e2\u0006\u0010\u000b\u001a\u00020\u0005J\u0014\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00050\u000e2\u0006\u0010\u000b\u001a\u00020\u0005J\u001a\u0010\u0010\u001a\u00020\u00052\u0006\u0010\u0011\u001a\u00020\u00052\n\b\u0002\u0010\u000b\u001a\u0004\u0018\u00010\u0005J\u001a\u0010\u0012\u001a\u00020\n2\u0006\u0010\u0011\u001a\u00020\u00052\n\b\u0002\u0010\u000b\u001a\u0004\u0018\u00010\u0005J\"\u0010\u0013\u001a\u00020\n2\u0006\u0010\u0011\u001a\u00020\u00052\u0006\u0010\u0014\u001a\u00020\u00052\n\b\u0002\u0010\u000b\u001a\u0004\u0018\u00010\u0005R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0007\u001a\n \b*\u0004\u0018\u00010\u00050\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0015"}, d2 = {"Lcom/lorrerel/core/models/CacheStorage;", "", "context", "Landroid/content/Context;", "userName", "", "(Landroid/content/Context;Ljava/lang/String;)V", "userDir", "kotlin.jvm.PlatformType", "clearDir", "", "dirName", "makeDir", "readFilesFromDir", "", "readFilesNameFromDir", "readFromFile", "fileName", "removeFile", "writeToFile", "data", "app_ClientRelease"})
public final class CacheStorage {
	private final Context context;
	private String userDir;

	public CacheStorage(Context context, String userName) {
		try {
			this.context = context;
			File cacheDir = this.context.getCacheDir();
			userDir = cacheDir.getPath();
			if (userName != null) {
				String encodedName = URLEncoder.encode(NameEncoder.INSTANCE.encode(userName), Charsets.UTF_8.name());
				File oldDir = new File(this.context.getCacheDir().getPath() + File.separator + userName);
				File newDir = new File(this.context.getCacheDir().getPath() + File.separator + encodedName);
				// a directory still named after the plain user name is moved to the encoded name
				if (oldDir.exists()) {
					oldDir.renameTo(newDir);
				}
				if (!newDir.exists() && !newDir.isDirectory()) {
					newDir.mkdirs();
				}
				userDir = newDir.getPath();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// returns the user directory, or a subdirectory of it that is created when missing
	private final String makeDir(String dirName) {
		if (dirName != null) {
			File appDir = new File(userDir + File.separator + dirName);
			if (!appDir.exists() && !appDir.isDirectory()) {
				appDir.mkdirs();
			}
			return appDir.getPath();
		}
		return userDir;
	}

	public final List<String> readFilesFromDir(String dirName) throws IOException {
		File[] files = new File(makeDir(dirName)).listFiles();
		if (files != null) {
			Collection<String> contents = new ArrayList<>(files.length);
			for (File file : files) {
				contents.add(FilesKt.readText(file, Charsets.UTF_8));
			}
			return CollectionsKt.toMutableList(contents);
		}
		return new ArrayList<>();
	}

	public final void removeFile(String fileName, String dirName) {
		File file = new File(makeDir(dirName), fileName);
		if (file.exists()) {
			file.delete();
		}
	}

	public final void writeToFile(String fileName, String data, String dirName) {
		try {
			FilesKt.writeText(new File(makeDir(dirName), fileName), data, Charsets.UTF_8);
		} catch (Exception e) {
			// writeText does not declare IOException, so only that one is logged here
			if (!(e instanceof IOException)) {
				throw e;
			}
			ErrorLogger.INSTANCE.log("writeToFile", e);
		}
	}

	public final void clearDir(String dirName) {
		FilesKt.deleteRecursively(new File(makeDir(dirName)));
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
