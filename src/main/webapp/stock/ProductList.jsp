<% String search = "correct"; %>
<%@ include file="/WEB-INF/jspf/stock-products.jspf" %>
