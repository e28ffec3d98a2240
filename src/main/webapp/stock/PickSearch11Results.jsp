<% String pickServlet = "Pick11Servlet"; %>
<%@ include file="/WEB-INF/jspf/stock-pick.jspf" %>
