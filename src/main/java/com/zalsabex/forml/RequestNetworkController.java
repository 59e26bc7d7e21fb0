package com.zalsabex.forml;

/**
 * The request methods that the screens pass to RequestNetwork.
 */
public class RequestNetworkController {
	
	public static final String GET = "GET";
}
