// Stand-in for the feedback server that HomeScreen.postFeedback calls (Data.feedbackLink).
package com.briveria.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP server on loopback. Each GET of /RedirectUrl.php?type=feedback with gamename, message,
 * player and resolution is kept; the reply is "feed:submit#" when all four are given and
 * "feed:missing#" otherwise. Point the app at it with
 * Data.feedbackLink = server.feedbackLink(). Standalone: java FeedbackServer [port].
 */
public class FeedbackServer {

	/** One feedback as it was received. */
	public static class Feedback {
		public final String gameName, message, player, resolution;

		Feedback(Map<String, String> p) {
			gameName = p.get("gamename");
			message = p.get("message");
			player = p.get("player");
			resolution = p.get("resolution");
		}

		public boolean isComplete() {
			return notEmpty(gameName) && notEmpty(message) && notEmpty(player) && notEmpty(resolution);
		}

		private static boolean notEmpty(String s) {
			return s != null && s.length() > 0;
		}

		@Override
		public String toString() {
			return gameName + " | " + player + " | " + resolution + " | " + message;
		}
	}

	private final HttpServer server;
	private final List<Feedback> feedbacks = new ArrayList<Feedback>();

	public FeedbackServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/RedirectUrl.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> p = parse(exchange.getRequestURI().getRawQuery());
				Feedback f = new Feedback(p);
				synchronized (feedbacks) {
					feedbacks.add(f);
				}
				System.out.println("feedback: " + f);
				String answer = f.isComplete() ? "feed:submit#" : "feed:missing#";
				byte[] body = answer.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
		Map<String, String> p = new HashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return p;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The value for Data.feedbackLink that reaches this server. */
	public String feedbackLink() {
		return "http://127.0.0.1:" + getPort() + "/RedirectUrl.php?type=feedback";
	}

	/** Every feedback received so far, complete or not. */
	public List<Feedback> getFeedbacks() {
		synchronized (feedbacks) {
			return new ArrayList<Feedback>(feedbacks);
		}
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		FeedbackServer s = new FeedbackServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Data.feedbackLink = \"" + s.feedbackLink() + "\"");
	}
}
