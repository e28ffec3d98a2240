<% String pickServlet = "PickServlet"; %>
<%@ include file="/WEB-INF/jspf/stock-pick.jspf" %>
