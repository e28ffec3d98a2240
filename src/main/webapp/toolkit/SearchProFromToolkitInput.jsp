<%@ include file="/WEB-INF/jspf/html.jspf" %>
<html>
<head><title>eSuite: toolkit products</title></head>
<body>
<h1>Find toolkit products for the purchase proposals</h1>
<form method="post" action="/servlet/com.lansalio.toolkit.proposal.SearchProForProposal">
Name, code or seller <input type="text" name="primKey"> <%= hidden("PageNo", "1") %><input type="submit" value="Find">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
