/*
 * Integration tests against the running web application. A logout with no session must be
 * redirected to the logon page. Every concrete servlet class compiled into target/classes must be
 * mapped at /servlet/<class name> in web.xml, with as many such mappings as there are servlets,
 * and must answer OPTIONS there.
 */
package com.lansalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.servlet.http.HttpServlet;

import org.junit.jupiter.api.Test;

/** The war builds, starts, and serves every servlet class at /servlet/<class name>. */
class BuildIT {

	@Test
	void logoutRedirectsToTheLogonPage() throws Exception {
		// A fresh Browser has no session cookie, so only the redirect itself is checked.
		HttpResponse<String> response = new Browser().post("/servlet/com.lansalio.logon.LogoutServlet");
		assertEquals(302, response.statusCode());
		assertTrue(Browser.location(response).endsWith("/index.html"));
		assertTrue(new Browser().get("/index.html").body().contains("UserCode"));
	}

	@Test
	void everyServletClassIsRegisteredAndLoads() throws Exception {
		String webXml = Files.readString(Path.of("src/main/webapp/WEB-INF/web.xml"));
		List<String> servlets = new ArrayList<>();
		Path classes = Path.of("target/classes");
		try (Stream<Path> files = Files.walk(classes)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				String name = classes.relativize(file).toString();
				// Nested and anonymous classes carry a $ in their file name and are skipped.
				if (!name.endsWith(".class") || name.contains("$"))
					continue;
				// A path such as com/lansalio/logon/LogoutServlet.class becomes
				// com.lansalio.logon.LogoutServlet; false loads the class without running its
				// static initializers.
				Class<?> type = Class.forName(name.replace(".class", "").replace(File.separatorChar, '.'), false,
						getClass().getClassLoader());
				if (HttpServlet.class.isAssignableFrom(type) && !java.lang.reflect.Modifier.isAbstract(type.getModifiers()))
					servlets.add(type.getName());
			}
		}
		Matcher mapping = Pattern.compile("<url-pattern>/servlet/([\\w.]+)</url-pattern>").matcher(webXml);
		int mapped = 0;
		while (mapping.find())
			mapped++;
		// Equal counts, together with the per-servlet check below, catch both servlets with no
		// mapping and mappings left for classes that are gone.
		assertEquals(servlets.size(), mapped);

		Browser browser = new Browser();
		for (String servlet : servlets) {
			assertTrue(webXml.contains("<url-pattern>/servlet/" + servlet + "</url-pattern>"), servlet);
			HttpResponse<String> response = browser.send(HttpRequest
					.newBuilder(URI.create(Browser.BASE + "/servlet/" + servlet))
					.method("OPTIONS", HttpRequest.BodyPublishers.noBody()));
			assertEquals(200, response.statusCode(), servlet);
			// the servlet's own doOptions names TRACE; the default servlet of an unmapped path does not
			assertTrue(response.headers().firstValue("Allow").orElse("").contains("TRACE"), servlet);
		}
	}
}
