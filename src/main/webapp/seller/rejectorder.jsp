<%@ include file="/WEB-INF/jspf/html.jspf" %>
<html>
<head><title>eSuite: purchase order rejected</title></head>
<body>
<p>Purchase order <%= html(request.getAttribute("userObj")) %> has been rejected.</p>
<form method="post" action="/servlet/com.lansalio.ordersv.PorderDetail"><%= hidden("PorderID", request.getAttribute("userObj")) %><input type="submit" value="Open it"></form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
