<%@ include file="/WEB-INF/jspf/html.jspf" %>
<html>
<head><title>eSuite: stock locations</title></head>
<body>
<p><%= html(request.getAttribute("successMsg")) %></p>
<form method="post" action="/servlet/com.lansalio.toolkit.stock.LocationManagerSearchServlet">
<input type="submit" value="Stock locations">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
