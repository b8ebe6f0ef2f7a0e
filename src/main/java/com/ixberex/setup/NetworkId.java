package com.ixberex.setup;

public class NetworkId {
	// Placeholder: the game's own Appnext app id goes here.
	public static String appnext = "APPNEXT_APP_ID";
}
