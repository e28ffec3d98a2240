package com.lansalio.toolkit.customer;

public class Address {

	protected StringAttribute country = null;
	protected StringAttribute location = null;
	protected StringAttribute city = null;
	protected StringAttribute zip = null;
	protected StringAttribute phone = null;

	protected Address()
	{
		initialize();
	}
	/**
	 * 返回公司城市，字段的方法名逗是 city 的 <code>get</code> 方法
	 * @return <code>String</code>
	 */
	public String getCity()
	{
		return city.getValue();
	}
	/**
	 * 返回公司国家名，字段的方法名逗是 country 的 <code>get</code> 方法
	 * @return <code>String</code>
	 */
	public String getCountry()
	{
		return country.getValue();
	}
	/**
	 * 返回公司地址，字段的方法名逗是 location 的 <code>get</code> 方法
	 * @return <code>String</code>
	 */
	public String getLocation()
	{
		return location.getValue();
	}
	/**
	 * 返回公司电话，字段的方法名逗是 phone 的 <code>get</code> 方法
	 * @return <code>String</code>
	 */
	public String getPhone()
	{
		return phone.getValue();
	}
	/**
	 * 返回公司邮编，字段的方法名逗是 zip 的 <code>get</code> 方法
	 * @return <code>String</code>
	 */
	public String getZip()
	{
		return zip.getValue();
	}
	/**
	 * 本类的初始化.
	 */
	protected void initialize()
	{
		city = new StringAttribute((short) 20);
		country = new StringAttribute((short) 20);
		location = new StringAttribute((short) 60);
		zip = new StringAttribute((short) 10);
		phone = new StringAttribute((short) 20);
	}
	/**
	 * 设置公司城市，字段的方法名逗是 city 的 <code>set</code> 方法
	 */
	protected void setCity(String newCity)
	{
		city.setValue(newCity);
	}
	/**
	 * 设置公司国家名，字段的方法名逗是 country 的 <code>set</code> 方法
	 */
	protected void setCountry(String newCountry)
	{
		country.setValue(newCountry);
	}
	/**
	 * 设置公司地址，字段的方法名逗是 location 的 <code>set</code> 方法
	 */
	protected void setLocation(String newLocation)
	{
		location.setValue(newLocation);
	}
	/**
	 * 设置公司电话，字段的方法名逗是 phone 的 <code>set</code> 方法
	 */
	protected void setPhone(String newPhone)
	{
		phone.setValue(newPhone);
	}
	/**
	 * 设置公司邮编，字段的方法名逗是 zip 的 <code>set</code> 方法
	 */
	protected void setZip(String newZip)
	{
		zip.setValue(newZip);
	}
}
