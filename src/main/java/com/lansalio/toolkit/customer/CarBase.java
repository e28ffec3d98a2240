/*
 * Holds a car's data. Most fields are wrapped in length-limited StringAttribute objects, and the
 * owner is held in a CustomAttribute. The wrappers must be created by initialize, which the
 * constructor calls, before any getter or setter runs. Owner type is stored as a one-letter code
 * and translated to and from the words Company and Individual. Date manufactured and mileage are
 * plain fields. Most setters are protected, so same-package classes such as CarCollection and Car
 * fill instances from database rows or from a CarInfo.
 */
package com.lansalio.toolkit.customer;

public class CarBase {
	
	protected StringAttribute registrationMarkNo = null; //牌号
	protected CustomAttribute owner					= null; //主人
	protected StringAttribute carType				= null; //牌子
	protected StringAttribute chassisSeriesNo		= null; //底盘号
	protected StringAttribute colour				= null; //颜色
	protected java.sql.Date dateManufactured			= null; //生产日期
	protected StringAttribute engineSeriesNo			= null; //引擎号
	protected float mileage							= 0.0f; //公里数
	protected StringAttribute ownerType				= null; //主人类型
	protected StringAttribute status					= null; //状况
	protected StringAttribute systemSeriesNo			= null; //电器系统号
	
	public CarBase() {
            // initialize is protected and overridable; an override that skips creating the
            // attributes leaves the getters throwing NullPointerException.
            initialize();		
        }
	
        public Customer getOwner() {
            return owner.getValue();
       }
	
	/**
	 * 返回编号，该函数的方法名逗是 registrationMarkNo 的 <code>get</code> 方法
	 * registrationMarkNo 是 String 则返回 String
	 * @return <code>String</code>
	 */
        public String getRegistrationMarkNo() {
            return registrationMarkNo.getValue();
        }
	
	/**
	 * 本类的初始化.
	 */
        protected void initialize() {
            // Owner and registration mark are the only attributes marked required and unique. The
            // string lengths are 20 for most fields, 10 for colour and 1 for the owner type code.
            owner = new CustomAttribute();
            owner.setRequire(true);
            owner.setUnique(true);
            registrationMarkNo = new StringAttribute((short) 20);
            registrationMarkNo.setRequired(true);
            registrationMarkNo.setUnique(true);
            carType = new StringAttribute((short) 20);
            status = new StringAttribute((short) 20);
            colour = new StringAttribute((short) 10);
            ownerType = new StringAttribute((short) 1);
            chassisSeriesNo = new StringAttribute((short) 20);
            systemSeriesNo = new StringAttribute((short) 20);
            engineSeriesNo = new StringAttribute((short) 20);
	}
	
	protected void setOwner(Customer newOwner) {
            owner.setValue(newOwner);
	}
	protected void setRegistrationMarkNo(String newRegistrationMarkNo) {
            registrationMarkNo.setValue(newRegistrationMarkNo);
	}
        public String getCarType() {
            return carType.getValue();
        }
        public String getChassisSeriesNo() {
            return chassisSeriesNo.getValue();
        }
        public String getColour() {
            return colour.getValue();
        }
        public java.sql.Date getDateManufactured() {
            return dateManufactured;
        }
        public String getEngineSeriesNo() {
            return engineSeriesNo.getValue();
        }
        public float getMileage() {
            return mileage;
        }
        public long getOwnerId() {
            return owner.getPersistentId();
        }
        public String getOwnerType() {
            // Translates the stored code back to text: "C" or "c" gives Company, "P" or "p" gives
            // Individual, and any other code, or none, gives null.
            String type = null;
            if (ownerType.getValue() != null) {
                if (ownerType.getValue().equalsIgnoreCase("C"))
                    type = "Company";
                else if (ownerType.getValue().equalsIgnoreCase("P"))
                    type = "Individual";
            }

            return type;
        }
        public String getStatus() {
            return status.getValue();
        }
        public String getSystemSeriesNo() {
            return systemSeriesNo.getValue();
        }
        protected void setCarType(String newCarType) {
            carType.setValue(newCarType);
        }
        protected void setChassisSeriesNo(String newChassisSeriesNo)
        {
            chassisSeriesNo.setValue(newChassisSeriesNo);
        }
        protected void setColour(String newColour)
        {
            colour.setValue(newColour);
        }
        protected void setDateManufactured(java.sql.Date newDateManufactured)
        {
            dateManufactured = newDateManufactured;
        }
        protected void setEngineSeriesNo(String newEngineSeriesNo)
        {
            engineSeriesNo.setValue(newEngineSeriesNo);
        }
        protected void setMileage(float newMileage)
        {
            // Zero or negative values are ignored and the previous mileage is kept. For example,
            // 0.0f read from a row leaves the default 0.0.
            if (newMileage > 0.0f)
                mileage = newMileage;
        }
        public void setOwner(long ownerId)
        {
            // Sets only the owner's persistent id. CarCollection.fetch uses this with the
            // custom_id column.
            owner.setPersistentId(ownerId);
        }
        public void setOwnerId(long ownerId) {

        }
        protected boolean setOwnerType(String newOwnerType) {
            // Matching is case-insensitive, so "company" stores "C". Any non-null input returns
            // true, even one such as "Fleet" that matches neither word and leaves the stored code
            // unchanged.
            boolean done = false;
            if (newOwnerType != null) {
                if (newOwnerType.equalsIgnoreCase("Company"))
                    ownerType.setValue("C");
                else if (newOwnerType.equalsIgnoreCase("Individual"))
                    ownerType.setValue("P");
                done = true;
            }
            return done;
        }
        protected void setStatus(String newStatus)
        {
            status.setValue(newStatus);
        }
        protected void setSystemSeriesNo(String newSystemSeriesNo)
        {
            systemSeriesNo.setValue(newSystemSeriesNo);
        }
}
