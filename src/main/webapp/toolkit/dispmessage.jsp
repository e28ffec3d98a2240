<%@ include file="/WEB-INF/jspf/html.jspf" %>
<html>
<head><title>eSuite</title></head>
<body>
<p><%= html(request.getAttribute("dispmessage")) %></p>
</body>
</html>
