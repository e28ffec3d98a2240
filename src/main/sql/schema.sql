-- eSuite schema, for MariaDB standing in for Oracle (loaded by scripts/start-db.sh).
-- Created in the default sql_mode, so that DATE columns stay DATE; the application's sessions run in sql_mode=ORACLE.

-- application-managed sequences: one row per name, a missing name starts at 10001
create table t_sequence (
  sequence_id integer not null,
  sequence_name varchar(100) not null primary key
);

-- ---------------------------------------------------------------- companies and users

create table t_sysadmin (
  sysadmin_id integer primary key,
  userid integer,
  code varchar(100), name varchar(100), short_name varchar(100),
  address varchar(200), country varchar(100), province varchar(100), city varchar(100), postcode varchar(100),
  region varchar(100), email varchar(100), phone varchar(100), fax varchar(100), contact varchar(100),
  bank varchar(100), bank_account varchar(100), tax_no varchar(100),
  years integer, log_time date,
  smtphost varchar(100), system_reply_to varchar(100)
);

create table t_seller (
  seller_id integer primary key,
  userid integer,
  buyer_id integer default 1,
  seller_name varchar(100), full_name varchar(200), seller_code varchar(100), short_name varchar(100),
  address varchar(200), country varchar(100), province varchar(100), city varchar(100), postcode varchar(100),
  email varchar(100), phone varchar(100), fax varchar(100), contact varchar(100), url varchar(200),
  bank varchar(100), bank_account varchar(100), tax_no varchar(100), tax_rate decimal(10,4),
  operation varchar(200), year_income decimal(16,2), remark varchar(2000),
  currency varchar(20), type varchar(20), create_date date,
  ship_address varchar(200), ship_city varchar(100), ship_postcode varchar(100),
  ship_country varchar(100), ship_province varchar(100), ship_phone varchar(100),
  invoice_address varchar(200), invoice_city varchar(100), invoice_postcode varchar(100),
  invoice_country varchar(100), invoice_province varchar(100), invoice_phone varchar(100),
  valid_status varchar(10)
);

create table t_buyer (
  buyer_id integer primary key,
  userid integer,
  name varchar(100), full_name varchar(200), buyer_code varchar(100), short_name varchar(100),
  address varchar(200), country varchar(100), province varchar(100), city varchar(100), postcode varchar(100),
  email varchar(100), phone varchar(100), fax varchar(100), contact varchar(100), url varchar(200),
  bank varchar(100), bank_account varchar(100), tax_no varchar(100), tax_rate decimal(10,4),
  region varchar(100), operation varchar(200), years integer, log_time date, year_income decimal(16,2),
  remark varchar(2000),
  ship_address varchar(200), ship_city varchar(100), ship_postcode varchar(100),
  ship_country varchar(100), ship_province varchar(100), ship_phone varchar(100),
  invoice_address varchar(200), invoice_city varchar(100), invoice_postcode varchar(100),
  invoice_country varchar(100), invoice_province varchar(100), invoice_phone varchar(100),
  valid_status varchar(10),
  credit_card varchar(100), credit_card_expire varchar(100), credit_card_usercode varchar(100),
  courier varchar(100), sales_id integer
);

create table t_user (
  userid integer primary key,
  corp_id integer,
  usercode varchar(100), password varchar(100), username varchar(100), station varchar(100),
  sex_type varchar(10), valid_status varchar(10),
  user_address varchar(200), user_postcode varchar(100), user_country varchar(100), user_province varchar(100),
  user_city varchar(100), user_telphone varchar(100), user_fax varchar(100), user_email varchar(100),
  user_url varchar(200), section_type varchar(10), user_type varchar(10),
  user_title varchar(100), user_department varchar(100), remark varchar(2000),
  first_name varchar(100), last_name varchar(100), role_id integer, branch_id integer,
  see_price varchar(10), create_date date
);

create table t_role (
  role_id integer primary key,
  corp_id integer,
  role_code varchar(100), role_name varchar(100), role_comment varchar(2000), role_valid varchar(10)
);

create table t_user_role (
  userid integer,
  role_id integer
);

create table t_function_role (
  function_id integer,
  role_id integer
);

create table t_function (
  function_id integer primary key,
  function_code varchar(100), function_name varchar(100), function_type varchar(10),
  function_valid varchar(10), function_remark varchar(2000)
);

create table t_branch (
  id integer primary key,
  code varchar(100),
  company_id integer,
  buyer_seller varchar(10),
  name varchar(100),
  valid_status varchar(10)
);

