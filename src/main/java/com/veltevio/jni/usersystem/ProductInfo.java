/*
 * Turns a purchase request JSON string into a role part and an item part, and turns an item back
 * into JSON with the same lowercase keys. ProductInfo.parse reads the "roleinfo" and "iteminfo"
 * objects and hands each one to its own parser. A missing wrapper object throws JSONException to
 * the caller, while a missing field inside a wrapper is only logged.
 */
package com.veltevio.jni.usersystem;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo implements UserSystemConfig {

	public RoleInfo roleInfo;

	public ItemInfo itemInfo;

	/**
	 * Throws JSONException if msg is not a JSON object or lacks either wrapper key, and no partly
	 * built result is returned then.
	 */
	public static ProductInfo parse(String msg) throws JSONException {
		ProductInfo productInfo = new ProductInfo();
		JSONObject obj = new JSONObject(msg);
		productInfo.roleInfo = RoleInfo.parse(obj.getJSONObject("roleinfo"));
		productInfo.itemInfo = ItemInfo.parse(obj.getJSONObject("iteminfo"));
		return productInfo;
	}

	public static class ItemInfo {

		public String productID; // 商品ID
		public String productName; // 商品名称
		public String description; // 商品描述
		public String orderID; // 订单ID（每次请求不重复，用于唯一识别该订单）
		/**
		 * SdkContent uses amount both as the price and as the key that picks the product id.
		 */
		public int amount; // 商品的价格
		public int gold; // 玩家能得到的商品数量
		public String notifyURL; // 订单回调URL 无回调URL,不会收到服务器的回调通知

		public static ItemInfo parse(String msg) throws JSONException {
			JSONObject obj = new JSONObject(msg);
			return parse(obj);
		}

		/**
		 * Fields are read in order, and the first missing or mistyped key stops the rest. The item
		 * then comes back with the earlier fields set and the later ones null or 0.
		 */
		public static ItemInfo parse(JSONObject obj) {
			ItemInfo item = new ProductInfo.ItemInfo();
			try {
				item.productID = obj.getString("productid");
				item.productName = obj.getString("productname");
				item.description = obj.getString("description");
				item.orderID = obj.getString("orderid");
				item.amount = obj.getInt("amount");
				item.gold = obj.getInt("gold");
				item.notifyURL = obj.getString("notifyurl");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return item;
		}

		/**
		 * Writes the same keys that parse reads, so unparse followed by parse gives back equal
		 * values.
		 */
		public static JSONObject unparse(ItemInfo item) {
			JSONObject obj = new JSONObject();
			try {
				obj.put("productid", item.productID);
				obj.put("productname", item.productName);
				obj.put("description", item.description);
				obj.put("orderid", item.orderID);
				obj.put("amount", item.amount);
				obj.put("gold", item.gold);
				obj.put("notifyurl", item.notifyURL);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return obj;
		}
	}

}
