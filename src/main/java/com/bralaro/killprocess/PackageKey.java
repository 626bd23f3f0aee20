package com.bralaro.killprocess;

import java.util.List;

/**
 * The server's list of apps that the anti-cheat check looks for, as Gson reads it:
 * {"pkgList":[{"pkg":"com.example.tool","key":["speed"],"notOpen":true}]}. An entry matches an
 * app by its whole package name or by one of its keys; notOpen entries match installed apps, the
 * others running ones.
 */
public class PackageKey {

	private List<PkgInfo> pkgList;

	public List<PkgInfo> getPkgList() {
		return pkgList;
	}

	public static class PkgInfo {
		private String pkg;
		private List<String> key;
		private boolean notOpen;

		public List<String> getKey() {
			return key;
		}

		public boolean getNotOpen() {
			return notOpen;
		}

		public String getPkg() {
			return pkg;
		}
	}
}
