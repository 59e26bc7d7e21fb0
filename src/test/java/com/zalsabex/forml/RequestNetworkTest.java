/*
 * Runs a local HTTP server whose handler echoes the method and path, answering 200 for /ok and 404
 * for any other path. Each listener callback is recorded as a string with its tag, its body or the
 * word error, and whether it ran on the main looper. Requests run on their own threads, so tests
 * wait with Wait.until for the expected number of entries.
 */
package com.zalsabex.forml;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** RequestNetwork against a server that the test runs on this machine. */
@RunWith(RobolectricTestRunner.class)
public class RequestNetworkTest {
	
	private HttpServer server;
	private String base;
	private final List<String> got = new ArrayList<>();
	private RequestNetwork net;
	
	/**
	 * The trailing true shows that the callback ran on the main looper rather than on the request
	 * thread.
	 */
	private final RequestNetwork.RequestListener listener = new RequestNetwork.RequestListener() {
		@Override
		public void onResponse(String _tag, String _response) {
			got.add(_tag + " " + _response + " " + (Looper.myLooper() == Looper.getMainLooper()));
		}
		
		@Override
		public void onErrorResponse(String _tag, String _message) {
			got.add(_tag + " error " + (Looper.myLooper() == Looper.getMainLooper()));
		}
	};
	
	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system choose a free port, and base reads it back after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()).getBytes("UTF-8");
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		net = new RequestNetwork(Robolectric.setupActivity(Activity.class));
	}
	
	@After
	public void tearDown() {
		server.stop(0);
	}
	
	@Test
	public void everyReplyGoesToOnResponseOnTheMainThread() throws Exception {
		net.startRequestNetwork(RequestNetworkController.GET, base + "/ok", "A", listener);
		net.startRequestNetwork("GET", base + "/missing", "B", listener);
		Wait.until(() -> got.size() == 2);
		// The two requests run on separate threads and may finish in either order, so the list is
		// sorted before comparing.
		Collections.sort(got);
		// The 404 reply for /missing must still reach onResponse with its body.
		assertEquals(Arrays.asList("A GET /ok true", "B GET /missing true"), got);
	}
	
	@Test
	public void noConnectionGoesToOnErrorResponse() throws Exception {
		// Stopping the server first leaves the port closed, so connecting fails and only
		// onErrorResponse is called.
		server.stop(0);
		net.startRequestNetwork(RequestNetworkController.GET, base + "/ok", "A", listener);
		Wait.until(() -> got.size() == 1);
		assertEquals("A error true", got.get(0));
	}
}
