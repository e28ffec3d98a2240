<%@ page import="com.lansalio.esuite.IDContainer,com.lansalio.esuite.message.Message" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the company's messages, newest first (container: their ids)
	IDContainer container = (IDContainer) request.getAttribute("container");
	container.reset();
%>
<html>
<head><title>eSuite: messages</title></head>
<body>
<h1>Messages (<%= container.getNum() %>)</h1>
<table border="1">
<tr><th>Date</th><th>From</th><th>Title</th><th>Message</th><th>Read</th><th></th></tr>
<% while (container.hasMoreElements()) {
	Message message = new Message(container.nextElement()); %>
<tr><td><%= html(message.getSendDate()) %></td><td><%= message.getSendID() %></td><td><%= html(message.getTitle()) %></td>
<td><%= html(message.getSendComment()) %></td><td><%= html(message.getReadStatus()) %></td>
<td><form method="post" action="/servlet/com.lansalio.esuite.message.MarkReadSvt"><%= hidden("MsgCount", "1") %><%= hidden("MsgID0", message.getMessageID()) %><input type="submit" value="Mark read"></form>
<form method="post" action="/servlet/com.lansalio.esuite.message.DelMsgSvt"><%= hidden("MsgCount", "1") %><%= hidden("MsgID0", message.getMessageID()) %><input type="submit" value="Delete"></form></td></tr>
<% } %>
</table>
</body>
</html>
