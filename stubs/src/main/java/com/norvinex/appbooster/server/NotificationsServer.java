package com.norvinex.appbooster.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the AppBooster notifications server (the vendor's service, not reachable here):
 * serves, on 127.0.0.1, the notifications JSON read from a file at each request, and the dictionary
 * of the wall's labels for the language that the request names, read from a folder (en-us.json, ...).
 * Point the SDK at it with the system properties appbooster.notifications.url set to url() and
 * appbooster.dictionary.url set to dictionaryUrl().
 */
public class NotificationsServer
{
	private static final Pattern LANG = Pattern.compile("(?:^|&)lang=([^&]+)");

	private final HttpServer server;

	public NotificationsServer(final File notifications) throws IOException
	{
		this(notifications, null);
	}

	public NotificationsServer(final File notifications, final File dictionaries) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path outside /dictionary gets the notifications file, whatever its token or device
		// id.
		server.createContext("/", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				send(exchange, notifications);
			}
		});
		server.createContext("/dictionary", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				String query = exchange.getRequestURI().getQuery();
				Matcher lang = LANG.matcher(query == null ? "" : query);
				send(exchange, dictionaries != null && lang.find() ? new File(dictionaries, lang.group(1) + ".json") : null);
			}
		});
		server.start();
	}

	// the file's content, or 404 where there is none
	private static void send(HttpExchange exchange, File file) throws IOException
	{
		if (file == null || !file.isFile())
		{
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The notifications address, with the SDK's placeholders. */
	public String url()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/notifications?t=[SDKTOKEN]&did=[DID]";
	}

	/** The dictionary address, to which the SDK adds &lang=<language>-<country>. */
	public String dictionaryUrl()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/dictionary?sets=COMMON,SDK";
	}

	public void stop()
	{
		server.stop(0);
	}
}
