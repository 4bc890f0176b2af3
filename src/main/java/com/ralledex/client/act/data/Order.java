/*
 * Serializable order record with ids, type, status, source, coin and cash amounts, remark, payment
 * type and time, add time, name and an untyped details list. All values are strings with plain
 * accessors, and nothing here computes or checks amounts.
 */
package com.ralledex.client.act.data;

import java.io.Serializable;
import java.util.List;

public final class Order implements Serializable {
	
	// 订单ID
	private String id; 
	
	// 订单编号
	private String orderNum;
	
	// 订单类型
	private String orderType;
	
	// 订单状态
	private String orderStatus;
	
	// 订单来源
	private String orderSource;
	
	// 使用的币数目
	private String payXzCoin;
	
	// 支付总金额
	private String payAmount;
	
	// 支付备注
	private String remark;
	
	// 支付方式
	private String payType;
	
	// 支付时间
	private String payTime;
	
	// 添加时间
	private String addTime;
	
	// 订单名称
	private String orderName;
	
	// 订单细节
	private List details;

	public final String getOrderNum() {
		return orderNum;
	}

	/**
	 * details is a raw List, so the element type is not checked and callers must cast what
	 * getDetails returns.
	 */
	public final void setDetails(List details) {
		this.details = details;
	}

	/**
	 * id has only a setter here, and the order is read back by its number through getOrderNum.
	 */
	public final void setId(String id) {
		this.id = id;
	}

	public final String getOrderStatus() {
		return orderStatus;
	}

	public final void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	/**
	 * payXzCoin and payAmount are separate strings, and no total is derived from them here.
	 */
	public final String getPayXzCoin() {
		return payXzCoin;
	}

	public final void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public final String getPayTime() {
		return payTime;
	}

	public final void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public final String getAddTime() {
		return addTime;
	}

	public final void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}

	public final String getOrderName() {
		return orderName;
	}

	public final void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public final List getDetails() {
		return details;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getPayType() {
		return payType;
	}

	public final void setPayXzCoin(String payXzCoin) {
		this.payXzCoin = payXzCoin;
	}

	public final void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public final void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public final void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public final void setPayType(String payType) {
		this.payType = payType;
	}


	/**
	 * toString omits id, payAmount, remark, payType, payTime and orderName, and prints details
	 * through the list's toString.
	 */
	@Override
	public final String toString() {
		return "Order [order_num=" + orderNum + ", order_type=" + orderType
				+ ", order_status=" + orderStatus + ", order_source="
				+ orderSource + ", pay_xz_coin=" + payXzCoin + ", add_time="
				+ addTime + ", orderdetails=" + details + "]";
	}
	
	
}
