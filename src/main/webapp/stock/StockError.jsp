<%@ include file="/WEB-INF/jspf/html.jspf" %>
<html>
<head><title>eSuite: stock error</title></head>
<body>
<h1>Error</h1>
<p><%= html(request.getAttribute("errMsg")) %></p>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
