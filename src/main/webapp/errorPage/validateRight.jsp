<html>
<head><title>eSuite: no access</title></head>
<body>
<h1>No access</h1>
<p>You are not logged on, or you have no right to this function.</p>
<p><a href="/index.html">Log on</a></p>
</body>
</html>
