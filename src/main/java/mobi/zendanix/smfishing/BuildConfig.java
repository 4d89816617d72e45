package mobi.zendanix.smfishing;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
