// Stand-in for the Facebook SDK 3 Request: a Graph call over HTTP to the server that the setting graph.url names.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Request {
	/** The setting that points the SDK at a Graph server: a system property, read at each call. */
	public static final String GRAPH_URL_PROPERTY = "graph.url";
	public static final String DEFAULT_GRAPH_URL = "http://127.0.0.1:8089/";

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "graph-request");
		t.setDaemon(true);
		return t;
	});

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters == null ? new Bundle() : new Bundle(parameters);
		this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
		this.callback = callback;
	}

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	/** Sends the request on the calling thread; its callback runs there too. */
	public Response executeAndWait() {
		Response response = send();
		if (callback != null)
			callback.onCompleted(response);
		return response;
	}

	/** Sends the request off the UI thread; its callback runs on the UI thread. */
	public void executeAsync() {
		executeBatchAsync(this);
	}

	/** Sends the requests one after another off the UI thread; each callback runs on the UI thread. */
	public static void executeBatchAsync(final Request... requests) {
		final Handler ui = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				for (final Request request : requests) {
					final Response response = request.send();
					if (request.callback != null)
						ui.post(new Runnable() {
							@Override
							public void run() {
								request.callback.onCompleted(response);
							}
						});
				}
			}
		});
	}

	/** Asks for "me" off the UI thread; the callback gets the user (null on an error) on the UI thread. */
	public static void executeMeRequestAsync(Session session, final GraphUserCallback callback) {
		executeBatchAsync(new Request(session, "me", null, HttpMethod.GET, new Callback() {
			@Override
			public void onCompleted(Response response) {
				GraphObject o = response.getGraphObject();
				callback.onCompleted(o == null ? null : new GraphUser(o.getInnerJSONObject()), response);
			}
		}));
	}

	private Response send() {
		try {
			StringBuilder query = new StringBuilder();
			for (String key : parameters.keySet())
				append(query, key, String.valueOf(parameters.get(key)));
			if (session != null && session.getAccessToken() != null)
				append(query, "access_token", session.getAccessToken());
			String base = System.getProperty(GRAPH_URL_PROPERTY, DEFAULT_GRAPH_URL);
			if (!base.endsWith("/"))
				base += "/";
			String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
			boolean get = httpMethod == HttpMethod.GET;
			HttpURLConnection c = (HttpURLConnection) new URL(base + path + (get ? "?" + query : "")).openConnection();
			c.setConnectTimeout(10000);
			c.setReadTimeout(30000);
			c.setRequestMethod(httpMethod.name());
			if (!get) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = c.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			int status = c.getResponseCode();
			String body = read(status >= 400 ? c.getErrorStream() : c.getInputStream());
			c.disconnect();
			JSONObject json;
			try {
				json = new JSONObject(body);
			} catch (JSONException e) {
				json = new JSONObject().put("FACEBOOK_NON_JSON_RESULT", body);
			}
			FacebookRequestError error = FacebookRequestError.fromBody(json);
			if (error == null && status >= 400)
				error = new FacebookRequestError(-1, "HTTP " + status);
			return error != null ? new Response(null, error) : new Response(new GraphObject(json), null);
		} catch (IOException | JSONException e) {
			return new Response(null, new FacebookRequestError(-1, e.toString()));
		}
	}

	private static void append(StringBuilder query, String key, String value) throws IOException {
		if (query.length() > 0)
			query.append('&');
		query.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
	}

	private static String read(InputStream in) throws IOException {
		if (in == null)
			return "";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		in.close();
		return out.toString("UTF-8");
	}
}
