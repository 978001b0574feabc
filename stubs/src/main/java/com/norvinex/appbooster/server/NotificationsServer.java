package com.norvinex.appbooster.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the AppBooster notifications server (the vendor's service, not reachable here):
 * serves, on 127.0.0.1, the notifications JSON read from a file at each request.
 * Point the SDK at it with the system property appbooster.notifications.url set to url().
 */
public class NotificationsServer
{
	private final HttpServer server;

	public NotificationsServer(final File notifications) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				byte[] body = Files.readAllBytes(notifications.toPath());
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	/** The notifications address, with the SDK's placeholders. */
	public String url()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/notifications?t=[SDKTOKEN]&did=[DID]";
	}

	public void stop()
	{
		server.stop(0);
	}
}
