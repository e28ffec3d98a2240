<%@ include file="/WEB-INF/jspf/html.jspf" %>
<html>
<head><title>eSuite: add categories</title></head>
<body>
<h1>New categories under <%= html(request.getAttribute("userObj1")) %></h1>
<form method="post" action="/servlet/com.lansalio.product.CategoryAdd1">
<%= hidden("FatherID", request.getAttribute("userObj")) %><%= hidden("FatherName", request.getAttribute("userObj1")) %>
<table>
<% for (int i = 1; i <= 5; i++) { %><%= field("Name " + i, "ChildName", "") %><% } %>
</table>
<input type="submit" value="Add">
</form>
</body>
</html>
