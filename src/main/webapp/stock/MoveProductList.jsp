<% String search = "move"; %>
<%@ include file="/WEB-INF/jspf/stock-products.jspf" %>
