<% String search = "select"; %>
<%@ include file="/WEB-INF/jspf/stock-products.jspf" %>
