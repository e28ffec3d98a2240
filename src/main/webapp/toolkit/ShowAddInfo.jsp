<%@ include file="/WEB-INF/jspf/html.jspf" %>
<html>
<head><title>eSuite: purchase proposals</title></head>
<body>
<p><%= html(request.getAttribute("curPos")) %></p>
<p><%= html(request.getAttribute("message")) %></p>
<form method="post" action="/servlet/com.lansalio.toolkit.stock.SearchProposalServlet">
<input type="submit" value="Purchase proposals">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
