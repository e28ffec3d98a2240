<%@ include file="/WEB-INF/jspf/html.jspf" %>
<html>
<head><title>eSuite: rename category</title></head>
<body>
<h1>Rename category <%= html(request.getAttribute("CategoryID")) %></h1>
<form method="post" action="/servlet/com.lansalio.product.CategoryChange1">
<%= hidden("CategoryID", request.getAttribute("CategoryID")) %><%= hidden("FatherID", request.getAttribute("FatherID")) %>
<table>
<%= field("New name", "CategoryName", "") %>
</table>
<input type="submit" value="Rename">
</form>
</body>
</html>
