/*
 * Reads and writes rows of the t_car table, keyed by car_id, which holds the registration mark.
 * Each method takes its own connection from DatabaseConnection, runs one prepared statement and
 * closes the connection. SQL errors are caught inside, so callers see a null Car, false, or an
 * empty Vector instead of an exception. The SQLFactory given to the constructor supplies the buyer
 * id written by inserts and updates. Inserts and updates return a Car copied from the supplied
 * CarInfo, not one read back from the table.
 */
package com.lansalio.toolkit.customer;

import com.lansalio.esuite.DatabaseConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CarCollection {
	
	/**
	 * Shared by every method; only its buyer id is read here.
	 */
	private SQLFactory sqlFactory = null;
	
	public CarCollection(SQLFactory newSqlFactory) {
		sqlFactory = newSqlFactory;
	}

	public Car createCar(CarInfo carInfo) {
		Car newCar = null;
		try {
			Connection dbConnect = DatabaseConnection.getConnection();
			// There are twelve columns but eleven placeholders: buyer_id is appended as a literal
			// number from sqlFactory. The condition column is double-quoted as a delimited
			// identifier.
			String sqlString
				= new StringBuffer()
					.append(" INSERT INTO t_car(")
					.append("    car_id,                  ")
					.append("    model,                   ")
					.append("    year,                   ")
					.append("    belong_corp,               ")
					.append("    mileage,                ")
					.append("    \"condition\",               ")
					.append("    chassis,                ")
					.append("    system,                ")
					.append("    engine,                 ")
					.append("    color,            ")
					.append("    custom_id,             ")
					.append("    buyer_id ")
					.append(" )  VALUES( ?," + " ?," + " ?," + " ?," + " ?," + " ?," + " ?," + " ?," + " ?," + " ?," + " ?," + " " )
					.append(sqlFactory.getBuyerId()).append(" ) ")
					.toString();

			PreparedStatement SQL = dbConnect.prepareStatement(sqlString);
            SQL.setString(1, carInfo.getRegistrationMarkNo());
            SQL.setString(2, carInfo.getCarType());
            // Parameters follow the column list: the registration mark goes to car_id, the car
            // type to model, the date to year, and the owner type code to belong_corp.
            SQL.setDate(3, carInfo.getDateManufactured());
            // This reads the raw one-letter code from the field, not getOwnerType, which would
            // return Company or Individual.
            SQL.setString(4, carInfo.ownerType.getValue());
            SQL.setFloat(5, carInfo.getMileage());
            SQL.setString(6, carInfo.getStatus());
 			SQL.setString(7, carInfo.getChassisSeriesNo());
 			SQL.setString(8, carInfo.getSystemSeriesNo());
 			SQL.setString(9, carInfo.getEngineSeriesNo());
            SQL.setString(10, carInfo.getColour());
            SQL.setLong(11, carInfo.getOwnerId());
     
 			SQL.executeUpdate();
			dbConnect.close();

			// The Car is built only after executeUpdate succeeds; any exception leaves newCar
			// null, and callers get that null on failure.
			newCar = new Car();
			newCar.importInfo(carInfo);
		} catch (SQLException e) {
			e.getErrorCode();
		} catch (Exception t) {
		}
		return newCar;
	}
	
	public boolean isCarExist(CarInfo carInfo) {
		boolean exist = false;
		try {
			Connection dbConnect = DatabaseConnection.getConnection();
			String sqlString =
				" SELECT "
				+ "      car_id "
				+ "     FROM t_car "
				+ "        WHERE car_id = ?  ";

			PreparedStatement SQL = dbConnect.prepareStatement(sqlString);
			SQL.setString(1, carInfo.getRegistrationMarkNo());
			ResultSet queryResult = SQL.executeQuery();
			// One row is enough. The match is on car_id across all of t_car, with no filter on
			// buyer.
			if (queryResult.next()) {
				exist = true;
			}
			dbConnect.close();
		} catch (SQLException e) {
			e.getErrorCode();
		} catch (Exception t) {
		}
		return exist;
	}
	
	public Car fetch(String carId) {
		Car car = null;
		try {
			Connection connect = DatabaseConnection.getConnection();
			String sqlString
				= " SELECT "
					+ "               car_id,                  "
					+ "               model,                   "
					+ "               year,                   "
					+ "               belong_corp,               "
					+ "               mileage,                "
					+ "               \"condition\",               "
					+ "               chassis,                "
					+ "               system,                "
					+ "               engine,                 "
					+ "               color,            "
					+ "               custom_id  "
					+ "    FROM t_car    "
					+ "    WHERE car_id = ? ";
			PreparedStatement SQL = connect.prepareStatement(sqlString);
			SQL.setString(1, carId);
			
			ResultSet queryResult = SQL.executeQuery();
            // When no row matches, the loop never runs and null is returned. If several rows
            // matched, each would replace car and the last would be returned.
            while (queryResult.next()) {
                car = new Car();
                car.setOwner(queryResult.getLong("custom_id"));
                car.setRegistrationMarkNo(queryResult.getString("car_id"));
                car.setCarType(queryResult.getString("model"));
			    car.setDateManufactured(queryResult.getDate("year"));
                // belong_corp already holds the one-letter code, so it goes straight into a new
                // StringAttribute rather than through setOwnerType, which expects Company or
                // Individual.
                StringAttribute type = new StringAttribute((short) 1);
                type.setValue(queryResult.getString("belong_corp"));
                car.ownerType = type;
			    // A stored mileage of 0 or less leaves the default 0.0, because setMileage ignores
			    // it.
			    car.setMileage(queryResult.getFloat("mileage"));
                // The column is read by its plain name, while the query quoted it.
                car.setStatus(queryResult.getString("condition"));
			    car.setChassisSeriesNo(queryResult.getString("chassis"));
			    car.setSystemSeriesNo(queryResult.getString("system"));
			    car.setEngineSeriesNo(queryResult.getString("engine"));
			    car.setColour(queryResult.getString("color"));
            }
			SQL.close();
			connect.close();

		} catch (SQLException e) {
			e.getErrorCode();
		} catch (Throwable t) {
			System.out.println(t);
		}
		return car;
	}
	
	/**
	 * Returns registration marks, not Car objects; pass each one to fetch to load the car. A null
	 * customerId throws in longValue, is caught as Throwable, and leaves an empty Vector.
	 */
	public Vector search(Long customerId) {

		ObjectIdCache idCache = null;
		Vector ids =  new Vector();
		try {
			Connection connect = DatabaseConnection.getConnection();
			String sqlString =
				" SELECT "
				+ "          car_id "
				+ "   FROM t_car "
				+ "      WHERE custom_id = ? ";
			PreparedStatement SQL = connect.prepareStatement(sqlString);
			SQL.setLong(1, customerId.longValue());

			ResultSet queryResult = SQL.executeQuery();

			while (queryResult.next()) {
				ids.addElement(queryResult.getString("car_id"));
			}
			queryResult.close();
			connect.close();
		} catch (SQLException e) {
			e.getErrorCode();
		} catch (Throwable t) {
			System.out.println(t);
		}
		return ids;
	}
	
	public Car modifyCar(String objectId, CarInfo carInfo) {
		Car newCar = null;
		try {
			Connection dbConnect = DatabaseConnection.getConnection();
			String sqlString =
				" UPDATE t_car SET "
				+ "    model = ?, "
				+ "                     year = ?, "
				+ "              belong_corp = ?, "
				+ "                  mileage = ?, "
				+ "                \"condition\" = ?, "
				+ "                 chassis = ?, "
				+ "                   system = ?, "
				+ "                   engine = ?, "
				+ "                    color = ?, "
				+ "                custom_id = ?, "
				+ "                 buyer_id = ?  "
				+ "  WHERE car_id = ? ";

			PreparedStatement SQL = dbConnect.prepareStatement(sqlString);
            SQL.setString(1, carInfo.getCarType());
		    SQL.setDate(2, carInfo.getDateManufactured());
            SQL.setString(3, carInfo.ownerType.getValue());
            SQL.setFloat(4, carInfo.getMileage());
            SQL.setString(5, carInfo.getStatus());
 			SQL.setString(6, carInfo.getChassisSeriesNo());
 			SQL.setString(7, carInfo.getSystemSeriesNo());
 			SQL.setString(8, carInfo.getEngineSeriesNo());
            SQL.setString(9, carInfo.getColour());
            SQL.setLong(10, carInfo.getOwnerId());
            // Unlike createCar, the buyer id is bound as a parameter here.
            SQL.setLong(11, sqlFactory.getBuyerId());
            // car_id itself is not updated; objectId only selects the row.
            SQL.setString(12, objectId);
            
			SQL.executeUpdate();
			dbConnect.close();

			newCar = new Car();
			newCar.importInfo(carInfo);
			// setId replaces the registration mark copied by importInfo, so the returned Car
			// carries objectId even when carInfo held a different mark.
			newCar.setId(objectId);
		} catch (SQLException e) {
			e.getErrorCode();
		} catch (Exception t) {
		}
		return newCar;
	}

}