create table t_buyer_sales (
  buyer_id integer,
  seller_id integer,
  sales_id integer
);

create table t_buyer_seller (
  buyer_id integer,
  seller_id integer
);

create table t_buyer_distributor (
  seller_id integer,
  buyer_id integer,
  distributor_id integer
);

create table t_buyer_type (
  seller_id integer,
  buyer_id integer,
  level_code varchar(100)
);

create table t_level_define (
  seller_id integer,
  level_code varchar(100),
  description varchar(2000),
  resale varchar(10)
);

create table t_message (
  message_id integer primary key,
  send_id integer,
  receive_id integer,
  send_date date,
  read_status varchar(10),
  title varchar(200),
  send_comment varchar(4000)
);

-- ---------------------------------------------------------------- reference data, by language prefix ("" for English)

create table t_payment (
  pay_code varchar(20) primary key,
  pay_mode varchar(100), currency varchar(20), pay_description varchar(2000),
  due_date date, discount integer, days integer
);

create table t_unit (
  unit_code varchar(20) primary key,
  unit_name varchar(100)
);

create table t_ship_way (
  ship_way_code varchar(20) primary key,
  ship_way_desc varchar(200)
);

create table t_tax (
  tax_code varchar(20) primary key,
  tax_rate integer,
  remark varchar(2000)
);

create table t_bank_define (
  bank_code varchar(20) primary key,
  bank_name varchar(100), account varchar(100), contact varchar(100)
);

create table t_custom_type (
  custom_type_code varchar(20) primary key,
  buyer_id integer,
  type_name varchar(100),
  description varchar(2000)
);

create table t_invoice_address (
  id integer primary key, code varchar(100), buyer_id integer,
  address varchar(200), city varchar(100), postcode varchar(100), country varchar(100), province varchar(100), phone varchar(100)
);

create table t_ship_address (
  id integer primary key, code varchar(100), buyer_id integer,
  address varchar(200), city varchar(100), postcode varchar(100), country varchar(100), province varchar(100), phone varchar(100)
);

create table t_charge_back (
  buyer_id integer,
  seller_id integer,
  charge_type varchar(20),
  change_times integer,
  percentage decimal(10,4),
  absolute decimal(14,2)
);

-- ---------------------------------------------------------------- catalogue

create table ct_type_define (
  type_id integer primary key,
  type_code varchar(100),
  type_name varchar(100),
  templet_id integer,
  main_unit varchar(20)
);

create table t_type_struct (
  record_id integer,
  parent_id integer,
  child_id integer
);

create table ct_item_master (
  item_id integer primary key,
  item_code varchar(100), item_name varchar(200), chop_desc varchar(100), item_remark varchar(2000),
  new_flag varchar(10), stand_unit varchar(20), item_picture varchar(200), url varchar(200), item_sound varchar(200),
  item_mode varchar(100), item_spec varchar(200),
  delivery_days integer, stock_nadir integer, wrap_qty integer default 1,
  unit_price decimal(14,2), type_id integer, default_supplier integer,
  web_valid_status varchar(10) default 'Y'
);

create table t_supplier_item (
  seller_id integer,
  item_id integer
);

create table t_type_item (
  record_id integer,
  type_id integer,
  item_id integer,
  main_type varchar(10)
);

create table ct_property_dictionary (
  property_id integer primary key,
  property_name varchar(100),
  data_type varchar(10),
  data_unit varchar(20)
);

create table ct_property_templet (
  templet_id integer primary key,
  templet_name varchar(100),
  templet_no varchar(100),
  templet_desc varchar(2000)
);

create table t_property_item (
  templet_id integer,
  property_id integer
);

create table ct_item_property (
  record_id integer,
  item_id integer,
  property_id integer,
  property_value varchar(2000)
);

create table t_price (
  price_id integer primary key,
  item_id integer,
  seller_id integer,
  level_code varchar(100),
  minimum_qty integer,
  curren varchar(20),
  unit_code varchar(20),
  start_date date,
  finish_date date,
  leadtime date,
  units_price decimal(14,2)
);

-- ---------------------------------------------------------------- buyer's toolkit and stock

create table t_tool_item_master (
  item_id integer,
  item_id1 integer,
  buyer_id integer,
  item_code varchar(100), item_name varchar(200), chop_desc varchar(100), item_remark varchar(2000),
  new_flag varchar(10), stand_unit varchar(20), item_picture varchar(200), item_spec varchar(200),
  delivery_days integer, stock_nadir integer, wrap_qty integer default 1,
  unit_price decimal(14,2), type_id integer, default_supplier integer,
  mkp_valid varchar(10),
  valid_flag varchar(10) default 'Y'
);

