/*
 * Writes stock pick-outs to the database from a submitted form. Each method takes a connection,
 * then reads every request parameter whose name starts with "cgi" and uses the suffix as a row
 * index. For each such row it records one outgoing ("O") Transaction with that row's location,
 * pick quantity and prior stock, tied to the same order and order line. It then updates the order
 * line through an order-item helper, commits, and calls ifGeneratePoSel for the item and the buyer
 * corporation. storagePick uses the submitted item_id and a sale-order helper, while storagePick11
 * first looks up the item ID and uses a purchase-order helper. setRequest must be called before
 * either method.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PickControlBean{
	/**
	 * Shared by the calls of one instance; each method reassigns the connection and closes it in
	 * its finally block.
	 */
	private Connection connection=null;
    private ResultSet rs=null;
	private PreparedStatement stmt=null;
	private HttpServletRequest request=null;
	public PickControlBean(){
	}
	public void setRequest(HttpServletRequest value){
		request=value;
	}
	public void storagePick()throws Exception{
		try{
			connection=DatabaseConnection.getConnection();
			Transaction trans=new Transaction();
			trans.setConnection(connection);
			HttpSession session=request.getSession();
			connection.setAutoCommit(true);
			String itemid=request.getParameter("item_id");
			String buyerid="";
			Enumeration keys=request.getParameterNames();
			while (keys.hasMoreElements()) {
				String key=(String)keys.nextElement();
				// A key such as "cgi3" marks a selected row, and its suffix "3" selects the fields
				// loc_id3, picknumber3 and xianyounumberq3.
				if (key.substring(0,3).equals("cgi")) {
					String id=key.substring(3);
					trans.setItem_id(request.getParameter("item_id"));
					trans.setLoc_id(request.getParameter("loc_id"+id));
					trans.setAction_type("O");
					trans.setQuantity(request.getParameter("picknumber"+id));
					trans.setBefo_action_stock(request.getParameter("xianyounumberq"+id));

					trans.setOrder_id(request.getParameter("order_id"));
					trans.setOrder_line_id(request.getParameter("order_line_id"));
					trans.setPrice(Float.parseFloat(request.getParameter("price")));

					// This check sits inside the loop, so it runs once per selected row. A user
					// whose section type is not "0" aborts with an access error, and with no user
					// in the session the user and buyer IDs are never set.
					if(session.getValue("userBag") !=null){
						User uu=(User)session.getValue("userBag");
						if(!uu.getSectionType().equals("0")){
							String rightRoleError=" Invalid Access Right";
							throw new EsuiteException(rightRoleError);
						}else{
							buyerid=""+uu.getCorpID();
							trans.setUser_id(""+uu.getUserID());
							trans.setBuyer_id(""+uu.getCorpID());	
						}
					}
					// One Transaction object is reused across rows; each pick() uses the values
					// set just above it.
					trans.pick();
				}
			}//end while
			TSorderItem tsi=new TSorderItem();
			tsi.setConnection(connection);
			String rnum=request.getParameter("salenumber");
			String sorder=request.getParameter("order_id");
			String sorderline=request.getParameter("order_line_id");
			String productnumber=request.getParameter("productnumber");
			// The check compares strings, so "5" and "5" match and give status "3"; any other pair
			// calls update1, which takes no status.
			if(rnum.equals(productnumber)){
				String lstatus="3";
				tsi.update(rnum,lstatus,sorder,sorderline);
			}else{
				tsi.update1(rnum,sorder,sorderline);
			}
			tsi.setReceive(sorder);


			// ifGeneratePoSel runs after the commit, so a later failure cannot undo the picks
			// already saved.
			connection.commit();
			trans.ifGeneratePoSel(""+itemid,""+buyerid);
			
		}catch(SQLException e){
			// Only SQLException is caught here. It triggers a rollback and is rethrown as an
			// EsuiteException whether or not the rollback works; other exceptions reach the caller
			// unchanged.
			System.out.println(e.getMessage());
			try{
				connection.rollback();
			}catch(SQLException sqle){
                String DBConnError =" DB Connection Error";
                throw new EsuiteException(DBConnError);
			}
            String DBConnError =" DB Connection Error";
            throw new EsuiteException(DBConnError);
		}finally{					
			try{
				if(stmt!=null)
					stmt.close();
				// The connection is closed on both the success and the failure paths.
				if(!connection.isClosed())
					connection.close();
			}catch(SQLException sqle){
				System.out.println("sql error code:" +sqle.getErrorCode());
				System.out.println("sql state:" +sqle.getSQLState());
			}
		}
	}

	public void storagePick11()throws Exception{
		try{
			connection=DatabaseConnection.getConnection();
			Transaction trans=new Transaction();
			trans.setConnection(connection);
			HttpSession session=request.getSession();
			connection.setAutoCommit(true);
			long userid=0;
			long buyerid=0;
			int itemid=0;
			// Here the user check runs once, before any row is handled; with no user in the
			// session, the user and buyer IDs stay 0.
			if(session.getValue("userBag") !=null){
				User uu=(User)session.getValue("userBag");
				if(!uu.getSectionType().equals("0")){
					String rightRoleError=" Invalid Access Right";
					throw new EsuiteException(rightRoleError);
				}else{
					userid=uu.getUserID();
					buyerid=uu.getCorpID();	
				}
			}
			//取出itemid
			TToolItemMaster ttim=new TToolItemMaster();
			connection=DatabaseConnection.getConnection();
			ttim.setConnection(connection);
			// itemid stays 0 when no item is found for the submitted item_id and buyer, and that 0
			// is then written into every transaction.
			if(ttim.ifHaveItem_idForPick(request.getParameter("item_id"),""+buyerid)){
				itemid=ttim.getItem_id();
			}
			Enumeration keys=request.getParameterNames();
			while (keys.hasMoreElements()) {
				String key=(String)keys.nextElement();
				if (key.substring(0,3).equals("cgi")) {
					String id=key.substring(3);
					trans.setItem_id(""+itemid);
					trans.setLoc_id(request.getParameter("loc_id"+id));
					trans.setAction_type("O");
					trans.setQuantity(request.getParameter("picknumber"+id));
					trans.setBefo_action_stock(request.getParameter("xianyounumberq"+id));

					trans.setOrder_id(request.getParameter("order_id"));
					trans.setOrder_line_id(request.getParameter("order_line_id"));
					trans.setPrice(Float.parseFloat(request.getParameter("price")));
					trans.setUser_id(""+userid);
					trans.setBuyer_id(""+buyerid);

					trans.pick();
				}
			}//end while
			TPorderItem tpi=new TPorderItem();;
			tpi.setConnection(connection);
			String rnum=request.getParameter("salenumber");
			String order_id=request.getParameter("order_id");
			String order_line_id=request.getParameter("order_line_id");
			// Unlike storagePick, this comparison is numeric. A sale number at or above the
			// product number (for example 6 against 5) gives status "6", and a smaller one calls
			// pickUpdate1. A non-numeric value throws NumberFormatException, which is not caught
			// here.
			if(Integer.parseInt(rnum)>=Integer.parseInt(request.getParameter("productnumber"))){
				String lstatus="6";
				tpi.pickUpdate(rnum,lstatus,order_id,order_line_id);
			}else{
				tpi.pickUpdate1(rnum,order_id,order_line_id);
			}
			tpi.setPickReceive(order_id);


			connection.commit();
			trans.ifGeneratePoSel(""+itemid,""+buyerid);
			
		}catch(SQLException e){
			System.out.println(e.getMessage());
			try{
				connection.rollback();
			}catch(SQLException sqle){
                String DBConnError =" DB Connection Error";
                throw new EsuiteException(DBConnError);
			}
            String DBConnError =" DB Connection Error";
            throw new EsuiteException(DBConnError);
		}finally{					
			try{
				if(stmt!=null)
					stmt.close();
				if(!connection.isClosed())
					connection.close();
			}catch(SQLException sqle){
				System.out.println("sql error code:" +sqle.getErrorCode());
				System.out.println("sql state:" +sqle.getSQLState());
			}
		}
	}
}
