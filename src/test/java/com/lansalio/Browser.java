package com.lansalio;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/**
 * One user's browser on the running eSuite (started by the Jetty plugin around the integration tests).
 * The GreenMail stand-in takes the mail that the jobs send to the SMTP host of T_SYSADMIN (127.0.0.1:25).
 */
public class Browser {
	public static final String BASE = "http://localhost:8080";
	public static final GreenMail MAIL = new GreenMail(new ServerSetup[] {
			new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
			new ServerSetup(110, "127.0.0.1", ServerSetup.PROTOCOL_POP3) });

	static {
		MAIL.start();
	}

	private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager())
			.followRedirects(HttpClient.Redirect.NEVER).build();

	/** Posts a form: name, value, name, value, ... */
	public HttpResponse<String> post(String path, String... form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < form.length; i += 2) {
			if (body.length() > 0)
				body.append('&');
			body.append(URLEncoder.encode(form[i], StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
		}
		return send(HttpRequest.newBuilder(URI.create(BASE + path))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(body.toString())));
	}

	public HttpResponse<String> get(String path) throws Exception {
		return send(HttpRequest.newBuilder(URI.create(BASE + path)).GET());
	}

	public HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
		return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	/** Logs on through the logon form; returns the answer of /logon/validate.jsp */
	public HttpResponse<String> logon(String userCode, String password) throws Exception {
		return post("/logon/validate.jsp", "UserCode", userCode, "Password", password);
	}

	public static String location(HttpResponse<String> response) {
		return response.headers().firstValue("Location").orElse("");
	}
}
