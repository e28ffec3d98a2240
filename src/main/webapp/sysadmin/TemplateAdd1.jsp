<%@ page import="com.lansalio.esuite.product.PropertyAction,com.lansalio.esuite.product.Template" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// TemplateAdd shows the new template and the property dictionary; the form posts back here to save the template's properties
	if (request.getParameter("TemplateID") != null) {
		String message;
		try {
			String[] properties = request.getParameterValues("PropertyID");
			Template.savePropertys(Long.parseLong(request.getParameter("TemplateID")), properties == null ? new String[0] : properties);
			message = "Template properties saved";
		} catch (Exception e) {
			message = "Save failed: " + e.getMessage();
		}
%>
<html>
<head><title>eSuite: template</title></head>
<body>
<p><%= html(message) %></p>
<p><a href="/logon/index_sysadmin.jsp">Home</a></p>
</body>
</html>
<%
		return;
	}
	PropertyAction properties = (PropertyAction) request.getAttribute("userObj2");
%>
<html>
<head><title>eSuite: new template</title></head>
<body>
<p><%= html(request.getAttribute("userObj")) %></p>
<h1>Properties of template <%= html(request.getAttribute("userObj1")) %></h1>
<form method="post" action="/sysadmin/TemplateAdd1.jsp">
<%= hidden("TemplateID", request.getAttribute("userObj1")) %>
<table border="1">
<tr><th></th><th>Property</th><th>Type</th><th>Unit</th></tr>
<% if (properties.getRecordCount() > 0) do { %>
<tr><td><input type="checkbox" name="PropertyID" value="<%= properties.getPropertyID() %>"></td>
<td><%= html(properties.getPropertyName()) %></td><td><%= html(properties.getDataTypeName()) %></td><td><%= html(properties.getDataUnit()) %></td></tr>
<% } while (properties.next()); %>
</table>
<input type="submit" value="Save properties">
</form>
</body>
</html>
