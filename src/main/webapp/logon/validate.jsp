<%@ page import="com.lansalio.esuite.user.User,com.lansalio.esuite.util.Utility,java.io.FileWriter,java.util.PropertyResourceBundle" %>
<%
	String errorMsg = (String) request.getAttribute("errorMsg");
	String userCode = request.getParameter("UserCode");
	if (userCode != null) {
		try {
			User user = User.logon(userCode, request.getParameter("Password"), "");
			String corpName;
			String home;
			if (user.getSectionType().equals("0")) {
				corpName = new com.lansalio.common.Buyer(user.getCorpID()).getName();
				home = "/logon/index_buyer.jsp";
			} else if (user.getSectionType().equals("1")) {
				corpName = new com.lansalio.common.Seller(user.getCorpID()).getSellerName();
				home = "/logon/index_seller.jsp";
			} else {
				corpName = new com.lansalio.common.SystemAdmin(1).getName();
				home = "/logon/index_sysadmin.jsp";
			}
			user.setCorpName(corpName);
			session.putValue("userBag", user);

			PropertyResourceBundle configBundle = (PropertyResourceBundle) PropertyResourceBundle.getBundle(Utility.getConfigFileName());
			FileWriter log = new FileWriter(configBundle.getString("userLogFile"), true);
			log.write(new java.sql.Timestamp(System.currentTimeMillis()) + "\t" + user.getUserCode() + "\t" + user.getUserName() + "\t" + corpName + "\n");
			log.close();

			response.sendRedirect(Utility.getServletDir() + home);
			return;
		} catch (Exception e) {
			errorMsg = e.getMessage();
		}
	}
%>
<html>
<head><title>eSuite logon</title></head>
<body>
<h1>eSuite</h1>
<% if (errorMsg != null) { %><p><font color="red"><%= errorMsg %></font></p><% } %>
<form method="post" action="<%= Utility.getServletDir() %>/logon/validate.jsp">
<table>
<tr><td>User code</td><td><input type="text" name="UserCode"></td></tr>
<tr><td>Password</td><td><input type="password" name="Password"></td></tr>
</table>
<input type="submit" value="Log on">
</form>
</body>
</html>
