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
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

	/** Waits up to ten seconds for a mail with the subject to reach the stand-in */
	public static boolean mailed(String subject) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (jakarta.mail.internet.MimeMessage message : MAIL.getReceivedMessages())
				if (subject.equals(message.getSubject()))
					return true;
			Thread.sleep(100);
		}
		return false;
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

	public HttpResponse<String> post(String path, List<String> form) throws Exception {
		return post(path, form.toArray(new String[0]));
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

	/**
	 * The fields of the first form of the page that posts to the action, as the page fills them:
	 * name, value, name, value, ... (text, hidden and password inputs, and the ticked checkboxes)
	 */
	public static List<String> form(String page, String action) {
		int start = page.indexOf("action=\"" + action + "\"");
		if (start < 0)
			throw new AssertionError("no form for " + action + " in:\n" + page);
		String form = page.substring(start, page.indexOf("</form>", start));
		List<String> fields = new ArrayList<>();
		Matcher input = Pattern.compile("<input ([^>]*)>").matcher(form);
		while (input.find()) {
			String attributes = input.group(1);
			String type = attribute(attributes, "type");
			if (type.equals("submit") || type.equals("checkbox") && !attributes.contains(" checked"))
				continue;
			fields.add(attribute(attributes, "name"));
			fields.add(attribute(attributes, "value").replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">")
					.replace("&amp;", "&"));
		}
		return fields;
	}

	/** Types a value into a field of a form that form() read */
	public static List<String> set(List<String> form, String name, String value) {
		for (int i = 0; i < form.size(); i += 2)
			if (form.get(i).equals(name))
				form.set(i + 1, value);
		return form;
	}

	private static String attribute(String attributes, String name) {
		Matcher value = Pattern.compile(name + "=\"([^\"]*)\"").matcher(attributes);
		return value.find() ? value.group(1) : "";
	}

	public static String location(HttpResponse<String> response) {
		return response.headers().firstValue("Location").orElse("");
	}
}