create table t_tool_supplier_item (
  record_id integer,
  seller_id integer,
  item_id integer,
  price decimal(14,2)
);

create table t_inventory_main (
  item_id integer,
  buyer_id integer,
  on_hand integer default 0,
  safe_store integer, recorder_qty integer, stock_batch integer, stock_nadir integer,
  abc varchar(10), fmr decimal(14,2), cost decimal(14,2), unit_price decimal(14,2),
  last_pick_date date, last_pick_quantity integer, last_in_date date, last_in_quantity integer,
  total_quantity integer, stock_anti integer, high_store integer, order_qty integer, allot_qty integer
);

create table t_location (
  loc_id integer primary key,
  loc_code varchar(100),
  description varchar(2000),
  buyer_id integer
);

create table t_inventory_item (
  item_id integer,
  loc_id integer,
  buyer_id integer,
  quantity integer
);

create table t_transaction (
  io_no integer,
  item_id integer,
  loc_id integer,
  action_type varchar(10),
  action_date date,
  quantity integer,
  bef_loc_id integer,
  bef_quantity integer,
  order_id integer,
  order_lineid integer,
  price decimal(14,2),
  unit_code varchar(20),
  reason varchar(2000),
  userid integer,
  affirm_date date,
  buyer_id integer
);

create table t_proposal (
  proposal_id integer primary key,
  buyer_id integer,
  item_id integer,
  unit_code varchar(20),
  prop_number integer,
  request_date date,
  catalog_flag varchar(10),
  seller_id integer,
  price decimal(14,2),
  valid_flag varchar(10)
);

-- ---------------------------------------------------------------- cart, RFQs and purchase orders

create table t_shopping (
  pcart_id integer primary key,
  userid integer,
  buyer_id integer,
  item_id integer,
  pur_number integer,
  delive_date integer,
  seller_id integer,
  unit_code varchar(20),
  pur_date date,
  price decimal(14,2),
  valid_flag varchar(10),
  desire_date date,
  remark varchar(2000)
);

create table t_porder (
  porder_id integer primary key,
  rfq_id integer,
  buyer_id integer,
  seller_id integer,
  distributor_id integer,
  sales_id integer,
  creator integer,
  rfq_creater integer,
  rfq_approver integer,
  porder_status varchar(10), payment_status varchar(10), shipping_status varchar(10),
  mkp varchar(10), export_to_mkp varchar(10), porder_code varchar(100),
  create_date date, rfq_create_date date, rfq_approve_date date, ship_date date, pay_date date,
  tot_cash decimal(14,2), tax_rate decimal(10,4) default 0, ship_fee decimal(14,2) default 0, ship_days integer,
  pay_cash decimal(14,2), pay_code varchar(20), bank_code varchar(20),
  courier varchar(100), courier_code varchar(100), tracking_no varchar(100), weight decimal(14,2),
  no_cartons integer, job_no varchar(100), fob varchar(100),
  shipping_manager varchar(100), shipping_manager_id integer, shipping_rep varchar(100), shipping_rep_id integer,
  ship_address varchar(200), ship_city varchar(100), ship_postcode varchar(100),
  ship_province varchar(100), ship_country varchar(100), ship_phone varchar(100),
  invoice_address varchar(200), invoice_city varchar(100), invoice_postcode varchar(100),
  invoice_province varchar(100), invoice_country varchar(100), invoice_phone varchar(100),
  remark varchar(4000), seller_remark varchar(4000), seller_order_code varchar(100),
  cust_no varchar(100), product_type varchar(100), company varchar(100),
  first_name varchar(100), last_name varchar(100), phone varchar(100), fax varchar(100), email varchar(100),
  internal_staff varchar(100), internal_staff_email varchar(100), internal_staff_phone varchar(100),
  internal_staff_fax varchar(100)
);

create table t_porder_item (
  porder_id integer,
  porder_lineid integer,
  item_id integer,
  shopping_number integer,
  approv_number integer,
  price decimal(14,2),
  charge_back decimal(14,2) default 0,
  require_date date,
  approved_date date,
  remark varchar(2000),
  unit_code varchar(20),
  line_status varchar(10),
  ship_number integer,
  receive_number integer,
  deliverary_date date
);

create table t_porder_item_change_history (
  porder_id integer,
  porder_lineid integer,
  item_id integer,
  change_times integer,
  price decimal(14,2),
  chargeback decimal(14,2),
  approv_number integer,
  approved_date date,
  shopping_number integer,
  require_date date,
  remark varchar(2000),
  change_date date,
  operator integer
);

