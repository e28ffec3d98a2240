<%@ include file="/WEB-INF/jspf/html.jspf" %>
<html>
<head><title>eSuite: stock</title></head>
<body>
<p><%= html(request.getAttribute("successMsg")) %></p>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
