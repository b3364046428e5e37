// Stand-in for the Youmi ad SDK: banner sizes.
package net.youmi.android.banner;

public enum AdSize {
	FIT_SCREEN
}