create table t_payment_item (
  id integer primary key,
  po_id integer,
  buyer_id integer,
  seller_id integer,
  pay_amount decimal(14,2),
  pay_description varchar(2000),
  pay_date date
);

create table t_shipment_item (
  id integer primary key,
  po_id integer,
  line_id integer,
  item_id integer,
  buyer_id integer,
  seller_id integer,
  ship_amount integer,
  ship_date date,
  ship_method varchar(100),
  ship_code varchar(100),
  description varchar(2000),
  package_nbr varchar(100),
  shipped varchar(10)
);

-- ---------------------------------------------------------------- dealer's customers and sales orders

create table t_customer (
  custom_id integer primary key,
  buyer_id integer,
  custom_code varchar(100), corp_name varchar(100), cardno varchar(100),
  country varchar(100), province varchar(100), city varchar(100), corp_addresss varchar(200), postcode varchar(100),
  contact_name varchar(100), phone varchar(100), mobile bigint, fax varchar(100), email varchar(100),
  hobby varchar(200), custom_type_code varchar(20),
  invoice_address varchar(200), invoice_city varchar(100), invoice_postcode varchar(100),
  invoice_country varchar(100), invoice_phone varchar(100),
  ship_address varchar(200), ship_city varchar(100), ship_postcode varchar(100),
  ship_country varchar(100), ship_phone varchar(100)
);

create table t_car (
  car_id varchar(100) primary key,
  model varchar(100),
  year date,
  belong_corp varchar(10),
  mileage decimal(14,2),
  `condition` varchar(100),
  chassis varchar(100),
  `system` varchar(100),
  engine varchar(100),
  color varchar(100),
  custom_id integer,
  buyer_id integer
);

create table t_sorder (
  sorder_id integer primary key,
  sorder_code varchar(100),
  custom_id integer,
  currency varchar(20),
  tot_cash decimal(14,2),
  hab_cash decimal(14,2),
  sorder_status varchar(10),
  create_date date, invoice_date date, paid_date date,
  pay_code varchar(20),
  remark varchar(2000),
  ship_way_code varchar(20),
  custom_type_code varchar(20),
  porder_id integer,
  customer_order_id varchar(100),
  creator integer,
  payer integer,
  ship_date date,
  shipper integer,
  buyer_id integer,
  tax_rate integer,
  ship_address varchar(200), ship_city varchar(100), ship_postcode varchar(100),
  ship_country varchar(100), ship_province varchar(100), ship_phone varchar(100),
  invoice_address varchar(200), invoice_city varchar(100), invoice_postcode varchar(100),
  invoice_country varchar(100), invoice_province varchar(100), invoice_phone varchar(100),
  task varchar(2000),
  delivery_days integer,
  car_id varchar(100)
);

create table t_sorder_item (
  sorder_id integer,
  sorder_lineid integer,
  item_id integer,
  so_number integer,
  unit_code varchar(20),
  price decimal(14,2),
  require_date date,
  deliverary_date date,
  line_status varchar(10),
  remark varchar(2000),
  out_number integer
);

create table t_salcash (
  sorder_id integer,
  serial_no integer,
  custom_id integer,
  cash decimal(14,2),
  pay_date date,
  cash_status varchar(10),
  pay_code varchar(20),
  remark varchar(2000),
  subject integer,
  contact varchar(100),
  userid integer
);

-- ---------------------------------------------------------------- views

create view cv_type_children as
  select s.parent_id type_id, s.child_id, d.type_name, d.type_code, d.main_unit
  from t_type_struct s join ct_type_define d on d.type_id = s.child_id;

create view v_type_item as
  select i.item_id, i.type_id, i.main_type, d.type_name, d.type_code
  from t_type_item i join ct_type_define d on d.type_id = i.type_id;

create view v_templet_property as
  select p.templet_id, d.property_id, d.property_name, d.data_type, d.data_unit
  from t_property_item p join ct_property_dictionary d on d.property_id = p.property_id;

create view cv_product as
  select m.item_id, m.item_name, m.chop_desc, d.type_name, m.unit_price, m.wrap_qty, m.stock_nadir, m.new_flag, s.seller_id
  from ct_item_master m
  join t_supplier_item s on s.item_id = m.item_id
  left join t_type_item t on t.item_id = m.item_id
  left join ct_type_define d on d.type_id = t.type_id;

