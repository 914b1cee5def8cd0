// Stand-in for the bank's server, which is not available here: a small HTTP server (the JDK's
// com.sun.net.httpserver) that answers the app's requests from one test bank and customer kept in
// memory (Bank, loaded from bank.json). Every answer is {"resultCode", "resultMessage", "object"}.
package ru.taltavia.faktura.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BankServer {

	private static final String COOKIE = "SESSION";

	private HttpServer server;
	private Bank bank;
	private final Set<String> sessions = ConcurrentHashMap.newKeySet();

	/**
	 * Starts on 127.0.0.1 with fresh data; port 0 takes a free port. Returns the bound port.
	 */
	public int start(int port) throws IOException {
		bank = Bank.load();
		sessions.clear();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public static void main(String[] args) throws IOException {
		int port = new BankServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Bank server on http://127.0.0.1:" + port + "/");
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().substring(1);
			Map<String, String> params = new HashMap<>();
			decode(exchange.getRequestURI().getRawQuery(), params);
			decode(read(exchange.getRequestBody()), params);
			String session = session(exchange);

			if (path.startsWith("images/")) {
				sendImage(exchange, path);
				return;
			}
			Bank.Endpoint endpoint = bank.endpoint(path);
			if (endpoint == null) {
				send(exchange, 404, "Unknown request " + path);
				return;
			}
			Map<String, Object> answer = new LinkedHashMap<>();
			try {
				Object object;
				synchronized (bank) {
					if (endpoint.login) {
						object = bank.answer(endpoint, params);
						session = UUID.randomUUID().toString();
						sessions.add(session);
						exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Path=/");
					} else if (endpoint.open || (session != null && sessions.contains(session))) {
						object = bank.answer(endpoint, params);
					} else {
						throw new Bank.Failure(Bank.NOT_LOGGED_IN, "Сессия завершена, войдите снова");
					}
				}
				answer.put("resultCode", 0);
				answer.put("object", object);
			} catch (Bank.Failure failure) {
				answer.put("resultCode", failure.code);
				answer.put("resultMessage", failure.getMessage());
				answer.put("object", failure.object);
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			send(exchange, 200, Json.write(answer));
		} catch (RuntimeException e) {
			send(exchange, 500, String.valueOf(e));
		}
	}

	private static String session(HttpExchange exchange) {
		for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.emptyList())) {
			for (String cookie : header.split(";")) {
				String[] pair = cookie.trim().split("=", 2);
				if (pair.length == 2 && pair[0].equals(COOKIE)) {
					return pair[1].replace("\"", "");
				}
			}
		}
		return null;
	}

	private static void decode(String query, Map<String, String> params) throws UnsupportedEncodingException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			String[] parts = pair.split("=", 2);
			params.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** A picture of the data folder's images/ (a placeholder of one colour), or 404. */
	private static void sendImage(HttpExchange exchange, String path) throws IOException {
		try (InputStream in = BankServer.class.getResourceAsStream(path.replace("..", ""))) {
			if (in == null) {
				send(exchange, 404, "No image " + path);
				return;
			}
			exchange.getResponseHeaders().set("Content-Type", "image/png");
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream out = exchange.getResponseBody()) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
			}
		}
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
