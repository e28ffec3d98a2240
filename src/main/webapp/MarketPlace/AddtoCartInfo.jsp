<%@ include file="/WEB-INF/jspf/html.jspf" %>
<html>
<head><title>eSuite: shopping cart</title></head>
<body>
<p><%= html(request.getAttribute("message")) %></p>
<form method="post" action="/servlet/com.lansalio.marketplace.ViewShoppingCartServlet">
<input type="submit" value="Shopping cart">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