create view v_porder as
  select a.*, c.seller_name, g.name, g.buyer_code,
         (select count(*) from t_porder_item b where b.porder_id = a.porder_id) itemnum
  from t_porder a
  join t_seller c on c.seller_id = a.seller_id
  join t_buyer g on g.buyer_id = a.buyer_id;

-- ---------------------------------------------------------------- Oracle functions

delimiter //
create function to_date(value varchar(100), format varchar(100)) returns date deterministic
begin
  return str_to_date(value, replace(replace(replace(lower(format), 'yyyy', '%Y'), 'mm', '%m'), 'dd', '%d'));
end//
create function to_number(value varchar(100)) returns decimal(30,10) deterministic
begin
  return cast(value as decimal(30,10));
end//
delimiter ;

-- ---------------------------------------------------------------- stock figures

-- Every stock movement is a row of t_transaction; the stock at each location (t_inventory_item) and the item's
-- on-hand figure (t_inventory_main) follow it: 'I' stock in, 'O' stock out, 'C' the count corrected to quantity,
-- 'M' quantity moved from bef_loc_id to loc_id.
delimiter //
create trigger t_transaction_stock after insert on t_transaction for each row
begin
  if new.action_type = 'M' then
    update t_inventory_item set quantity = quantity - new.quantity
      where item_id = new.item_id and loc_id = new.bef_loc_id and buyer_id = new.buyer_id;
  end if;
  if not exists (select * from t_inventory_item where item_id = new.item_id and loc_id = new.loc_id and buyer_id = new.buyer_id) then
    insert into t_inventory_item (item_id, loc_id, buyer_id, quantity) values (new.item_id, new.loc_id, new.buyer_id, 0);
  end if;
  update t_inventory_item
    set quantity = case new.action_type when 'O' then quantity - new.quantity when 'C' then new.quantity else quantity + new.quantity end
    where item_id = new.item_id and loc_id = new.loc_id and buyer_id = new.buyer_id;
  if not exists (select * from t_inventory_main where item_id = new.item_id and buyer_id = new.buyer_id) then
    insert into t_inventory_main (item_id, buyer_id) values (new.item_id, new.buyer_id);
  end if;
  update t_inventory_main
    set on_hand = (select sum(quantity) from t_inventory_item where item_id = new.item_id and buyer_id = new.buyer_id)
    where item_id = new.item_id and buyer_id = new.buyer_id;
  if new.action_type = 'I' then
    update t_inventory_main set last_in_date = new.action_date, last_in_quantity = new.quantity
      where item_id = new.item_id and buyer_id = new.buyer_id;
  end if;
  if new.action_type = 'O' then
    update t_inventory_main set last_pick_date = new.action_date, last_pick_quantity = new.quantity
      where item_id = new.item_id and buyer_id = new.buyer_id;
  end if;
end//
delimiter ;

-- ---------------------------------------------------------------- seed rows

-- id ranges: sysadmin < 1000, sellers 100000-199999, buyers >= 200000
insert into t_sequence values (100000, 't_seller.seller_id');
insert into t_sequence values (200000, 't_buyer.buyer_id');
insert into t_sequence values (1, 't_user.userid');

insert into t_sysadmin (sysadmin_id, userid, code, name, email, smtphost, system_reply_to)
  values (1, 1, 'SYSADMIN', 'eSuite', 'sysadmin@esuite.example', '127.0.0.1', 'sysadmin@esuite.example');

insert into t_user (userid, corp_id, usercode, password, username, section_type, user_type, valid_status, see_price, create_date)
  values (1, 1, 'SYSADMIN', 'sysadmin', 'System administrator', '2', '0', 'Y', 'Y', curdate());

insert into t_role (role_id, corp_id, role_code, role_name, role_comment, role_valid) values
  (1, 1, 'BUYER', 'Buyer', 'Buying company user', 'Y'),
  (2, 2, 'SELLER', 'Seller', 'Selling company user', 'Y'),
  (3, 3, 'ADMIN', 'Administrator', 'Company administrator', 'Y');

-- the property dictionary that templates choose from (no job maintains it)
insert into ct_property_dictionary (property_id, property_name, data_type, data_unit) values
  (1, 'Colour', 'C', ''),
  (2, 'Weight', 'N', 'kg'),
  (3, 'Length', 'N', 'mm'),
  (4, 'Release date', 'D', '');

-- the payment mode and the unit that a dealer's sales order needs (language prefix "")
insert into t_payment (pay_code, pay_mode, currency, pay_description, discount, days) values
  ('CASH', 'Cash', 'USD', 'Cash on delivery', 0, 0);
insert into t_unit (unit_code, unit_name) values ('PCS', 'pieces');
