<%@ include file="/WEB-INF/jspf/html.jspf" %>
<html>
<head><title>eSuite: <%= html(request.getAttribute("curPos")) %></title></head>
<body>
<h1><%= html(request.getAttribute("curPos")) %></h1>
<p><%= html(request.getAttribute("message")) %></p>
<form method="post" action="/servlet/com.lansalio.seller.MaintainBuyerType">
<input type="submit" value="Buyer types">
</form>
</body>
</html>
