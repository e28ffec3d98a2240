<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	String backLink = (String) request.getAttribute("backLink");
%>
<html>
<head><title>eSuite: customers</title></head>
<body>
<p><%= html(request.getAttribute("warning_sentence")) %></p>
<% if (backLink != null) { %><p><a href="<%= html(backLink) %>">Back</a></p><% } %>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
